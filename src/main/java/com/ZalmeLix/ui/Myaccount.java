/*
 * Account screen: it opens a purchase page in the browser, wipes the call log on the device and on
 * the remote server, shows the stored balance converted into the chosen currency, shows the user's
 * country, and can show a voice-pitch control. onCreate wires the views and starts CurrTask to
 * fetch exchange rates. When CurrTask finishes, its onPostExecute restores the saved spinner
 * choice and calls formatBalance. onItemSelected and formatBalance both read the shared currencies
 * string and set currency and exchange_rate. The voice seek bar and radio buttons keep each other
 * in step through the preferences skbProgr and voiceopt.
 */
package com.ZalmeLix.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ZalmeLix.R;
import com.ZalmeLix.api.SipManager;
import com.ZalmeLix.toolbox.UpdateDB;
import com.ZalmeLix.utils.CustomDistribution;
import com.ZalmeLix.utils.Log;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Myaccount extends SherlockFragmentActivity implements AdapterView.OnItemSelectedListener {
	private static final String LOGTAG = "MyAccount";
	private SharedPreferences zprefs;
	private Context thisContext=this;
	private Spinner spinner;
	/**
	 * Null until CurrTask starts, then "KO" while fetching or after any failure; otherwise it
	 * holds the server reply without its "OK:" prefix, as colon-separated entries whose first
	 * three characters are a currency code and whose third slash-separated field is the rate.
	 */
	private String currencies=null;
	private String currency="USD"; //default
	/**
	 * Multiplier applied to the stored balance; it keeps its last value when no entry matches the
	 * selected code.
	 */
	private float exchange_rate=1; //default
	private RadioGroup radioVoiceGroup;
	private RadioButton deepv,scarryv,normalv,funnyv,chipmunkv,hiddenv;
	private SeekBar voiceSeekBar = null;
	private String ctryIso="";  // for country flag and isocode (given)
	/**
	 * Read from preferences in onCreate and used by displayCountry when the intent gives no
	 * country.
	 */
	private String oldCtryIso=""; // for country flag and isocode, to be reused in case given one is empty

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.myaccount);

	spinner = (Spinner) findViewById(R.id.choose_cur);
	ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.currencies, android.R.layout.simple_spinner_item);
	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);          
	spinner.setAdapter(adapter);
	spinner.setOnItemSelectedListener(this);
	
	Button order = (Button) findViewById(R.id.order);
	order.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// Routing: an empty username or accregistered of "noreg" asks for a reinstall, "reg"
			// opens the buy page, and any other value (including the "" default when unset) shows
			// the no-network message.
			zprefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
			String username=zprefs.getString("username","");
			String accReg=zprefs.getString("accregistered","");
			
			if (username.equals("")) {
				Log.d(LOGTAG, "empty u");
				Toast.makeText(thisContext, R.string.please_reinstall, Toast.LENGTH_LONG).show();
				return;
			}
			if (accReg.equals("noreg")) {
				Log.d(LOGTAG, "noreg");
				Toast.makeText(thisContext, R.string.please_reinstall, Toast.LENGTH_LONG).show();
				return;
			}
			if (accReg.equals("reg")) {
				String url = CustomDistribution.getBuyUrl()+username;
				// The version code and lower-cased app name are appended; if the package lookup
				// throws, version stays 0 and the name stays empty, giving "&v=0".
				if (CustomDistribution.isSamApp()) {
					int version=0;
			    	String zename="";
			    	try {
		    			PackageInfo packageInfo = getPackageManager().getPackageInfo(thisContext.getPackageName(), PackageManager.GET_META_DATA);
		    			version=packageInfo.versionCode;
		    			zename=CustomDistribution.appname().toLowerCase(Locale.US);
			    	} catch (Exception e) {
			    	}
					url = url + "&v="+version+zename;  
				}
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				return;
			} else {
				Log.d(LOGTAG, "not sure reg");
				Toast.makeText(thisContext, R.string.nonet, Toast.LENGTH_LONG).show();
			}
		}
	});

	
	Button delCalls = (Button) findViewById(R.id.delcalls);
	delCalls.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			deleteAllCalls();			
		}
	});
	
	
	// Runs in the background; its result reaches the UI only through onPostExecute, and until then
	// currencies is null or "KO", so spinner callbacks do nothing useful.
	new CurrTask().execute("");
	
	// zprefs must be set before displayCountry, which calls zprefs.edit() on it.
	zprefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
	oldCtryIso=zprefs.getString("isoctry","");  
	if (oldCtryIso==null){
		oldCtryIso="";
	}
	displayCountry();
	
	displayWeird();
}


