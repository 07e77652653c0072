/*
 * Builds one SIP account for the configured gateway and inserts it through the SipProfile content
 * provider. saveCredentials stores its arguments in fields and then calls doSaveCredentials, which
 * reads them. The SIP username is the "deviceid" preference, or AndroidId.getSipId when that is
 * empty.
 */
package com.ZalmeLix.toolbox;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.ZalmeLix.api.SipProfile;
import com.ZalmeLix.utils.CustomDistribution;
import com.ZalmeLix.utils.Log;

/*
 * This class is responsible for adding a new account to the database
 */

public class Credentials {
	private final String LOGTAG = "Credentials";
	private String user;
	private Context cxt;
	
	/**
	 * Inserts one new SIP account built from the stored device ID. user is used only as the display
	 * name.
	 */
	public void saveCredentials(String user, String password, Context context) {
		
		Log.v(LOGTAG, "new cred: "+user);
		// doSaveCredentials takes its inputs only from these fields; the password argument is
		// never stored or used.
		this.user=user;
		this.cxt=context;
		this.doSaveCredentials();			

	}
	
	
	private void doSaveCredentials(){
			
			String gate = CustomDistribution.gateway();
			String sipusername = "";
			//get sipusername-deviceid from SP
			SharedPreferences dispref = PreferenceManager.getDefaultSharedPreferences(cxt);
	    	sipusername = dispref.getString("deviceid", "");
	    	// The fallback ID is used for this account only and is not written back to the
	    	// "deviceid" preference here.
	    	if(sipusername.equals("")){
	    		Log.d(LOGTAG, "was unable to get dev id from sp");
	    		sipusername = new AndroidId().getSipId(cxt);
	    	}

			Log.d(LOGTAG, "new account");
			//new account
			//===========
			
			SipProfile account = new SipProfile();
			account.id = 0L;
			account.wizard = "BASIC";
			account.display_name = user;
			Log.d(LOGTAG, "display_name: "+ account.display_name);
			
			// Uri.encode escapes reserved characters, e.g. username "abc" with gateway "gw" gives
			// "<sip:abc@gw>".
			account.acc_id = "<sip:" + Uri.encode(sipusername).trim() + "@" + gate + ">";
			Log.d(LOGTAG, "acc_id: "+account.acc_id);
			String regUri = "sip:" + gate;
			account.reg_uri = regUri;
			Log.d(LOGTAG, "reg_uri: "+account.reg_uri);
			// The only proxy is the same "sip:" gateway URI used for registration.
			account.proxies = new String[] { regUri};  
			account.realm = "*";
			account.username = sipusername;
			Log.d(LOGTAG, "username: "+account.username);
			account.data = "";
			account.scheme = "Digest";
			account.datatype = 0;
			account.reg_timeout = 1800;
			account.active = true;
			account.force_contact = "";
			account.transport = 1;

			Log.d(LOGTAG, "new account ready");
			Log.d(LOGTAG, "insert new account");
			Uri uri = cxt.getContentResolver().insert(SipProfile.ACCOUNT_URI, account.getDbContentValues());
			// The new row id is taken from the last path segment of the URI the provider returns.
			account.id = ContentUris.parseId(uri);
			Log.d(LOGTAG, "insert ends acc: "+account.id);
	}
}
