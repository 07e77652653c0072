package com.ZalmeLix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ZalmeLix.stubs.ProviderServer;
import com.ZalmeLix.toolbox.FileInstaller;
import com.ZalmeLix.utils.CustomDistribution;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the stand-in server and points the app's settings at this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

	protected ProviderServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new ProviderServer(CustomDistribution.getproductkey(), CustomDistribution.appid(), new File("stubs/data"));
		System.setProperty("zalmelix.server", server.start());
		System.setProperty("zalmelix.gateway", "127.0.0.1");
		setNetwork(NetworkInfo.State.CONNECTED, TelephonyManager.NETWORK_TYPE_LTE);
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The mobile network in the given state and subtype; Wi-Fi is off. */
	protected void setNetwork(NetworkInfo.State mobile, int subtype) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.valueOf(mobile.name()), ConnectivityManager.TYPE_MOBILE, subtype, true, mobile));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	protected void installDatabase() throws Exception {
		File db = app.getDatabasePath(CustomDistribution.getPrepoDb());
		FileInstaller.unzipAsset(app, "zipPrepoDB", db.getParent(), db.getName());
	}

	/** Runs the main looper until the condition holds (background work posts its results there). */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
		}
	}

	/** Waits for the next activity started anywhere in the app. */
	protected Intent awaitStarted() throws Exception {
		final Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
