/*
 * Checks the settings screens. It covers the headers of the main settings activity and its initial
 * fragment, a currency chosen in the quick settings showing on the account screen, which fragments
 * may be shown through the show-fragment extra, and the reset-defaults menu item. showing() starts
 * the main settings activity with the PreferenceActivity extras that name a fragment and its
 * arguments.
 */
package com.ZalmeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceActivity.Header;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ZalmeLix.ui.Myaccount;
import com.ZalmeLix.ui.prefs.CodecsFragment;
import com.ZalmeLix.ui.prefs.PrefsFast;
import com.ZalmeLix.ui.prefs.hc.MainPrefs;
import com.ZalmeLix.ui.prefs.hc.PrefsLoaderFragment;
import com.ZalmeLix.utils.PreferencesWrapper;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends TestSupport {

	private MainPrefs showing(String fragment, Bundle args) {
		Intent i = new Intent(app, MainPrefs.class).putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, fragment)
				.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_ARGUMENTS, args);
		return Robolectric.buildActivity(MainPrefs.class, i).setup().get();
	}

	@Test
	public void headersAndTheInitialOne() throws Exception {
		MainPrefs prefs = Robolectric.buildActivity(MainPrefs.class).setup().get();
		List<Header> headers = new ArrayList<Header>();
		prefs.onBuildHeaders(headers);
		// There are three headers. The first opens the quick settings through an intent action
		// that the package manager resolves to an activity, not through a fragment.
		assertEquals(3, headers.size());
		assertEquals("com.ZalmeLix.ui.action.PREFS_FAST", headers.get(0).intent.getAction());
		assertEquals(PrefsFast.class.getName(),
				app.getPackageManager().resolveActivity(headers.get(0).intent, 0).activityInfo.name);
		assertEquals(PrefsLoaderFragment.class.getName(), prefs.onGetInitialHeader().fragment);
	}

	@Test
	public void theCurrencyChosenInFastSettingsIsTheOneMyaccountShows() throws Exception {
		installDatabase();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		// A balance of "10.00" with the Canadian dollar chosen is shown as "13.60 CAD", a factor
		// of 1.36 with the installed data.
		sp.edit().putString("lastbal", "10.00").putString("username", "zlx42").commit();
		PrefsFast fast = Robolectric.buildActivity(PrefsFast.class).setup().get();
		@SuppressWarnings("deprecation")
		ListPreference currency = (ListPreference) fast.findPreference("zecurrency");
		// setValue saves the choice to the default preferences, where the account screen reads it.
		currency.setValue("Canadian Dollar (CAD)");
		final Myaccount account = Robolectric.buildActivity(Myaccount.class).setup().get();
		// The balance text is filled in asynchronously, so the test waits until it is non-empty.
		await(() -> ((TextView) account.findViewById(R.id.pig)).getText().length() > 0);
		assertEquals("13.60 CAD", ((TextView) account.findViewById(R.id.pig)).getText().toString());
	}

	@Test
	public void headerFragmentsLoadAndNoOtherIsValid() throws Exception {
		Bundle args = new Bundle();
		// The loader fragment takes the resource name as an argument. With prefs_main it shows the
		// currency preference.
		args.putString("resource", "prefs_main");
		MainPrefs prefs = showing(PrefsLoaderFragment.class.getName(), args);
		PreferenceFragment shown = (PreferenceFragment) prefs.getFragmentManager().getFragments().get(0);
		assertNotNull(shown.findPreference("zecurrency"));

		prefs = showing(CodecsFragment.class.getName(), null);
		shown = (PreferenceFragment) prefs.getFragmentManager().getFragments().get(0);
		assertTrue(((CheckBoxPreference) shown.findPreference("codec_PCMU")).isChecked());
		try {
			// PreferenceActivity throws IllegalArgumentException for any fragment the activity
			// does not accept, and the base class is one of those.
			showing(PreferenceFragment.class.getName(), null);
			throw new AssertionError("an unknown fragment was loaded");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void theMenuResetsTheDefaults() throws Exception {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		// Right after a reset the item is disabled. After two preferences change it is enabled,
		// and choosing it restores both values.
		new PreferencesWrapper(app).resetAllDefaultValues();
		MainPrefs prefs = Robolectric.buildActivity(MainPrefs.class).setup().get();
		// A MenuBuilder lets the test call the menu callbacks directly, without an action bar.
		MenuBuilder menu = new MenuBuilder(prefs);
		prefs.onCreateOptionsMenu(menu);
		prefs.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.reset_defaults).isEnabled());

		sp.edit().putString("zecurrency", "Euro (EUR)").putBoolean("codec_GSM", false).commit();
		prefs.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.reset_defaults).isEnabled());
		assertTrue(prefs.onOptionsItemSelected(menu.findItem(R.id.reset_defaults)));
		assertEquals("US Dollar (USD)", sp.getString("zecurrency", null));
		assertTrue(sp.getBoolean("codec_GSM", false));
	}
}