private void deleteAllCalls() {

	AlertDialog alertDialog = new AlertDialog.Builder(thisContext).create();

	alertDialog.setTitle(R.string.callLog_delDialog_title);
	alertDialog.setMessage(getString(R.string.callLog_delDialog_message));
	alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,getString(R.string.callLog_delDialog_yes), new DialogInterface.OnClickListener()  {
		public void onClick(DialogInterface dialog, int which) {
			// Local call-log rows are removed at once, before the server request, so the device
			// log is cleared even when the network call fails.
			getContentResolver().delete(SipManager.CALLLOG_URI, null, null);	
			new DelcallsTask().execute();
		}
		
		// Clears the saved last dialed number and asks the server to delete this user's calls;
		// returns "OK" for a reply starting with "OK" or containing "Duplicate entry", "KO" for
		// one starting with "KO", and "" otherwise.
		class DelcallsTask extends AsyncTask<String,Void,String> {
			protected String doInBackground(String... nothing) {
				String rep = "";
	
				BufferedReader in = null;
				DefaultHttpClient client = new DefaultHttpClient();
				try {
					SharedPreferences	prefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
					String username=prefs.getString("username","");
					
					SharedPreferences.Editor ed = prefs.edit();
					ed.remove("lastdialed");
					ed.commit();

					String url=CustomDistribution.getRemoteServ()+"/delcalls.rb?authkey="+CustomDistribution.getproductkey()+"&username="+username;
									
					HttpGet httpGet = new HttpGet(url);
					HttpResponse response = client.execute(httpGet);
					StatusLine statusLine = response.getStatusLine();
					int statusCode = statusLine.getStatusCode();
					if (statusCode == HttpStatus.SC_OK) {
						in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
						String result = in.readLine();
						// A body with no first line gives a null result, which throws here; the
						// catch then returns rep, which is still "".
						if (result.startsWith("OK") || (result.contains("Duplicate entry"))) {
							Log.d(LOGTAG,"res OK");
							rep = "OK"; 
						} else if (result.startsWith("KO")) {
							rep = "KO"; 
						}
					}
	
					if (in != null) {
						try {
							in.close();
						} catch (Exception e) {
						}
					}
					return rep;
					
				} catch (Exception e) {
					if (in != null) {
						try {
							in.close();
							return rep;
						} catch (Exception e2) {
						}
					}
					return rep;
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (Exception e) {
						}
					}
					// The client's connection manager is shut down on every path, including the
					// early returns.
					client.getConnectionManager().shutdown();
				}
			}
		}
	});
	// A null listener makes the negative button only dismiss the dialog.
	alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.callLog_delDialog_no), (DialogInterface.OnClickListener)null);
	try {
		 alertDialog.show();
	} catch (Exception e) {
		Log.e(LOGTAG, "error while trying to show deletion yes/no dialog");
	}
}


class CurrTask extends AsyncTask<String,Void,String> {
	protected String doInBackground(String... nothing) {

		BufferedReader in = null;
		// Set first so that every failure path (bad status, reply without "OK:", exception) leaves
		// "KO" behind.
		currencies="KO";
		DefaultHttpClient client = new DefaultHttpClient();
		
		try {
			String url=CustomDistribution.getRemoteServ()+"/getcurrencies.rb?";
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = client.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				String result = in.readLine();
				in.close();
				if (result.startsWith("OK:")) {
					// For example a reply "OK:EUR/Euro/0.9" leaves "EUR/Euro/0.9".
					currencies=result.substring(3);
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			return currencies;
			
		} catch (Exception e) {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e2) {
				}
			}
			return currencies;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			client.getConnectionManager().shutdown();
		}		
	}

	/**
	 * Runs on the UI thread; a "KO" result leaves the spinner and balance text untouched.
	 */
	protected void onPostExecute(String currencies) {
		if (!currencies.equals("KO")) {
			try {
				String selcurrency= spinner.getSelectedItem().toString();	
				zprefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
				ArrayAdapter<CharSequence> zeAdap=(ArrayAdapter<CharSequence>) spinner.getAdapter();
				// The saved full spinner label, defaulting to whatever is selected now, so a
				// missing preference leads to no change.
				String selcurr=zprefs.getString("zecurrency",selcurrency);
				if (selcurr.equals("")) {
					spinner.setSelection(0);  // USD
				} else if (!selcurr.equals(selcurrency)) {
					// Changing the selection also fires onItemSelected, which recomputes the
					// balance; any exception in this block falls back to index 0.
					spinner.setSelection(zeAdap.getPosition(selcurr));  // our currency
				} else { 
					//selection already correct.
				}
			} catch (Exception e) {
				try {
					// default one is at id 0, which is USD
					spinner.setSelection(0);  
					Log.e(LOGTAG,"Can't set curr");
				} catch (Exception e2) {
				}
			} 
			
			try {
				zprefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
				String lastBal = zprefs.getString("lastbal","0");
				// Balance is stored as text, defaulting to "0".
				formatBalance(lastBal);			
			} catch (Exception e) {
				Log.e(LOGTAG,"Can't show balance");
			}
			return;
		}	
	}
}

