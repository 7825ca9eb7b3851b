package com.vigame.ad;

import com.libAD.ADManager;
import com.libAD.ADParam;

import java.util.HashSet;

/** Stand-in for the ad SDK: after init any non-empty ad type is ready unless it is open. */
public class ADNative
{
	public static ADManager.AdParamCallback callback;
	private static boolean inited;
	private static final HashSet<String> openAds = new HashSet<>();

	public static void init()
	{
		inited = true;
	}

	public static void setAdResultCallback(ADManager.AdParamCallback adCallback)
	{
		callback = adCallback;
	}

	public static boolean isAdReady(String type)
	{
		return inited && type != null && !type.isEmpty() && !openAds.contains(type);
	}

	public static void openAd(String type)
	{
		openAds.add(type);
		callback.onOpenResult(new ADParam(), 0);
	}

	public static void closeAd(String type)
	{
		openAds.remove(type);
	}
}
