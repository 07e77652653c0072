package com.ZalmeLix.ui.prefs.hc;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ZalmeLix.R;
import com.ZalmeLix.ui.prefs.CodecsFragment;
import com.ZalmeLix.ui.prefs.PrefsLogic;
import com.ZalmeLix.utils.PreferencesWrapper;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * Headers come from prefs_headers; one entry is turned into an Intent, and only two fragment
 * classes may be loaded.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainPrefs extends SherlockPreferenceActivity {

	/** Headers displayed by the prefs activity */
	private List<Header> mFragments;
	private PreferencesWrapper prefsWrapper;
	
	/**
	 * Populate the activity with the top-level headers.
	 */
	@Override
	public void onBuildHeaders(List<Header> target) {
		loadHeadersFromResource(R.xml.prefs_headers, target);

		// Replace some fragment by Intent
		for (Header header : target) {
			if (header.iconRes == R.drawable.ic_prefs_fast) {
				// The header is matched by its icon resource, so it opens the PREFS_FAST action
				// instead of a fragment. Changing that icon in prefs_headers stops this
				// replacement.
				header.intent = new Intent("com.ZalmeLix.ui.action.PREFS_FAST");
			}
		}

		// Store headers in a variable to easily filter them
		mFragments = target;
	}

	/**
	 * Select the first header that has a fragment, falling back to the
	 * default initial header.
	 */
	@Override
	public Header onGetInitialHeader() {

		Header h = null;
		// Relies on onBuildHeaders having filled mFragments first. Headers turned into intents
		// above have no fragment and are skipped.
		for (Header header : mFragments) {
			if (!TextUtils.isEmpty(header.fragment)) {
				h = header;
				break;
			}
		}
		if (h == null) {
			h = super.onGetInitialHeader();
		}

		return h;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefsWrapper = new PreferencesWrapper(this);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main_prefs, menu);
		return super.onCreateOptionsMenu(menu);

	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		PrefsLogic.onMainActivityPrepareOptionMenu(menu, this, prefsWrapper);
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return PrefsLogic.onMainActivityOptionsItemSelected(item, this, prefsWrapper) ? true : super.onOptionsItemSelected(item);
	}

	/**
	 * Only our own fragments may be loaded from the headers
	 */
	@Override
	protected boolean isValidFragment(String fragmentName) {
		// A new fragment header in prefs_headers must also have its class accepted here, or it
		// will not load.
		return PrefsLoaderFragment.class.getName().equals(fragmentName)
				|| CodecsFragment.class.getName().equals(fragmentName);
	}
}
