/*
 * Binds a list of countries to rows that show a name and a flag, and opens the Country screen with
 * the row's ISO code, its name and a currencies string when a row is clicked. The constructor
 * starts a background task that fetches that currencies string from the remote server. When the
 * fetch succeeds, the same task builds the first-letter section index used for fast scrolling. The
 * currencies field is null until the task begins and "KO" while the task runs or after it fails,
 * and in those states the section methods return 0 or null.
 */
package com.ZalmeLix.ui.rates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ZalmeLix.R;
import com.ZalmeLix.utils.CustomDistribution;
import com.ZalmeLix.utils.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class CountryAdapter extends ArrayAdapter<ZeCountry> implements SectionIndexer {
	/**
	 * Maps each first letter to the position of the first country that starts with it; null until
	 * a successful currency fetch builds it.
	 */
	HashMap<String, Integer> mapIndex;
	private String currencies;
	/**
	 * Letters reported to the list for fast scrolling, sorted alphabetically; null until built.
	 */
	String[] sections;
	Context context;
	int layoutResourceId;
	/**
	 * The same list that the superclass holds, so data.get(position) matches the adapter's items.
	 */
	ArrayList<ZeCountry> data = new ArrayList<ZeCountry>();
	
	public CountryAdapter(Context context, int layoutResourceId, ArrayList<ZeCountry> datalst) {
		super(context, layoutResourceId, datalst);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = datalst;
		// Runs once per adapter, so every new adapter fetches the currencies again.
		new CurrenciesTask().execute("");
	}
	
	@Override
	 public View getView(int position, View convertView, ViewGroup parent) {
	  View row = convertView;
	  CountryHolder holder = null;
	  
	  // Rows are recycled: a new row inflates the layout and caches its views in a holder tag,
	  // while a reused row takes its holder back from that tag.
	  if (row == null) {
		  // The context must be an Activity for this cast to succeed.
		  LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		  row = inflater.inflate(layoutResourceId, parent, false);
		  
		  holder = new CountryHolder();
		  holder.txtName = (TextView) row.findViewById(R.id.countryname);
		  holder.imFlag = (ImageView) row.findViewById(R.id.countryflag);
		  
		  row.setTag(holder);
  		
	  }else{
		  holder = (CountryHolder) row.getTag();
	  }
  
  final ZeCountry zeCountry = data.get(position);
  holder.txtName.setText(zeCountry.getName());
  // getIdentifier returns 0 when no drawable has this name.
  holder.imFlag.setImageResource(context.getResources().getIdentifier("ic_flag_"+zeCountry.getFlag(), "drawable", "com.ZalmeLix"));
  
  // The listener is set on every bind, so a recycled row opens the country it now shows rather
  // than the one it showed before.
  row.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent i = new Intent(context, Country.class);
			i.putExtra("iso", zeCountry.getFlag());
			i.putExtra("name", zeCountry.getName());
			// Passes currencies as it stands at click time: null, "KO" or the fetched string.
			i.putExtra("currencies", currencies);
			context.startActivity(i);
		}
	});
  return row;

	}
	 
	 static class CountryHolder
	 {
	     ImageView imFlag;
	     TextView txtName;
	 }
	 
	@Override
	public int getPositionForSection(int section){ 
		int idx=0;
		try{
			// A null index, an unknown letter or a section past the end of the array throws, and
			// the catch leaves position 0.
			idx = mapIndex.get(sections[section]);
		}catch(Exception e){
			
		}
		return idx;
	}
	 
	public int getSectionForPosition(int arg0){
		int section=0;
		try{
			// The section of the position's first letter; 0 while the index is not built.
			String ch = data.get(arg0).getName().substring(0, 1).toUpperCase(Locale.US);
			// A letter missing from sections gives -1, which the return below turns into 0.
			section = Arrays.asList(sections).indexOf(ch);
		}catch(Exception e){
		}
		return Math.max(section, 0);
	}
	 
	public Object[] getSections() {
		return sections;
	}
	////////////////// get currencies from server, needed by each rate
	class CurrenciesTask extends AsyncTask<String, Void, String> {
		
		/**
		 * Reads only the first line of the response, and only an HTTP 200 whose line begins with
		 * "OK:" replaces "KO", minus its prefix: "OK:EUR/x/0.9" leaves "EUR/x/0.9".
		 */
		protected String doInBackground(String... arg0) {
			BufferedReader in = null;
			String c_changes="";
			// Set before the request, so any failure, including an empty body where readLine
			// returns null, leaves "KO".
			currencies="KO";
			try {
				String rssUrl = CustomDistribution.getRemoteServ() + "/getcurrencies.rb?";
				
				DefaultHttpClient client = new DefaultHttpClient();

				HttpGet httpGet = new HttpGet(rssUrl);
				
			    HttpResponse response = client.execute(httpGet);
			    StatusLine statusLine = response.getStatusLine();
			    if(statusLine.getStatusCode() == HttpStatus.SC_OK){
			        in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			        c_changes = in.readLine();
			        in.close();
			        
			        if(c_changes.startsWith("OK:")){
						currencies=c_changes.substring(3);
					}
			    }
			} catch (Exception e) {
			} finally {
				try {if (in != null) {in.close();}} catch (Exception e) {}
			}

			return currencies;
		}
		
		/**
		 * Runs on the UI thread; the parameter hides the field but carries the same value, and the
		 * index is built only after a successful fetch.
		 */
		protected void onPostExecute(String currencies) {
			try {
				if(!currencies.equals("KO")){
					Log.d("CountryAdapter","currencies: "+currencies);
				    
				    // index each first letter to the position of the first country using it
				    mapIndex = new LinkedHashMap<String, Integer>();
				    // Later countries keep the earlier one: "Egypt" at 4 and "Eritrea" at 5 give
				    // E → 4.
				    for (int x = 0; x < data.size(); x++) {
				    	String ch = data.get(x).getName().substring(0, 1);
				    	ch = ch.toUpperCase(Locale.US);
				    	if (!mapIndex.containsKey(ch)) mapIndex.put(ch, x);
				     }

				    Set<String> sectionLetters = mapIndex.keySet();
				    
				    // create a list from the set to sort
				    ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
				     
				    // Sections come out in natural String order, while the positions in mapIndex
				    // still follow the order of the list.
				    Collections.sort(sectionList);
				    sections = new String[sectionList.size()];
				     
				    sectionList.toArray(sections);
				}
			} catch (Exception e) {
			}
		}
	}
	
	
}
