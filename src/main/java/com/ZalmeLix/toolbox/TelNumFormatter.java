/*
 * Phone number helpers: finding a country ISO code by mapping a number to a country id and then to
 * an ISO code through UpdateDB, and reducing a number to its digits.
 */
package com.ZalmeLix.toolbox;

import android.content.Context;

/*
 * Class used to manipulate phone numbers
 */

public class TelNumFormatter {
	
	private UpdateDB udb;
	
	public String getCountryISO(Context cxt, String[][] countries, String[][] areacode, String phoneNumber) {
		String countryISO = "";
		udb = new UpdateDB(cxt);
		
		String countryid = udb.getCountryID(areacode, phoneNumber);
		countryISO = udb.getCountryISO(countries, countryid);
		return countryISO;
	}
	
	public static String sanitizeNumber(String phoneNumber) {
		String sanitizedNumber= "";
		if (phoneNumber == null || phoneNumber == "") {
			return "";
		}
		else {
			for (int i=0; i<phoneNumber.length(); i++) {
				if ((phoneNumber.charAt(i)>= '0') && (phoneNumber.charAt(i)<= '9')) {
					sanitizedNumber+=phoneNumber.charAt(i);
				}
			}
			// A leading 011 is removed only when more than three digits remain, e.g. "011-44-20"
			// becomes "0114420" and then "4420", while "011" alone is kept.
			if (sanitizedNumber.length()>3) {
				if(sanitizedNumber.substring(0, 3).contains("011")) {
					sanitizedNumber = sanitizedNumber.substring(3, sanitizedNumber.length());
				}
			}
			return sanitizedNumber;
		}
	}
}