private void displayCountry() {
	Log.v(LOGTAG, "displayCountry()");

	ImageView ima_ctryFlag = (ImageView) findViewById(R.id.img_ctryflag);
	TextView tex_ctryName = (TextView) findViewById(R.id.tx_ctryname);
	
	Intent i = getIntent();
	// A country passed in the intent, such as one chosen on CountryCodeTab, takes precedence over
	// the one saved in preferences.
	if (i.getStringExtra("isocountry") != null) {
		ctryIso = i.getStringExtra("isocountry");
	}
	
	String ctryIsoToSet;
	if (ctryIso.equals("")){
		ctryIsoToSet=oldCtryIso;
	} else {
		ctryIsoToSet=ctryIso;
	}

	if (!ctryIsoToSet.equals("")) {
		try {
			UpdateDB udb = new UpdateDB(thisContext);
			// Looks up the country name by ISO code; the flag drawable name is built from the
			// lower-cased code, so "FR" gives flag_fr48.
			String ctryName=udb.getFieldValue("country", new String[] { "name" }, "ISOCode=?", new String[] { ctryIsoToSet }, null, 0);
			tex_ctryName.setText(ctryName);
			ima_ctryFlag.setImageResource(getResources().getIdentifier("flag_" + ctryIsoToSet.toLowerCase() + "48", "drawable", "com.ZalmeLix"));
			// The shown code is saved so that a later visit without an intent extra shows the same
			// country; any failure above skips the save silently.
			SharedPreferences.Editor editor = zprefs.edit();
			editor.putString("isoctry",ctryIsoToSet);
			editor.commit();
		} catch (Exception e) {
		}
	}

	ima_ctryFlag.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			Log.d(LOGTAG, "flag clicked");
			Intent goCtryCode = new Intent(thisContext, CountryCodeTab.class);
			goCtryCode.putExtra("from", "Myaccount");
			startActivity(goCtryCode);
		}
	});

	ImageView ima_ctryInfo = (ImageView) findViewById(R.id.img_whatisctry);
	ima_ctryInfo.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(thisContext);
			dialog.setTitle(getResources().getString(R.string.country));
			dialog.setMessage(getResources().getString(R.string.my_country_info));
			dialog.setIcon(0);
			dialog.setCancelable(true);
			dialog.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					return;
				}
			});
			dialog.show();
		}
	});
}





/**
 * Shows the voice controls only when isWeirdApp is true, and hides them all otherwise.
 */
