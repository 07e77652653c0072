/*
 * Exposes one SQLite database through a ContentProvider and maps each content URI under AUTHORITY
 * to a table. The URI string, with any trailing row id removed, is compared against the
 * CONTENT_URI of a nested column class. The static block registers two UriMatcher codes per table:
 * the bare path for the whole table and path/# for a single row. It also builds a projection map
 * for each table, and query, insert, delete, update and getType all route through these.
 * Single-row URIs narrow the work to id=<row>, writes notify the content resolver, and the nested
 * DatabaseHelper creates tables and records the schema version in the default shared preferences.
 */
package com.ZalmeLix.toolbox;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.ZalmeLix.utils.CustomDistribution;
import com.ZalmeLix.utils.Log;

import java.util.HashMap;

/**
 * Every table is served by the same generic code, so the per-table differences sit only in the
 * match codes, the projection maps, the nested column classes and the if-chains and switches
 * below. Adding a table means extending each of those lists together. A table left out of any one
 * of them is either rejected as an unknown URI or skipped by that operation.
 */
public class DatabaseCProvider extends ContentProvider {

	/**
	 * Read once when the class loads, before sURIMatcher, the static block and the nested
	 * CONTENT_URI fields use it. Every registered path and every CONTENT_URI share this one
	 * authority. The string comparisons in getTableName, getDefaultProjection and isCollectionUri
	 * only succeed for URIs built with it.
	 */
	private static String AUTHORITY = CustomDistribution.getAuthority();

	/**
	 * File name handed to SQLiteOpenHelper; the file is created in the app's database directory on
	 * the first getReadableDatabase or getWritableDatabase call.
	 */
	private static final String DATABASE_NAME = "tribair.db";
	/**
	 * Passed to SQLiteOpenHelper, which calls onUpgrade when the file carries a lower version. The
	 * same number, as a string, is written to the dbvers preference. onUpgrade compares against it
	 * to decide whether onCreate runs again.
	 */
	private static final int DATABASE_VERSION = 11;

	private static final String LOGTAG = "DatabaseCProvider";

	/**
	 * SQLite table names returned by getTableName. They are placed directly into the SQL built by
	 * SQLiteQueryBuilder and by the delete and update calls, so each must be exactly the name used
	 * when its table was created. In every case the name equals the path segment of the matching
	 * CONTENT_URI.
	 */
	private static final String DB_TABLE_BALANCE = "balance";
	private static final String DB_TABLE_CDR = "cdr";
	private static final String DB_TABLE_COUNTRY = "country";
	private static final String DB_TABLE_COUNTRY_AREA_CODE = "countryareacode";
	private static final String DB_TABLE_RATES = "rates";
	private static final String DB_TABLE_HOTSPOT = "hotspot";
	private static final String DB_TABLE_MYHOTSPOT = "myhotspot";
	private static final String DB_TABLE_HOTSPOT_UPDATE = "hotspotUpdate";
	private static final String DB_TABLE_MODIFTABLE = "modifTable";
	private static final String DB_TABLE_ACCOUNTS = "accounts";
	private static final String DB_TABLE_CALLLOGS = "calllogs";
	private static final String DB_TABLE_FILTERS = "outgoingfilters";
	private static final String DB_TABLE_MESSAGES = "messages";
	private static final String DB_TABLE_COUNTRYDIAL = "countryDial";
	private static final String DB_TABLE_COUNTRYDIAL_INTERNATIONAL = "countryDialInternational";
	private static final String DB_TABLE_COUNTRYDIAL_NATIONAL = "countryDialNational";
	private static final String DB_TABLE_CURRENCIES = "currencies";
	
	/**
	 * Tables whose CREATE TABLE statements appear in DatabaseHelper.onCreate, together with
	 * currencies above.
	 */
	private static final String DB_TABLE_SMSMESSAGES = "smsmessages";
	private static final String DB_TABLE_SMSCONTACTS = "smscontacts";
	private static final String DB_TABLE_RATESIN = "ratesin";
	private static final String DB_TABLE_RATESCOMB = "ratescomb";

	/**
	 * One map per table, filled in the static block, each mapping a column name to itself. query
	 * hands the map to SQLiteQueryBuilder, which uses it to translate requested columns. A column
	 * absent from its table's map cannot be selected through this provider; the query then fails
	 * and returns null.
	 */
	private static HashMap<String, String> sBalanceProjectionMap;
	private static HashMap<String, String> sCdrProjectionMap;
	private static HashMap<String, String> sCountryProjectionMap;
	private static HashMap<String, String> sCountryareacodeProjectionMap;
	private static HashMap<String, String> sRatesProjectionMap;
	private static HashMap<String, String> sHotspotProjectionMap;
	private static HashMap<String, String> sMyhotspotProjectionMap;
	private static HashMap<String, String> sHotspotUpdateProjectionMap;
	private static HashMap<String, String> sModifTableProjectionMap;
	private static HashMap<String, String> sAccountsProjectionMap;
	private static HashMap<String, String> sCalllogsProjectionMap;
	private static HashMap<String, String> sOutgoingfiltersProjectionMap;
	private static HashMap<String, String> sMessagesProjectionMap;
	private static HashMap<String, String> sCountryDialProjectionMap;
	private static HashMap<String, String> sCountryDialInternationalProjectionMap;
	private static HashMap<String, String> sCountryDialNationalProjectionMap;
	private static HashMap<String, String> sCurrenciesProjectionMap;
	
	private static HashMap<String, String> sSMSMessagesProjectionMap;
	private static HashMap<String, String> sSMSContactsProjectionMap;
	private static HashMap<String, String> sRatesINProjectionMap;
	private static HashMap<String, String> sRatesCombProjectionMap;

	/**
	 * Created in onCreate and used by every operation. The database file is opened on the first
	 * getReadableDatabase or getWritableDatabase call, not when the helper is built.
	 */
	private DatabaseHelper mOpenHelper;

	/**
	 * Match codes come in pairs: the odd code stands for a table's collection path and the next
	 * even code for its path/# single-row form. getType, insert, delete and update switch on these
	 * codes, and isCollectionUri compares a match against the odd code. Changing a value here
	 * needs no other change, as long as every code stays unique.
	 */
	private static final int BALANCES = 1;
	private static final int BALANCE_ID = 2;
	private static final int CDRS = 3;
	private static final int CDR_ID = 4;
	private static final int COUNTRYS = 5;
	private static final int COUNTRY_ID = 6;
	private static final int COUNTRYAREACODES = 7;
	private static final int COUNTRYAREACODE_ID = 8;
	private static final int RATES = 9;
	private static final int RATES_ID = 10;	
	private static final int HOTSPOTS = 11;
	private static final int HOTSPOT_ID = 12;
	private static final int MYHOTSPOTS = 13;
	private static final int MYHOTSPOT_ID = 14;
	private static final int HOTSPOTUPDATES = 15;
	private static final int HOTSPOTUPDATE_ID = 16;	
	private static final int MODIFTABLES = 17;
	private static final int MODIFTABLE_ID = 18;
	private static final int ACCOUNTS = 19;
	private static final int ACCOUNTS_ID = 20;
	private static final int CALLLOGS = 21;
	private static final int CALLLOGS_ID = 22;
	private static final int FILTERS = 23;
	private static final int FILTERS_ID = 24;
	private static final int MESSAGES = 25;
	private static final int MESSAGES_ID = 26;
	private static final int COUNTRYDIAL = 27;
	private static final int COUNTRYDIAL_ID = 28;
	private static final int COUNTRYDIALINTERNATIONAL = 29;
	private static final int COUNTRYDIALINTERNATIONAL_ID = 30;
	private static final int COUNTRYDIALNATIONAL = 31;
	private static final int COUNTRYDIALNATIONAL_ID = 32;
	private static final int CURRENCIES=33;
	private static final int CURRENCIES_ID=34;
	
	private static final int SMSMESSAGES=35;
	private static final int SMSMESSAGES_ID=36;
	private static final int SMSCONTACTS=37;
	private static final int SMSCONTACTS_ID=38;
	
	private static final int RATESIN=39;
	private static final int RATESIN_ID=40;
	private static final int RATESCOMB=41;
	private static final int RATESCOMB_ID=42;
	
	/**
	 * Built with NO_MATCH as its root code, so any URI not added in the static block matches as
	 * NO_MATCH and falls to the default branch of every switch.
	 */
	private static final UriMatcher sURIMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	/**
	 * This class helps open, create, and upgrade the database file.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Kept so onCreate and onUpgrade can reach the default shared preferences, where the
		 * dbvers key records the schema version for which onCreate last ran.
		 */
		private final Context myContext;
		
