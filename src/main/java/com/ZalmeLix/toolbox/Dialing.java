package com.ZalmeLix.toolbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.ZalmeLix.utils.CustomDistribution;
import com.ZalmeLix.utils.Log;

/**
 * Rewrites dialed numbers into country-code form using per-country IDD and NDD prefixes and
 * carrier exceptions.
 */
public class Dialing {

    private static final String LOGTAG = "Dialing";
    private static UpdateDB udb;
    
    /*
	 * correctDialedNumber - checks if the dialed number can be dialed as is. 
	 * Normalizes the dialed number, if it needs so.
	 * Input: dialed number, countryareacode
	 */
	public static String correctDialedNumber(Context cxt, String dialedNum, String[][] countryareacode){
		// Any failure, or an unresolvable number, returns dialedNum unchanged.
		Log.v(LOGTAG, "correctDialedNumber()");
        String corrNum = dialedNum;
        
    	try{    
			udb = new UpdateDB(cxt); // UpdateDB instance to get countries, area codes, translations
	        String COUNTRYDIAL_INTERNATIONAL_URI_S; //Will contain the right content provider URI
	        String COUNTRYDIAL_NATIONAL_URI_S;
			Uri ctryDialInternatUri; //will hold the uri
			String[] ctrDialInternatCol; //columns to retrieve
			Cursor ctrDialInternatCurs;
			Uri ctryDialNatUri;
			String[] ctrDialNatCol;
			Cursor ctrDialNatCurs;
        	
	        //get country dial code for this sim country
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
			String userCtryIso = sp.getString("isoctry", "");
			String userCtryCode = udb.getFieldValue("countryDial", new String[] {"telephonyCode"}, "ISOCode=?", new String[]{userCtryIso}, null, 0); //gets the user country code
			
			// If the user's country code lookup gives "0", no correction is attempted.
			if(!userCtryCode.equals("0")){
				//correct the dialed number considering exceptions of carriers not based on region
				corrNum = Dialing.getCorrNumFromExceptions(dialedNum, userCtryCode);
				// A matching carrier exception is final; the IDD and NDD handling is skipped.
				if(!corrNum.equals(dialedNum)){
					return corrNum;
				}	
				//if number didn't begin by exception
				String ctryCode = "-1";
				boolean isInternat = false;
		        //check if corrected num must have NDD or IDD prefix removed
				//IDD and NDD prefixes
				// Query content provider to get international prefixes
	        	COUNTRYDIAL_INTERNATIONAL_URI_S = "content://" + CustomDistribution.getAuthority() + "/countryDialInternational";
				ctryDialInternatUri = Uri.parse(COUNTRYDIAL_INTERNATIONAL_URI_S);
				ctrDialInternatCol = new String[] {"IDD"};
				ctrDialInternatCurs =
				 cxt.getContentResolver().query(
				    ctryDialInternatUri, 
					ctrDialInternatCol,
					"telephonyCode=?", 
					new String[] {userCtryCode},
					null
				    );
				//if query went well
				if(ctrDialInternatCurs!=null){
					//convert to string array - col idx start at 0
					String[][] ctrDialInternatTab = udb.getDataFromCursor(ctrDialInternatCurs, ctrDialInternatCol);
					if(ctrDialInternatTab.length > 0) {
						//iterate to find the idd prefix for current country
						for (String[] element : ctrDialInternatTab) {			
							//if the corresponding idd prefix is in our dialed number
							if(dialedNum.matches(element[0].toString()+".*")){
								isInternat = true;
								// The IDD is stripped, so with IDD "00", "00441234" becomes
								// "441234".
								corrNum = dialedNum.substring(element[0].toString().length());
								//find which international number it is
								ctryCode = udb.getCountryAreaCode(countryareacode, corrNum);
								break;
							}
						}
					}//end if ctrDialInternatTab length >0	
				}
				
	            //if it is international, no need to search for national prefix
				if(!isInternat){
					//case: not international - if the number begins with NDD
					//NDD - query content provider to get national prefixes
		        	COUNTRYDIAL_NATIONAL_URI_S = "content://" + CustomDistribution.getAuthority() + "/countryDialNational";
					ctryDialNatUri = Uri.parse(COUNTRYDIAL_NATIONAL_URI_S);
					ctrDialNatCol = new String[] {"NDD"};
					ctrDialNatCurs =
					cxt.getContentResolver().query(
					  	       ctryDialNatUri, 
					  	       ctrDialNatCol,
					  	       "telephonyCode=?", 
					  	       new String[] {userCtryCode},
					  	       null
					  	      );
					//convert to string array - col index start at 0
					if(ctrDialNatCurs!=null) {
						String[][] ctrDialNatTab = udb.getDataFromCursor(ctrDialNatCurs, ctrDialNatCol);
						//iterate to find the ndd prefix for current country
						if(ctrDialNatTab.length > 0) {
							for (String[] element : ctrDialNatTab) {
								//if the corresponding ndd prefix is in our dialed number
								if(dialedNum.matches(element[0].toString()+".*")){
									String NatToRmv = element[0].toString();
									ctryCode = userCtryCode;
									// The NDD is replaced by the user's country code: with code
									// "33" and NDD "0", "0612345678" becomes "33612345678".
									corrNum = ctryCode+dialedNum.substring(NatToRmv.length());
									break;
								}
							}
						}	
					}		
				}
		        
		        //case: dialed number is valid on it's own
		        if(ctryCode.equals("-1")){ // if the number didn't begin by any IDD or NDD.	
		        	//check if the national prefix is missing or a 0 was dialed extra
		        	String tempNum=dialedNum;
		        	//first fix a 0 if added extra to the dialedNum
		        	while(tempNum.startsWith("0")) {
		        		tempNum=tempNum.substring(1);
		        	}
		        	//check country code of number (without extra zeroes)
		        	ctryCode = udb.getCountryAreaCode(countryareacode, tempNum);
		        	//if the number can be dialed as is (with country code, not missing prefixes)
		        	if(!ctryCode.equals("-1")){
		        		corrNum = tempNum;
		        	}
		        	else{
		        		Log.d(LOGTAG, "corrected number is also invalid: "+corrNum);
		        		corrNum = dialedNum;
		        		return corrNum;
		        	}
		        }
		        else{ // valid, we have the ctryCode
			        //check if the country has removed extra zeros from the national number
			        Boolean zeroNationalOnly = Dialing.isZeroNationalOnly(cxt, ctryCode);
			        // Applies only to countries flagged "1"; zeros right after the country code
			        // are removed.
			        if(zeroNationalOnly){
			        	//if there are zeros too many, remove them
			        	corrNum = Dialing.removeExtraZeros(corrNum, ctryCode);
			        }	
		        }
			}
    	}
		catch (Exception e){
			corrNum = dialedNum;
    	}
    	return corrNum;
	}

