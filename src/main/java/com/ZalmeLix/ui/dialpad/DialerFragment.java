/*
 * Dialer fragment whose digits field is filled from the static selectedCountryCode each time it
 * resumes. Its country-code button opens CountryCodeTab tagged "SipHome", so that a pick comes
 * back to this dialer.
 */
package com.ZalmeLix.ui.dialpad;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ZalmeLix.R;
import com.ZalmeLix.ui.CountryCodeTab;

/**
 * The dialer. Other screens hand it a number or a country code through selectedCountryCode,
 * which it takes into its digits when it resumes.
 */
public class DialerFragment extends Fragment {

	/**
	 * Shared by the whole process; CallHistory and the country picker set it before SipHome
	 * resumes.
	 */
	public static String selectedCountryCode;

	private EditText digits;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialer, container, false);
		digits = (EditText) v.findViewById(R.id.digits);
		v.findViewById(R.id.but_ctrycode).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent goCtryCode = new Intent(getActivity(), CountryCodeTab.class);
				goCtryCode.putExtra("from", "SipHome");
				startActivity(goCtryCode);
			}
		});
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (selectedCountryCode != null) {
			digits.setText(selectedCountryCode);
			// Puts the cursor after the inserted text; clearing the field then means each handed
			// value is used once and later resumes leave typed digits alone.
			digits.setSelection(selectedCountryCode.length());
			selectedCountryCode = null;
		}
	}
}
