/*
 * Activity that lists, as rows of a flag and a name, the countries whose names start with the
 * "letter" extra, read from the provider's country table and sorted by name. What a tap does
 * depends on the static from field: for Myaccount or Register it opens that screen with the
 * country's ISO code as "isocountry"; otherwise it stores the dialling code in
 * DialerFragment.selectedCountryCode and opens SipHome. allCountries, from and countryCode are
 * static, so they are shared by every instance, such as the one-per-letter tabs in CountryCodeTab.
 */
package com.ZalmeLix.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ZalmeLix.R;
import com.ZalmeLix.toolbox.UpdateDB;
import com.ZalmeLix.ui.dialpad.DialerFragment;
import com.ZalmeLix.utils.CustomDistribution;
import com.ZalmeLix.utils.Log;

public class CountryCode extends Activity {

	private static String LOGTAG = "CountryCode";
	private static String[][] allCountries = null;
	/**
	 * Static and only overwritten when the intent carries "from", so without that extra the value
	 * from an earlier launch still applies.
	 */
	private static String from="unknown";
	private static String countryCode;
	private static final String COUNTRY_URI_S = "content://"+CustomDistribution.getAuthority()+"/country";

	private UpdateDB udb;

	@Override
	public void onCreate(Bundle icicle) {
	    Log.d(LOGTAG, "create");
	    super.onCreate(icicle);

	    this.setContentView(R.layout.country_code);
	    
	    Intent i = getIntent();
	    if (i.getStringExtra("from")!= null) CountryCode.from = i.getStringExtra("from");
	    
    	TableLayout tl = (TableLayout) findViewById(R.id.tab_country);
	    udb = new UpdateDB(this);
	    Bundle extras = i.getExtras();
	    String firstLetter = extras.getString("letter");

		Uri countryUri = Uri.parse(COUNTRY_URI_S);
		String[] cols = {"name", "ISOCode", "telephonyCode"};
		// The projection order name, ISOCode, telephonyCode becomes columns 0, 1 and 2 of each
		// row, because getDataFromCursor reads by index.
		Cursor curs = this.getContentResolver().query(countryUri,
				cols, "name like ?", new String[] { firstLetter + "%" }, "name");
		allCountries = udb.getDataFromCursor(curs, cols);
		
		// null appears only when reading the cursor failed; no matching country gives an empty
		// table and no rows.
		if (allCountries == null) 
		{
			Log.e(LOGTAG, "allCountries is null, very bad");
			return;
		}
		else
		{
			// Skipping repeated names works only because the query sorts by name, which puts
			// duplicates next to each other.
			String prevcountry = "";
			for (final String[] countryRow : allCountries) {
				// Example: ISO code "FR" gives "flag_fr48". getIdentifier returns 0 when no such
				// drawable exists, hence the generic flag fallback.
				String flag = "flag_"+countryRow[1].toLowerCase()+"48";
				String country = countryRow[0];
				CountryCode.countryCode = countryRow[2];
				
				// Only show one entry when several exists (example: +1 is for USA and Canada)
				if (prevcountry.equals(country)){
					TableRow tr = new TableRow(this);
					tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
					ImageView ima = new ImageView(this);
					tr.addView(ima);
					prevcountry = country;
					continue;
				}
				prevcountry = country;
				
				// Create the row
				TableRow tr = new TableRow(this);
				tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				tr.setGravity(Gravity.CENTER_VERTICAL);
				
				// Add the flag
				final ImageView ima = new ImageView(this);
				int res_flag = getResources().getIdentifier(flag, "drawable", getPackageName());
				if (res_flag==0)
				{
					res_flag = R.drawable.flag;
				}
				ima.setImageResource(res_flag);
				ima.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				// countryCode is overwritten for every row, so each view's tag keeps the code of
				// its own row, and the click handlers read the tag instead of the field.
				ima.setTag(CountryCode.countryCode);
				ima.setOnClickListener( new View.OnClickListener(){
	    			public void onClick(View v) {
	    				Intent goNext=new Intent(CountryCode.this,SipHome.class);
	    				// From Myaccount or Register only the ISO code is passed back; the
	    				// dialler's selected code is left untouched.
	    				if (from.equals("Myaccount")){
	    					goNext=new Intent(CountryCode.this,Myaccount.class);
	    					goNext.putExtra("isocountry",countryRow[1]);
	    				}
	    				else if (from.equals("Register")){
	    					goNext=new Intent(CountryCode.this,Register.class);
	    					goNext.putExtra("isocountry",countryRow[1]);
	    				}
	    				else 
	    				{
	    					DialerFragment.selectedCountryCode = ima.getTag().toString();				
	    				}
	    				startActivity(goNext);
	        	        finish();
	    			}
	    		});
				
				tr.addView(ima);
				
				// Add the country name
				TextView txt = new TextView (this);
				txt.setText(country);
				txt.setTextColor(Color.WHITE);
				txt.setTextSize(18);
				txt.setPadding(15, 0, 0, 0);
				txt.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				txt.setTag(CountryCode.countryCode);
				// Same action as the flag's listener. It reads the flag's tag, which holds the
				// same code as this view's tag.
				txt.setOnClickListener( new View.OnClickListener(){
	    			public void onClick(View v) {
	    				Intent goNext=new Intent(CountryCode.this,SipHome.class);
	    				if (from.equals("Myaccount")){
	    					goNext=new Intent(CountryCode.this,Myaccount.class);
	    					goNext.putExtra("isocountry",countryRow[1]);
	    				}
	    				else if (from.equals("Register")){
	    					goNext=new Intent(CountryCode.this,Register.class);
	    					goNext.putExtra("isocountry",countryRow[1]);
	    				}
	    				else 
	    				{
	    					DialerFragment.selectedCountryCode = ima.getTag().toString();	    				
	    				}
	    				startActivity(goNext);
	        	        finish();
	    			}
	    		});
				tr.addView(txt);
				
				// Add the row to tablelayout
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}

  @Override
  public void onBackPressed() {
		// Coming from Register, Back reopens Register; in every other case it just closes this
		// screen.
		if (from.equals("Register"))
		{
			Intent goNext=new Intent(this,Register.class);
			startActivity(goNext);
		}
        finish();
  }  

}
