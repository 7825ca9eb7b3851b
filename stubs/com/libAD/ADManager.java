package com.libAD;

/** Stand-in for the ad SDK's ADManager: only its callback interface. */
public class ADManager
{
	public interface AdParamCallback
	{
		void onStatusChanged(ADParam adParam, int status);

		void onRequestAddGameCoin(ADParam adParam, int reason, int num, String message);

		void onOpenResult(ADParam adParam, int result);
	}
}
