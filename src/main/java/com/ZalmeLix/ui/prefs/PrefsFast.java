package com.ZalmeLix.ui.prefs;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.ZalmeLix.R;

/**
 * The fast settings: the currency the balance and the rates are shown in.
 */
public class PrefsFast extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs_main);
	}
}
