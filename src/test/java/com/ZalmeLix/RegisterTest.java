/*
 * Drives the registration screen against the stub provider server. It covers a successful
 * registration, a refusal, no answer from the server, the country chosen from the SIM, the
 * network, the locale or a default, and the flag that opens the country picker. Success is checked
 * in three places: the account on the server, the username, device id and country in the default
 * preferences, and the single SIP account row in the app's account provider.
 */
package com.ZalmeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.ZalmeLix.api.SipProfile;
import com.ZalmeLix.stubs.ProviderServer;
import com.ZalmeLix.toolbox.AndroidId;
import com.ZalmeLix.ui.CountryCodeTab;
import com.ZalmeLix.ui.Register;
import com.ZalmeLix.ui.SipHome;
import com.ZalmeLix.utils.CustomDistribution;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends TestSupport {

	private Register register() {
		return Robolectric.buildActivity(Register.class).setup().get();
	}

	@Test
	public void registeringStoresTheAccountAndOpensHome() throws Exception {
		Register register = register();
		// No input is needed before OK, since the account id comes from the device and not from a
		// field.
		register.findViewById(R.id.but_register_ok).performClick();
		Intent home = awaitStarted();
		assertEquals(SipHome.class.getName(), home.getComponent().getClassName());

		// The same SIP id is computed again here to compare with what registration stored.
		String sipId = new AndroidId().getSipId(app);
		assertTrue(sipId.startsWith(CustomDistribution.appid()));
		assertTrue(server.hasAccount(sipId));
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals(sipId, prefs.getString("username", null));
		assertEquals(sipId, prefs.getString("deviceid", null));
		assertEquals("US", prefs.getString("isoctry", null));

		Cursor c = app.getContentResolver().query(SipProfile.ACCOUNT_URI,
				new String[] {"username", "acc_id", "reg_uri", "proxy"}, null, null, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(sipId, c.getString(0));
		// The account id is the SIP URI in angle brackets, with the user at the gateway. The
		// registrar and the proxy both point at the loopback gateway.
		assertEquals("<sip:" + sipId + "@127.0.0.1>", c.getString(1));
		assertEquals("sip:127.0.0.1", c.getString(2));
		assertEquals("sip:127.0.0.1", c.getString(3));
		c.close();
	}

	@Test
	public void refusedRegistrationShowsErrorAndCloses() throws Exception {
		// A second stub server, started with another product name but the same app id and data,
		// refuses the registration.
		ProviderServer other = new ProviderServer("another-product", CustomDistribution.appid(), new File("stubs/data"));
		// start() returns the base address of that server, which replaces the server property for
		// this test.
		System.setProperty("zalmelix.server", other.start());
		try {
			final Register register = register();
			register.findViewById(R.id.but_register_ok).performClick();
			await(register::isFinishing);
			assertEquals(app.getString(R.string.acct_regerror), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(app).getNextStartedActivity());
		} finally {
			other.stop();
		}
	}

	@Test
	public void noAnswerShowsNoNetworkAndStays() throws Exception {
		// With the shared stub stopped, the request gets no answer.
		server.stop();
		Register register = register();
		register.findViewById(R.id.but_register_ok).performClick();
		await(() -> app.getString(R.string.nonet).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(register.isFinishing());
		// the button comes back for another try
		assertEquals(View.VISIBLE, register.findViewById(R.id.but_register_ok).getVisibility());
		// The shared stub is started again so that it is running for the tests that follow.
		server.start();
	}

	@Test
	public void countryComesFromSimThenNetworkThenLocaleThenUS() throws Exception {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimCountryIso("fr");
		// Each source is cleared in turn so that the next one in the order decides the country.
		assertEquals("France", countryShown());
		shadowOf(tm).setSimCountryIso("");
		shadowOf(tm).setNetworkCountryIso("de");
		assertEquals("Germany", countryShown());
		shadowOf(tm).setNetworkCountryIso("");
		// Changing the qualifiers changes the locale, which is the source left once the SIM and
		// network countries are empty.
		RuntimeEnvironment.setQualifiers("it-rIT");
		assertEquals("Italy", countryShown());
		RuntimeEnvironment.setQualifiers("en");
		assertEquals("United States", countryShown());
	}

	private String countryShown() {
		// A new activity is built on each call, because the country shown is chosen when the
		// screen is created.
		return ((TextView) register().findViewById(R.id.tx_ctryname)).getText().toString();
	}

	@Test
	public void flagOpensTheCountryPickerAndCloses() throws Exception {
		Register register = register();
		register.findViewById(R.id.img_ctryflag).performClick();
		Intent picker = shadowOf(app).getNextStartedActivity();
		assertEquals(CountryCodeTab.class.getName(), picker.getComponent().getClassName());
		assertEquals("Register", picker.getStringExtra("from"));
		// Opening the picker also finishes the registration screen.
		assertTrue(register.isFinishing());
	}
}
