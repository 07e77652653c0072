/*
 * Checks number handling and data access with the bundled database installed. It covers correcting
 * a dialed number for the user's country, finding a number's country ISO code, stripping
 * non-digits, UpdateDB lookups, counts and update records, create, read, update and delete through
 * the content provider for each table, installing the database over an older file, and the order
 * of sources for the device id. table() queries a provider table and turns the cursor into rows of
 * strings for the given columns. correct() first stores the user's country ISO in the default
 * preferences, since Dialing reads it there.
 */
package com.ZalmeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ZalmeLix.toolbox.AndroidId;
import com.ZalmeLix.toolbox.Dialing;
import com.ZalmeLix.toolbox.TelNumFormatter;
import com.ZalmeLix.toolbox.UpdateDB;
import com.ZalmeLix.utils.CustomDistribution;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;

public class NumberRulesTest extends TestSupport {

	/**
	 * Base content URI. A table name is appended for the whole table, and "/id" after it addresses
	 * one row.
	 */
	private static final String PROVIDER = "content://" + CustomDistribution.getAuthority() + "/";

	private String[][] table(String name, String... cols) {
		return new UpdateDB(app).getDataFromCursor(app.getContentResolver().query(Uri.parse(PROVIDER + name), cols, null, null, null), cols);
	}

	private String correct(String iso, String dialed) {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("isoctry", iso).commit();
		// The area code table is read again on each call and handed to the correction as rows of
		// country uid and complete area code.
		return Dialing.correctDialedNumber(app, dialed, table("countryareacode", "country_uid", "completeAreaCode"));
	}

	@Test
	public void dialedNumbersAreCorrected() throws Exception {
		installDatabase();
		// carrier exceptions
		assertEquals("2547123456", correct("KE", "0057123456"));
		assertEquals("2567123456", correct("TZ", "0067123456"));
		assertEquals("378123456", correct("IT", "0549123456"));
		assertEquals("60312345678", correct("SG", "020312345678"));
		assertEquals("5621234567", correct("CL", "12321234567"));
		assertEquals("00123", correct("FI", "99900123"));
		// IDD prefix removed, then the extra zero of a zero-national-only country
		assertEquals("441234567890", correct("FR", "00441234567890"));
		// 011 is stripped, leaving 330612345678, and then the zero after 33 is dropped, giving
		// 33612345678.
		assertEquals("33612345678", correct("US", "011330612345678"));
		// Italy keeps its zero
		assertEquals("390612345678", correct("FR", "00390612345678"));
		// NDD replaced by the user's country code
		assertEquals("33612345678", correct("FR", "0612345678"));
		// extra leading zeros before a country code
		assertEquals("4412345678", correct("IT", "04412345678"));
		// unchanged: no country matches, or the user's country is unknown
		assertEquals("999123", correct("FR", "999123"));
		// With no user country stored, the number is returned as dialed.
		assertEquals("0612345678", correct("", "0612345678"));
	}

	@Test
	public void countryIsoAndSanitizedNumbers() throws Exception {
		installDatabase();
		String[][] countries = table("country", "uid", "ISOCode");
		String[][] areas = table("countryareacode", "country_uid", "completeAreaCode");
		assertEquals("FR", new TelNumFormatter().getCountryISO(app, countries, areas, "33612345678"));
		// No country matches "999", so the result is an empty string and not null.
		assertEquals("", new TelNumFormatter().getCountryISO(app, countries, areas, "999"));
		assertEquals("4420", TelNumFormatter.sanitizeNumber("011-44-20"));
		// Dashes are removed, and null gives an empty string.
		assertEquals("", TelNumFormatter.sanitizeNumber(null));
	}

	@Test
	public void updateDbLooksUpCountsAndRecordsUpdates() throws Exception {
		installDatabase();
		UpdateDB udb = new UpdateDB(app);
		assertEquals("France", udb.getFieldValue("country", new String[] {"name"}, "ISOCode=?", new String[] {"FR"}, null, 0));
		// When no row matches, the result is the string "0" rather than null, so callers compare
		// against "0".
		assertEquals("0", udb.getFieldValue("country", new String[] {"name"}, "ISOCode=?", new String[] {"ZZ"}, null, 0));
		assertEquals(3, udb.getNbElements("country", new String[] {"name"}, "name like ?", new String[] {"U%"}, null));
		// An unknown table counts as zero rows rather than throwing.
		assertEquals(0, udb.getNbElements("nosuchtable", new String[] {"name"}, null, null, null));

		udb.updateModifTable("rates", "2026-12-01", null);
		// A second update for the same table replaces the row's date instead of adding a row, so
		// one row holds the later date.
		udb.updateModifTable("rates", "2026-12-15", null);
		assertEquals(1, udb.getNbElements("modifTable", new String[] {"id"}, "tableName=?", new String[] {"rates"}, null));
		assertEquals("2026-12-15", udb.getFieldValue("modifTable", new String[] {"lastUpdate"}, "tableName=?", new String[] {"rates"}, null, 0));
	}

