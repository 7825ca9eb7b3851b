package com.libVigame;

import android.app.Application;
import android.content.Context;

/** Stand-in for the ad/pay SDK's loader: keeps the Application handed to it. */
public class VigameLoader
{
	public static Application application;

	public static void applicationAttachBaseContext(Application app, Context base)
	{
		application = app;
	}

	public static void applicationOnCreate(Application app)
	{
		application = app;
	}
}
