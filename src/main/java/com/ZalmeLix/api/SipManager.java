package com.ZalmeLix.api;

import android.net.Uri;

import com.ZalmeLix.toolbox.DatabaseCProvider;

public class SipManager {

	/** The local call log, held by DatabaseCProvider. */
	public static final Uri CALLLOG_URI = DatabaseCProvider.Calllogs.CONTENT_URI;
}
