package com.ZalmeLix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ZalmeLix.R;
import com.ZalmeLix.ui.prefs.CodecsFragment;

/**
 * Wraps the default preferences holding the settings of prefs_main and of the codecs.
 */
public class PreferencesWrapper {

	private final Context context;
	private final SharedPreferences prefs;

	public PreferencesWrapper(Context context) {
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** Puts every setting back to its default. */
	public void resetAllDefaultValues() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("zecurrency", context.getString(R.string.default_currency));
		for (String codec : context.getResources().getStringArray(R.array.codecs)) {
			editor.putBoolean(CodecsFragment.keyOf(codec), true);
		}
		editor.commit();
	}

	/** True when every setting holds its default. */
	public boolean hasDefaultValues() {
		if (!context.getString(R.string.default_currency).equals(prefs.getString("zecurrency", null))) {
			return false;
		}
		for (String codec : context.getResources().getStringArray(R.array.codecs)) {
			if (!prefs.getBoolean(CodecsFragment.keyOf(codec), true)) {
				return false;
			}
		}
		return true;
	}
}
