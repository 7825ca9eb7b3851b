package com.vigame;

import com.unity3d.player.UnityPlayer;

/** Stand-in for the ad/pay SDK's core. */
public class CoreNative
{
	public static void init() { }

	public static void gameExit()
	{
		UnityPlayer.currentActivity.finish();
	}
}
