/*
 * Exercises the rates screen against the stub server. The cached rates file is downloaded when it
 * is missing or too old, and a dropped download leaves the old file and its date alone. The tests
 * also check a country's routes in the chosen currency and the letter index for fast scrolling.
 * ratesList() builds the activity and waits until the adapter holds the expected number of
 * countries. cachedRates() writes a two-line private "rates" file and backdates lastrateupdate by
 * the given age.
 */
package com.ZalmeLix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ZalmeLix.ui.rates.Country;
import com.ZalmeLix.ui.rates.CountryAdapter;
import com.ZalmeLix.ui.rates.TabRates;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RatesTest extends TestSupport {

	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * The count is the wait condition. It is 16 for the downloaded list and 1 for the cached file,
	 * whose two lines share one country.
	 */
	private ListView ratesList(final int countries) throws Exception {
		TabRates rates = Robolectric.buildActivity(TabRates.class).setup().get();
		final ListView list = (ListView) rates.findViewById(R.id.ctrylist);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == countries);
		return list;
	}

	private void cachedRates(long age) throws Exception {
		FileOutputStream out = app.openFileOutput("rates", Context.MODE_PRIVATE);
		// The lines are tab-separated: country, route name (empty for the first line), a number,
		// and a lowercase code. Both lines name Kenya, so the list shows it once.
		out.write("Kenya\t\t120\tke\nKenya\tKenya / mobile\t120\tke\n".getBytes("UTF-8"));
		out.close();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("lastrateupdate", System.currentTimeMillis() - age).commit();
	}

	@Test
	public void theListIsDownloadedWhenMissingAndListsEachCountryOnce() throws Exception {
		ListView list = ratesList(16);
		assertEquals("Canada", ((com.ZalmeLix.ui.rates.ZeCountry) list.getAdapter().getItem(0)).getName());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getLong("lastrateupdate", 0) > 0);
	}

	@Test
	public void aWeekOldListIsDownloadedAgainAndAFreshOneIsKept() throws Exception {
		cachedRates(8 * DAY);
		ratesList(16);
		cachedRates(DAY);
		ListView list = ratesList(1);
		// The wait gives any late download a chance to replace the list. The count is then checked
		// again and is still 1.
		Thread.sleep(300);
		idle();
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void aDroppedDownloadKeepsTheOldListAndItsDate() throws Exception {
		cachedRates(8 * DAY);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		long then = prefs.getLong("lastrateupdate", 0);
		// a rates server whose connection drops partway through the list
		final ServerSocket dropping = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try {
				while (true) {
					Socket s = dropping.accept();
					s.getInputStream().read(new byte[4096]);
					// The chunk header announces 0x400 (1024) bytes but fewer follow, ending
					// mid-line at "Fra", before the socket closes, so the client gets a cut-off
					// body.
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\nEgypt\tEgypt\t30\teg\nFra".getBytes("UTF-8"));
					Thread.sleep(100);
					s.close();
				}
			} catch (Exception e) {
			}
		}).start();
		// Points the app's server address at the dropping socket for this test.
		System.setProperty("zalmelix.server", "http://127.0.0.1:" + dropping.getLocalPort());
		try {
			Robolectric.buildActivity(TabRates.class).setup();
			// The progress dialog is dismissed when the attempt ends, so its hiding marks the
			// point to check the results.
			await(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// Closing the socket makes accept() throw, which ends the server thread's loop.
			dropping.close();
		}
		// After the failure, both the update date and the cached file are as cachedRates() left
		// them.
		assertEquals(then, prefs.getLong("lastrateupdate", 0));
		BufferedReader in = new BufferedReader(new InputStreamReader(app.openFileInput("rates"), "UTF-8"));
		assertEquals("Kenya\t\t120\tke", in.readLine());
		assertEquals("Kenya\tKenya / mobile\t120\tke", in.readLine());
		in.close();
	}

	@Test
	public void aCountryShowsItsRoutesInTheChosenCurrency() throws Exception {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		prefs.edit().putString("zecurrency", "Euro (EUR)").commit();
		ListView list = ratesList(16);
		final CountryAdapter adapter = (CountryAdapter) list.getAdapter();
		await(() -> adapter.getSections() != null);
		// Row 5 is France in the downloaded list (Finland is at 4), and clicking it starts the
		// country screen with the name extra.
		adapter.getView(5, null, list).performClick();
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals("France", i.getStringExtra("name"));
		Country country = Robolectric.buildActivity(Country.class, i).setup().get();
		idle();
		TextView rates = (TextView) country.findViewById(R.id.rates);
		// Each route is shown on its own line, with its rate converted to euros per minute.
		assertEquals(" landline: \t0.009 EUR/min\nmobile: \t0.041 EUR/min\n", rates.getText().toString());
	}

	@Test
	public void theLetterIndexLeadsToEachLettersFirstCountry() throws Exception {
		ListView list = ratesList(16);
		// The private ListView field is read by reflection, since the index shows only when fast
		// scroll is on.
		assertTrue((Boolean) org.robolectric.util.ReflectionHelpers.getField(list, "mFastScrollEnabled"));
		final CountryAdapter adapter = (CountryAdapter) list.getAdapter();
		await(() -> adapter.getSections() != null);
		// One section per initial letter present, in list order.
		assertArrayEquals(new Object[] {"C", "E", "F", "G", "I", "K", "M", "S", "T", "U"}, adapter.getSections());
		assertEquals(2, adapter.getPositionForSection(1)); // Egypt, before Eritrea
		assertEquals(4, adapter.getPositionForSection(2)); // Finland
		assertEquals(1, adapter.getSectionForPosition(3)); // Eritrea is under E
		assertEquals(9, adapter.getSectionForPosition(15));
	}
}
