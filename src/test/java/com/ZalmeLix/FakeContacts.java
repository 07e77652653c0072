/*
 * Content provider for tests that answers queries under the contacts authority from the PHONES
 * table, choosing the kind of answer by the first path segment. Inserts, updates and deletes
 * change nothing.
 */
package com.ZalmeLix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/** The phone's contact book for tests: contact 1 "Ann" with one number, contact 2 "Bob" with two. */
public class FakeContacts extends ContentProvider {

	/**
	 * Each row holds a contact id, a name, the number as typed and a phone type; contact 2 has two
	 * rows.
	 */
	private static final Object[][] PHONES = {
			{"1", "Ann", "+44 20 7946 0000", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE},
			{"2", "Bob", "(212) 555-0100", ContactsContract.CommonDataKinds.Phone.TYPE_HOME},
			{"2", "Bob", "06 12 34 56 78", ContactsContract.CommonDataKinds.Phone.TYPE_WORK}};

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		String kind = uri.getPathSegments().get(0);
		// Any contact id other than "1" is named Bob.
		if (kind.equals("contacts")) {
			MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
			String id = uri.getLastPathSegment();
			c.addRow(new Object[] {id, id.equals("1") ? "Ann" : "Bob"});
			return c;
		}
		if (kind.equals("phone_lookup")) {
			MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.NUMBER});
			// Digits only: a lookup of "12125550100" ends with Bob's "2125550100" and so matches,
			// while an empty lookup matches nothing.
			String wanted = uri.getLastPathSegment().replaceAll("[^0-9]", "");
			for (Object[] p : PHONES) {
				if (!wanted.isEmpty() && wanted.endsWith(p[2].toString().replaceAll("[^0-9]", ""))) {
					c.addRow(new Object[] {p[1], p[2]});
				}
			}
			return c;
		}
		// Any other path is a phone-data query whose first selection argument is a contact id; "2"
		// yields both of Bob's numbers.
		MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE});
		for (Object[] p : PHONES) {
			if (p[0].equals(args[0])) {
				c.addRow(new Object[] {p[2], p[3]});
			}
		}
		return c;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