	public static boolean isZeroNationalOnly(Context ctx, String dialedCountryCode){
		Log.v(LOGTAG, "isZeroNationalOnly()");
		boolean isZero = false;
		try{
			udb = new UpdateDB(ctx);
			// A missing country, a database error or any value other than "1" gives false.
			String izn = udb.getFieldValue("countryDial", new String[] {"isZeroNationalOnly"}, "telephonyCode=?", new String[]{dialedCountryCode}, null, 0);
        	if(izn.equals("1")){
        		isZero = true;
        	}	
		}
		catch(Exception e){
			//in case the country is not found, or a database error
			isZero = false;
		}   	
		return isZero;
	}
		
	public static String removeExtraZeros(String dialedNum, String ctryCode){
		Log.v(LOGTAG, "removeExtraZeros()");
        // ctryCode must be a prefix of dialedNum: "3900612" with "39" gives "39612".
        String temp = dialedNum.substring(ctryCode.length());
		//get number without ctry code and delete extra zeroes
    	while(temp.startsWith("0")) {
    		temp = temp.substring(1);
    	}
    	return ctryCode+temp;
	}

    /**
     * Handles carrier prefixes that ignore region. Returns dialedNum unchanged when no rule
     * applies.
     */
    private static String getCorrNumFromExceptions(String dialedNum, String userCtryCode ){
		Log.v(LOGTAG, "getCorrNumFromExceptions()");
		String corrNum = dialedNum;
    	// if kenya, tanzania or uganda - if dialed begins by 005, 006 or 007
    	if(userCtryCode.equals("254") || userCtryCode.equals("255") || userCtryCode.equals("256")){
    		if(dialedNum.startsWith("005") || dialedNum.startsWith("006") || dialedNum.startsWith("007")){
    			//replace 005 by 254
    			if(dialedNum.startsWith("005")){
    				// For example, "0057123" becomes "2547123"; a number already carrying 254
    				// after the prefix keeps it once.
    				corrNum = dialedNum.substring(3);
    				if(!corrNum.startsWith("254")){
    					corrNum = "254" + corrNum;
    				}
    			}
    			else{
    				if(dialedNum.startsWith("006")){
    					corrNum = dialedNum.substring(3);
    					if(!corrNum.startsWith("256")){
    						corrNum = "256" + corrNum;
    					}
    				}
    				else{
    					corrNum = dialedNum.substring(3);
						if(!corrNum.startsWith("255")){	    				
							corrNum = "255" + corrNum;
						}
    				}
    			}
    		}
    	}
    	else {
        	//if san marino or italy - replace 0549 by 378
    		if(userCtryCode.equals("378") || userCtryCode.equals("39")){
    			if(dialedNum.startsWith("0549")){
					corrNum = "378"+dialedNum.substring(4);
    			}
    		}
    		else{
    		//if singapore - replace 020 with 60
    			if(userCtryCode.equals("65")){
    				if(dialedNum.startsWith("020")){
    					corrNum = "60"+dialedNum.substring(3);
    				}
    			}
    			else{
	    			//if malaysia - replace 02 by 65
	    			if(userCtryCode.equals("60")){
	    				if(dialedNum.startsWith("02")){
	    					corrNum = "65"+dialedNum.substring(2);
	    				}
	    			}
	    			else{
	    			//if chile - replace the carrier prefix by 56
	    				if(userCtryCode.equals("56")){
	    					if(dialedNum.startsWith("1")){
	    						// Numbers longer than 11 digits whose fourth digit is 0 lose their
	    						// first four digits. Otherwise the first three digits become 56.
	    						if(dialedNum.length() > 11 && dialedNum.substring(3,4).equals("0")){
	    							corrNum = dialedNum.substring(4);
	    						}
	    						else{
	    							corrNum = "56"+dialedNum.substring(3);
	    						}
	    					}
	    				}
	    				else{
	    				//if finland - drop the 3-digit prefix starting with 99
	    				if(userCtryCode.equals("358")){
	    					if(dialedNum.startsWith("99")){
    							// Drops exactly three digits, so "99900123" becomes "00123".
    							corrNum = dialedNum.substring(3);
	    					}
	    				}
	    			}
	    		}
    		}
    	}
    }		    	
    	return corrNum;
    }
}
