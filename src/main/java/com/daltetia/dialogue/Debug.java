/*
 * Gates informational logging under the Gravity tag behind one constant flag; with EnableDebug
 * false, Log writes nothing.
 */
package com.daltetia.dialogue;

import android.util.Log;

public final class Debug
{
	public static final String LogTag = "Gravity";
	
	public static final Boolean EnableDebug = false;

	public static void Log(String msg)
	{
		if (EnableDebug)
		{
			Log.i(LogTag, msg);
		}
	}
}
