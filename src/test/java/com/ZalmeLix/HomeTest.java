/*
 * Runs the home screen activity under Robolectric and checks what it does at launch, from its
 * menu, from the entries of its help list and from its country button. Before each test, a
 * username is stored in the default preferences and the stub server is given that account with
 * zero credit. home() builds a fresh activity, and tap() opens the help dialog fragment and clicks
 * one entry by position. Results are read from the application shadow's queue of started intents
 * and from broadcasts, dialogs, toasts and preference values.
 */
package com.ZalmeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ZalmeLix.ui.CallHistory;
import com.ZalmeLix.ui.CountryCodeTab;
import com.ZalmeLix.ui.HelpMe;
import com.ZalmeLix.ui.Myaccount;
import com.ZalmeLix.ui.SipHome;
import com.ZalmeLix.ui.Tabfav;
import com.ZalmeLix.ui.help.Help;
import com.ZalmeLix.ui.help.WeirdWC;
import com.ZalmeLix.ui.prefs.hc.MainPrefs;
import com.ZalmeLix.ui.rates.TabRates;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends TestSupport {

	/**
	 * Positions of the entries in the help list, in the order the list shows them. tap() asserts
	 * that the list has exactly eleven rows, so these constants and that count must change
	 * together with the list.
	 */
	private static final int CLOSE = 0, HOWTODIAL = 1, RATES = 2, FORREGCALLS = 3, MYACCOUNT = 4, ORDER = 5,
			SUPPORT = 6, LASTCALLS = 7, FAVORITES = 8, OTHERAPP = 9, LEGALS = 10;

	private SharedPreferences prefs;

	@Before
	public void user() {
		// The code under test reads the username and the launch counter from the default
		// preference file, so the test writes to that same file.
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		prefs.edit().putString("username", "zlx42").commit();
		// Zero credit gives the stub server a known account for this username, so screens that
		// query it get an answer.
		server.setCredit("zlx42", 0);
	}

	private SipHome home() {
		// setup() runs create, start and resume, so launch-time effects such as the launch counter
		// have already happened when this returns.
		return Robolectric.buildActivity(SipHome.class).setup().get();
	}

	@Test
	public void eachOpeningCountsAndTheFifthAsksForHelp() throws Exception {
		// Starting the counter at 3 makes the first launch raise it to 4 with no dialog, and the
		// second raise it to 5, which is when the help-me dialog appears.
		prefs.edit().putInt("tribapp_nb_launches", 3).commit();
		home();
		assertEquals(4, prefs.getInt("tribapp_nb_launches", 0));
		assertNull(ShadowDialog.getLatestDialog());
		home();
		assertEquals(5, prefs.getInt("tribapp_nb_launches", 0));
		assertTrue(ShadowDialog.getLatestDialog() instanceof HelpMe);
	}

	@Test
	public void helpMeYesOpensTheStorePageAndReportsY() throws Exception {
		// The dialog is built directly instead of through a fifth launch, so this test does not
		// depend on the counter.
		HelpMe helpMe = new HelpMe(home(), "zlx42");
		helpMe.show();
		helpMe.findViewById(R.id.helpyes).performClick();
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=com.ZalmeLix", store.getDataString());
		// The answer reaches the stub server asynchronously, so the test polls until the server
		// has recorded "y" for this user.
		await(() -> "y".equals(server.pleaseHelpAnswer("zlx42")));
		assertTrue(!helpMe.isShowing());
	}

	@Test
	public void helpMeNoReportsN() throws Exception {
		HelpMe helpMe = new HelpMe(home(), "zlx42");
		helpMe.show();
		helpMe.findViewById(R.id.helpno).performClick();
		await(() -> "n".equals(server.pleaseHelpAnswer("zlx42")));
		// The "no" answer is reported without opening any page.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void theMenuOpensHelpAndSettings() throws Exception {
		SipHome home = home();
		// Menu item 1 shows help as a fragment tagged "help", which exists only after the looper
		// has run. Item 2 starts the settings activity instead.
		shadowOf(home).clickMenuItem(1);
		idle();
		assertTrue(home.getSupportFragmentManager().findFragmentByTag("help") instanceof Help);
		shadowOf(home).clickMenuItem(2);
		assertEquals(MainPrefs.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/** Opens Help on the home screen and taps one of its entries. */
	private void tap(SipHome home, int entry) {
		// Showing a dialog fragment only queues a transaction, and idle() runs it so that the
		// dialog and its list exist before the lookup.
		Help.newInstance().show(home.getSupportFragmentManager(), "help");
		idle();
		Dialog dialog = ((Help) home.getSupportFragmentManager().findFragmentByTag("help")).getDialog();
		ListView list = (ListView) dialog.findViewById(android.R.id.list);
		assertEquals(11, list.getAdapter().getCount());
		// getView builds a real row for the position, so the list's click listener gets the same
		// view, position and id as in use.
		list.performItemClick(list.getAdapter().getView(entry, null, list), entry, entry);
		// Lets posted work run, so the activity or dialog that the entry opens is visible to the
		// assertions.
		idle();
	}

	private String startedClass() {
		// Each call removes one intent from the queue, so calls must pair one-to-one with taps
		// that start an activity.
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void helpEntriesOpenTheirScreens() throws Exception {
		SipHome home = home();
		tap(home, RATES);
		assertEquals(TabRates.class.getName(), startedClass());
		tap(home, FORREGCALLS);
		assertEquals(WeirdWC.class.getName(), startedClass());
		tap(home, MYACCOUNT);
		assertEquals(Myaccount.class.getName(), startedClass());
		tap(home, LASTCALLS);
		assertEquals(CallHistory.class.getName(), startedClass());
		tap(home, FAVORITES);
		assertEquals(Tabfav.class.getName(), startedClass());
		tap(home, OTHERAPP);
		// This entry opens a web page by its URL rather than by a component class.
		assertEquals("http://www.provider.example/policyios.rhtml", shadowOf(app).getNextStartedActivity().getDataString());
		tap(home, SUPPORT);
		// Support goes through a chooser that wraps an email intent. The subject carries the
		// username stored in the before method.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@provider.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Support (ZalmeLix, account zlx42)", email.getStringExtra(Intent.EXTRA_SUBJECT));

		// The help screen for these calls is built on its own to check that the first child of its
		// content view shows the text resource.
		WeirdWC weird = Robolectric.buildActivity(WeirdWC.class).setup().get();
		android.view.ViewGroup content = (android.view.ViewGroup) weird.findViewById(android.R.id.content);
		assertEquals(app.getString(R.string.forregcalls_text), ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void helpDialogsShowTheirText() throws Exception {
		SipHome home = home();
		tap(home, HOWTODIAL);
		// These two entries show alert dialogs rather than activities, so the message of the
		// latest dialog is compared with the string resource.
		assertEquals(app.getString(R.string.howtodial_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		tap(home, LEGALS);
		assertEquals(app.getString(R.string.legal_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void orderOpensTheBuyPageOnlyForARegisteredAccount() throws Exception {
		SipHome home = home();
		// "reg" with a non-empty username opens the buy page, whose address is the server system
		// property plus the username.
		prefs.edit().putString("accregistered", "reg").commit();
		tap(home, ORDER);
		assertEquals(System.getProperty("zalmelix.server") + "/buy.rhtml?username=zlx42", shadowOf(app).getNextStartedActivity().getDataString());
		prefs.edit().putString("accregistered", "noreg").commit();
		tap(home, ORDER);
		assertEquals(app.getString(R.string.please_reinstall), ShadowToast.getTextOfLatestToast());
		prefs.edit().remove("accregistered").commit();
		tap(home, ORDER);
		assertEquals(app.getString(R.string.nonet), ShadowToast.getTextOfLatestToast());
		// Even with "reg", an empty username is refused with the reinstall toast.
		prefs.edit().putString("accregistered", "reg").putString("username", "").commit();
		tap(home, ORDER);
		assertEquals(app.getString(R.string.please_reinstall), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void closeDisconnectsAndEndsTheApp() throws Exception {
		SipHome home = home();
		tap(home, CLOSE);
		// Closing records that the app was quit, sends the outgoing-unregister broadcast as the
		// first broadcast and finishes the activity.
		assertTrue(prefs.getBoolean("has_been_quit", false));
		Intent unregister = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.ZalmeLix.service.ACTION_OUTGOING_UNREGISTER", unregister.getAction());
		assertTrue(home.isFinishing());
	}

	@Test
	public void theDialersButtonOpensTheCountryPickerForTheDialer() throws Exception {
		SipHome home = home();
		home.findViewById(R.id.but_ctrycode).performClick();
		Intent picker = shadowOf(app).getNextStartedActivity();
		assertEquals(CountryCodeTab.class.getName(), picker.getComponent().getClassName());
		// The "from" extra tells the picker which screen opened it. Here it is "SipHome", and in
		// the register tests it is "Register".
		assertEquals("SipHome", picker.getStringExtra("from"));
	}
}
