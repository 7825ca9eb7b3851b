/*
 * Base for payment back ends. Subclasses load a fee table from an asset and report when init and
 * payment finish, and those reports are passed on to the PayManager singleton. onInitFinish marks
 * the agent ready before it notifies.
 */
package com.lanreLio;

import android.app.Activity;
import android.util.Log;

import java.io.InputStream;

public abstract class BasePayAgent
{
	protected FeeInfo mFeeInfo;
	private boolean mInited;

	public abstract int getPayType();

	public abstract int getPayAttribute();

	public abstract String getFeeInfoFileName();

	public abstract boolean init(Activity act);

	public abstract void pay(Activity act, PayParams payParams);

	public boolean isInited()
	{
		return mInited;
	}

	/**
	 * Any failure, such as a missing asset or bad XML, is logged and returns false, which leaves
	 * mFeeInfo unchanged.
	 */
	protected boolean initFeeInfo(Activity act)
	{
		try (InputStream in = act.getAssets().open(getFeeInfoFileName()))
		{
			mFeeInfo = new FeeInfo(in);
			return true;
		}
		catch (Exception e)
		{
			Log.e("BasePayAgent", e.toString());
			return false;
		}
	}

	protected void onInitFinish()
	{
		mInited = true;
		PayManager.getInstance().onInitPayAgentFinish(this);
	}

	protected void onPayFinish(PayParams payParams)
	{
		PayManager.getInstance().onPayFinish(payParams);
	}
}
