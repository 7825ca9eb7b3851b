/*
 * Bridges a Unity game to Android services: clipboard access, manifest meta-data lookup, and
 * handing local notification scheduling to UnityNotificationManager. One lazily created instance
 * holds the Activity given to Init, and the clipboard and channel methods read it, so Init must
 * run before them. A clipboard read returns nothing directly: the text is wrapped by
 * Utility.GetJavaMessage and sent with UnityPlayer.UnitySendMessage to the AndroidUtility game
 * object's NotifyCallback method. Below API level 11 the clipboard calls use the text-only
 * ClipboardManager, and on newer levels the ClipData-based one.
 */
package com.daltetia.dialogue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class AndroidUtility
{
	/**
	 * Unity game object and method that receive every message sent from this class;
	 * UnitySendMessage delivers only if a Unity object with this name exists in the scene.
	 */
	public static final String TargetGameObject = "AndroidUtility";
	public static final String TargetMethod = "NotifyCallback";
	
	private Activity mainActivity;
	
	/**
	 * Created on the first GetInstance call and never replaced, so every caller shares the
	 * Activity set by Init.
	 */
	private static AndroidUtility instance;
	public static AndroidUtility GetInstance()
	{
		if (instance == null) 
		{ 
			instance = new AndroidUtility(); 
		}
		return instance;
	}
	
	private AndroidUtility() { }
	
	public void Init(Activity activity)
	{
		mainActivity = activity;
	}
	
	@SuppressLint("NewApi")
	public void SetClipboard(String labelString, String text)
	{
		Debug.Log("SetClipboard: " + labelString + ", " + text);
		
		// HONEYCOMB is API level 11; the older clipboard holds plain text only, so labelString is
		// not used there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) 
		{
			ClipboardManager clipboard = (ClipboardManager)mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);

			clipboard.setText(text);
		} 
		else 
		{
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager)mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(labelString, text));
		}
	}
	
	@SuppressLint("NewApi")
	public void GetClipboard()
	{
		// Starts empty so that an empty clipboard, or a first item without text, is reported as an
		// empty string rather than null.
		String text = "";
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) 
		{
			ClipboardManager clipboard = (ClipboardManager)mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			
			text = clipboard.getText().toString();
		} 
		else 
		{
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager)mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			
			ClipData clipData = clipboard.getPrimaryClip();
			if (clipData != null) 
			{
			    // Only the first item of the clip is read.
			    CharSequence txt = clipData.getItemAt(0).getText();
			    if ( txt != null)
			    {
			    	text = txt.toString();
			    }
			}
		}
		
		Debug.Log("GetClipboard: " + text);
		// Produces JSON such as {"method":"OnGetClipboard","args":"hello"} for the Unity side to
		// dispatch.
		String msg = Utility.GetJavaMessage("OnGetClipboard", text);
		UnityPlayer.UnitySendMessage(TargetGameObject, TargetMethod, msg);
	}
	
	public String GetChannelID()
	{
		return GetMetaDataAsString(mainActivity, "WordGame_ChannelID");
	}
	
	public static String GetMetaDataAsString(Context context, String key)
	{
		String value = null;
		try
		{
			// Any exception here, such as a missing meta-data bundle making the get throw, is
			// caught and leaves value null.
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// String.valueOf turns a missing key into the text "null" rather than null, and a
			// numeric entry into its decimal text.
			value = String.valueOf(ai.metaData.get(key));
		}
		catch(Exception e)
		{
			Log.e(Debug.LogTag, e.getMessage());
		}
		Debug.Log("GetStringMetaData: " + value);
		return value;
	}
	
	/**
	 * Every argument goes unchanged to UnityNotificationManager; nothing is checked here.
	 */
	public void SetNotification(int id, long delayMs, String title, String message, String ticker, int sound, String soundName, int vibrate, int lights, String largeIconResource, String smallIconResource, int bgColor, String bundle, String channel, ArrayList<NotificationAction> actions)
	{
		UnityNotificationManager.SetNotification(id, delayMs, title, message, ticker, sound, soundName, vibrate, lights, largeIconResource, smallIconResource, bgColor, bundle, channel, actions);
	}
	
	public void SetRepeatingNotification(int id, long delayMs, String title, String message, String ticker, long rep, int sound, String soundName, int vibrate, int lights, String largeIconResource, String smallIconResource, int bgColor, String bundle, String channel, ArrayList<NotificationAction> actions)
	{
		UnityNotificationManager.SetRepeatingNotification(id, delayMs, title, message, ticker, rep, sound, soundName, vibrate, lights, largeIconResource, smallIconResource, bgColor, bundle, channel, actions);
	}
	
	public void ClearShowingNotifications()
	{
		UnityNotificationManager.ClearShowingNotifications();
	}
	
	public void CancelPendingNotification(int id)
	{
		UnityNotificationManager.CancelPendingNotification(id);
	}
}
