package com.ZalmeLix.toolbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

import com.ZalmeLix.utils.CustomDistribution;

import java.security.SecureRandom;

/*
 * This class is responsible for vending a device identifier.
 * It is derived from the MAC address, the IMEI or the ANDROID_ID; a randomly generated one is stored in a shared pref file.
 */

public class AndroidId {
	
	private static final String ID_PREF_NAME = "zenitalk_id";

	/**
	 * A stored random ID wins. Otherwise the ID is rebuilt on every call from the Wi-Fi MAC, then
	 * the device ID, then ANDROID_ID. Only the random fallback is persisted.
	 */
	public String getId (Context context) {
		
        SharedPreferences idPrefs = context.getSharedPreferences(ID_PREF_NAME, Context.MODE_PRIVATE);
        String id = idPrefs.getString(ID_PREF_NAME, null);

        if (id == null)
        {
            try {
                WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = manager.getConnectionInfo();
                // Any exception here leaves id null and falls through to the next source.
                id = wifiInfo.getMacAddress();
            } catch (Exception e) {
            }
            // Filter for problematic IDs
            if (null == id || id.equalsIgnoreCase("00:0c:e7:09:00:00") || id.equalsIgnoreCase("00:90:4C:C5:00:34") 
            		|| id.equalsIgnoreCase("00:90:4c:c5:12:38") || id.equals("00:00:00:00:00:00") || id.equals("00.00.00.00.00.00") || id.contains("00:00:00:00") || id.contains("00.00.00.00")) {
                TelephonyManager tMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                id = tMgr.getDeviceId();
                
                // If IMEI is not useable, we will try to use ANDROID_ID instead. Otherwise we will generate a random string.
                if (id == null || id.equals("000000000000000")) {
                	
                	id = Secure.getString(context.getContentResolver(),Secure.ANDROID_ID); 
                    // Check if the android_id is not already set on the device (not a valid one)
                	
                	if(id == null || id.equalsIgnoreCase("9774d56d682e549c")) {
                    
                		SecureRandom random = new SecureRandom();  
                        long l = random.nextLong();
                        // The result is up to 16 hex digits plus "zzz"; a negative long always
                        // gives all 16.
                        id = Long.toHexString(l)+"zzz";
                        
                        SharedPreferences.Editor editor = idPrefs.edit();
                        editor.putString(ID_PREF_NAME, id);
                        editor.commit();
                	}
                }	
            }
            // If a MAC address has been retrieved, we will replace its ':' characters
            else {
            	// "aa:bb:cc:dd:ee:ff" becomes "aaXbbXccXddXeeXff".
            	id=id.replaceAll(":","X");
            }
        }
        return id;
	}
	
	public String getSipId(Context context) {
		
		return CustomDistribution.appid() + this.getId(context);
	}
}
