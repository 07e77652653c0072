/*
 * Lists the countries found in the locally stored "rates" file and keeps that file current by
 * downloading it from the remote server. onCreate reads the file once. If the file is missing or
 * unreadable, or if the last recorded download is more than a week old, it starts
 * DownloadFileAsync. DownloadFileAsync shows a progress dialog, writes through a temporary file,
 * records the time and rebuilds the list. Each build of the list creates a new CountryAdapter over
 * a freshly read country array, and any action bar item returns to SipHome.
 */
package com.ZalmeLix.ui.rates;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.ZalmeLix.R;
import com.ZalmeLix.ui.SipHome;
import com.ZalmeLix.utils.CustomDistribution;
import com.ZalmeLix.utils.Log;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;

public class TabRates extends SherlockFragmentActivity {
    
	private ProgressDialog mProgressDialog;
	private CountryAdapter countryAdapter;
	private ListView countryList;
	/**
	 * Holds one ZeCountry for each run of consecutive file lines that share a country name.
	 */
	private ArrayList<ZeCountry> countryArray = new ArrayList<ZeCountry>();
	Context context= this;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    
		    setContentView(R.layout.rates_list);
		    
		    // Cleared when the file cannot be opened or parsed, which sends control straight to a
		    // download.
		    Boolean ratesOK=true;
		    InputStream instream=null;
		    try {
		    	// read rates from local file
				instream=openFileInput("rates");
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line="";
				String tmp="";
				while ((line = buffreader.readLine()) != null) {
					// if new country, add
					String country=line.split("\\t")[0];
					// Only consecutive duplicates collapse, so each country's lines must be
					// grouped together; field 3, the ISO code, picks the flag.
					if(!tmp.equals(country))countryArray.add(new ZeCountry(country, line.split("\\t")[3]));
					tmp=country;
				}
				instream.close();
			} catch (Exception e) {
				ratesOK=false;
				Log.e("Rates","err reading rates: ");
			} finally {
				try {if (instream != null) {instream.close();}} catch (Exception e) {}
			}
		    if(ratesOK){
		    	countryAdapter = new CountryAdapter(this,R.layout.countryrow,countryArray);
			    countryList = (ListView)findViewById(R.id.ctrylist);
			    countryList.setAdapter(countryAdapter);
			    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
			    // Defaults to 0 when no download was ever recorded, so the check below always
			    // starts one.
			    Long lastRateUpdate = prefs.getLong("lastrateupdate", 0);
			    // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, which fits in an int before being
			    // added to the long timestamp.
			    Date thenPlusOneWeek = new Date(lastRateUpdate + 7 * 24 * 60 * 60 * 1000);
			    Date now = new Date();
			    // The list keeps showing the current file while the download runs, and
			    // onPostExecute rebuilds it afterwards.
			    if(thenPlusOneWeek.before(now))startDownload();
		    }else{
		    	// trigger download of rates file
			    startDownload();
		    }
    }
    

	@Override
    public void onResume(){
		super.onResume();
	}

	   private void startDownload() {
		try {

			  // Builds the address as "<server>/rat<appid>.lst" from the server base and the
			  // application id.
			  String url = CustomDistribution.getRemoteServ()+"/rat"+CustomDistribution.appid()+".lst";
			  new DownloadFileAsync().execute(url);
		} catch (Exception e) {
			Log.e("Rates","err downloading rates: ");
		}
		
	  }

	  /**
	   * A managed dialog, created by showDialog on first use; only DIALOG_DOWNLOAD_PROGRESS is
	   * handled and other ids give null.
	   */
	  @Override
	  protected Dialog onCreateDialog(int id) {
	     switch (id) {
	     case DIALOG_DOWNLOAD_PROGRESS:
	         mProgressDialog = new ProgressDialog(this);
	         mProgressDialog.setMessage(getString(R.string.please_wait));
	         mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	         // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
	         mProgressDialog.setCancelable(false);
	         mProgressDialog.show();
	         return mProgressDialog;
	         
	     default:
	         return null;
	     }
	  }

	class DownloadFileAsync extends AsyncTask<String, String, String> {
	    
		 @Override
	     protected void onPreExecute() {
	            super.onPreExecute();
	            // Runs on the UI thread before the download starts, so mProgressDialog exists when
	            // progress arrives.
	            showDialog(DIALOG_DOWNLOAD_PROGRESS);
	     }
		 
		@Override
		protected String doInBackground(String... aurl) {
		    int count;        
		    InputStream input = null;
		    OutputStream output = null;

		    try {

		         URL url = new URL(aurl[0]);
		         URLConnection connection = url.openConnection();
		         // This connection supplies only the content length; the data are read through a
		         // second stream from url.openStream().
		         connection.connect();

		         int lengthOfFile = connection.getContentLength();
		         Log.d("ANDRO_ASYNC", "Length of file: " + lengthOfFile);

		         input = new BufferedInputStream(url.openStream());
		         // The download goes to a temporary file, which replaces the previous rates only
		         // once it is complete.
		         output = openFileOutput("rates.tmp",Context.MODE_PRIVATE);
		         byte data[] = new byte[1024];

		         long total = 0;
		         while ((count = input.read(data)) != -1) {
		               total += count;
		               // Percent of the advertised length: 512 of 2048 bytes gives 25.
		               publishProgress(""+(int)((total*100)/lengthOfFile));
		               output.write(data, 0, count);
		         }

		         output.flush();
		         output.close();
		         input.close();
		         // "OK" is returned only when the rename succeeds; every other path ends in null.
		         if (getFileStreamPath("rates.tmp").renameTo(getFileStreamPath("rates"))) return "OK";
		         } catch (Exception e) {
		        	 Log.e("Rates","can't update rates");
		         } finally {
		        	 // Closes both streams when an exception skipped the closes above.
		        	 try {if (output != null) {output.close();}} catch (Exception e) {}
		        	 try {if (input != null) {input.close();}} catch (Exception e) {}
		         }
		    return null;
		}
		/**
		 * Runs on the UI thread with the percent string published by doInBackground.
		 */
		protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC",progress[0]);
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
       }

		@Override
		protected void onPostExecute(String result) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TabRates.this.getBaseContext());
		    
		    SharedPreferences.Editor editor = prefs.edit();
		    
		    Long when = new Date().getTime();
		    // doInBackground returns null when the download failed, and the timestamp is stored
		    // only for a complete one, so the next automatic download comes a week later.
		    if (result != null) {
		        editor.putLong("lastrateupdate", when);
		        editor.commit();
		    }
		    
		    // The dialog is dismissed whether the download succeeded or failed.
		    dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
		    
			Boolean ratesOK=true;
			// start from an empty list so countries already loaded are not listed twice
			countryArray = new ArrayList<ZeCountry>();
			InputStream instream=null;
			try {
				// read rates from local file
				instream=openFileInput("rates");
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line="";
				String tmp="";
				while ((line = buffreader.readLine()) != null) {
					// if new country, add
					String country=line.split("\\t")[0];
					if(!tmp.equals(country))countryArray.add(new ZeCountry(country, line.split("\\t")[3]));
					tmp=country;
				}
				instream.close();
			} catch (Exception e) {
				ratesOK=false;
				Log.e("Rates","error reading rates: ");
			} finally {
				try {if (instream != null) {instream.close();}} catch (Exception e) {}
			}
			
			if(ratesOK){
				// A new adapter also restarts the currency fetch that builds its section index.
				countryAdapter = new CountryAdapter(TabRates.this,R.layout.countryrow,countryArray);
			    countryList = (ListView)findViewById(R.id.ctrylist);
			    countryList.setAdapter(countryAdapter);
			}

		}
	}
	
	@Override
	protected void onStart() {
	        super.onStart();
	        // Shows the up arrow, which onOptionsItemSelected handles.
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
 
        // Every item, up included, opens SipHome and closes this screen.
        Intent goNext = new Intent(this, SipHome.class);
        startActivity(goNext);
        finish();
        
        return true;
    }
}
