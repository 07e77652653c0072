package com.ZalmeLix.ui.prefs.hc;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Loads the preference XML that its header names in the extra "resource".
 */
public class PrefsLoaderFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getArguments().getString("resource");
		addPreferencesFromResource(getResources().getIdentifier(name, "xml", getActivity().getPackageName()));
	}
}
