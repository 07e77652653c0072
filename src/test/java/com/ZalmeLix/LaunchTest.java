package com.ZalmeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.ZalmeLix.splash.Splash;
import com.ZalmeLix.ui.Register;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends TestSupport {

	@Test
	public void firstLaunchResetsDefaultsAndOpensRegister() throws Exception {
		Robolectric.buildActivity(Splash.class).setup();
		assertEquals(Register.class.getName(), awaitStarted().getComponent().getClassName());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals("US Dollar (USD)", prefs.getString("zecurrency", null));
		assertTrue(prefs.getBoolean("codec_PCMU", false));
	}

	@Test
	public void edgeIsRefusedAndNothingOpens() throws Exception {
		setNetwork(NetworkInfo.State.CONNECTED, TelephonyManager.NETWORK_TYPE_EDGE);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Thread.sleep(300);
		idle();
		assertTrue(splash.isFinishing());
		assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
	}
}
