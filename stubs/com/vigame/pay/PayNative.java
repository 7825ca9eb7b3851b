package com.vigame.pay;

import com.lanreLio.PayManager;
import com.unity3d.player.UnityPlayer;

/** Stand-in for the ad/pay SDK's pay entry: hands everything to PayManager; its exit dialog is confirmed at once. */
public class PayNative
{
	private static Runnable gameExitCallback;

	public static void init()
	{
		PayManager.getInstance().init(UnityPlayer.currentActivity);
	}

	public static void orderPay(int id)
	{
		PayManager.getInstance().orderPay(id);
	}

	public static void setPayResultCallback(PayManager.PayCallback callback)
	{
		PayManager.getInstance().setPayCallback(callback);
	}

	public static void setGameExitCallback(Runnable callback)
	{
		gameExitCallback = callback;
	}

	public static void openExitGame()
	{
		gameExitCallback.run();
	}
}
