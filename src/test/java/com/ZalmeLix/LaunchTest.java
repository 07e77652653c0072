/*
 * Launches the splash activity in several stored states and checks where it goes next and what it
 * writes. The states are a first install, a registered account the stub server knows, one it does
 * not know or has blocked, preferences without a saved SIP account, a gateway name that does not
 * resolve, and an EDGE network. registeredUser() rebuilds the state a past registration leaves:
 * the installed database, a launch count, a username equal to the device id, and saved
 * credentials. Outcomes are read from the next started activity (awaitStarted waits for it), from
 * toasts, from preferences and from isFinishing.
 */
package com.ZalmeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.ZalmeLix.splash.Splash;
import com.ZalmeLix.toolbox.Credentials;
import com.ZalmeLix.ui.Register;
import com.ZalmeLix.ui.SipHome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends TestSupport {

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app);
	}

	/** A user who registered before: launch count, username = device id, and the SIP account. */
	private void registeredUser(String user) throws Exception {
		installDatabase();
		// A launch count of 1 makes this a later launch, not the first, which would reset the
		// defaults and go to registration.
		prefs().edit().putInt("tribapp_nb_launches", 1).putString("username", user).putString("deviceid", user).commit();
		// The account is saved with an empty password, so the splash finds a stored account for
		// this user.
		new Credentials().saveCredentials(user, "", app);
	}

	@Test
	public void firstLaunchResetsDefaultsAndOpensRegister() throws Exception {
		Robolectric.buildActivity(Splash.class).setup();
		assertEquals(Register.class.getName(), awaitStarted().getComponent().getClassName());
		// A first launch writes the default values, among them the US dollar currency and the PCMU
		// codec turned on.
		assertEquals("US Dollar (USD)", prefs().getString("zecurrency", null));
		assertTrue(prefs().getBoolean("codec_PCMU", false));
	}

	@Test
	public void registeredUserGetsBalanceAndGoesHome() throws Exception {
		registeredUser("zlx42");
		// With this credit, the splash stores the balance string "05.00" in lastbal and marks the
		// account "reg".
		server.setCredit("zlx42", 5000);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent home = awaitStarted();
		assertEquals(SipHome.class.getName(), home.getComponent().getClassName());
		assertEquals("05.00", prefs().getString("lastbal", null));
		assertEquals("reg", prefs().getString("accregistered", null));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void unknownOrBlockedAccountIsNoLongerRegistered() throws Exception {
		registeredUser("zlx42");
		// No credit was set here, so the stub server does not know the account. The splash
		// finishes with the account error toast, writes "noreg" and starts nothing.
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		await(splash::isFinishing);
		assertEquals("noreg", prefs().getString("accregistered", null));
		assertEquals(app.getString(R.string.acct_regerror), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());

		// The flag is removed so that the second "noreg" can only come from the blocked account
		// and not from the first run.
		prefs().edit().remove("accregistered").commit();
		server.setBlocked("zlx42", true);
		splash = Robolectric.buildActivity(Splash.class).setup().get();
		await(splash::isFinishing);
		assertEquals("noreg", prefs().getString("accregistered", null));
	}

	@Test
	public void noStoredAccountClearsPreferencesAndOpensRegister() throws Exception {
		installDatabase();
		// Preferences name a user, but no credentials are saved. The splash then removes the
		// username and the launch count and sends the user to registration.
		prefs().edit().putInt("tribapp_nb_launches", 3).putString("username", "zlx42").putString("deviceid", "zlx42").commit();
		Robolectric.buildActivity(Splash.class).setup();
		assertEquals(Register.class.getName(), awaitStarted().getComponent().getClassName());
		assertFalse(prefs().contains("username"));
		assertFalse(prefs().contains("tribapp_nb_launches"));
	}

	@Test
	public void failedLookupShowsNoNetworkInRedUntilItWorksAgain() throws Exception {
		// A gateway host that cannot be resolved makes the network status line show the no-network
		// text in opaque red, 0xFFFF0000, and nothing starts.
		System.setProperty("zalmelix.gateway", "gateway.unknown.example");
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		final TextView netinit = (TextView) splash.get().findViewById(R.id.tex_netinit);
		await(() -> netinit.getText().toString().equals(app.getString(R.string.nonet)));
		assertEquals(0xFFFF0000, netinit.getCurrentTextColor());
		assertNull(shadowOf(app).getNextStartedActivity());

		// Pointing the gateway back at loopback and pausing then resuming makes the splash try
		// again. With no account stored, it goes on to registration.
		System.setProperty("zalmelix.gateway", "127.0.0.1");
		splash.pause().resume();
		assertEquals(Register.class.getName(), awaitStarted().getComponent().getClassName());
	}

	@Test
	public void edgeOrNoNetworkIsRefusedAndNothingOpens() throws Exception {
		// EDGE is refused both when it is connected and when it is disconnected.
		for (NetworkInfo.State state : new NetworkInfo.State[] {NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED}) {
			setNetwork(state, TelephonyManager.NETWORK_TYPE_EDGE);
			Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
			// Nothing starts in this case, so there is nothing to await. The short sleep lets
			// background work post its result before idle() runs it.
			Thread.sleep(300);
			idle();
			assertTrue(splash.isFinishing());
			assertEquals(app.getString(R.string.no3gnowifi), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(app).getNextStartedActivity());
		}
	}
}
