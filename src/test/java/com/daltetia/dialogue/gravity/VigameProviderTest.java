/*
 * Robolectric tests of VigameProvider's pay, ad and exit flows against the SDK stubs, each
 * checking the last message sent to Unity. Before each test, a stub Unity activity is started, the
 * shared provider is initialised, recorded messages are cleared, and the billing stub is reset to
 * unpaid.
 */
package com.daltetia.dialogue.gravity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanreLio.PayAgents.AliPay.AliPayLoader;
import com.lanreLio.PayAgents.AliPayAgent;
import com.lanreLio.PayParams;
import com.libAD.ADParam;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vigame.ad.ADNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VigameProviderTest
{
	private final VigameProvider provider = VigameProvider.GetInstance();
	private Activity activity;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		provider.Init();
		UnityPlayer.messages.clear();
		AliPayLoader.paid = false;
	}

	/**
	 * The args value is a JSON object escaped into a string inside the outer JSON. result is
	 * either a quoted string or a bare null. For example, OnPay with Success expects args
	 * {\"result\":\"Success\"}.
	 */
	private void assertLast(String method, String result)
	{
		String args = result == null ? "{\\\"result\\\":null}" : "{\\\"result\\\":\\\"" + result + "\\\"}";
		assertEquals("VigameServiceProvider.NotifyCallback: {\"method\":\"" + method + "\",\"args\":\"" + args + "\"}",
				UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));
	}

	@Test
	public void payOfAListedItemIsAnsweredByTheBillingService()
	{
		// Item 1 is expected in the fee table, so billing is reached and answers according to the
		// paid flag.
		provider.Pay(1);
		assertLast("OnPay", "Failed");
		AliPayLoader.paid = true;
		provider.Pay(1);
		assertLast("OnPay", "Success");
	}

	@Test
	public void payOfAnUnknownItemFailsBeforeBilling()
	{
		AliPayLoader.paid = true;
		// Item 99 is expected to be missing from the fee table, so the result is Failed even
		// though billing is set to succeed.
		provider.Pay(99);
		assertLast("OnPay", "Failed");
	}

	@Test
	public void payOnAnAgentNotYetInitialisedFails()
	{
		PayParams payParams = new PayParams();
		// This fresh agent never ran init, so pay is refused with result -2 and still reports
		// Failed to Unity.
		new AliPayAgent().pay(activity, payParams);
		assertEquals(-2, payParams.getPayResult());
		assertLast("OnPay", "Failed");
	}

	@Test
	public void adPlaysWhenReadyAndIsReadyAgainAfterClose()
	{
		assertTrue(provider.IsAdReady("video"));
		provider.PlayAD("video");
		assertLast("OnPlayAD", "Success");
		assertFalse(provider.IsAdReady("video"));
		provider.CloseAd("video");
		assertTrue(provider.IsAdReady("video"));
	}

	@Test
	public void adResultsOutsideTheKnownCodes()
	{
		// The ad stub never treats an empty type as ready, so this gives NotAdReady.
		provider.PlayAD("");
		assertLast("OnPlayAD", "NotAdReady");
		// The provider maps no name to code 5, so result is sent as JSON null.
		ADNative.callback.onOpenResult(new ADParam(), 5);
		assertLast("OnPlayAD", null);
	}

	@Test
	public void exitGameTellsUnityThenEndsTheGame()
	{
		provider.ExitGame();
		assertEquals("VigameServiceProvider.NotifyCallback: {\"method\":\"OnExitGame\",\"args\":\"\"}", UnityPlayer.messages.get(0));
		// The exit stub confirms at once, and the game exit finishes the current activity.
		assertTrue(activity.isFinishing());
	}
}
