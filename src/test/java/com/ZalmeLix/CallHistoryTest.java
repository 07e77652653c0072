/*
 * Robolectric tests of the CallHistory list, filled from the test server's calls for the stored
 * user, with names looked up in FakeContacts. history waits until the list holds the expected
 * number of rows, since rows arrive after setup.
 */
package com.ZalmeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ZalmeLix.ui.CallHistory;
import com.ZalmeLix.ui.dialpad.DialerFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CallHistoryTest extends TestSupport {

	private TimeZone saved;

	@Before
	public void user() {
		saved = TimeZone.getDefault();
		// GMT+02:00 makes each shown time two hours after its GMT time; the saved zone is put back
		// after each test.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
		Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("username", "zlx42").commit();
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(saved);
	}

	private CallHistory history(final int rows) throws Exception {
		final CallHistory history = Robolectric.buildActivity(CallHistory.class).setup().get();
		await(() -> history.getListAdapter() != null && history.getListAdapter().getCount() == rows);
		return history;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void oneRowPerCallInLocalTimeAndATapHandsTheNumberToTheDialer() throws Exception {
		SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		server.addCall("zlx42", "zlx42", "12125550100", gmt.parse("2026-12-01 21:30"), 4, "0.1234");
		server.addCall("zlx42", "zlx42", "33612345678", gmt.parse("2026-12-02 08:05"), 2, "0.02");
		CallHistory history = history(2);
		ListAdapter adapter = history.getListAdapter();
		View first = adapter.getView(0, null, history.getListView());
		// Bob's "(212) 555-0100" matches because "12125550100" ends with its digits; the second
		// number matches no contact and keeps an empty name.
		assertEquals("Bob  12125550100", text(first, R.id.dst));
		// 21:30 GMT shows as 23:30, and a cost of "0.1234" is shown with three decimals.
		assertEquals("12-01 23:30 - 4 min - $0.123", text(first, R.id.details));
		assertEquals("  33612345678", text(adapter.getView(1, null, history.getListView()), R.id.dst));

		first.performClick();
		// A tap hands the number to the dialer and closes the list; the static is cleared so later
		// tests start empty.
		assertEquals("12125550100", DialerFragment.selectedCountryCode);
		assertTrue(history.isFinishing());
		DialerFragment.selectedCountryCode = null;
	}

	@Test
	public void noCallsOrAnUnknownUserShowTheNoHistoryRow() throws Exception {
		server.setCredit("zlx42", 0);
		for (int i = 0; i < 2; i++) {
			// The first pass has a known user without calls, the second the unknown "nobody"; both
			// give one placeholder row with the redial button hidden.
			CallHistory history = history(1);
			View row = history.getListAdapter().getView(0, null, history.getListView());
			assertEquals(app.getString(R.string.no_call_history), text(row, R.id.dst).trim());
			assertEquals(View.INVISIBLE, row.findViewById(R.id.redial).getVisibility());
			PreferenceManager.getDefaultSharedPreferences(app).edit().putString("username", "nobody").commit();
		}
	}
}
