package com.daltetia.dialogue.gravity;

import com.daltetia.dialogue.Debug;
import com.daltetia.dialogue.Utility;
import com.libAD.ADManager;
import com.libAD.ADParam;
import com.lanreLio.BasePayAgent;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.unity3d.player.UnityPlayer;
import com.vigame.CoreNative;
import com.vigame.ad.ADNative;
import com.vigame.pay.PayNative;

/**
 * Connects Unity to the payment, advertising and exit services of the Vigame native layer. Unity
 * calls the public methods on the single instance. Init must run first, since it initializes the
 * core, pay and ad modules and registers the callbacks that report back. Each ad result, payment
 * result and game exit becomes a JSON envelope from Utility.GetJavaMessage, sent to the
 * VigameServiceProvider object's NotifyCallback method, with ResultInfo carrying the ad and pay
 * outcomes.
 */
public class VigameProvider 
{
	public static final String TargetGameObject = "VigameServiceProvider";
	public static final String TargetMethod = "NotifyCallback";
	
	public static VigameProvider instance;
	public static VigameProvider GetInstance()
	{
		if (instance == null)
		{
			instance = new VigameProvider();
		}
		return instance;
	}
	
	private VigameProvider() { }
	
	public void ExitGame()
	{
		PayNative.openExitGame();
	}
	
	public void Pay(int itemId)
	{
		PayNative.orderPay(itemId);
	}
	
	public void PlayAD(String adType)
	{
		// When no ad is ready, NotAdReady goes through the same OnPlayAD path as real playback
		// results, so Unity handles both the same way.
		if (IsAdReady(adType)) 
		{
			ADNative.openAd(adType);
		}
		else
		{
			ResultInfo result = new ResultInfo();
			result.result = ResultInfo.Result.NotAdReady;
			OnPlayAD(result);
		}
	}
	
	public boolean IsAdReady(String adType)
	{
		return ADNative.isAdReady(adType);
	}
	
	public void CloseAd(String adType)
	{
		ADNative.closeAd(adType);
	}
	
	public void Init()
	{
		CoreNative.init();
		PayNative.init();
		ADNative.init();
		
		// On exit, Unity is told first with OnExitGame and empty args, then the core is asked to
		// end the game.
		PayNative.setGameExitCallback(new Runnable() {
			
			@Override
			public void run() {
				String msg = Utility.GetJavaMessage("OnExitGame", "");
				UnityPlayer.UnitySendMessage(TargetGameObject, TargetMethod, msg);
				CoreNative.gameExit();
			}
		});
		
		ADNative.setAdResultCallback(new ADManager.AdParamCallback() {
			
			@Override
			public void onStatusChanged(ADParam adParam, int status) {
				
			}
			
			@Override
			public void onRequestAddGameCoin(ADParam adParam, int reason, int num,
					String message) {
				
			}
			
			@Override
			public void onOpenResult(ADParam adParam, int result) {
				ResultInfo resultInfo = new ResultInfo();
				// Codes 0, 1 and 2 map to Success, Failed and Cancel; any other code leaves result
				// unset, and Unity receives a null result.
				switch (result) {
				case 0:
					resultInfo.result = ResultInfo.Result.Success;
					break;
				case 1:
					resultInfo.result = ResultInfo.Result.Failed;
					break;
				case 2:
					resultInfo.result = ResultInfo.Result.Cancel;
					break;
				}
				OnPlayAD(resultInfo);
			}
		});
		
		PayNative.setPayResultCallback(new PayManager.PayCallback() {
			
			@Override
			public void onPayFinish(PayParams payParam) {
				ResultInfo payInfo = new ResultInfo();
				// Failed is preset, so any code other than 0 or 2 is reported as failure,
				// including negative codes such as -2 or -3.
				payInfo.result = ResultInfo.Result.Failed;
				switch (payParam.getPayResult()) {
				case 0:
					payInfo.result = ResultInfo.Result.Success;
					break;
				case 2:
					payInfo.result = ResultInfo.Result.Cancel;
					break;
				case 1:
					payInfo.result = ResultInfo.Result.Failed;
					break;
				}
				OnPayment(payInfo);								
			}
			
			@Override
			public void onInitPayAgentFinish(BasePayAgent agent) {
				
			}

		});
	}
	
	private void OnPayment(ResultInfo payInfo)
	{
		// The ResultInfo JSON is nested as an escaped string in args, so Unity has to parse args a
		// second time.
		String result = payInfo.ToJson();
		Debug.Log("OnPay: " + result);
		String msg = Utility.GetJavaMessage("OnPay", result);
		UnityPlayer.UnitySendMessage(TargetGameObject, TargetMethod, msg);
	}
	
	private void OnPlayAD(ResultInfo resultInfo)
	{
		String result = resultInfo.ToJson();
		Debug.Log("OnPlayAD: " + result);
		String msg = Utility.GetJavaMessage("OnPlayAD", result);
		UnityPlayer.UnitySendMessage(TargetGameObject, TargetMethod, msg);
	}
}