private void displayWeird() {
	radioVoiceGroup=(RadioGroup) findViewById(R.id.radio_voice);
	deepv=(RadioButton) findViewById(R.id.vdeep);
	scarryv=(RadioButton) findViewById(R.id.vscarry);
	normalv=(RadioButton) findViewById(R.id.vnormal);
	funnyv=(RadioButton) findViewById(R.id.vfunny);
	chipmunkv=(RadioButton) findViewById(R.id.vchipmunk);
	hiddenv=(RadioButton) findViewById(R.id.vhidden);
	voiceSeekBar = (SeekBar) findViewById(R.id.voice_skb);

	TextView voicetxt = (TextView) findViewById(R.id.voice_txt);
	
	if (CustomDistribution.isWeirdApp()) {
		voicetxt.setVisibility(View.VISIBLE);
		voiceSeekBar.setVisibility(View.VISIBLE);
		radioVoiceGroup.setVisibility(View.VISIBLE);
		// The hidden button is never shown; checking it clears the five presets when the bar sits
		// between preset positions.
		hiddenv.setVisibility(View.GONE);

		deepv.setOnClickListener(voiceOptionOnClickListener);
		scarryv.setOnClickListener(voiceOptionOnClickListener);
		normalv.setOnClickListener(voiceOptionOnClickListener);
		funnyv.setOnClickListener(voiceOptionOnClickListener);
		chipmunkv.setOnClickListener(voiceOptionOnClickListener);

		voiceSeekBar.setMax(1000);
		try {
			voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Every change, whether from the user or from setProgress, stores both the raw
					// position and its mapped pitch value.
					zprefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
					SharedPreferences.Editor editor = zprefs.edit();
					editor.putInt("skbProgr",progress);
					editor.putFloat("voiceopt", getVoiceValue(progress));
					editor.commit();
					
					// Only the exact preset positions 200, 350, 500, 600 and 750 check a named
					// button; any other position checks the hidden one.
					if (progress==200) {
						deepv.setChecked(true);
					} else if (progress==350) {
						scarryv.setChecked(true);
					} else if (progress==500) {
						normalv.setChecked(true);
					} else if (progress==600) {
						funnyv.setChecked(true);
					} else if (progress==750) {
						chipmunkv.setChecked(true);
					} else {
						hiddenv.setChecked(true);
					}
				}
			});
		} catch (Exception e) {
			
		}
		zprefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
		// Default 600 is the "funny" preset; setProgress fires the listener above (unless the
		// value equals the current position), which also writes the preferences.
		int skbProgr=zprefs.getInt("skbProgr",600);
		voiceSeekBar.setProgress(skbProgr);
		
	} else {
		voicetxt.setVisibility(View.GONE);
		voiceSeekBar.setVisibility(View.GONE);
		radioVoiceGroup.setVisibility(View.GONE);
		hiddenv.setVisibility(View.GONE);
	}
}


/**
 * Piecewise-linear map from bar position 0 to 1000 onto 0.1 to 4.0, with the segments joined end
 * to end: 100 gives 0.4, 200 gives 0.7, 350 gives 0.85, 500 gives 1.0, 600 gives 1.3, 750 gives
 * 1.75 + 0.006 × 50 = 2.05, and 1000 or more gives 4.
 */
private float getVoiceValue(int progress) {
	if (progress<100) {
		return (0.1F+(0.003F*progress));
	} else if (progress<200) {
		return (0.4F+(0.003F*(progress-100F)));
	} else if (progress<300) {
		return (0.7F+(0.001F*(progress-200F)));
	} else if (progress<400) {
		return (0.8F+(0.001F*(progress-300F)));
	} else if (progress<500) {
		return (0.9F+(0.001F*(progress-400F)));
	} else if (progress<600) {
		return (1F+(0.003F*(progress-500F)));
	} else if (progress<700) {
		return (1.3F+(0.0045F*(progress-600F)));
	} else if (progress<800) {
		return (1.75F+(0.006F*(progress-700F)));
	} else if (progress<900) {
		return (2.35F+(0.0075F*(progress-800F)));
	} else if (progress<1000) {
		return (3.1F+(0.009F*(progress-900F)));
	} else {
		return 4F;
	}
}



/**
 * Turns the checked radio button into its preset position, falling back to 200 when none of the
 * others is checked; setProgress also triggers the seek bar listener, so the same values are
 * written twice.
 */
View.OnClickListener voiceOptionOnClickListener =new View.OnClickListener() {
	public void onClick(View v) {
		zprefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
		SharedPreferences.Editor editor = zprefs.edit();
		int progr=200; // deep by default
		if (scarryv.isChecked()) {
			progr=350;
		} else if (normalv.isChecked()) {
			progr=500;
		} else if (funnyv.isChecked()) {
			progr=600;
		} else if (chipmunkv.isChecked()) {
			progr=750;
		}
		voiceSeekBar.setProgress(progr);
		editor.putInt("skbProgr",progr);
		editor.putFloat("voiceopt", getVoiceValue(progr));
		editor.commit();
	}
};