	@Test
	public void providerServesEveryTable() throws Exception {
		installDatabase();
		// Every table must accept an insert with an explicit id, a query by selection, a query by
		// row URI, an update by row URI and a delete.
		String[] tables = {"balance", "cdr", "country", "countryareacode", "rates", "hotspot", "myhotspot", "hotspotUpdate",
				"modifTable", "accounts", "calllogs", "outgoingfilters", "messages", "countryDial", "countryDialInternational",
				"countryDialNational", "currencies", "smsmessages", "smscontacts", "ratesin", "ratescomb"};
		for (String t : tables) {
			Uri uri = Uri.parse(PROVIDER + t);
			ContentValues v = new ContentValues();
			v.put("id", 900);
			// The insert returns a URI whose last segment is the id given.
			assertEquals(t, 900, android.content.ContentUris.parseId(app.getContentResolver().insert(uri, v)));
			Cursor c = app.getContentResolver().query(uri, new String[] {"id"}, "id=?", new String[] {"900"}, null);
			assertEquals(t, 1, c.getCount());
			c.close();
			// the same row through its own URI
			Uri row = Uri.parse(PROVIDER + t + "/900");
			c = app.getContentResolver().query(row, new String[] {"id"}, null, null, null);
			assertEquals(t, 1, c.getCount());
			c.close();
			// The update changes the row's id from 900 to 901, so deleting by the 901 URI finds
			// exactly that row and each table ends as it began.
			v.put("id", 901);
			assertEquals(t, 1, app.getContentResolver().update(row, v, null, null));
			assertEquals(t, 1, app.getContentResolver().delete(Uri.parse(PROVIDER + t + "/901"), null, null));
		}
	}

	@Test
	public void installingTheDatabaseReplacesAnOlderFile() throws Exception {
		File db = app.getDatabasePath(CustomDistribution.getPrepoDb());
		db.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(db);
		// 4 << 20 is 4,194,304 zero bytes. The installed file is smaller and starts with the
		// SQLite header, so the old file was overwritten, not kept.
		out.write(new byte[4 << 20]);
		out.close();
		installDatabase();
		assertTrue(db.length() < 4 << 20);
		byte[] head = new byte[15];
		FileInputStream in = new FileInputStream(db);
		in.read(head);
		in.close();
		assertEquals("SQLite format 3", new String(head, "US-ASCII"));
	}

	@Test
	public void deviceIdComesFromMacThenImeiThenAndroidIdThenRandom() throws Exception {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		android.net.wifi.WifiInfo info = wifi.getConnectionInfo();
		shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
		shadowOf(wifi).setConnectionInfo(info);
		// The SIP id is the MAC address with "zlx" in front and each colon turned into "X".
		assertEquals("zlxaaXbbXccXddXeeXff", new AndroidId().getSipId(app));

		shadowOf(info).setMacAddress("00:00:00:00:00:00");
		shadowOf(wifi).setConnectionInfo(info);
		shadowOf(tm).setDeviceId("356938035643809");
		assertEquals("356938035643809", new AndroidId().getId(app));

		// With no telephony device id, the Android secure id is returned unchanged.
		shadowOf(tm).setDeviceId(null);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4f1c2a9b7e3d8c60");
		assertEquals("4f1c2a9b7e3d8c60", new AndroidId().getId(app));

		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// For this stored value, getId does not return it. It returns an id ending in "zzz" that
		// is not just the value plus "zzz", and the second call gives the same id, so the
		// generated id persists.
		String random = new AndroidId().getId(app);
		assertTrue(random.endsWith("zzz"));
		assertEquals(random, new AndroidId().getId(app));
		assertNotEquals("9774d56d682e549czzz", random);
	}
}
