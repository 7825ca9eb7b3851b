/*
 * Lazily created singleton that owns one AliPayAgent. It starts a purchase by item id, takes the
 * price from the agent's fee table, and passes agent results to one registered callback. init must
 * run before orderPay, because the activity that pay receives is stored there.
 */
package com.lanreLio;

import android.app.Activity;

import com.lanreLio.PayAgents.AliPayAgent;

public class PayManager
{
	public interface PayCallback
	{
		void onPayFinish(PayParams payParams);

		void onInitPayAgentFinish(BasePayAgent agent);
	}

	private static PayManager instance;

	public static PayManager getInstance()
	{
		if (instance == null)
		{
			instance = new PayManager();
		}
		return instance;
	}

	private final BasePayAgent mPayAgent = new AliPayAgent();
	private Activity mActivity;
	private PayCallback mCallback;

	public void setPayCallback(PayCallback callback)
	{
		mCallback = callback;
	}

	public void init(Activity act)
	{
		mActivity = act;
		mPayAgent.init(act);
	}

	public void orderPay(int id)
	{
		PayParams payParams = new PayParams();
		payParams.setPayId(id);
		// An unknown id or a fee table that never loaded gives price 0 here rather than an error,
		// and the agent then decides the outcome.
		FeeInfo.FeeItem item = mPayAgent.mFeeInfo == null ? null : mPayAgent.mFeeInfo.getFeeItem(id);
		payParams.setPayPrice(item == null ? 0 : item.getPrice());
		mPayAgent.pay(mActivity, payParams);
	}

	void onPayFinish(PayParams payParams)
	{
		// Without a registered callback, results are dropped.
		if (mCallback != null) mCallback.onPayFinish(payParams);
	}

	void onInitPayAgentFinish(BasePayAgent agent)
	{
		if (mCallback != null) mCallback.onInitPayAgentFinish(agent);
	}
}
