package com.lanreLio.PayAgents.AliPay;

import android.app.Activity;

/** Stand-in for the Alipay SDK, a billing service: every payment answers unpaid, unless a test sets paid. */
public class AliPayLoader
{
	/** Set by tests only. */
	public static boolean paid;

	public static boolean init(Activity act)
	{
		return true;
	}

	public static void pay(Activity act, int payId, int price, String subject, String body, String cpparam, AliPayCallback callback)
	{
		if (paid)
		{
			callback.onPaySuccess("paid");
		}
		else
		{
			callback.onPayFail("unpaid");
		}
	}
}