@Override
public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	// The spinner reports its first selection during layout, usually before CurrTask is done, so
	// the null and "KO" states must be skipped.
	if (currencies!=null) {
		if (currencies != "KO") {
			// spinner is already set from selectedItem stored into preferences
			String newcurrency=parent.getItemAtPosition(pos).toString();
			int parenIndex=newcurrency.indexOf("(");
			// Takes the three characters after the first "(", so "Euro (EUR)" gives "EUR"; a label
			// with no "(" gives its first three characters.
			currency=newcurrency.substring(parenIndex+1, parenIndex+4).toUpperCase();
			String zepat = ":";
			Pattern pattern = Pattern.compile(zepat);
			String[] x = pattern.split(currencies);
			// Every entry is compared, so if a code appears twice the last match sets the rate.
			for (int i=0;i<x.length;i++) {
				String line=x[i];
				if (line.substring(0, 3).equals(currency)) {
					exchange_rate=Float.parseFloat(Pattern.compile("/").split(line)[2]);
				}
			}
			TextView piggy_balance=(TextView) findViewById(R.id.pig);
			try {
				zprefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
				String tmpbalance=zprefs.getString("lastbal","0");
				// A comma decimal separator is turned into a dot before parsing, so "12,50" at
				// rate 0.9 is shown as "11.25 EUR"; String.format uses the default locale, so the
				// shown separator can differ.
				float f=Float.parseFloat(tmpbalance.replaceAll(",","."));
				piggy_balance.setText(String.format("%.2f", exchange_rate*f)+" "+currency);
	
				zprefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
				// The default "USD" has no "(", so its short code is its first three characters,
				// "USD".
				String selcurr=zprefs.getString("zecurrency","USD");
				int selParenIndex=selcurr.indexOf("(");
				String selcurrShort=selcurr.substring(selParenIndex+1, selParenIndex+4).toUpperCase();
				// The full label is written only when its code differs from the saved one, so
				// re-selecting the same currency causes no write.
				if (!selcurrShort.equalsIgnoreCase(currency)) {  
					SharedPreferences.Editor editor = zprefs.edit();
					editor.putString("zecurrency", newcurrency);
					editor.commit();
				} 
			} catch (Exception e2) {
			} 
		} else {
			Log.e(LOGTAG,"can't read curr");
		}
	} // else nothing
}

/**
 * Same rate lookup as onItemSelected, but it reads the spinner's current item and formats the
 * balance text it is given instead of the stored one.
 */
private void formatBalance(String newbal) {
	if (currencies!=null) {
		if (currencies != "KO") {
			String newcurrency=spinner.getSelectedItem().toString();
			int parenIndex=newcurrency.indexOf("(");
			currency=newcurrency.substring(parenIndex+1, parenIndex+4).toUpperCase();
			String zepat = ":";
			Pattern pattern = Pattern.compile(zepat);
			String[] x = pattern.split(currencies);
			for (int i=0;i<x.length;i++) {
				String line=x[i];
				if (line.substring(0, 3).equals(currency)) {
					exchange_rate=Float.parseFloat(Pattern.compile("/").split(line)[2]);
				}
			}

			TextView piggy_balance=(TextView) findViewById(R.id.pig);
			try {
				String tmpbalance=newbal.replaceAll(",",".");
				float f=Float.parseFloat(tmpbalance);	
				piggy_balance.setText(String.format("%.2f", exchange_rate*f)+" "+currency);	
			} catch (Exception e) {
				Log.e(LOGTAG,"can't format bal");
			}				
		} else {
			Log.e(LOGTAG,"curr KO");
		}
	} // else nothing
}


@Override
public void onNothingSelected(AdapterView<?> arg0) {
	// nothing
}

/**
 * Back always goes to SipHome and closes this screen instead of returning to the previous
 * activity.
 */
@Override
    public void onBackPressed() {
	Intent goNext = new Intent(thisContext, SipHome.class);
	startActivity(goNext);
	Myaccount.this.finish();
}

@Override
protected void onStart() {
    super.onStart();
    // Shows the up arrow in the action bar; a tap on it reaches onOptionsItemSelected.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
}


/**
 * Every menu item, the up arrow included, leads to SipHome and closes this screen.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	Intent goNext = new Intent(thisContext, SipHome.class);
	startActivity(goNext);
	Myaccount.this.finish();
    return true;
}

}
