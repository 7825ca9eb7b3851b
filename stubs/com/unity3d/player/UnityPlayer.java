package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;

/** Stand-in for the Unity engine's UnityPlayer: prints each message sent to Unity and keeps them in order. */
public class UnityPlayer
{
	public static Activity currentActivity;
	public static final ArrayList<String> messages = new ArrayList<>();

	/**
	 * Real Unity delivers this call to the named GameObject's method, while this stub only records
	 * it.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		String line = gameObject + "." + method + ": " + message;
		messages.add(line);
		System.out.println(line);
	}
}
