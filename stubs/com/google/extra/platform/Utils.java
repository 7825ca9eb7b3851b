package com.google.extra.platform;

import com.libVigame.VigameLoader;

/** Stand-in for the ad/pay SDK's Utils. */
public class Utils
{
	public static String getAppName()
	{
		return VigameLoader.application.getApplicationInfo().loadLabel(VigameLoader.application.getPackageManager()).toString();
	}
}
