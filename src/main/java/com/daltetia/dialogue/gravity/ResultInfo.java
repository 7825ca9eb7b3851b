/*
 * Carries one outcome and serializes it as JSON like {"result":"NotAdReady"}, with the enum
 * written by name; an unset result gives {"result":null}.
 */
package com.daltetia.dialogue.gravity;

import android.util.Log;

import com.daltetia.dialogue.Debug;
import com.daltetia.dialogue.Utility;

import org.json.JSONObject;

public class ResultInfo
{
	public enum Result
	{
		Success,
		Failed,
		NotAdReady,
		Cancel
	}
	
	public Result result;
	
	public String ToJson()
	{
		JSONObject jsonArg = new JSONObject();
		try 
		{
			Utility.JsonPutString(jsonArg, "result", result);
		} 
		catch (Exception e) 
		{
			Log.e(Debug.LogTag, e.toString());
		}
		return jsonArg.toString();
	}
}
