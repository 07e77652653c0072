/*
 * Dialog fragment that shows the how-to-dial title and text in an alert whose one OK button just
 * closes it, its listener being null.
 */
package com.ZalmeLix.ui.help;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.ZalmeLix.R;
import com.actionbarsherlock.app.SherlockDialogFragment;

public class HowDialDialog extends SherlockDialogFragment {

	public static HowDialDialog newInstance() {
		return new HowDialDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.howtodial)
				.setMessage(R.string.howtodial_text)
				.setNeutralButton(android.R.string.ok, null)
				.create();
	}
}
