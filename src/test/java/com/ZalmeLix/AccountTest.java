/*
 * Robolectric tests of the Myaccount screen for the user zlx42, fed by the default preferences,
 * the installed database and the test server. Each test builds the screen through account(), which
 * waits for the balance to appear. It then drives one view and checks the text shown, the stored
 * preferences, the server or the next started activity.
 */
package com.ZalmeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ZalmeLix.api.SipManager;
import com.ZalmeLix.ui.CountryCodeTab;
import com.ZalmeLix.ui.Myaccount;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends TestSupport {

	private SharedPreferences prefs;

	@Before
	public void user() throws Exception {
		installDatabase();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// lastbal and isoctry seed the balance and the country the screen shows.
		prefs.edit().putString("username", "zlx42").putString("lastbal", "10.00").putString("isoctry", "FR").commit();
		server.setCredit("zlx42", 10000);
	}

	private Myaccount account() throws Exception {
		final Myaccount account = Robolectric.buildActivity(Myaccount.class).setup().get();
		// The balance text is filled in after setup returns, so every test waits for it before
		// reading any view.
		await(() -> ((TextView) account.findViewById(R.id.pig)).getText().length() > 0);
		return account;
	}

	@Test
	public void balanceIsShownInTheChosenCurrency() throws Exception {
		prefs.edit().putString("zecurrency", "Euro (EUR)").commit();
		Myaccount account = account();
		TextView pig = (TextView) account.findViewById(R.id.pig);
		// The currency stored in zecurrency before the screen starts decides the first text.
		assertEquals("9.20 EUR", pig.getText().toString());
		Spinner spinner = (Spinner) account.findViewById(R.id.choose_cur);
		// Position 2 of the spinner is British Pound, as the stored name afterwards shows; idle
		// lets the selection handler run.
		spinner.setSelection(2);
		idle();
		assertEquals("7.90 GBP", pig.getText().toString());
		assertEquals("British Pound (GBP)", prefs.getString("zecurrency", null));
		// The country name comes from isoctry "FR" looked up in the database.
		assertEquals("France", ((TextView) account.findViewById(R.id.tx_ctryname)).getText().toString());
	}

	@Test
	public void deletingCallHistoryEmptiesLogServerAndLastDialed() throws Exception {
		ContentValues call = new ContentValues();
		call.put("number", "33612345678");
		app.getContentResolver().insert(SipManager.CALLLOG_URI, call);
		// The same number is put in the local call log, on the server and in lastdialed, so all
		// three places can be checked after the deletion.
		server.addCall("zlx42", "zlx42", "33612345678", new Date(), 3, "0.03");
		prefs.edit().putString("lastdialed", "33612345678").commit();

		Myaccount account = account();
		account.findViewById(R.id.delcalls).performClick();
		// The delete button asks first; only the positive button deletes anything.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The server deletion finishes after the click returns, so the test waits for it.
		await(() -> server.callCount("zlx42") == 0);
		Cursor c = app.getContentResolver().query(SipManager.CALLLOG_URI, new String[] {"id"}, null, null, null);
		assertEquals(0, c.getCount());
		c.close();
		assertFalse(prefs.contains("lastdialed"));
	}

	@Test
	public void orderNeedsARegisteredAccount() throws Exception {
		Myaccount account = account();
		// The registration flag is read when order is clicked, which is why it can be changed
		// after the screen is built.
		prefs.edit().putString("accregistered", "reg").commit();
		account.findViewById(R.id.order).performClick();
		// The buy page is the zalmelix.server setting plus "/buy.rhtml?username=" and the user
		// name.
		assertEquals(System.getProperty("zalmelix.server") + "/buy.rhtml?username=zlx42", shadowOf(app).getNextStartedActivity().getDataString());
		prefs.edit().putString("accregistered", "noreg").commit();
		account.findViewById(R.id.order).performClick();
		// An unregistered account gets a toast instead of the buy page.
		assertEquals(app.getString(R.string.please_reinstall), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theFlagOpensTheCountryPickerForMyaccount() throws Exception {
		account().findViewById(R.id.img_ctryflag).performClick();
		android.content.Intent picker = shadowOf(app).getNextStartedActivity();
		assertEquals(CountryCodeTab.class.getName(), picker.getComponent().getClassName());
		// The picker learns where to return from the "from" extra.
		assertEquals("Myaccount", picker.getStringExtra("from"));
	}

	@Test
	public void voiceChangerStoresProgressAndPresets() throws Exception {
		Myaccount account = account();
		SeekBar bar = (SeekBar) account.findViewById(R.id.voice_skb);
		// The voice bar starts at 600 when no progress is stored.
		assertEquals(600, bar.getProgress());
		RadioButton chipmunk = (RadioButton) account.findViewById(R.id.vchipmunk);
		chipmunk.performClick();
		// The chipmunk preset moves the bar to 750 and stores both the progress and the voice
		// factor 2.05.
		assertEquals(750, bar.getProgress());
		assertEquals(750, prefs.getInt("skbProgr", 0));
		assertEquals(2.05f, prefs.getFloat("voiceopt", 0), 0.001f);
		bar.setProgress(200);
		// Moving the bar checks the matching preset: 200 checks deep and stores 0.7, and 1000
		// checks hidden and stores 4.
		assertTrue(((RadioButton) account.findViewById(R.id.vdeep)).isChecked());
		assertEquals(0.7f, prefs.getFloat("voiceopt", 0), 0.001f);
		bar.setProgress(1000);
		assertTrue(((RadioButton) account.findViewById(R.id.vhidden)).isChecked());
		assertEquals(4f, prefs.getFloat("voiceopt", 0), 0.001f);
	}
}
