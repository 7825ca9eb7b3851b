/*
 * Pay agent for pay type 10 that loads its fee table from feedata_ali.xml and forwards orders to
 * AliPayLoader. init succeeds only when both the fee table and the loader initialize, and only
 * then calls onInitFinish. pay reports its outcome through onPayFinish with a result code on the
 * PayParams: 0 success, 1 failure and 2 cancel from the loader callback, -2 when the agent was not
 * yet initialized.
 */
package com.lanreLio.PayAgents;

import android.app.Activity;

import com.google.extra.platform.Utils;
import com.lanreLio.BasePayAgent;
import com.lanreLio.FeeInfo;
import com.lanreLio.PayAgents.AliPay.AliPayCallback;
import com.lanreLio.PayAgents.AliPay.AliPayLoader;
import com.lanreLio.PayParams;

public class AliPayAgent extends BasePayAgent 
{
	private static final String TAG = "AliPayAgent";

	public static final int PAYTYPE = 10;
	public static final int PAYATTR = 2;
	public static final String PAYFILE = "feedata_ali.xml";
	
	@Override
	public int getPayType() {
		return PAYTYPE;
	}

	@Override
	public int getPayAttribute() {
		return PAYATTR;
	}

	@Override
	public String getFeeInfoFileName() {
		return PAYFILE;
	}

	@Override
	public boolean init(Activity act) {
		// Starts true so that an agent that is already initialized returns success without
		// repeating setup.
		boolean isOk = true;
		
		if ( !isInited() ) {
			
			isOk = false;
			
			if ( initFeeInfo(act) ) 
			{			
				if ( AliPayLoader.init(act) ) 
				{
					isOk = true;
				
					onInitFinish();
				}
			}
		}
		
		return isOk;
	}

	@Override
	public void pay(final Activity act, final PayParams payParams) {
		// An uninitialized agent starts initialization but does not charge; the order is reported
		// at once with -2 and has to be placed again.
		if (!isInited()) 
		{
			init(act);
			payParams.setPayResult(-2);
			onPayFinish(payParams);
		} 
		else 
		{
			int payid = payParams.getPayId();
			int price = payParams.getPayPrice();
			String cpparam = payParams.getUserdata();

			// The fee item must match both the pay id and the price. If no item matches, the
			// result is -3.
			FeeInfo.FeeItem feeItem = mFeeInfo.getFeeItem(payid, price);
			if (feeItem != null) 
			{
				// The app name, a dash and the item text, e.g. "MyApp-100 Coins"; it is stored on
				// the params and passed as two arguments to the loader.
				String payDesc = Utils.getAppName() + "-" + feeItem.getDesc();
				payParams.setPayCode(feeItem.getCode());
				payParams.setPayDesc(payDesc);
				
				// The loader reports back through a callback; each branch records the message as
				// the reason and sets a result code before handing the same PayParams on.
				AliPayLoader.pay(act, payid, price, payDesc, payDesc, cpparam,
						new AliPayCallback() 
						{
							@Override
							public void onPaySuccess(String msg) 
							{
								payParams.setReason(msg);
								payParams.setPayResult(0);
								AliPayAgent.this.onPayFinish(payParams);
								
							}

							@Override
							public void onPayFail(String msg) 
							{
								payParams.setReason(msg);
								payParams.setPayResult(1);
								AliPayAgent.this.onPayFinish(payParams);
								
							}

							@Override
							public void onPayCancel(String msg) 
							{
								payParams.setReason(msg);
								payParams.setPayResult(2);
								AliPayAgent.this.onPayFinish(payParams);
								
							}
						});

			} 
			else 
			{
				payParams.setPayResult(-3);
				onPayFinish(payParams);
			}
		}
		
	}

}
