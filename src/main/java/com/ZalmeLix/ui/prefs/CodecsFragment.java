/*
 * Builds a settings screen in code with one checkbox per name in R.array.codecs, in array order,
 * each stored under keyOf's key and on by default.
 */
package com.ZalmeLix.ui.prefs;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.ZalmeLix.R;

/**
 * The call engine's audio codecs, each one an on/off setting.
 */
public class CodecsFragment extends PreferenceFragment {

	/**
	 * PreferencesWrapper reads and resets the same keys through this; a codec named "speex" is
	 * stored as "codec_speex".
	 */
	public static String keyOf(String codec) {
		return "codec_" + codec;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
		for (String codec : getResources().getStringArray(R.array.codecs)) {
			CheckBoxPreference pref = new CheckBoxPreference(getActivity());
			pref.setKey(keyOf(codec));
			pref.setTitle(codec);
			pref.setDefaultValue(true);
			screen.addPreference(pref);
		}
		setPreferenceScreen(screen);
	}
}
