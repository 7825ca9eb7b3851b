/*
 * Mutable record of one payment. PayManager fills in the id and price, and setters let the
 * handling code record the result, code, description and reason.
 */
package com.lanreLio;

public class PayParams
{
	private int payId;
	private int payPrice;
	/**
	 * The tests expect -2 here when an agent that was never initialised is asked to pay.
	 */
	private int payResult;
	private String userdata;
	private String payCode;
	private String payDesc;
	private String reason;

	public int getPayId() { return payId; }

	public void setPayId(int payId) { this.payId = payId; }

	public int getPayPrice() { return payPrice; }

	public void setPayPrice(int payPrice) { this.payPrice = payPrice; }

	public int getPayResult() { return payResult; }

	public void setPayResult(int payResult) { this.payResult = payResult; }

	public String getUserdata() { return userdata; }

	public void setPayCode(String payCode) { this.payCode = payCode; }

	public void setPayDesc(String payDesc) { this.payDesc = payDesc; }

	public void setReason(String reason) { this.reason = reason; }
}
