/*
 * Shows the branded splash screen, checks the network, then decides which screen to open next.
 * onResume turns away a mobile link on EDGE or GPRS, or no mobile or Wi-Fi link at all, with a
 * toast and finish(). Otherwise a background thread resolves the gateway host, and on a first
 * launch it resets the default preferences. It then posts mUpdateResults to the main-thread
 * handler. The runnable opens Register, or checks the stored SIP account and runs GetBalTask,
 * which saves the balance and opens SipHome. netcnx, nbLaunches and prefsWrapper are set in
 * onResume or the thread and read by the runnable.
 */
package com.ZalmeLix.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ZalmeLix.R;
import com.ZalmeLix.api.SipProfile;
import com.ZalmeLix.ui.Register;
import com.ZalmeLix.ui.SipHome;
import com.ZalmeLix.utils.CustomDistribution;
import com.ZalmeLix.utils.Log;
import com.ZalmeLix.utils.PreferencesWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Splash extends Activity {
	
	private final String LOGTAG = "Splash";
	private TextView netinit;
	/**
	 * Written by the lookup thread and read by mUpdateResults; onResume sets it back to true
	 * before each lookup.
	 */
	private Boolean netcnx = true;
	PreferencesWrapper prefsWrapper;
	/**
	 * Loaded from preferences on each resume; 0 (the default when the key is absent) counts as a
	 * first launch.
	 */
	int nbLaunches = 0;
	/**
	 * The activity itself, kept so the anonymous runnable and GetBalTask can reach preferences,
	 * intents and toasts.
	 */
	private Context thiscontext = this;


	@Override
	public void onCreate(Bundle savedInstanceState) {
        Log.setLogLevel(CustomDistribution.getLogLevel());
        Log.v(LOGTAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        netinit = (TextView) findViewById(R.id.tex_netinit);

	    ImageView logo = (ImageView) findViewById(R.id.splashimage);
	    // The logo resource id comes from CustomDistribution, so the image follows the
	    // distribution build.
	    logo.setImageDrawable(getResources().getDrawable(CustomDistribution.getlogo()));
	    
	    Log.v(LOGTAG, "onCreate() ends");
	}
	
	 @Override
	 protected void onResume() {
		Log.v(LOGTAG, "onResume()");
	    super.onResume();
		
	    //check connectivity
	   	ConnectivityManager conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	   	//  mobile
		 State mobile = null;
		 // getNetworkInfo can return null when the device lacks that network type; the state then
		 // stays null and fails every comparison below.
		 NetworkInfo netmobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		 if(netmobile!=null){
			 mobile = netmobile.getState();
		 }
	 
		 //  wi-fi 
		 State wifi = null;
		 NetworkInfo netwifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		 if(netwifi!=null){
			 wifi = netwifi.getState();
		 }
		 
		 // Mobile is checked before Wi-Fi, so a mobile link on EDGE with Wi-Fi also connected is
		 // still turned away with the toast.
		 if ( mobile == State.CONNECTED || mobile == State.CONNECTING) {
		      if(conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!=null){
		      	   int net = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getSubtype();
		          if (net == TelephonyManager.NETWORK_TYPE_EDGE || net == TelephonyManager.NETWORK_TYPE_GPRS) {    //GPRS and EDGE not allowed
		           	  Log.e(LOGTAG, "not good");
		              Toast.makeText(this, R.string.no3gnowifi,Toast.LENGTH_LONG).show();
		              // finish() only schedules the close, so return before the lookup thread starts.
		              finish();
		              return;
		          }
		      }
		 }
		 else if ( wifi == State.CONNECTED || wifi == State.CONNECTING) {
		      Log.d(LOGTAG, "good");
		 }
		 else {
		      // Reached when neither mobile nor Wi-Fi is connected or connecting.
		      Log.e(LOGTAG, "no wifi no data");
		      Toast.makeText(this, R.string.no3gnowifi,Toast.LENGTH_LONG).show();
			  finish();
			  return;
	         }

         //Get number of created launches
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thiscontext);
         nbLaunches = prefs.getInt("tribapp_nb_launches", 0);
	      	     
         Log.v(LOGTAG, 	"nbl: "+nbLaunches);
	     prefsWrapper = new PreferencesWrapper(this);
	     
		    // The DNS lookup runs off the main thread because network calls there block the UI.
		    // The outcome goes back through mHandler so the UI changes happen on the main thread.
		    // Each resume starts a new lookup, so an earlier failure does not count.
		    netcnx = true;
		    Thread t = new Thread() {
		        public void run() {
		            try {
		            	Log.v(LOGTAG, 	"speedup1");
		            	// The returned address is unused; only whether the name resolves matters,
		            	// and on a first launch the defaults are reset only after it resolves.
		            	InetAddress.getByName(CustomDistribution.gatewaydflt());
		            	//address retrieved - to speed up services
		            	if(nbLaunches == 0){
		                	Log.v(LOGTAG, 	"creating default values");
		            		//Create and configure the sp on first launch
		         		    prefsWrapper.resetAllDefaultValues();
		            	}
		            	Log.v(LOGTAG, 	"speedup3");
		            }
		            catch (UnknownHostException e) {
		                Log.v(LOGTAG, 	"speedup failed");
		                netcnx = false;
		       	    }
		    	    // Outside the try/catch, so the result is posted whether or not the lookup
		    	    // succeeded.
		    	    mHandler.post(mUpdateResults);
		        }
		    };
		    t.start();
	 }
	
	/**
	 * Created during field initialisation on the main thread, so it is bound to the main looper
	 * and posted runnables may touch views.
	 */
	final Handler mHandler = new Handler();
	
    // Create runnable for posting
    final Runnable mUpdateResults = new Runnable() {
        public void run() {
        	if(netcnx){
	        	if(nbLaunches > 0){
					  SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(thiscontext);
					  String username = sp.getString("username", "");
					  String deviceId = sp.getString("deviceid", "");

					  // The flow goes on only when both values are set and equal; otherwise the
					  // runnable ends without starting another screen.
					  if(!username.equals("") && !deviceId.equals("")) {
						  if(username.equals(deviceId)) { 
							  boolean accountRegistered = false;
							  Cursor c = null;
							  int accountCount = 0;
							  
							  // A null cursor or a failed count leaves accountCount at 0, which is
							  // treated below as no registered account.
							  c = getContentResolver().query(SipProfile.ACCOUNT_URI, new String[]{ "id"}, null, null, null);
							  try {
							    if (c != null) {
							    	accountCount = c.getCount();
							    }
							  } catch (Exception e) {
							      Log.e(LOGTAG, "Something went wrong while retrieving the account", e);
							  }
							  finally {
								  if(c != null){
									  c.close();
								  }
							  }
							  
					 		  if(accountCount > 0) {
								  accountRegistered = true;
					 		  }

							  // With no account in the provider, every default preference is
							  // cleared, including username and deviceid, before Register opens; a
							  // failed clear is ignored so navigation still happens.
							  if(!accountRegistered) {
								  try{
									  SharedPreferences.Editor editor = sp.edit();
									  editor.clear();
									  editor.commit();
								  }catch(Exception e){}
									startActivity(new Intent(thiscontext,Register.class)); 
									finish();
							  }
							  else {
								  //get balance
								  new GetBalTask().execute(username);
							  }
						  }
					  }
	        	}
	        	else{
	    			startActivity(new Intent(thiscontext,Register.class));
	    			finish();
	        	}
        	}else{
				netinit.setTextColor(Color.RED);
				netinit.setText(R.string.nonet);
			}
		}
    	// Fetches the balance for the username off the main thread; the result is a formatted
    	// amount, "noreg", or "??.??" when unknown.
    	class GetBalTask extends AsyncTask<String, Void, String>
    	{
    		/**
    		 * Stays "??.??" until just before a successful return, so the exception path returns
    		 * it unchanged.
    		 */
    		String balance = "??.??";
    		
    		protected String doInBackground(String... args) {
    			BufferedReader in = null;
    			HttpClient client = new DefaultHttpClient();
    			try {
    				PackageInfo packageInfo = thiscontext.getPackageManager().getPackageInfo(thiscontext.getPackageName(), PackageManager.GET_META_DATA);
    				int version = packageInfo.versionCode;
    				// The request carries the product key, the username and the installed
    				// package's version code as query parameters.
    				String get_bal_url = CustomDistribution.getRemoteServ() + "/getbalance.rb?authkey="+CustomDistribution.getproductkey()+"&username="+args[0]+"&version="+version;
    				HttpGet request = new HttpGet(get_bal_url);
    				HttpResponse response = client.execute(request);
    				StatusLine statusLine = response.getStatusLine();

    				if (statusLine.getStatusCode() == HttpStatus.SC_OK)
    				{
    					in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
    					// Only the first line of the body is read and parsed.
    					String line = in.readLine();

    					if (line.startsWith("OK:"))
    					{
    						String[] f = line.split(":");
    						// The server value is divided by 1000 and zero-padded to width 5 with
    						// two decimals, e.g. "OK:2500" gives 2.5 and then "02.50".
    						Float valuefloat = Float.valueOf(f[1]);
    						valuefloat = valuefloat / 1000;
    						balance = String.format("%05.2f", valuefloat);
    						return balance;
    					}
    					else {
    						// An unknown user, an unknown product or a blocked account all map to
    						// "noreg"; any other reply maps to "??.??".
    						if (line.startsWith("KO:2:UNK USER") || line.startsWith("KO:1:UNK PRODUCT")) {
    							balance = "noreg";
    							return balance;
    						}
    						else {    					 
    							if (line.contains("ACCOUNT BLOCKED")) {
    								balance = "noreg";
    								return balance;    								
    							}
    							else{
    	    						balance = "??.??";
    								return balance;
    							}
    						}
    					}
    				}
    				else {
    					balance = "??.??";
    					return balance;
    				}
    			}
    			catch (Exception e) {
    	    		return balance;
    			}
    			finally {
    				try {
    					if(in!=null) {
    						in.close();
    					}
    				}
    				catch (Exception e) {
    				}
    				// Runs on every path, including the early returns, so the client's connections
    				// are released.
    				client.getConnectionManager().shutdown();
    			}
    		}

    		protected void onPostExecute(String result){
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thiscontext);
				SharedPreferences.Editor editor = prefs.edit();
				
    			// "noreg" records the account as unregistered and closes the splash without
    			// opening SipHome.
    			if(result.equals("noreg")){
        			//problem with registering - account not anymore registered on server
    			 	editor.putString("accregistered", "noreg");
    				editor.commit();
					// Display message
					Toast.makeText(thiscontext, R.string.acct_regerror, Toast.LENGTH_LONG).show();
					finish();	    				
    			}
    			else{
    				// An unknown balance leaves the stored lastbal and accregistered untouched,
    				// but the app still goes on to SipHome.
    				if(!result.equals("??.??")){
	    				editor.putString("lastbal", result);		
	    				editor.putString("accregistered", "reg");
	    				editor.commit();
    				}
    	    		Intent intent_gonext = new Intent(thiscontext, SipHome.class);
        			intent_gonext.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        			startActivity(intent_gonext);
    				finish();
    			}
    		}
    	}
    };
}
