/*
 * Activity whose whole screen is one TextView, padded by 20 pixels on every side, holding the
 * regular-calls text under its title.
 */
package com.ZalmeLix.ui.help;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ZalmeLix.R;

/**
 * Tells how to make regular calls.
 */
public class WeirdWC extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(20, 20, 20, 20);
		text.setText(R.string.forregcalls_text);
		setTitle(R.string.forregcalls);
		setContentView(text);
	}
}
