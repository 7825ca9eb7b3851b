package com.lanreLio.PayAgents.AliPay;

/** Stand-in for the Alipay SDK's pay callback. */
public interface AliPayCallback
{
	void onPaySuccess(String msg);

	void onPayFail(String msg);

	void onPayCancel(String msg);
}
