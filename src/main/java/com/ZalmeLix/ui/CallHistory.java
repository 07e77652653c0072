/*
 * Screen that fetches the signed-in user's call history from the remote server each time it
 * resumes and lists it through CallList. A background task sends an HTTP GET with the product key
 * and the stored username and keeps only the first response line. That line is then parsed on the
 * UI thread into four parallel arrays of destination, time, duration and cost. The task reports
 * three outcomes: "KO" means the server has no history, an empty string means the request failed,
 * and anything else is an "OK" line with "/"-separated records. Any menu item returns to SipHome.
 */
package com.ZalmeLix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.ZalmeLix.R;
import com.ZalmeLix.utils.CustomDistribution;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.MenuItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class CallHistory extends SherlockListActivity {

    CallList adapter;
    Context context = this;
    
    @Override
    public void onResume() {
        super.onResume();
        // A fresh task is needed on every resume, because an AsyncTask instance can execute only
        // once.
        CallhistoryTask mTask = new CallhistoryTask();
        mTask.execute();
    }

    @Override
    protected void onStart() {
    	super.onStart();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Handles every menu item this way, not just the home/up arrow: it opens SipHome and
    	// closes this screen.
    	Intent goNext = new Intent(context, SipHome.class);
        startActivity(goNext);
        finish();
    	return true;
    }
    
    class CallhistoryTask extends AsyncTask<String, Void, String> {
        
    	@Override
        protected String doInBackground(String... params) {
            // Stays "" unless a 200 response's first line starts with "OK" or "KO", so timeouts,
            // other status codes, unexpected text and an empty body all show up as a network
            // error.
            String history = "";
            String username=PreferenceManager.getDefaultSharedPreferences(context).getString("username", "");
            
            BufferedReader in = null;
            try {
                // The username is URL-encoded because it is placed in a query string.
                String urlstring = CustomDistribution.getRemoteServ()+"/getcallhistory.rb?authkey="+CustomDistribution.getproductkey()+"&username="+URLEncoder.encode(username, "UTF-8");

                DefaultHttpClient client = new DefaultHttpClient();
                HttpGet request = new HttpGet(urlstring);
                HttpResponse response = client.execute(request);
                
                StatusLine status = response.getStatusLine();
                if (status.getStatusCode() == HttpStatus.SC_OK) 
                {
                    in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                    // Only the first line matters; the whole history is expected on that single
                    // line.
                    String line = in.readLine();
                    if (line.startsWith("OK"))
                    {
                    	history = line;
                    }
                    else if (line.startsWith("KO"))
                    {
                    	history="KO";
                    }
                }
            } catch (Exception e) {
            }
            finally {
                if (in != null) 
                    try {
                        in.close();
                    } catch (Exception e) {}
            }
        
            return history;
        }

        @Override
        protected void onPostExecute(String history) {
                    
            // Parallel lists: index i of each list describes the same call and becomes one
            // CallList row.
            ArrayList<String> list_whe = new ArrayList<String>();
            ArrayList<String> list_dst = new ArrayList<String>();
            ArrayList<String> list_dur = new ArrayList<String>();
            ArrayList<String> list_cos = new ArrayList<String>();
        	SimpleDateFormat sdfm;
        	
            if (history.equals("KO"))
            {
                // A single placeholder row whose empty time field tells CallList to hide the row
                // icons and attach no click action.
                list_dst.add(context.getResources().getString(R.string.no_call_history));
                list_whe.add("");
                list_dur.add("");
                list_cos.add("");
                adapter = new CallList(CallHistory.this, list_dst.toArray(new String[0]), list_whe.toArray(new String[0]), list_dur.toArray(new String[0]), list_cos.toArray(new String[0]));
                setListAdapter(adapter);
            }
            else if (history.equals(""))
            {
            	// The network-failure path sets no adapter, so the list keeps whatever it showed
            	// before.
            	Toast.makeText(context, R.string.nonet, Toast.LENGTH_LONG).show();
            }
            else 
            {
        
                // Parse result
                try {
                // An "OK" line without "/" is treated as having no calls, so even one record
                // without a trailing "/" shows the placeholder.
                if (!history.contains("/"))
                {
                    list_dst.add(context.getResources().getString(R.string.no_call_history));
                    list_whe.add("");
                    list_dur.add("");
                    list_cos.add("");
                }
                else 
                {
                	// Server times are parsed as GMT, and DateFormat.format then renders them in
                	// the device's default time zone.
                	sdfm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    				Calendar cal = Calendar.getInstance(new SimpleTimeZone(0, "GMT"));
    				sdfm.setCalendar(cal);
    				
                	// substring(3) drops "OK" and the separator after it. Each record is
                	// ";"-separated, with field 2 the destination, 3 the timestamp, 4 the duration
                	// and 5 the cost.
                	String[] calls = history.substring(3).split("/"); 
                    for (int i=0; i<calls.length; i++)
                    {
                        String[] items = calls[i].split(";");
                        
                        String date = items[3];
        				try {
        					Date gmtDate = sdfm.parse(date);
        					date = DateFormat.format("MM-dd k:mm", gmtDate).toString();
        				}
        				catch (Exception e)
        				{
        					// If the timestamp doesn't parse, it falls back to the raw text minus
        					// its first five characters, the "yyyy-" part of the expected pattern.
        					date = items[3].substring(5);
        				}

                        list_dst.add(items[2]);
                        list_whe.add(date);
                        list_dur.add(items[4]);
                        list_cos.add(items[5]);
                    }

                }
                
                // Converting to arrays fixes their length, and CallList takes its row count from
                // the time array.
                String[] dst = new String[list_dst.size()];
                list_dst.toArray(dst);
                String[] whe = new String[list_whe.size()];
                list_whe.toArray(whe);
                String[] dur = new String[list_dur.size()];
                list_dur.toArray(dur);
                String[] cos = new String[list_cos.size()];
                list_cos.toArray(cos);
                adapter = new CallList(CallHistory.this, dst, whe, dur, cos);
                setListAdapter(adapter);            
                }
                catch (Exception e){
                }
            }
            
        }
    }

}
