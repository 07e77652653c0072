/*
 * Asks the user in a dialog whether they will help, and reports the answer to a remote server. Yes
 * looks up this app's package name and opens the market page built from CustomDistribution's
 * market prefix plus that name, then sends "y"; No just sends "n". Both buttons dismiss the dialog
 * before starting a PleasehelpTask. That task issues one HTTP GET off the main thread with the
 * product key, the URL-encoded username and the answer, and maps the first response line to "OK",
 * "KO" or an empty string.
 */
package com.ZalmeLix.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ZalmeLix.R;
import com.ZalmeLix.utils.CustomDistribution;
import com.ZalmeLix.utils.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HelpMe extends Dialog {
    
	private String LOGTAG = "HelpMe";
	
    public interface ReadyListener {
        void ready(String name);
    }

    private Context context;
    /**
     * Sent to the server with each answer; a null value goes out as the text "null" because of
     * String.valueOf.
     */
    private String username;
    EditText etName;
    

    public HelpMe(Context context, String username) {
        super(context);
        
        this.context = context;
        this.username = username;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pleasehelp);
        setTitle(context.getResources().getText(R.string.canyouhelpme));

        Button buttonOK = (Button) findViewById(R.id.helpyes);
        buttonOK.setOnClickListener(new OKListener());
        
        Button buttonKO = (Button) findViewById(R.id.helpno);
        buttonKO.setOnClickListener(new KOListener());
    }

        
    private class OKListener implements View.OnClickListener {
        public void onClick(View v) {
        	
        	PackageManager p = context.getPackageManager();
        
        	String package_name = "";
        
           	try {
            	// Looks up this app's own package. If the lookup fails, package_name stays empty
            	// and the market step is skipped, but the "y" report is still sent.
            	PackageInfo info = p.getPackageInfo(context.getPackageName(), 0);
           		 package_name = info.packageName;
           	} catch (PackageManager.NameNotFoundException e) {
           		
           	}
           	
        	/* Trying to open the market on this app page */
            
           	dismiss();
        	if(!package_name.equals("")) {
                try {
                	// The prefix and the package name are joined with nothing in between, so the
                	// prefix has to end exactly where the package name belongs.
                	String urlToGetTo = CustomDistribution.getMarketUri() + package_name; 
                	Intent i = new Intent() ;
                	i.setAction(Intent.ACTION_VIEW) ;
                	i.setData( Uri.parse( urlToGetTo ) ) ;
                	// If starting the market view throws, the exception is swallowed and the
                	// report below still runs.
                	context.startActivity(i) ; 
                } catch(Exception e){}
            }
           
        	// The answer becomes the pleaseh query value, here "y".
        	new PleasehelpTask().execute("y");
        	
        }
       
    }
    
    private class KOListener implements View.OnClickListener {
        public void onClick(View v) {
            dismiss();
            // Reports "n" without opening the market.
            new PleasehelpTask().execute("n");
        }
    }
    
    class PleasehelpTask extends AsyncTask<String, Void, String> {
    

        @Override
        protected String doInBackground(String... params) {
        	
            String ret = "";
            BufferedReader rd = null;
            String result = null;
            try {
                    // For username "a b" and answer "n", the query ends "&username=a+b&pleaseh=n",
                    // since URLEncoder turns the space into "+". params[0] is appended without
                    // encoding.
                    String targetURL = CustomDistribution.getRemoteServ() + "/pleaseh.rb?authkey=" + 
                    	CustomDistribution.getproductkey() + "&username=" + URLEncoder.encode(String.valueOf(username), "UTF-8") + "&pleaseh="+params[0];
                    DefaultHttpClient client = new DefaultHttpClient();
                    HttpGet get = new HttpGet(targetURL);
                    HttpResponse response = client.execute(get);
                    StatusLine status = response.getStatusLine();
                    // Any non-200 status leaves ret as the empty string.
                    if (status.getStatusCode() == HttpStatus.SC_OK) {                    	
	                     rd = new BufferedReader(
	                             new InputStreamReader(response.getEntity().getContent()));
	                     result = rd.readLine();
	                     // A line containing "Duplicate entry" is treated the same as one starting
	                     // with "OK".
	                     if(result.startsWith("OK") || result.contains("Duplicate entry") ){
	                    	 ret = "OK";
	                    	 Log.d(LOGTAG, "reg OK");
	                     }else if(result.startsWith("KO")){
	                    	 ret = "KO";
	                     }                     
                    }
            } catch (Exception e) {
            } finally {
                    // The reader is closed whether or not reading succeeded, and a failure while
                    // closing is ignored.
                    if (rd != null){
                            try{
                                    rd.close();
                            }catch(Exception e){}
                    }
            }
            // Any network or parsing exception is swallowed, leaving the empty string as the
            // result.
            return ret;
           
            
        }
             

    }
        
    
}
