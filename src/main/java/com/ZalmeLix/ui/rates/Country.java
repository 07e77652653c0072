/*
 * Shows the call rates of one country, converted into a currency the user picks from a spinner.
 * The launching intent supplies the country's ISO code, its name and a currencies string of
 * exchange entries. bindView reads the local "rates" file and builds the rate text from the
 * current currency and exchange_rate. onItemSelected updates those two fields from the currencies
 * string, saves the choice in shared preferences and calls bindView again, so rates show in USD at
 * a factor of 1.0 until a selection changes them.
 */
package com.ZalmeLix.ui.rates;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ZalmeLix.R;
import com.ZalmeLix.utils.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class Country extends Activity implements View.OnClickListener,AdapterView.OnItemSelectedListener{
	/**
	 * Three-letter code printed after each rate; onItemSelected replaces it with the code taken
	 * from the chosen spinner entry.
	 */
	private String currency="USD";
	/**
	 * Multiplier applied to every raw rate; it keeps its previous value when no currencies entry
	 * matches the chosen code.
	 */
	private float exchange_rate = 1.0f;
	/**
	 * Colon-separated exchange entries passed in the intent, or "KO" when they could not be
	 * fetched.
	 */
	private String currencies;
	private String LOGTAG="Country";
	private static final int REQUEST_SEND_LOGS = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() must be non-null, so the launching intent has to carry these extras, as the
		// country list's click handler does.
		currencies=getIntent().getExtras().getString("currencies");
		Log.d(LOGTAG, "onCreate() with "+currencies);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.country);

		// Stretches the window to the full screen width; the cast holds because a window's
		// attributes are WindowManager.LayoutParams.
		ViewGroup.LayoutParams params = getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.FILL_PARENT;
		getWindow().setAttributes((WindowManager.LayoutParams) params);
		// This first pass uses the defaults; the spinner selection made below is reported to
		// onItemSelected, which rebuilds the text.
		this.bindView();
		
		Spinner spinner = (Spinner) findViewById(R.id.choose_cur);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.currencies, android.R.layout.simple_spinner_item);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(this);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this.getBaseContext());
		// Holds the full spinner text last saved by onItemSelected, or an empty string when
		// nothing was saved yet.
		String selcurr = prefs.getString("zecurrency", "");

		// Any failure while restoring the saved choice falls back to the first currency.
		try {
			if (selcurr.equals("")) {
				spinner.setSelection(0);
			} else {
				spinner.setSelection(adapter.getPosition(selcurr));
			}
		} catch (Exception e) {
			spinner.setSelection(0);
		}
	}
	
	private void bindView() {
		Log.d(LOGTAG, "bindView() with "+currency+"/"+Float.toString(exchange_rate));
		// iso selects this country's lines in the rates file and its flag drawable, named
		// "ic_flag_" followed by the code.
		String iso=getIntent().getExtras().getString("iso");
		String name=getIntent().getExtras().getString("name");

		TextView cname = (TextView) findViewById(R.id.cname);
		cname.setText(name);
		
		ImageView img_flag = (ImageView) findViewById(R.id.flag);
		img_flag.setImageResource(getResources().getIdentifier("ic_flag_"+iso, "drawable", "com.ZalmeLix"));
		
		String splits[];
		String rates="";
		
		InputStream instream=null;
		try {// read rates from local file
			instream=openFileInput("rates");
			InputStreamReader inputreader = new InputStreamReader(instream);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String fixed_sub=getResources().getString(R.string.fixed);
			String mobile_sub=getResources().getString(R.string.gsm);

			String line="";
			while ((line = buffreader.readLine()) != null) {
				// Each line is tab-separated: field 0 country name, 1 route, 2 raw rate, 3 ISO
				// code; a short line throws, and the catch keeps the rows built so far.
				splits=line.split("\\t");
				String iso2=splits[3];
				if(iso.equals(iso2)){
					String route=splits[1].toLowerCase();
					String raw=splits[2];
					// Strips the lowercase "<country> / " prefix, so for name "France" the route
					// "France / Mobile" becomes "mobile".
					route=route.replaceFirst(Pattern.quote(name.toLowerCase()+" / "), ""); 
					// The raw value is divided by 1000 and converted: a raw "40" at exchange_rate
					// 0.5 gives 0.02, printed below as "0.020".
					Float frate=(Float.parseFloat(raw)/1000)*exchange_rate;
					// A route made of the country name alone becomes " fixed", which the next
					// replacement turns into the localized fixed-line label.
					if (route.equals("")) route=" fixed";
					route=route.replaceAll("landline",fixed_sub);
					route=route.replaceAll("fixed",fixed_sub);
					route=route.replaceAll("mobile",mobile_sub);
					// Each matching line adds one row of route, rate, currency code and the
					// per-minute suffix.
					rates+=route+": \t"+String.format("%.3f", frate)+" "+currency+getResources().getText(R.string.perminute)+"\n";
				}
			}
			instream.close();
		} catch (Exception e) {
			Log.e(LOGTAG, "err reading rates");
		} finally {
			// Closes the stream when reading failed midway; after a normal read the stream is
			// already closed and this second close does nothing.
			try {if (instream != null) {instream.close();}} catch (Exception e) {}
		}
		TextView trates= (TextView) findViewById(R.id.rates);
		// After a read error this shows whatever rows were built before it, possibly none.
		trates.setText(rates);
	}
	
	public void onClick(View v) {
		finish();
	}

	  @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	// Returning from a request with code REQUEST_SEND_LOGS also closes this screen.
	    	if (requestCode == REQUEST_SEND_LOGS) {
	    		finish();
	    	}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// With "KO" the currency and factor stay unchanged and the text is not rebuilt.
		if("KO".equals(currencies)){
			Log.e(LOGTAG, "can't read currencies");
		}else{
			String newcurrency=parent.getItemAtPosition(pos).toString();
			// The code is the three characters after the first "(": "Euro (EUR)" gives "EUR";
			// without a "(" indexOf returns -1 and the first three characters are taken.
			int openParen=newcurrency.indexOf("(");
			currency=newcurrency.substring(openParen+1, openParen+4).toUpperCase();
			Log.d(LOGTAG, "new currency: "+currency+" to look for in "+currencies);
			try{
				// Each entry starts with its three-letter code and holds the factor in its third
				// "/"-separated field, so an entry "EUR/x/0.9" sets exchange_rate to 0.9.
				String c_changes[]=currencies.split(":");
				for (String line : c_changes) {
					String iso=line.substring(0, 3);
					if(iso.equals(currency)){
						Log.d(LOGTAG,"selected rate "+line);
						// update exchange_rate
						String fields[]=line.split("/");
						exchange_rate=Float.parseFloat(fields[2]);
					}
				}
				SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this.getBaseContext());
				// The default "USD" has no "(" and so yields "USD" below; the preference is
				// written only when the chosen code differs, and it stores the full spinner text.
				String selcurr = prefs.getString("zecurrency", "USD");
				openParen=selcurr.indexOf("(");
				selcurr=selcurr.substring(openParen+1, openParen+4).toUpperCase();
				if(!selcurr.equalsIgnoreCase(currency)){
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("zecurrency", newcurrency);
					editor.commit();
				}
			}catch(Exception e){}
			Log.d(LOGTAG, currency);
			Log.d(LOGTAG, Float.toString(exchange_rate));
			this.bindView();
		}		
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
