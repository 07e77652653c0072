package com.ZalmeLix.ui.prefs;

import android.content.Context;

import com.ZalmeLix.R;
import com.ZalmeLix.utils.PreferencesWrapper;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The settings menu: its one item puts every setting back to its default.
 */
public class PrefsLogic {

	/** The reset item is offered only when a setting differs from its default. */
	public static void onMainActivityPrepareOptionMenu(Menu menu, Context ctxt, PreferencesWrapper prefsWrapper) {
		MenuItem reset = menu.findItem(R.id.reset_defaults);
		if (reset != null) {
			reset.setEnabled(!prefsWrapper.hasDefaultValues());
		}
	}

	/** Returns true when the item was handled here. */
	public static boolean onMainActivityOptionsItemSelected(MenuItem item, Context ctxt, PreferencesWrapper prefsWrapper) {
		if (item.getItemId() == R.id.reset_defaults) {
			prefsWrapper.resetAllDefaultValues();
			return true;
		}
		return false;
	}
}