		/**
		 * Passes a null cursor factory, so the platform's default cursor type is used for every
		 * query on this database.
		 */
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			myContext=context;
		}

		/**
		 * Runs when the file is first created, and again from onUpgrade when the dbvers preference
		 * is out of date. Each statement is CREATE TABLE IF NOT EXISTS, so on an existing database
		 * it adds only those of the five tables that are absent and keeps their rows. Any
		 * exception is logged and not rethrown, so SQLiteOpenHelper completes its open as if the
		 * step had succeeded.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(LOGTAG, "create tables");
			try {
				// Sets the version inside the helper's open transaction; SQLiteOpenHelper also
				// stores the version itself after onCreate or onUpgrade returns, so both agree.
				db.setVersion(DATABASE_VERSION);
				SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(myContext);
				
				//record current db version on preferences
				SharedPreferences.Editor editor = prefs.edit();
				// Written before any table is created. If a CREATE below throws, the preference
				// already reads the current version, and a later onUpgrade will not call onCreate
				// again for that version.
				editor.putString("dbvers", Integer.toString(DATABASE_VERSION));
				// commit writes synchronously and returns whether it succeeded; the boolean is not
				// checked, so a failed write leaves the old dbvers value in place.
				editor.commit();
				
				// apiCode is declared BIGINT with an empty-string default. SQLite's type affinity
				// does not reject this, so a row inserted without apiCode holds an empty text
				// value rather than a number. ctcNo is NOT NULL and defaults to '000', and isRead
				// defaults to 1.
				db.execSQL("CREATE TABLE IF NOT EXISTS smsmessages (id INTEGER PRIMARY KEY AUTOINCREMENT, apiCode BIGINT DEFAULT '', ctcNo VARCHAR(20) NOT NULL DEFAULT '000', msgDate INTEGER, isRead CHAR(1) NOT NULL DEFAULT 1, message TEXT);");					
				// ctcNo and didNo are NOT NULL but default to '000', so an insert that omits them
				// still succeeds. newMsg, isSMS and isDel are one-character flags that default to
				// 0. Column names must match the SMSContacts constants exactly, because the
				// projection map and callers' ContentValues use those strings.
				db.execSQL("CREATE TABLE IF NOT EXISTS smscontacts (id INTEGER PRIMARY KEY AUTOINCREMENT, ctcNo VARCHAR(20) NOT NULL DEFAULT '000', ctcName varchar(40) DEFAULT '', didNo VARCHAR(20) NOT NULL DEFAULT '000', " +
						"newMsg CHAR(1) NOT NULL DEFAULT 0, isSMS CHAR(1) NOT NULL DEFAULT 0, isDel CHAR(1) NOT NULL DEFAULT 0);");
				// Column names must equal the RatesIN constants, since the projection map and
				// insert values use them verbatim; a renamed constant would no longer find its
				// column.
				db.execSQL("CREATE TABLE IF NOT EXISTS ratesin (id INTEGER PRIMARY KEY AUTOINCREMENT, CountryId INTEGER, CountryName varchar(40), CountryIso varchar(10), smsRate INTEGER, inRate INTEGER, apiCode INTEGER);");
				// Carries the same country columns as the rates projection, plus separate smsRate,
				// inRate and outRate integers. The RatesComb constants must stay in step with this
				// statement.
				db.execSQL("CREATE TABLE IF NOT EXISTS ratescomb (id INTEGER PRIMARY KEY AUTOINCREMENT, CountryId INTEGER, CountryName varchar(40), CountryShName varchar(40), CountryIso varchar(10), subCountry varchar(20), smsRate INTEGER, inRate INTEGER, " +
						"outRate INTEGER, apiCode INTEGER);");
				// The same schema is repeated as a fallback in update's catch block. Both
				// statements must stay identical so that whichever runs first produces the same
				// table.
				db.execSQL("CREATE TABLE IF NOT EXISTS currencies (id INTEGER PRIMARY KEY AUTOINCREMENT, apiCode INTEGER, active varchar(2), code varchar(3), euroRate FLOAT, name varchar(40));");

			} catch (Exception e){
				Log.e(LOGTAG, "create cant create prepo db" + e.toString() );
			}
		}

		/**
		 * Despite the log text, nothing is dropped. onCreate runs only when the dbvers preference
		 * differs from the current version, and its IF NOT EXISTS statements leave existing tables
		 * and rows untouched. Example: a file at version 10 with dbvers "10" is opened at version
		 * 11, so the five tables are created if missing and dbvers becomes "11". If dbvers already
		 * reads "11", nothing runs and only the helper's stored version rises.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.d(LOGTAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(myContext);
			// An empty default never equals the version string, so a device that never recorded
			// dbvers runs onCreate on its first upgrade.
			String curVers = prefs.getString("dbvers", "");
			// tables are only (re)created when the recorded version differs
			if (!curVers.equals(Integer.toString(DATABASE_VERSION))) {
				Log.d(LOGTAG,"upgrade db");
				onCreate(db);
			}
		}

	}

	/**
	 * Only builds the helper and reports success. No database access happens here, so problems
	 * opening or creating the file surface later, from the first query or write.
	 */
	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	/**
	 * Resolves the table from the URI and applies that table's projection map. For a single-row
	 * URI it restricts the query to that row's id, then defaults the order to id descending and
	 * registers the cursor for change notifications on the requested URI. Every failure is caught
	 * and logged, including an unknown URI, a bad column or a selection that does not compile.
	 * Callers then get null rather than an exception and must check for it.
	 */
	@Override
	public Cursor query(Uri url, String[] projectionIn, String selection,
			String[] selectionArgs, String sortOrder) {

		// Constructs a new query builder and sets its table name

		Cursor c = null;
		try{
			// A new builder per call, because it holds the table, projection map and row
			// restriction for this one query only.
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			// An empty name means no CONTENT_URI matched. The exception thrown just below is
			// caught by this method's own handler, so the caller sees null, not the exception.
			String tableName=this.getTableName(url);
			if (tableName.equals("")){
				throw new IllegalArgumentException("Unknown URI " + url);
			}

			qb.setTables(tableName);

			// If the query ends in a specific record number, we're
			// being asked for a specific record
			if (isCollectionUri(url)) {
				// Otherwise, we're being asked for a collection
				qb.setProjectionMap(this.getDefaultProjection(url));
			} else {
				// Any URI that is not exactly a table's CONTENT_URI reaches this branch, including
				// the path/# form that getTableName accepted.
				qb.setProjectionMap(this.getDefaultProjection(url));
				String rowNum = url.getPathSegments().get(1);
				qb.appendWhere(this.getIdColumnName() + "=" + rowNum);
			}

			// If no sort order is specified use the default
			String orderBy;
			// TextUtils.isEmpty treats null and an empty string alike, so both fall back to the
			// default order.
			if (TextUtils.isEmpty(sortOrder)) {
				// id desc returns the highest id first. Every table keys its rows on a column
				// named id, so this one default is valid for all of them.
				orderBy = this.getDefaultSortOrder();
			} else {
				orderBy = sortOrder;
			}

			// Get the database and run the query
			SQLiteDatabase db = mOpenHelper.getReadableDatabase();
			// groupBy and having are null. Requested columns are translated through the map set
			// above, and a null projection selects every column listed in that map.
			c = qb.query(db, projectionIn, selection, selectionArgs,
					null, null, orderBy);
			// Tell the cursor what uri to watch,
			// so it knows when its source data changes
			c.setNotificationUri(getContext().getContentResolver(), url);

		} catch (Exception e){
			Log.e(LOGTAG, "cant get the cursor ");
		}
		// Null whenever a step in the try block threw; otherwise a cursor that is watching the
		// requested URI.
		return c;
	}

	/**
	 * Maps a match code to a MIME type. Collection codes give a vnd.android.cursor.dir type and
	 * single-row codes a vnd.android.cursor.item type, each with a per-table subtype. Unlike
	 * query, an unmatched URI throws IllegalArgumentException straight to the caller.
	 */
	@Override
	public String getType(Uri uri) {
		int matchResult = sURIMatcher.match(uri);
		// Always replaced by a case below or left behind by the exception, so the empty string is
		// never returned.
		String cType = "";

		switch (matchResult) {
		case BALANCES:
			cType = "vnd.android.cursor.dir/vnd.tribair.balance";
			break;
		case BALANCE_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.balance";
			break;
		case CDRS:
			cType = "vnd.android.cursor.dir/vnd.tribair.cdr";
			break;
		case CDR_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.cdr";
			break;
		case COUNTRYS:
			cType = "vnd.android.cursor.dir/vnd.tribair.country";
			break;
		case COUNTRY_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.country";
			break;
		case COUNTRYAREACODES:
			cType = "vnd.android.cursor.dir/vnd.tribair.countryareacode";
			break;
		case COUNTRYAREACODE_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.countryareacode";
			break;
		case RATES:
			cType = "vnd.android.cursor.dir/vnd.tribair.rates";
			break;
		case RATES_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.rates";
			break;
		case HOTSPOTS:
			cType = "vnd.android.cursor.dir/vnd.tribair.hotspot";
			break;
		case HOTSPOT_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.hotspot";
			break;
		case MYHOTSPOTS:
			cType = "vnd.android.cursor.dir/vnd.tribair.myhotspot";
			break;
		case MYHOTSPOT_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.myhotspot";
			break;
		case HOTSPOTUPDATES:
			cType = "vnd.android.cursor.dir/vnd.tribair.hotspotUpdate";
			break;
		case HOTSPOTUPDATE_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.hotspotUpdate";
			break;			
		case MODIFTABLES:
			cType = "vnd.android.cursor.dir/vnd.tribair.modifTable";
			break;
		case MODIFTABLE_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.modifTable";
			break;
		case ACCOUNTS:
			cType = "vnd.android.cursor.dir/vnd.tribair.accounts";
			break;
		case ACCOUNTS_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.accounts";
			break;
		case CALLLOGS:
			cType = "vnd.android.cursor.dir/vnd.tribair.calllogs";
			break;
		case CALLLOGS_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.calllogs";
			break;
		// The subtype here is filters, although the table and path are both outgoingfilters. Code
		// that compares types must use this string.
		case FILTERS:
			cType = "vnd.android.cursor.dir/vnd.tribair.filters";
			break;
		case FILTERS_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.filters";
			break;
		case MESSAGES:
			cType = "vnd.android.cursor.dir/vnd.tribair.messages";
			break;
		case MESSAGES_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.messages";
			break;
		case COUNTRYDIAL:
			cType = "vnd.android.cursor.dir/vnd.tribair.countryDial";
			break;
		case COUNTRYDIAL_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.countryDial";
			break;
		case COUNTRYDIALINTERNATIONAL:
			cType = "vnd.android.cursor.dir/vnd.tribair.countryDialInternational";
			break;
		case COUNTRYDIALINTERNATIONAL_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.countryDialInternational";
			break;
		case COUNTRYDIALNATIONAL:
			cType = "vnd.android.cursor.dir/vnd.tribair.countryDialNational";
			break;
		case COUNTRYDIALNATIONAL_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.countryDialNational";
			break;
		case CURRENCIES:
			cType = "vnd.android.cursor.dir/vnd.tribair.currencies";
			break;
		case CURRENCIES_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.currencies";
			break;			
		case SMSMESSAGES:
			cType = "vnd.android.cursor.dir/vnd.tribair.smsmessages";
			break;
		case SMSMESSAGES_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.smsmessages";
			break;
		case SMSCONTACTS:
			cType = "vnd.android.cursor.dir/vnd.tribair.smscontacts";
			break;
		case SMSCONTACTS_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.smscontacts";
			break;
		case RATESIN:
			cType = "vnd.android.cursor.dir/vnd.tribair.ratesin";
			break;
		case RATESIN_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.ratesin";
			break;
		case RATESCOMB:
			cType = "vnd.android.cursor.dir/vnd.tribair.ratescomb";
			break;
		case RATESCOMB_ID:
			cType = "vnd.android.cursor.item/vnd.tribair.ratescomb";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return cType;
	}

	/**
	 * Accepts only a table's exact CONTENT_URI and inserts the given values. It then builds the
	 * new row's URI from that table's CONTENT_URI and notifies observers of it. Nothing is caught
	 * here: an unknown or single-row URI throws IllegalArgumentException, a constraint or column
	 * error throws from insertOrThrow, and a row id the switch rejects ends in SQLException.
	 */
	@Override
	public Uri insert(Uri url, ContentValues initialValues) {

		Uri insertedRowConvUrl = null;

		// Looked up before the database is opened, so a bad URI fails without touching the file.
		String tableName=this.getTableName(url);
		// rows are inserted through the table's URI only
		if (tableName.equals("") || !isCollectionUri(url)){
			throw new IllegalArgumentException("Unknown URI " + url);
		}
		ContentValues values;
		// A null initialValues becomes an empty ContentValues instead of failing at this point.
		if (initialValues != null) {
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}

		// Opens, and if needed creates or upgrades, the database on first use. This runs
		// DatabaseHelper.onCreate or onUpgrade before the insert below.
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		// insertOrThrow throws on failure instead of returning -1, so when it returns, rowId is
		// the id SQLite assigned or the one given in the values.
		long rowId = db.insertOrThrow(tableName, "", values);

		int matchResult;

		// Matched again only to choose the CONTENT_URI for the returned row URI. isCollectionUri
		// has already ensured that the code is one of the odd collection codes.
		matchResult = sURIMatcher.match(url);
		switch (matchResult) {
		case BALANCES:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						Balance.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case CDRS:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						Cdr.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case COUNTRYS:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						Country.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case COUNTRYAREACODES:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						CountryAreaCode.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case RATES:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						Rates.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case HOTSPOTS:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						Hotspot.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case MYHOTSPOTS:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						MyHotspot.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case HOTSPOTUPDATES:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						HotspotUpdate.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;			
		case MODIFTABLES:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						ModifTable.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case ACCOUNTS:
			// Accounts differs from every other table here: row id 0 counts as success, and the
			// new id is written to the debug log.
			if (rowId > -1) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						Accounts.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
				Log.d(LOGTAG,"new account added accountid: " + rowId);
			}
			break;
		case CALLLOGS:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						Calllogs.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case FILTERS:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						Outgoingfilters.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case MESSAGES:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						Messages.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case COUNTRYDIAL:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						CountryDial.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case COUNTRYDIALINTERNATIONAL:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						CountryDialInternational.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case COUNTRYDIALNATIONAL:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						CountryDialNational.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case CURRENCIES:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						Currencies.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case SMSMESSAGES:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						SMSMessages.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case SMSCONTACTS:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						SMSContacts.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case RATESIN:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						RatesIN.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		case RATESCOMB:
			if (rowId > 0) {
				insertedRowConvUrl = ContentUris.withAppendedId(
						RatesComb.CONTENT_URI, rowId);
				getContext().getContentResolver()
				.notifyChange(insertedRowConvUrl, null);
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + url);
		}

		// Null here means the id check in the matched case failed, so the row was written but no
		// URI can be returned for it.
		if (insertedRowConvUrl == null){
			throw new SQLException("Failed to insert row into " + url);
		}


		return insertedRowConvUrl;
	}

	/**
	 * Deletes by the caller's where clause for a collection URI. For a single-row URI it deletes
	 * by id=<row> ANDed with that clause, then notifies observers of the URI as given. All
	 * exceptions are caught and logged, including the unknown-URI exception thrown here, so
	 * failure returns 0. A caller cannot tell a failure from a delete that matched nothing.
	 */
	@Override
	public int delete(Uri url, String where, String[] whereArgs) {

		int count = 0;
		String rowNum;
		
		try{
			String tableName=this.getTableName(url);
			if (tableName.equals("")){
				throw new IllegalArgumentException("Unknown URI " + url);
			}

			SQLiteDatabase db = mOpenHelper.getWritableDatabase();

			int matchResult = sURIMatcher.match(url);
			switch (matchResult) {
			case BALANCES:
				// A null or empty where deletes every row of the table, which is the usual
				// SQLiteDatabase.delete behaviour.
				count = db.delete(tableName, where, whereArgs);
				break;
			case BALANCE_ID:
				// Segment 1 holds only digits, because the path/# pattern matched. Example:
				// .../balance/7 with where "prepaid=?" builds id=7 AND (prepaid=?), while an empty
				// where gives just id=7. whereArgs still bind only to the caller's placeholders.
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, Balance.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case CDRS:
				count = db.delete(tableName, where, whereArgs);
				break;
			case CDR_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, Cdr.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case COUNTRYS:
				count = db.delete(tableName, where, whereArgs);
				break;
			case COUNTRY_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, Country.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case COUNTRYAREACODES:
				count = db.delete(tableName, where, whereArgs);
				break;
			case COUNTRYAREACODE_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, CountryAreaCode.ID+ "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case RATES:
				count = db.delete(tableName, where, whereArgs);
				break;
			case RATES_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, Rates.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
				
			case HOTSPOTS:
				count = db.delete(tableName, where, whereArgs);
				break;
			case HOTSPOT_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, Hotspot.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case MYHOTSPOTS:
				count = db.delete(tableName, where, whereArgs);
				break;
			case MYHOTSPOT_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, MyHotspot.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case HOTSPOTUPDATES:
				count = db.delete(tableName, where, whereArgs);
				break;
			case HOTSPOTUPDATE_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, HotspotUpdate.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;				
			case MODIFTABLES:
				count = db.delete(tableName, where, whereArgs);
				break;
			case MODIFTABLE_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, ModifTable.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case ACCOUNTS:
				count = db.delete(tableName, where, whereArgs);
				break;
			case ACCOUNTS_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, Accounts.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case CALLLOGS:
				count = db.delete(tableName, where, whereArgs);
				break;
			case CALLLOGS_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, Calllogs.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case FILTERS:
				count = db.delete(tableName, where, whereArgs);
				break;
			case FILTERS_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, Outgoingfilters.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case MESSAGES:
				count = db.delete(tableName, where, whereArgs);
				break;
			case MESSAGES_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, Messages.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case COUNTRYDIAL:
				count = db.delete(tableName, where, whereArgs);
				break;
			case COUNTRYDIAL_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, CountryDial.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case COUNTRYDIALINTERNATIONAL:
				count = db.delete(tableName, where, whereArgs);
				break;
			case COUNTRYDIALINTERNATIONAL_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, CountryDialInternational.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case COUNTRYDIALNATIONAL:
				count = db.delete(tableName, where, whereArgs);
				break;
			case COUNTRYDIALNATIONAL_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, CountryDialNational.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case CURRENCIES:
				count = db.delete(tableName, where, whereArgs);
				break;
			case CURRENCIES_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, Currencies.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;				
			case SMSMESSAGES:
				count = db.delete(tableName, where, whereArgs);
				break;
			case SMSMESSAGES_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, SMSMessages.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case SMSCONTACTS:
				count = db.delete(tableName, where, whereArgs);
				break;
			case SMSCONTACTS_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, SMSContacts.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case RATESIN:
				count = db.delete(tableName, where, whereArgs);
				break;
			case RATESIN_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, RatesIN.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case RATESCOMB:
				count = db.delete(tableName, where, whereArgs);
				break;
			case RATESCOMB_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.delete(tableName, RatesComb.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			// Reached when the matcher rejects the URI. The exception is caught below like every
			// other failure, so delete returns 0.
			default:
				throw new IllegalArgumentException("Unknown URI " + url);
			}
			// Notifies the URI as passed, after any successful delete, even when count is 0. For a
			// single-row URI, cursors on the table URI also hear this because query registers them
			// for descendants.
			getContext().getContentResolver().notifyChange(url, null);
		} catch (Exception e) {
			Log.e(LOGTAG, "cant delete record");
		}


		// Rows removed, or 0 when the try block threw before the count was set.
		return count;
	}

	/**
	 * Mirrors delete: collection URIs pass the caller's where through, single-row URIs prepend
	 * id=<row>, and the URI is notified after the switch. On any exception it logs, and if the URI
	 * names the currencies table it creates that table with the same schema as
	 * DatabaseHelper.onCreate. The count stays 0, so the failed update is not retried here and the
	 * caller must repeat it.
	 */
	@Override
	public int update(Uri url, ContentValues values, String where,
			String[] whereArgs) {

		int count=0;
		try{
			String tableName=this.getTableName(url);
			if (tableName.equals("")){
				throw new IllegalArgumentException("Unknown URI " + url);
			}

			SQLiteDatabase db = mOpenHelper.getWritableDatabase();

			int matchResult = sURIMatcher.match(url);
			switch (matchResult) {
			case BALANCES:
				// A null where updates every row of the table. values must name existing columns,
				// or the update throws and is caught below.
				count = db.update(tableName, values, where, whereArgs);
				break;
			case BALANCE_ID:
				// Declared inside this case but scoped to the whole switch block. Later cases
				// assign rowNum without declaring it again, so removing this case or moving the
				// declaration would stop them compiling.
				String rowNum = url.getPathSegments().get(1);
				// Example: .../currencies/4 with values {euroRate: 1.1} and where null updates
				// only the row with id=4.
				count = db.update(tableName, values, Balance.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case CDRS:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case CDR_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, Cdr.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case COUNTRYS:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case COUNTRY_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, Country.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case COUNTRYAREACODES:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case COUNTRYAREACODE_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, CountryAreaCode.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case RATES:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case RATES_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, Rates.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;				
			case HOTSPOTS:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case HOTSPOT_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, Hotspot.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;				
			case MYHOTSPOTS:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case MYHOTSPOT_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, MyHotspot.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case HOTSPOTUPDATES:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case HOTSPOTUPDATE_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, HotspotUpdate.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;				
			case MODIFTABLES:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case MODIFTABLE_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, ModifTable.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case ACCOUNTS:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case ACCOUNTS_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, Accounts.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case CALLLOGS:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case CALLLOGS_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, Calllogs.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case FILTERS:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case FILTERS_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, Outgoingfilters.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case MESSAGES:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case MESSAGES_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, Messages.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case COUNTRYDIAL:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case COUNTRYDIAL_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, CountryDial.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case COUNTRYDIALINTERNATIONAL:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case COUNTRYDIALINTERNATIONAL_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, CountryDialInternational.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case COUNTRYDIALNATIONAL:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case COUNTRYDIALNATIONAL_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, CountryDialNational.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case CURRENCIES:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case CURRENCIES_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, Currencies.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;				
			case SMSMESSAGES:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case SMSMESSAGES_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, SMSMessages.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case SMSCONTACTS:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case SMSCONTACTS_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, SMSContacts.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case RATESIN:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case RATESIN_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, RatesIN.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			case RATESCOMB:
				count = db.update(tableName, values, where, whereArgs);
				break;
			case RATESCOMB_ID:
				rowNum = url.getPathSegments().get(1);
				count = db.update(tableName, values, RatesComb.ID + "=" + rowNum
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
						whereArgs);
				break;
			// Reached when the matcher rejects the URI; caught below, so update returns 0 and the
			// currencies fallback can still run.
			default:
				throw new IllegalArgumentException("Unknown URI " + url);
			}
			// Notifies the URI as passed, even when no row changed, so open cursors on the table
			// requery.
			getContext().getContentResolver().notifyChange(url, null);
		} catch (Exception e){
			Log.e(LOGTAG, "cant update record");
			// getTableName returns an empty name for unknown URIs rather than throwing, so this
			// check is harmless when the first failure came from an unknown URI: nothing is
			// created.
			try{
				// the currencies table may be missing; create it for later updates
				if (this.getTableName(url).equalsIgnoreCase("currencies"))
					mOpenHelper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS currencies (id INTEGER PRIMARY KEY AUTOINCREMENT, apiCode INTEGER, active" +
							" varchar(2), code varchar(3), euroRate FLOAT, name varchar(40));");
			} catch (Exception e1) {
				// A failure of the fallback CREATE is only logged; the method still returns 0.
				Log.e(LOGTAG, "can not update record");
			}
		}

		return count;
	}

	/**
	 * Returns id, which serves every table because each nested column class defines ID as "id".
	 * query relies on this when it narrows single-row URIs.
	 */
	private String getIdColumnName() {
		return Balance.ID;
	}

	/**
	 * Valid for every table for the same reason as getIdColumnName: each table has an id column.
	 */
	private String getDefaultSortOrder() {
		return Balance.ID + " desc";
	}

	private boolean isCollectionUri(Uri url) {
		boolean resultResponse=false;		
		String tableUri = url.toString();
		
		// No two CONTENT_URI strings are equal, so at most one branch can match and the order of
		// this chain does not change the result.
		if (tableUri.equals(Balance.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == BALANCES;
		} else if (tableUri.equals(Cdr.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == CDRS;
		} else if (tableUri.equals(Country.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == COUNTRYS;
		} else if (tableUri.equals(CountryAreaCode.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == COUNTRYAREACODES;
		} else if (tableUri.equals(Rates.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == RATES;
		} else if (tableUri.equals(Hotspot.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == HOTSPOTS;
		} else if (tableUri.equals(MyHotspot.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == MYHOTSPOTS;
		} else if (tableUri.equals(HotspotUpdate.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == HOTSPOTUPDATES;
		} else if (tableUri.equals(ModifTable.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == MODIFTABLES;
		} else if (tableUri.equals(Accounts.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == ACCOUNTS;
		} else if (tableUri.equals(Calllogs.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == CALLLOGS;
		} else if (tableUri.equals(Outgoingfilters.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == FILTERS;
		} else if (tableUri.equals(Messages.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == MESSAGES;
		} else if (tableUri.equals(CountryDial.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == COUNTRYDIAL;
		} else if (tableUri.equals(CountryDialInternational.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == COUNTRYDIALINTERNATIONAL;
		} else if (tableUri.equals(CountryDialNational.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == COUNTRYDIALNATIONAL;
		} else if (tableUri.equals(Currencies.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == CURRENCIES;
		} else if (tableUri.equals(SMSMessages.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == SMSMESSAGES;
		} else if (tableUri.equals(SMSContacts.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == SMSCONTACTS;
		} else if (tableUri.equals(RatesIN.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == RATESIN;
		} else if (tableUri.equals(RatesComb.CONTENT_URI.toString())){
			resultResponse= sURIMatcher.match(url) == RATESCOMB;
		}
		
		// False when no branch matched, which insert turns into IllegalArgumentException; query
		// instead takes its single-row path.
		return (resultResponse);
	}

	/**
	 * Uses the same lookup as getTableName, so for any URI that getTableName accepts it returns
	 * that table's map, and otherwise null. The regex removes only one final run of a slash and
	 * digits. Example: .../smscontacts/9 becomes .../smscontacts and yields
	 * sSMSContactsProjectionMap, while .../cdr/12/3 becomes .../cdr/12 and yields null.
	 */
	private HashMap<String, String> getDefaultProjection(Uri url) {
		HashMap<String, String> resultResponse=null;
		// a single-row URI names its table without the trailing row id
		String tableUri = url.toString().replaceFirst("/\\d+$", "");
		
		if (tableUri.equals(Balance.CONTENT_URI.toString())){
			resultResponse= sBalanceProjectionMap;
		} else if (tableUri.equals(Cdr.CONTENT_URI.toString())){
			resultResponse= sCdrProjectionMap;
		} else if (tableUri.equals(Country.CONTENT_URI.toString())){
			resultResponse= sCountryProjectionMap;
		} else if (tableUri.equals(CountryAreaCode.CONTENT_URI.toString())){
			resultResponse= sCountryareacodeProjectionMap;
		} else if (tableUri.equals(Rates.CONTENT_URI.toString())){
			resultResponse= sRatesProjectionMap;
		} else if (tableUri.equals(Hotspot.CONTENT_URI.toString())){
			resultResponse= sHotspotProjectionMap;
		} else if (tableUri.equals(MyHotspot.CONTENT_URI.toString())){
			resultResponse= sMyhotspotProjectionMap;
		} else if (tableUri.equals(HotspotUpdate.CONTENT_URI.toString())){
			resultResponse= sHotspotUpdateProjectionMap;
		} else if (tableUri.equals(ModifTable.CONTENT_URI.toString())){
			resultResponse= sModifTableProjectionMap;
		} else if (tableUri.equals(Accounts.CONTENT_URI.toString())){
			resultResponse= sAccountsProjectionMap;
		} else if (tableUri.equals(Calllogs.CONTENT_URI.toString())){
			resultResponse= sCalllogsProjectionMap;
		} else if (tableUri.equals(Outgoingfilters.CONTENT_URI.toString())){
			resultResponse= sOutgoingfiltersProjectionMap;
		} else if (tableUri.equals(Messages.CONTENT_URI.toString())){
			resultResponse= sMessagesProjectionMap;
		} else if (tableUri.equals(CountryDial.CONTENT_URI.toString())){
			resultResponse= sCountryDialProjectionMap;
		} else if (tableUri.equals(CountryDialInternational.CONTENT_URI.toString())){
			resultResponse= sCountryDialInternationalProjectionMap;
		} else if (tableUri.equals(CountryDialNational.CONTENT_URI.toString())){
			resultResponse= sCountryDialNationalProjectionMap;
		} else if (tableUri.equals(Currencies.CONTENT_URI.toString())){
			resultResponse= sCurrenciesProjectionMap;
		} else if (tableUri.equals(SMSMessages.CONTENT_URI.toString())){
			resultResponse= sSMSMessagesProjectionMap;
		} else if (tableUri.equals(SMSContacts.CONTENT_URI.toString())){
			resultResponse= sSMSContactsProjectionMap;
		} else if (tableUri.equals(RatesIN.CONTENT_URI.toString())){
			resultResponse= sRatesINProjectionMap;
		} else if (tableUri.equals(RatesComb.CONTENT_URI.toString())){
			resultResponse= sRatesCombProjectionMap;
		}
		// query calls this only after getTableName has matched the same string, so within query
		// the result is not null.
		return (resultResponse);
	}

	/**
	 * Returns the SQLite table for a collection or single-row URI, or an empty string when nothing
	 * matches. Callers test for the empty string, not for null. The comparison is on the full
	 * string, so a URI with a query part, such as .../rates?x=1, or with a different authority,
	 * returns empty.
	 */
	private String getTableName(Uri url) {
		String resultResponse="";
		// a single-row URI names its table without the trailing row id
		String tableUri = url.toString().replaceFirst("/\\d+$", "");
		
		// Each branch pairs a nested class's CONTENT_URI with its table constant. The path and the
		// table name coincide in every branch, but the lookup relies on this explicit pairing and
		// never reads the path itself.
		if (tableUri.equals(Balance.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_BALANCE;
		} else if (tableUri.equals(Cdr.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_CDR;
		} else if (tableUri.equals(Country.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_COUNTRY;
		} else if (tableUri.equals(CountryAreaCode.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_COUNTRY_AREA_CODE;
		} else if (tableUri.equals(Rates.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_RATES;
		} else if (tableUri.equals(Hotspot.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_HOTSPOT;
		} else if (tableUri.equals(MyHotspot.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_MYHOTSPOT;
		} else if (tableUri.equals(HotspotUpdate.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_HOTSPOT_UPDATE;
		} else if (tableUri.equals(ModifTable.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_MODIFTABLE;
		} else if (tableUri.equals(Accounts.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_ACCOUNTS;
		} else if (tableUri.equals(Calllogs.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_CALLLOGS;
		} else if (tableUri.equals(Outgoingfilters.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_FILTERS;
		} else if (tableUri.equals(Messages.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_MESSAGES;
		} else if (tableUri.equals(CountryDial.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_COUNTRYDIAL;
		} else if (tableUri.equals(CountryDialInternational.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_COUNTRYDIAL_INTERNATIONAL;
		} else if (tableUri.equals(CountryDialNational.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_COUNTRYDIAL_NATIONAL;
		} else if (tableUri.equals(Currencies.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_CURRENCIES;
		} else if (tableUri.equals(SMSMessages.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_SMSMESSAGES;
		} else if (tableUri.equals(SMSContacts.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_SMSCONTACTS;
		} else if (tableUri.equals(RatesIN.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_RATESIN;
		} else if (tableUri.equals(RatesComb.CONTENT_URI.toString())){
			resultResponse= DB_TABLE_RATESCOMB;
		}
		// Empty when no branch matched; query, insert, delete and update all treat that as an
		// unknown URI.
		return resultResponse;
	}
	
	static {

		// Runs once at class load, after AUTHORITY is set. Each table registers its bare path
		// under the collection code and path/# under the single-row code. # matches a single
		// segment of digits only, so .../balance/abc matches nothing and each switch falls to its
		// default.
		sURIMatcher.addURI(AUTHORITY, "balance", BALANCES);
		sURIMatcher.addURI(AUTHORITY, "balance/#", BALANCE_ID);

		// Each column maps to itself, so requested names pass through unchanged; the keys of this
		// map are the only balance columns query can return.
		sBalanceProjectionMap = new HashMap<String, String>();
		sBalanceProjectionMap.put(Balance.ID, Balance.ID);
		sBalanceProjectionMap.put(Balance.PREPAID, Balance.PREPAID);
		sBalanceProjectionMap.put(Balance.PLAN_NAME, Balance.PLAN_NAME);
		sBalanceProjectionMap.put(Balance.PLAN_START_DATE, Balance.PLAN_START_DATE);
		sBalanceProjectionMap.put(Balance.PLAN_END_DATE, Balance.PLAN_END_DATE);
		sBalanceProjectionMap.put(Balance.PLAN_IN_MINUTES, Balance.PLAN_IN_MINUTES);
		sBalanceProjectionMap.put(Balance.PLAN_OUT_MINUTES, Balance.PLAN_OUT_MINUTES);
		sBalanceProjectionMap.put(Balance.PLAN_IN_MINUTES_REM, Balance.PLAN_IN_MINUTES_REM);
		sBalanceProjectionMap.put(Balance.PLAN_OUT_MINUTES_REM, Balance.PLAN_OUT_MINUTES_REM);

		sURIMatcher.addURI(AUTHORITY, "cdr", CDRS);
		sURIMatcher.addURI(AUTHORITY, "cdr/#", CDR_ID);

		sCdrProjectionMap = new HashMap<String, String>();
		sCdrProjectionMap.put(Cdr.ID, Cdr.ID);
		sCdrProjectionMap.put(Cdr.CALL_DATE, Cdr.CALL_DATE);
		sCdrProjectionMap.put(Cdr.SRC, Cdr.SRC);
		sCdrProjectionMap.put(Cdr.DST, Cdr.DST);
		sCdrProjectionMap.put(Cdr.DURATION, Cdr.DURATION);
		sCdrProjectionMap.put(Cdr.CALL_TYPE, Cdr.CALL_TYPE);
		sCdrProjectionMap.put(Cdr.RATE, Cdr.RATE);
		sCdrProjectionMap.put(Cdr.COST, Cdr.COST);
		sCdrProjectionMap.put(Cdr.ISO_CODE, Cdr.ISO_CODE);

		sURIMatcher.addURI(AUTHORITY, "country", COUNTRYS);
		sURIMatcher.addURI(AUTHORITY, "country/#", COUNTRY_ID);

		sCountryProjectionMap = new HashMap<String, String>();
		sCountryProjectionMap.put(Country.ID, Country.ID);
		sCountryProjectionMap.put(Country.UID, Country.UID);
		sCountryProjectionMap.put(Country.NAME, Country.NAME);
		sCountryProjectionMap.put(Country.ISOCODE, Country.ISOCODE);
		sCountryProjectionMap.put(Country.TELEPHONYCODE, Country.TELEPHONYCODE);
		sCountryProjectionMap.put(Country.IDDPREFIX, Country.IDDPREFIX);
		sCountryProjectionMap.put(Country.NDDPREFIX, Country.NDDPREFIX);
		sCountryProjectionMap.put(Country.MINIMUMDIGITS, Country.MINIMUMDIGITS);
		sCountryProjectionMap.put(Country.PHONEFORMAT, Country.PHONEFORMAT);
		sCountryProjectionMap.put(Country.ALIASSETUID, Country.ALIASSETUID);
		sCountryProjectionMap.put(Country.MAXNUMBEROFDIGITS, Country.MAXNUMBEROFDIGITS);
		sCountryProjectionMap.put(Country.REGIONNAME, Country.REGIONNAME);
		sCountryProjectionMap.put(Country.LASTUPDATE, Country.LASTUPDATE);

		sURIMatcher.addURI(AUTHORITY, "countryareacode", COUNTRYAREACODES);
		sURIMatcher.addURI(AUTHORITY, "countryareacode/#", COUNTRYAREACODE_ID);

		sCountryareacodeProjectionMap = new HashMap<String, String>();
		sCountryareacodeProjectionMap.put(CountryAreaCode.ID, CountryAreaCode.ID);
		sCountryareacodeProjectionMap.put(CountryAreaCode.COUNTRYUID, CountryAreaCode.COUNTRYUID);
		sCountryareacodeProjectionMap.put(CountryAreaCode.AREACODE, CountryAreaCode.AREACODE);
		sCountryareacodeProjectionMap.put(CountryAreaCode.NAME, CountryAreaCode.NAME);
		sCountryareacodeProjectionMap.put(CountryAreaCode.COMPLETEAREACODE, CountryAreaCode.COMPLETEAREACODE);
		sCountryareacodeProjectionMap.put(CountryAreaCode.APICODE, CountryAreaCode.APICODE);

		// UriMatcher compares path segments exactly, so rates, ratesin and ratescomb are three
		// separate tables with no prefix overlap between them.
		sURIMatcher.addURI(AUTHORITY, "rates", RATES);
		sURIMatcher.addURI(AUTHORITY, "rates/#", RATES_ID);

		sRatesProjectionMap = new HashMap<String, String>();
		sRatesProjectionMap.put(Rates.ID, Rates.ID);
		sRatesProjectionMap.put(Rates.COUNTRYID, Rates.COUNTRYID);
		sRatesProjectionMap.put(Rates.COUNTRYNAME, Rates.COUNTRYNAME);
		sRatesProjectionMap.put(Rates.COUNTRYSHNAME, Rates.COUNTRYSHNAME);
		sRatesProjectionMap.put(Rates.COUNTRYISO, Rates.COUNTRYISO);
		sRatesProjectionMap.put(Rates.SUBCOUNTRY, Rates.SUBCOUNTRY);
		sRatesProjectionMap.put(Rates.PARTNERRATE, Rates.PARTNERRATE);
		// partnerRate is the only rate column exposed for rates; ratescomb, below, exposes sms, in
		// and out rates separately.
		sRatesProjectionMap.put(Rates.APICODE, Rates.APICODE);		
		
		
		sURIMatcher.addURI(AUTHORITY, "hotspot", HOTSPOTS);
		sURIMatcher.addURI(AUTHORITY, "hotspot/#", HOTSPOT_ID);

		sHotspotProjectionMap = new HashMap<String, String>();
		sHotspotProjectionMap.put(Hotspot.ID, Hotspot.ID);
		sHotspotProjectionMap.put(Hotspot.APICODE, Hotspot.APICODE);
		sHotspotProjectionMap.put(Hotspot.SSID, Hotspot.SSID);
		sHotspotProjectionMap.put(Hotspot.MAC, Hotspot.MAC);
		sHotspotProjectionMap.put(Hotspot.LONGITUDE, Hotspot.LONGITUDE);
		sHotspotProjectionMap.put(Hotspot.LATITUDE, Hotspot.LATITUDE);
		sHotspotProjectionMap.put(Hotspot.QOS, Hotspot.QOS);
		sHotspotProjectionMap.put(Hotspot.LASTUPDATE, Hotspot.LASTUPDATE);

		sURIMatcher.addURI(AUTHORITY, "myhotspot", MYHOTSPOTS);
		sURIMatcher.addURI(AUTHORITY, "myhotspot/#", MYHOTSPOT_ID);

		sMyhotspotProjectionMap = new HashMap<String, String>();
		sMyhotspotProjectionMap.put(MyHotspot.ID, MyHotspot.ID);
		sMyhotspotProjectionMap.put(MyHotspot.APICODE, MyHotspot.APICODE);
		sMyhotspotProjectionMap.put(MyHotspot.SSID, MyHotspot.SSID);
		sMyhotspotProjectionMap.put(MyHotspot.MAC, MyHotspot.MAC);
		sMyhotspotProjectionMap.put(MyHotspot.LONGITUDE, MyHotspot.LONGITUDE);
		sMyhotspotProjectionMap.put(MyHotspot.LATITUDE, MyHotspot.LATITUDE);
		sMyhotspotProjectionMap.put(MyHotspot.QOS, MyHotspot.QOS);
		sMyhotspotProjectionMap.put(MyHotspot.LASTUPDATE, MyHotspot.LASTUPDATE);
		sMyhotspotProjectionMap.put(MyHotspot.STREET, MyHotspot.STREET);
		sMyhotspotProjectionMap.put(MyHotspot.CITY, MyHotspot.CITY);
		sMyhotspotProjectionMap.put(MyHotspot.REGION, MyHotspot.REGION);
		sMyhotspotProjectionMap.put(MyHotspot.COUNTRY, MyHotspot.COUNTRY);

		// Paths are matched case-sensitively, so hotspotUpdate must be requested with this exact
		// capitalisation, as HotspotUpdate.CONTENT_URI builds it.
		sURIMatcher.addURI(AUTHORITY, "hotspotUpdate", HOTSPOTUPDATES);
		sURIMatcher.addURI(AUTHORITY, "hotspotUpdate/#", HOTSPOTUPDATE_ID);

		sHotspotUpdateProjectionMap = new HashMap<String, String>();
		sHotspotUpdateProjectionMap.put(HotspotUpdate.ID, HotspotUpdate.ID);
		sHotspotUpdateProjectionMap.put(HotspotUpdate.REQTOPLEFTLNG, HotspotUpdate.REQTOPLEFTLNG);
		sHotspotUpdateProjectionMap.put(HotspotUpdate.REQBOTTOMRIGHTLNG, HotspotUpdate.REQBOTTOMRIGHTLNG);
		sHotspotUpdateProjectionMap.put(HotspotUpdate.REQTOPLEFTLAT, HotspotUpdate.REQTOPLEFTLAT);
		sHotspotUpdateProjectionMap.put(HotspotUpdate.REQBOTTOMRIGHTLAT, HotspotUpdate.REQBOTTOMRIGHTLAT);
		sHotspotUpdateProjectionMap.put(HotspotUpdate.LASTUPDATE, HotspotUpdate.LASTUPDATE);
		sHotspotUpdateProjectionMap.put(HotspotUpdate.REQDATE, HotspotUpdate.REQDATE);

		sURIMatcher.addURI(AUTHORITY, "modifTable", MODIFTABLES);
		sURIMatcher.addURI(AUTHORITY, "modifTable/#", MODIFTABLE_ID);

		sModifTableProjectionMap = new HashMap<String, String>();
		sModifTableProjectionMap.put(ModifTable.ID, ModifTable.ID);
		sModifTableProjectionMap.put(ModifTable.TABLENAME, ModifTable.TABLENAME);
		sModifTableProjectionMap.put(ModifTable.LASTUPDATE, ModifTable.LASTUPDATE);

		sURIMatcher.addURI(AUTHORITY, "accounts", ACCOUNTS);
		sURIMatcher.addURI(AUTHORITY, "accounts/#", ACCOUNTS_ID);

		// The largest map; every Accounts constant appears here, so any accounts column can be
		// selected.
		sAccountsProjectionMap = new HashMap<String, String>();
		sAccountsProjectionMap.put(Accounts.ID, Accounts.ID);
		sAccountsProjectionMap.put(Accounts.ACTIVE, Accounts.ACTIVE);
		sAccountsProjectionMap.put(Accounts.WIZARD, Accounts.WIZARD);
		sAccountsProjectionMap.put(Accounts.DISPLAY_NAME, Accounts.DISPLAY_NAME);
		sAccountsProjectionMap.put(Accounts.PRIORITY, Accounts.PRIORITY);
		sAccountsProjectionMap.put(Accounts.ACC_ID, Accounts.ACC_ID);
		sAccountsProjectionMap.put(Accounts.REG_URI, Accounts.REG_URI);
		sAccountsProjectionMap.put(Accounts.MWI_ENABLED, Accounts.MWI_ENABLED);
		sAccountsProjectionMap.put(Accounts.PUBLISH_ENABLED, Accounts.PUBLISH_ENABLED);
		sAccountsProjectionMap.put(Accounts.REG_TIMEOUT, Accounts.REG_TIMEOUT);
		sAccountsProjectionMap.put(Accounts.KA_INTERVAL, Accounts.KA_INTERVAL);
		sAccountsProjectionMap.put(Accounts.PIDF_TUPLE_ID, Accounts.PIDF_TUPLE_ID);
		sAccountsProjectionMap.put(Accounts.FORCE_CONTACT, Accounts.FORCE_CONTACT);
		sAccountsProjectionMap.put(Accounts.ALLOW_CONTACT_REWRITE, Accounts.ALLOW_CONTACT_REWRITE);
		sAccountsProjectionMap.put(Accounts.CONTACT_REWRITE_METHOD, Accounts.CONTACT_REWRITE_METHOD);
		sAccountsProjectionMap.put(Accounts.CONTACT_PARAMS, Accounts.CONTACT_PARAMS);
		sAccountsProjectionMap.put(Accounts.CONTACT_URI_PARAMS, Accounts.CONTACT_URI_PARAMS);
		sAccountsProjectionMap.put(Accounts.TRANSPORT, Accounts.TRANSPORT);
		sAccountsProjectionMap.put(Accounts.USE_SRTP, Accounts.USE_SRTP);
		sAccountsProjectionMap.put(Accounts.PROXY, Accounts.PROXY);
		sAccountsProjectionMap.put(Accounts.REALM, Accounts.REALM);
		sAccountsProjectionMap.put(Accounts.SCHEME, Accounts.SCHEME);
		sAccountsProjectionMap.put(Accounts.USERNAME, Accounts.USERNAME);
		sAccountsProjectionMap.put(Accounts.DATATYPE, Accounts.DATATYPE);
		sAccountsProjectionMap.put(Accounts.DATA, Accounts.DATA);

		sURIMatcher.addURI(AUTHORITY, "calllogs", CALLLOGS);
		sURIMatcher.addURI(AUTHORITY, "calllogs/#", CALLLOGS_ID);

		sCalllogsProjectionMap = new HashMap<String, String>();
		sCalllogsProjectionMap.put(Calllogs.ID, Calllogs.ID);
		sCalllogsProjectionMap.put(Calllogs.CACHED_NAME, Calllogs.CACHED_NAME);
		sCalllogsProjectionMap.put(Calllogs.CACHED_NUMBER_LABEL, Calllogs.CACHED_NUMBER_LABEL);
		sCalllogsProjectionMap.put(Calllogs.CACHED_NUMBER_TYPE, Calllogs.CACHED_NUMBER_TYPE);
		sCalllogsProjectionMap.put(Calllogs.DATE, Calllogs.DATE);
		sCalllogsProjectionMap.put(Calllogs.DURATION, Calllogs.DURATION);
		sCalllogsProjectionMap.put(Calllogs.NEW, Calllogs.NEW);
		sCalllogsProjectionMap.put(Calllogs.NUMBER, Calllogs.NUMBER);
		sCalllogsProjectionMap.put(Calllogs.TYPE, Calllogs.TYPE);

		sURIMatcher.addURI(AUTHORITY, "outgoingfilters", FILTERS);
		sURIMatcher.addURI(AUTHORITY, "outgoingfilters/#", FILTERS_ID);

		sOutgoingfiltersProjectionMap = new HashMap<String, String>();
		sOutgoingfiltersProjectionMap.put(Outgoingfilters.ID, Outgoingfilters.ID);
		sOutgoingfiltersProjectionMap.put(Outgoingfilters.PRIORITY, Outgoingfilters.PRIORITY);
		sOutgoingfiltersProjectionMap.put(Outgoingfilters.ACCOUNT, Outgoingfilters.ACCOUNT);
		sOutgoingfiltersProjectionMap.put(Outgoingfilters.MATCHES, Outgoingfilters.MATCHES);
		sOutgoingfiltersProjectionMap.put(Outgoingfilters.REPLACE, Outgoingfilters.REPLACE);
		sOutgoingfiltersProjectionMap.put(Outgoingfilters.ACTION, Outgoingfilters.ACTION);

		sURIMatcher.addURI(AUTHORITY, "messages", MESSAGES);
		sURIMatcher.addURI(AUTHORITY, "messages/#", MESSAGES_ID);

		// The Messages column constants are private. They can be read here because nested members
		// are accessible within the enclosing class, but code outside this file cannot name them.
		sMessagesProjectionMap = new HashMap<String, String>();
		sMessagesProjectionMap.put(Messages.ID, Messages.ID);
		sMessagesProjectionMap.put(Messages.FROM, Messages.FROM);
		sMessagesProjectionMap.put(Messages.TO, Messages.TO);
		sMessagesProjectionMap.put(Messages.CONTACT, Messages.CONTACT);
		sMessagesProjectionMap.put(Messages.BODY, Messages.BODY);
		sMessagesProjectionMap.put(Messages.MIME_TYPE, Messages.MIME_TYPE);
		sMessagesProjectionMap.put(Messages.TYPE, Messages.TYPE);
		sMessagesProjectionMap.put(Messages.DATE, Messages.DATE);
		sMessagesProjectionMap.put(Messages.STATUS, Messages.STATUS);
		sMessagesProjectionMap.put(Messages.READ, Messages.READ);
		
		sURIMatcher.addURI(AUTHORITY, "countryDial", COUNTRYDIAL);
		sURIMatcher.addURI(AUTHORITY, "countryDial/#", COUNTRYDIAL_ID);

		// Built from private CountryDial constants, which are readable only inside this file.
		sCountryDialProjectionMap = new HashMap<String, String>();
		sCountryDialProjectionMap.put(CountryDial.ID, CountryDial.ID);
		sCountryDialProjectionMap.put(CountryDial.ISO_CODE, CountryDial.ISO_CODE);
		sCountryDialProjectionMap.put(CountryDial.TELEPHONY_CODE, CountryDial.TELEPHONY_CODE);
		sCountryDialProjectionMap.put(CountryDial.IS_ZERO_NATIONAL_ONLY, CountryDial.IS_ZERO_NATIONAL_ONLY);
		
		sURIMatcher.addURI(AUTHORITY, "countryDialInternational", COUNTRYDIALINTERNATIONAL);
		sURIMatcher.addURI(AUTHORITY, "countryDialInternational/#", COUNTRYDIALINTERNATIONAL_ID);

		sCountryDialInternationalProjectionMap = new HashMap<String, String>();
		sCountryDialInternationalProjectionMap.put(CountryDialInternational.ID, CountryDialInternational.ID);
		sCountryDialInternationalProjectionMap.put(CountryDialInternational.TELEPHONY_CODE, CountryDialInternational.TELEPHONY_CODE);
		sCountryDialInternationalProjectionMap.put(CountryDialInternational.IDD, CountryDialInternational.IDD);

		sURIMatcher.addURI(AUTHORITY, "countryDialNational", COUNTRYDIALNATIONAL);
		sURIMatcher.addURI(AUTHORITY, "countryDialNational/#", COUNTRYDIALNATIONAL_ID);

		sCountryDialNationalProjectionMap = new HashMap<String, String>();
		sCountryDialNationalProjectionMap.put(CountryDialNational.ID, CountryDialNational.ID);
		sCountryDialNationalProjectionMap.put(CountryDialNational.TELEPHONY_CODE, CountryDialNational.TELEPHONY_CODE);
		sCountryDialNationalProjectionMap.put(CountryDialNational.NDD, CountryDialNational.NDD);
		
		// Registered like the other tables, although the currencies table may be created lazily by
		// update's fallback rather than by the helper.
		sURIMatcher.addURI(AUTHORITY, "currencies", CURRENCIES);
		sURIMatcher.addURI(AUTHORITY, "currencies/#", CURRENCIES_ID);

		sCurrenciesProjectionMap = new HashMap<String, String>();
		sCurrenciesProjectionMap.put(Currencies.ID, Currencies.ID);
		sCurrenciesProjectionMap.put(Currencies.APICODE, Currencies.APICODE);
		sCurrenciesProjectionMap.put(Currencies.ACTIVE, Currencies.ACTIVE);
		sCurrenciesProjectionMap.put(Currencies.CODE, Currencies.CODE);
		sCurrenciesProjectionMap.put(Currencies.EURORATE, Currencies.EURORATE);
		sCurrenciesProjectionMap.put(Currencies.NAME, Currencies.NAME);		
		
		sURIMatcher.addURI(AUTHORITY, "smsmessages", SMSMESSAGES);
		sURIMatcher.addURI(AUTHORITY, "smsmessages/#", SMSMESSAGES_ID);

		// Keys must match the smsmessages CREATE statement in DatabaseHelper.onCreate: id,
		// apiCode, ctcNo, msgDate, isRead and message.
		sSMSMessagesProjectionMap = new HashMap<String, String>();
		sSMSMessagesProjectionMap.put(SMSMessages.ID, SMSMessages.ID);
		sSMSMessagesProjectionMap.put(SMSMessages.APICODE, SMSMessages.APICODE);
		sSMSMessagesProjectionMap.put(SMSMessages.CTCNO, SMSMessages.CTCNO);
		sSMSMessagesProjectionMap.put(SMSMessages.MSGDATE, SMSMessages.MSGDATE);
		sSMSMessagesProjectionMap.put(SMSMessages.ISREAD, SMSMessages.ISREAD);
		sSMSMessagesProjectionMap.put(SMSMessages.MESSAGE, SMSMessages.MESSAGE);
		
		sURIMatcher.addURI(AUTHORITY, "smscontacts", SMSCONTACTS);
		sURIMatcher.addURI(AUTHORITY, "smscontacts/#", SMSCONTACTS_ID);

		// Keys must match the smscontacts CREATE statement: id, ctcNo, ctcName, didNo, newMsg,
		// isSMS and isDel.
		sSMSContactsProjectionMap = new HashMap<String, String>();
		sSMSContactsProjectionMap.put(SMSContacts.ID, SMSContacts.ID);
		sSMSContactsProjectionMap.put(SMSContacts.CTCNAME, SMSContacts.CTCNAME);
		sSMSContactsProjectionMap.put(SMSContacts.CTCNO, SMSContacts.CTCNO);
		sSMSContactsProjectionMap.put(SMSContacts.DIDNO, SMSContacts.DIDNO);
		sSMSContactsProjectionMap.put(SMSContacts.NEWMSG, SMSContacts.NEWMSG);
		sSMSContactsProjectionMap.put(SMSContacts.ISSMS, SMSContacts.ISSMS);
		sSMSContactsProjectionMap.put(SMSContacts.ISDEL, SMSContacts.ISDEL);
		
		sURIMatcher.addURI(AUTHORITY, "ratesin", RATESIN);
		sURIMatcher.addURI(AUTHORITY, "ratesin/#", RATESIN_ID);

		sRatesINProjectionMap = new HashMap<String, String>();
		sRatesINProjectionMap.put(RatesIN.ID, RatesIN.ID);
		sRatesINProjectionMap.put(RatesIN.COUNTRYID, RatesIN.COUNTRYID);
		sRatesINProjectionMap.put(RatesIN.COUNTRYNAME, RatesIN.COUNTRYNAME);
		sRatesINProjectionMap.put(RatesIN.COUNTRYISO, RatesIN.COUNTRYISO);
		sRatesINProjectionMap.put(RatesIN.SMSRATE, RatesIN.SMSRATE);
		sRatesINProjectionMap.put(RatesIN.INRATE, RatesIN.INRATE);
		sRatesINProjectionMap.put(RatesIN.APICODE, RatesIN.APICODE);
		
		sURIMatcher.addURI(AUTHORITY, "ratescomb", RATESCOMB);
		sURIMatcher.addURI(AUTHORITY, "ratescomb/#", RATESCOMB_ID);

		// Keys must match the ratescomb CREATE statement; outRate exists only in this table, not
		// in ratesin.
		sRatesCombProjectionMap = new HashMap<String, String>();
		sRatesCombProjectionMap.put(RatesComb.ID, RatesComb.ID);
		sRatesCombProjectionMap.put(RatesComb.COUNTRYID, RatesComb.COUNTRYID);
		sRatesCombProjectionMap.put(RatesComb.COUNTRYNAME, RatesComb.COUNTRYNAME);
		sRatesCombProjectionMap.put(RatesComb.COUNTRYSHNAME, RatesComb.COUNTRYSHNAME);
		sRatesCombProjectionMap.put(RatesComb.COUNTRYISO, RatesComb.COUNTRYISO);
		sRatesCombProjectionMap.put(RatesComb.SUBCOUNTRY, RatesComb.SUBCOUNTRY);
		sRatesCombProjectionMap.put(RatesComb.SMSRATE, RatesComb.SMSRATE);
		sRatesCombProjectionMap.put(RatesComb.INRATE, RatesComb.INRATE);
		sRatesCombProjectionMap.put(RatesComb.OUTRATE, RatesComb.OUTRATE);
		sRatesCombProjectionMap.put(RatesComb.APICODE, RatesComb.APICODE);
		
		
	}

	/**
	 * Column names and URI for the balance table. Implementing BaseColumns also brings _ID with
	 * the value _id, but this provider selects, sorts and narrows rows by the ID column, id, not
	 * by _id.
	 */
	public static final class Balance implements BaseColumns {

		/**
		 * Built from AUTHORITY when Balance loads. This exact string is what getTableName,
		 * getDefaultProjection and isCollectionUri compare incoming URIs against.
		 */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/balance");

		public static final String ID = "id";

		public static final String PREPAID = "prepaid";

		public static final String PLAN_NAME = "planName";

		public static final String PLAN_START_DATE = "planStartDate";

		public static final String PLAN_END_DATE = "planEndDate";

		public static final String PLAN_IN_MINUTES = "planInMinutes";

		public static final String PLAN_OUT_MINUTES = "planOutMinutes";

		public static final String PLAN_IN_MINUTES_REM = "planInMinutesRem";

		public static final String PLAN_OUT_MINUTES_REM = "planOutMinutesRem";
		
	}

	/**
	 * Column names and URI for the cdr table. ISO_CODE shares the column string ISOCode with
	 * Country and CountryDial.
	 */
	public static final class Cdr implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/cdr");

		// Cdr
		public static final String ID = "id";

		public static final String CALL_DATE = "calldate";

		public static final String SRC = "src";

		public static final String DST = "dst";

		public static final String DURATION = "duration";

		public static final String CALL_TYPE = "callType";

		public static final String RATE = "rate";

		public static final String COST = "cost";

		public static final String ISO_CODE = "ISOCode";
	}

	/**
	 * MAXNUMBEROFDIGITS is stored as maximumNumberOfDigits and ALIASSETUID as aliasSet_uid, so the
	 * constant names and column names differ. Callers should use the constants.
	 */
	public static final class Country implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/country");

		// Country
		public static final String ID = "id";

		public static final String UID = "uid";

		public static final String NAME = "name";

		public static final String ISOCODE = "ISOCode";

		public static final String TELEPHONYCODE = "telephonyCode";

		public static final String IDDPREFIX = "IDDPrefix";

		public static final String NDDPREFIX = "NDDPrefix";

		public static final String MINIMUMDIGITS = "minimumDigits";

		public static final String PHONEFORMAT = "phoneFormat";

		public static final String MAXNUMBEROFDIGITS = "maximumNumberOfDigits";

		public static final String ALIASSETUID = "aliasSet_uid";

		public static final String REGIONNAME = "regionName";

		public static final String LASTUPDATE = "lastUpdate";
	}

	/**
	 * Column names and URI for the countryareacode table; COUNTRYUID is stored as country_uid.
	 */
	public static final class CountryAreaCode implements BaseColumns {

		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/countryareacode");
		// Country_areacode
		public static final String ID = "id";

		public static final String COUNTRYUID = "country_uid";

		public static final String AREACODE = "areaCode";

		public static final String NAME = "name";

		public static final String COMPLETEAREACODE = "completeAreaCode";

		public static final String APICODE = "apiCode";
	}

	/**
	 * Shares the CountryId, CountryName, CountryShName, CountryIso, subCountry and apiCode column
	 * names with RatesComb; only the rate columns differ.
	 */
	public static final class Rates implements BaseColumns {

		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/rates");
		// Country_rates
		public static final String ID = "id";

		public static final String COUNTRYID = "CountryId";

		public static final String COUNTRYNAME = "CountryName";

		public static final String COUNTRYSHNAME = "CountryShName";

		public static final String COUNTRYISO = "CountryIso";

		public static final String SUBCOUNTRY = "subCountry";

		public static final String PARTNERRATE = "partnerRate";

		public static final String APICODE = "apiCode";
	}

	/**
	 * Column names and URI for the hotspot table; longitude and latitude are separate columns.
	 */
	public static final class Hotspot implements BaseColumns {

		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/hotspot");

		public static final String ID = "id";

		public static final String APICODE = "apiCode";

		public static final String SSID = "ssid";

		public static final String MAC = "mac";

		public static final String LONGITUDE = "longitude";

		public static final String LATITUDE = "latitude";

		public static final String QOS = "qos";

		public static final String LASTUPDATE = "lastUpdate";
	}

	/**
	 * Same columns as Hotspot plus street, city, region and country, under its own path and table.
	 */
	public static final class MyHotspot implements BaseColumns {

		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/myhotspot");

		public static final String ID = "id";

		public static final String APICODE = "apiCode";

		public static final String SSID = "ssid";

		public static final String MAC = "mac";

		public static final String LONGITUDE = "longitude";

		public static final String LATITUDE = "latitude";

		public static final String QOS = "qos";

		public static final String LASTUPDATE = "lastUpdate";

		public static final String STREET = "street";

		public static final String CITY = "city";

		public static final String REGION = "region";

		public static final String COUNTRY = "country";
	}

	/**
	 * The four req* columns hold the corners of a rectangle by longitude and latitude, next to the
	 * lastUpdate and reqDate columns.
	 */
	public static final class HotspotUpdate implements BaseColumns {

		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/hotspotUpdate");

		public static final String ID = "id";

		public static final String REQTOPLEFTLNG = "reqTopLeftLng";

		public static final String REQBOTTOMRIGHTLNG = "reqBottomRightLng";

		public static final String REQTOPLEFTLAT = "reqTopLeftLat";

		public static final String REQBOTTOMRIGHTLAT = "reqBottomRightLat";

		public static final String LASTUPDATE = "lastUpdate";

		public static final String REQDATE = "reqDate";
	}

	/**
	 * Column names and URI for the modifTable table: one row per tableName with its lastUpdate.
	 */
	public static final class ModifTable implements BaseColumns {

		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/modifTable");

		public static final String ID = "id";

		public static final String TABLENAME = "tableName";

		public static final String LASTUPDATE = "lastUpdate";
	}
	
	/**
	 * Mirrors the currencies CREATE statement in DatabaseHelper.onCreate and in update's fallback.
	 * Renaming a constant here requires changing both statements.
	 */
	public static final class Currencies implements BaseColumns {

		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/currencies");
		
		public static final String ID = "id";
		
		public static final String APICODE = "apiCode";

		public static final String ACTIVE = "active";

		public static final String CODE = "code";

		public static final String EURORATE = "euroRate";

		public static final String NAME = "name";

	}

	/**
	 * Accounts is the only table whose insert treats row id 0 as success. Its columns follow the
	 * same id convention as the rest.
	 */
	public static final class Accounts implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
		+ "/accounts");

		public static final String ID = "id";

		public static final String ACTIVE = "active";

		public static final String WIZARD = "wizard";

		public static final String DISPLAY_NAME = "display_name";

		public static final String PRIORITY = "priority";

		public static final String ACC_ID = "acc_id";

		public static final String REG_URI = "reg_uri";

		public static final String MWI_ENABLED = "mwi_enabled";

		public static final String PUBLISH_ENABLED = "publish_enabled";

		public static final String REG_TIMEOUT = "reg_timeout";

		public static final String KA_INTERVAL = "ka_interval";

		public static final String PIDF_TUPLE_ID = "pidf_tuple_id";

		public static final String FORCE_CONTACT = "force_contact";

		public static final String ALLOW_CONTACT_REWRITE = "allow_contact_rewrite";

		public static final String CONTACT_REWRITE_METHOD = "contact_rewrite_method";

		public static final String CONTACT_PARAMS = "contact_params";

		public static final String CONTACT_URI_PARAMS = "contact_uri_params";

		public static final String TRANSPORT = "transport";

		public static final String USE_SRTP = "use_srtp";

		public static final String PROXY = "proxy";

		public static final String REALM = "realm";

		public static final String SCHEME = "scheme";

		public static final String USERNAME = "username";

		public static final String DATATYPE = "datatype";

		public static final String DATA = "data";

	}

	/**
	 * CACHED_NAME, CACHED_NUMBER_LABEL and CACHED_NUMBER_TYPE map to the shorter columns name,
	 * numberlabel and numbertype. Queries and ContentValues must use the constants, not the Java
	 * names.
	 */
	public static final class Calllogs implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
		+ "/calllogs");

		public static final String ID = "id";

		public static final String CACHED_NAME = "name";

		public static final String CACHED_NUMBER_LABEL = "numberlabel";

		public static final String CACHED_NUMBER_TYPE = "numbertype";

		public static final String DATE = "date";

		public static final String DURATION = "duration";

		public static final String NEW = "new";

		public static final String NUMBER = "number";

		public static final String TYPE = "type";
	}

	/**
	 * Column names and URI for the outgoingfilters table. Its getType subtype is filters, not the
	 * table name.
	 */
	public static final class Outgoingfilters implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
		+ "/outgoingfilters");

		public static final String ID = "id";

		public static final String PRIORITY = "priority";

		public static final String ACCOUNT = "account";

		public static final String MATCHES = "matches";

		public static final String REPLACE = "replace";

		public static final String ACTION = "action";
	}

	/**
	 * The column constants are private, so outside code can use only CONTENT_URI. FROM and TO are
	 * stored as sender and receiver.
	 */
	public static final class Messages implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
		+ "/messages");

		private static final String ID = "id";

		private static final String FROM = "sender";

		private static final String TO = "receiver";

		private static final String CONTACT = "contact";

		private static final String BODY = "body";

		private static final String MIME_TYPE = "mime_type";

		private static final String TYPE = "type";

		private static final String DATE = "date";

		private static final String STATUS = "status";

		private static final String READ = "read";
	}

	/**
	 * Private column constants for the countryDial table; ISO_CODE and TELEPHONY_CODE reuse the
	 * column strings of Country.
	 */
	public static final class CountryDial implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
		+ "/countryDial");

		private static final String ID = "id";
		
		private static final String ISO_CODE = "ISOCode";
		
		private static final String TELEPHONY_CODE = "telephonyCode";
		
		private static final String IS_ZERO_NATIONAL_ONLY = "isZeroNationalOnly";
		
	}	
	
	/**
	 * Private column constants for the countryDialInternational table: the row id, telephonyCode
	 * and IDD.
	 */
	public static final class CountryDialInternational implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
		+ "/countryDialInternational");
		
		private static final String ID = "id";
		
		private static final String TELEPHONY_CODE = "telephonyCode";
		
		private static final String IDD = "IDD";
		
	}	
	
	/**
	 * Private column constants for the countryDialNational table: the row id, telephonyCode and
	 * NDD.
	 */
	public static final class CountryDialNational implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
		+ "/countryDialNational");
		
		private static final String ID = "id";
		
		private static final String TELEPHONY_CODE = "telephonyCode";
		
		private static final String NDD = "NDD";
		
	}

	/**
	 * Matches the smsmessages CREATE statement. msgDate is an INTEGER column, and isRead is a
	 * CHAR(1) flag that defaults to 1.
	 */
	public static final class SMSMessages implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/smsmessages");
		
		// SMS
		public static final String ID = "id";

		public static final String APICODE = "apiCode";

		public static final String CTCNO = "ctcNo";

		public static final String MSGDATE = "msgDate";

		public static final String ISREAD = "isRead";

		public static final String MESSAGE = "message";
	}
	
	/**
	 * Matches the smscontacts CREATE statement. NEWMSG, ISSMS and ISDEL name one-character flags
	 * that default to 0.
	 */
	public static final class SMSContacts implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/smscontacts");
		
		public static final String ID = "id";

		public static final String CTCNAME = "ctcName";

		public static final String CTCNO = "ctcNo";

		public static final String DIDNO = "didNo";

		public static final String NEWMSG = "newMsg";

		public static final String ISSMS = "isSMS";
		
		public static final String ISDEL = "isDel";
		
	}
	
	/**
	 * Matches the ratesin CREATE statement; smsRate and inRate are INTEGER columns.
	 */
	public static final class RatesIN implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/ratesin");
		
		public static final String ID = "id";

		public static final String COUNTRYID = "CountryId";

		public static final String COUNTRYNAME = "CountryName";

		public static final String COUNTRYISO = "CountryIso";

		public static final String SMSRATE = "smsRate";
		
		public static final String INRATE = "inRate";

		public static final String APICODE = "apiCode";

	}

	/**
	 * Matches the ratescomb CREATE statement. smsRate, inRate and outRate are separate INTEGER
	 * columns, next to the country columns shared with Rates.
	 */
	public static final class RatesComb implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/ratescomb");
		
		public static final String ID = "id";

		public static final String COUNTRYID = "CountryId";

		public static final String COUNTRYNAME = "CountryName";

		public static final String COUNTRYSHNAME = "CountryShName";

		public static final String COUNTRYISO = "CountryIso";

		public static final String SUBCOUNTRY = "subCountry";

		public static final String SMSRATE = "smsRate";

		public static final String INRATE = "inRate";

		public static final String OUTRATE = "outRate";
		
		public static final String APICODE = "apiCode";

	}
	
}
