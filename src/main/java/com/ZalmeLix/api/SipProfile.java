/*
 * Turns a SIP account held in public fields into one ContentValues row for DatabaseCProvider's
 * accounts table, whose URI is ACCOUNT_URI. getDbContentValues builds that row again on each call.
 */
package com.ZalmeLix.api;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.ZalmeLix.toolbox.DatabaseCProvider;
import com.ZalmeLix.toolbox.DatabaseCProvider.Accounts;

/**
 * A SIP account as stored in DatabaseCProvider's accounts table.
 */
public class SipProfile {

	public static final Uri ACCOUNT_URI = DatabaseCProvider.Accounts.CONTENT_URI;

	public Long id;
	public String wizard;
	public String display_name;
	public String acc_id;
	public String reg_uri;
	public String[] proxies;
	public String realm;
	public String username;
	public String data;
	public String scheme;
	public Integer datatype;
	public Integer reg_timeout;
	public boolean active;
	public String force_contact;
	public Integer transport;

	/** The fields as values of the accounts columns; the proxies are joined by "|". */
	public ContentValues getDbContentValues() {
		ContentValues values = new ContentValues();
		// The id column is left out while id is null, so the values of an account that has no row
		// yet carry no id at all.
		if (id != null) {
			values.put(Accounts.ID, id);
		}
		values.put(Accounts.WIZARD, wizard);
		values.put(Accounts.DISPLAY_NAME, display_name);
		values.put(Accounts.ACC_ID, acc_id);
		values.put(Accounts.REG_URI, reg_uri);
		// A null array stays a null column; {"a", "b"} becomes "a|b".
		values.put(Accounts.PROXY, proxies == null ? null : TextUtils.join("|", proxies));
		values.put(Accounts.REALM, realm);
		values.put(Accounts.USERNAME, username);
		values.put(Accounts.DATA, data);
		values.put(Accounts.SCHEME, scheme);
		values.put(Accounts.DATATYPE, datatype);
		values.put(Accounts.REG_TIMEOUT, reg_timeout);
		// The boolean is stored as 1 or 0.
		values.put(Accounts.ACTIVE, active ? 1 : 0);
		values.put(Accounts.FORCE_CONTACT, force_contact);
		values.put(Accounts.TRANSPORT, transport);
		return values;
	}
}
