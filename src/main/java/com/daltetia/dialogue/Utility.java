/*
 * Builds the JSON envelope Java code sends to Unity: a method name plus one argument, with null
 * values stored as JSON null.
 */
package com.daltetia.dialogue;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class Utility 
{
	/**
	 * Returns null instead of throwing when a put fails.
	 */
	public static String GetJavaMessage(String method, String args)
	{
		JSONObject jsonArg = new JSONObject();
		try
		{
			Utility.JsonPutString(jsonArg, "method", method);
			Utility.JsonPutString(jsonArg, "args", args);
		}
		catch(Exception e)
		{
			Log.e(Debug.LogTag, e.toString());
			
			return null;
		}
		
		return jsonArg.toString();
	}

	public static void JsonPutString(JSONObject dstJson, String name, Object value) throws JSONException
	{
		if (value == null)
		{
			dstJson.put(name, JSONObject.NULL);
		}
		else
		{
			dstJson.put(name, value);
		}
	}
}
