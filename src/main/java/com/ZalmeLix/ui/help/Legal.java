/*
 * Dialog fragment that shows the legal title and text in an alert whose one OK button just closes
 * it, its listener being null.
 */
package com.ZalmeLix.ui.help;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.ZalmeLix.R;
import com.actionbarsherlock.app.SherlockDialogFragment;

public class Legal extends SherlockDialogFragment {

	public static Legal newInstance() {
		return new Legal();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.legal_information)
				.setMessage(R.string.legal_text)
				.setNeutralButton(android.R.string.ok, null)
				.create();
	}
}
