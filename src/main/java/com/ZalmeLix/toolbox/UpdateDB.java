/*
 * Helpers shared by the UI for reading and writing the app's content provider, whose base URI is
 * built once from CustomDistribution's authority, plus lookups over in-memory country tables held
 * as String[][] rows. Country rows are matched on column 0 as an identifier and column 1 as either
 * a dialling prefix or an ISO code, so getCountryFlag can chain getCountryID into getCountryISO.
 * Query results reach callers as String[][] through getDataFromCursor, which also closes the
 * cursor. Nearly every method catches its own exceptions and returns a fallback value ("-1", "",
 * "0", 0 or a partly filled object) rather than throwing.
 */
package com.ZalmeLix.toolbox;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ZalmeLix.utils.CustomDistribution;
import com.ZalmeLix.utils.Log;

public class UpdateDB {
	
	private static final String LOGTAG = "UpdateDB";
	private final Context myContext;
	private static final String CONTENT_URI_S = "content://"+CustomDistribution.getAuthority();
	
	public UpdateDB(Context myContext) {
		this.myContext = myContext;
	}

	/**
	 * Returns the prefix in column 1 of the first row, in array order, that begins the caller ID.
	 * For example, row {"FR","33"} and caller "33612..." gives "33". The prefix is used as a
	 * regular expression, and a shorter prefix listed before a longer one wins.
	 */
	public String getCountryAreaCode( String[][] allCountries, String PhoneCallerID)
	{
		if (allCountries != null)
		{
			for (String[] country : allCountries)
			{
				if (PhoneCallerID.matches(country[1].toString() + ".*"))
					return country[1].toString();
			}
			return "-1";
		}
		else return "-1";
	}

	/**
	 * Uses the same prefix match as getCountryAreaCode but returns column 0 of the matching row,
	 * or "-1" when nothing matches.
	 */
	public String getCountryID( String[][] allCountries, String PhoneCallerID)
	{
		if (allCountries != null)
		{
			for (String[] country : allCountries)
			{
				if (PhoneCallerID.matches(country[1].toString() + ".*"))
					return country[0].toString();
			}
			return "-1";
		}
		else return "-1";
	}

	/**
	 * Reverse lookup: compares column 0 with countryID, ignoring case, and returns column 1. The
	 * "-1" that getCountryID returns on a miss normally finds no row here, so the result is "".
	 */
	public String getCountryISO( String[][] allCountries, String countryID)
	{
		if (allCountries != null)
		{
			for (String[] country : allCountries)
			{
				if (countryID.equalsIgnoreCase(country[0].toString()))
					return country[1].toString();
			}
			return "";
		}
		else return "";
	}

	/**
	 * Builds a drawable name such as "flag_" + "fr" + "48" from the caller's prefix, through the
	 * area-code table and then the country table. When either lookup misses, the middle part is
	 * empty.
	 */
	public String getCountryFlag( String[][] allCountries, 
											String[][] allCountriesAreaCode, 
											String PhoneCallerID)
	{
		return "flag_" + getCountryISO(allCountries, getCountryID(allCountriesAreaCode, PhoneCallerID)) + "48";
	}

	/**
	 * Upsert keyed by tableName: it updates lastUpdate in place, and only when no row was changed
	 * does it insert a new row. Any provider exception makes it return silently.
	 */
	public void updateModifTable(String tableName, String date, String requete)
	{
		try {
			Uri myContentUri = Uri.parse(CONTENT_URI_S + "/modifTable");
			int result = myContext.getContentResolver().update(myContentUri, getValuesForOneRow(new String[] {"lastUpdate"}, new String[] {date}), "tableName =?", new String[] { tableName });
			if (result == 0)
			{
				myContext.getContentResolver().insert (myContentUri, getValuesForOneRow(new String[] {"tableName", "lastUpdate"}, new String[] {tableName, date}));
			}
			Log.d(LOGTAG, "lastUpdate date for " + tableName + " table updated in modifTable table");
		}catch (Exception e) {
			return;
		}
	}
	
	/**
	 * Pairs columns[i] with newValues[i]. If newValues is shorter, the exception is swallowed and
	 * only the pairs stored so far are returned. Null columns gives an empty ContentValues.
	 */
	public ContentValues getValuesForOneRow (String[] columns, String[] newValues)
	{
        ContentValues mValues = new ContentValues();

		try {
	        int myLength = columns.length;
	        for (int i = 0; i < myLength; i++)
	        {
				mValues.put(columns[i], newValues[i]);
	        }
		}catch (Exception e)
		{
		}

		return mValues;
	}	

	/**
	 * Fills row i, column j from the cursor's column index j, so the cursor's projection must list
	 * columns in dbColumn's order; dbColumn only supplies the count. Zero rows gives an empty
	 * array, not null. null is returned only if the cursor or dbColumn fails before allocation.
	 * The cursor is closed in every path, so callers must not reuse it.
	 */
	public String[][] getDataFromCursor(Cursor mycurs, String[] dbColumn)
	{
		int nLignes, nColumns;
		String[][] tabResult = null;

		try {
			nLignes = mycurs.getCount();
			nColumns = dbColumn.length;
			tabResult = new String[nLignes][nColumns];
			if (nLignes > 0)
			{
				mycurs.moveToFirst();
				for (int i=0; i<nLignes; i++)
				{
					for (int j=0; j<nColumns; j++)
					{
						tabResult[i][j] =  mycurs.getString(j);
					}
					mycurs.moveToNext();
				}
			}
			
			if (mycurs != null && ! mycurs.isClosed()) 
			    mycurs.close();

			return tabResult;
		} catch (Exception e) {
			if (mycurs != null) mycurs.close();
			return tabResult;
		}
	}
	
	/**
	 * Returns the first column of the zero-based row rowNumber as a string, or "0" when that row
	 * doesn't exist or the query fails. groupBy goes into the fifth query argument, which
	 * ContentResolver treats as the sort order.
	 */
	public String getFieldValue (String tableName, String[] columns, String requete,
			String[] values, String groupBy, int rowNumber)
	{
		String result = "0";
		try {
			Uri myContentUri = Uri.parse(CONTENT_URI_S + "/" + tableName);
			Cursor cur = myContext.getContentResolver().query(myContentUri, columns, requete, values, groupBy);
			if (cur.moveToPosition(rowNumber)) result = cur.getString(0);
			if (cur != null && ! cur.isClosed()) cur.close();
		} catch (Exception e)
		{
		}

		return result;
	}

	/**
	 * Counts rows matching the selection, returning 0 for a null cursor or any failure.
	 */
	public int getNbElements (String tableName, String[] columns, String requete, String[] values, String groupBy)
	{
		int result = 0;
		try {
			Uri myContentUri = Uri.parse(CONTENT_URI_S + "/" + tableName);
			Cursor cur = myContext.getContentResolver().query(myContentUri, columns, requete, values, groupBy);
			if (cur != null && ! cur.isClosed()) 
			{
			    result = cur.getCount();
	    		cur.close();
			}
		} catch (Exception e)
		{
		}

		return result;
	}

}
