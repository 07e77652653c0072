/*
 * Runs the registration screen. Pressing the button takes an id from AndroidId and hands it to a
 * background task, which sends it with the phone's line number to the remote server's register.rb.
 * The server's reply decides whether the id, the chosen country and a change flag are stored in
 * the default shared preferences and SipHome is opened. On creation the screen also unzips the
 * bundled database if it is missing. It then shows the country taken from the "isocountry" extra
 * or from the device, looked up in that database. Tapping the flag opens CountryCodeTab and closes
 * this screen.
 */
package com.ZalmeLix.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ZalmeLix.R;
import com.ZalmeLix.toolbox.AndroidId;
import com.ZalmeLix.toolbox.Credentials;
import com.ZalmeLix.toolbox.FileInstaller;
import com.ZalmeLix.toolbox.UpdateDB;
import com.ZalmeLix.utils.CustomDistribution;
import com.ZalmeLix.utils.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Register extends Activity {

    private static String LOGTAG 				= "Register";
    /**
     * Returned by getDeviceIsoCountry when the SIM, the network and the locale all fail to give a
     * two-letter code, or when reading them throws.
     */
    private static String DEFAULT_ISO_COUNTRY 	= "US";
    /**
     * The activity itself, kept so the anonymous listeners and the task can pass it where a
     * Context is needed, since `this` inside them refers to the inner object.
     */
    private Context thiscontext 				= this;
    // progress dialog
    private ProgressDialog progDialog 			= null;
    /**
     * Filled by displayCountry during onCreate and written as "isoctry" only when registration
     * succeeds.
     */
    private String regCtryIso 					= "";

    /**
     * Request code passed to requestPermissions in askPermissions and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_PHONE_STATE = 1;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v(LOGTAG, "onCreate()");

        // The permission request is asynchronous, so onCreate carries on at once. Both readers of
        // telephony data, the task and getDeviceIsoCountry, run inside try blocks, so a refused
        // permission does not stop the screen.
        askPermissions();

        setContentView(R.layout.register);

        ImageView img_logo = (ImageView) findViewById(R.id.ima_register_logo);
        img_logo.setImageDrawable(getResources().getDrawable(CustomDistribution.getlogo()));

        ScrollView scr_main =(ScrollView) findViewById(R.id.scr_main);
        // The background is applied only when the layout holds a view with this id.
        if(scr_main!=null){
            scr_main.setBackgroundResource(CustomDistribution.getBG());
        }

        final Button but_register = (Button) findViewById(R.id.but_register_ok);
        but_register.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d(LOGTAG, "onClick()");
                // Hiding the button stops a second registration from starting while one is
                // running. Only the empty-result path in onPostExecute makes it visible again.
                but_register.setVisibility(View.INVISIBLE);

                // An indeterminate dialog that cannot be cancelled. It blocks input until
                // onPostExecute dismisses it, whichever result comes back.
                progDialog = ProgressDialog.show(thiscontext, getResources().getString(R.string.app_name), getResources().getString(R.string.acct_registering), true, false);
                String username = new AndroidId().getSipId(thiscontext);
                // The id becomes params[0] in doInBackground, and it is what gets stored on
                // success.
                new RegisterTask().execute(username);
            }
            // The task's result is one of three kinds: the submitted id on success, "KO" when the
            // server rejects the request, or "" for any other reply, a non-200 status or an
            // exception.
            class RegisterTask extends AsyncTask<String, Void, String> {
                @Override
                protected String doInBackground(String... params) {
                    String username="";
                    String clid="";
                    try{
                        // When isWeirdApp is true no line number is read, and clid is sent empty.
                        if (CustomDistribution.isWeirdApp()) {
                            Log.d(LOGTAG, "noclid");
                        } else {
                            TelephonyManager tMgr = (TelephonyManager) Register.this.getSystemService(Context.TELEPHONY_SERVICE);
                            clid = tMgr.getLine1Number();
                            // getLine1Number can return null. Empty is substituted so URLEncoder
                            // gets a string. Any exception in this block leaves clid empty, and
                            // the request is still sent.
                            if (clid == null) clid = "";
                            Log.d(LOGTAG,"clid: "+clid);
                        }
                    }
                    catch(Exception ex){ }

                    BufferedReader in = null;
                    DefaultHttpClient client = new DefaultHttpClient();
                    try {
                        // The username and clid are URL-encoded as UTF-8, so an id "a b" is sent
                        // as "a+b". The product key is appended as it is.
                        String url = CustomDistribution.getRemoteServ()+"/register.rb?authkey="+CustomDistribution.getproductkey()+"&username="+URLEncoder.encode(params[0], "UTF-8")+"&clid="+URLEncoder.encode(clid, "UTF-8");
                        HttpGet httpGet = new HttpGet(url);    
                        HttpResponse response = client.execute(httpGet);
                        StatusLine statusLine = response.getStatusLine();
                        // Any other status leaves username "", which onPostExecute shows as the
                        // no-network toast.
                        if(statusLine.getStatusCode() == HttpStatus.SC_OK){
                            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                            // Only the first line of the body is examined. An empty body makes
                            // readLine return null, and the startsWith call then lands in the
                            // catch, giving "".
                            String regResult = in.readLine();
                            // A first line containing "Duplicate entry" is accepted the same way
                            // as one starting with "OK". A line starting with neither "OK" nor
                            // "KO" leaves the result "".
                            if(regResult.startsWith("OK") || regResult.contains("Duplicate entry")){
                                Log.d(LOGTAG,"reg OK");
                                username = params[0];
                            }
                            else if(regResult.startsWith("KO")) username = "KO";
                        }
                    } catch (Exception e) { }
                    finally {
                        // The reader is closed on every path, and a failure while closing is
                        // ignored so it cannot change the returned username. The client's
                        // connections are then released.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (Exception ex) { }
                        }
                        client.getConnectionManager().shutdown();
                    }
                    return(username);
                }
                @Override
                protected void onPostExecute(String user) {
                    progDialog.dismiss();
                    // "KO" closes the screen after the error toast. An empty result keeps the
                    // screen open, shows the no-network toast and shows the button again.
                    if(user.equals("KO")){
                        Toast.makeText(thiscontext, R.string.acct_regerror, Toast.LENGTH_LONG).show();
                        finish();
                    }
                    else if(!user.equals("")){
                        try{
                            // The same value is saved as both "username" and "deviceid". commit
                            // writes synchronously, so the preferences are in place before SipHome
                            // starts.
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thiscontext);
                            Editor editor = prefs.edit();
                            editor.putString("username", user);
                            editor.putString("deviceid", user);
                            editor.putString("isoctry", regCtryIso);
                            editor.putBoolean("info_just_changed", true);
                            editor.commit();
                            Credentials cr = new Credentials();
                            cr.saveCredentials(user,"",thiscontext);
                            Intent intent_gonext = new Intent(thiscontext, SipHome.class);
                            // CLEAR_TOP removes any activities above an existing SipHome in the
                            // task. finish then drops this screen as well.
                            intent_gonext.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent_gonext);
                            finish();
                        }
                        catch(Exception e){

                        }
                    }
                    else {
                        Toast.makeText(thiscontext, R.string.nonet, Toast.LENGTH_LONG).show();
                        but_register.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        // The database file where the provider opens it: the app's own database path.
        File currentDB = getDatabasePath(CustomDistribution.getPrepoDb());
        // The asset is unpacked only when the file is absent, so an existing database is never
        // overwritten. This happens before displayCountry queries the country table.
        if (!currentDB.exists()){
            installDatabase();
        }

        // verify country
        displayCountry();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                return;
            }
        }
    }

    private void askPermissions() {
        // A request is made only when READ_PHONE_STATE is not already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        }
    }

    private void installDatabase() {
        Log.v(LOGTAG, "installDatabase()");    	

        // create files
        try{
            // The "zipPrepoDB" asset is extracted into the database directory under the name from
            // getPrepoDb. A failure is only logged, and the later country lookup copes through its
            // own try block.
            FileInstaller.unzipAsset(this, "zipPrepoDB", getDatabasePath(CustomDistribution.getPrepoDb()).getParent(), CustomDistribution.getPrepoDb());

        }
        catch (Exception e) {
            Log.e(LOGTAG,"cant create prepo db");
        } 
        Log.v(LOGTAG, "installDatabase() ends");    	
    }

    private void displayCountry(){
        Log.v(LOGTAG, "displayCountry()");    	
        ImageView ima_ctryFlag = (ImageView)findViewById(R.id.img_ctryflag);
        TextView tex_ctryName = (TextView)findViewById(R.id.tx_ctryname);
        Intent i = getIntent();
        // An "isocountry" extra sent by the caller takes precedence over the device's country.
        if (i.getStringExtra("isocountry")!= null) this.regCtryIso = i.getStringExtra("isocountry");
        if (this.regCtryIso.equals("")) {
            this.regCtryIso = getDeviceIsoCountry();
        }
        if(!this.regCtryIso.equals("")){
            try{
                UpdateDB udb = new UpdateDB(thiscontext);
                // Reads the name column of the country row whose ISOCode equals the chosen code.
                String ctryName = udb.getFieldValue("country", new String[] {"name"}, "ISOCode=?", new String[] {regCtryIso}, null, 0);
                tex_ctryName.setText(ctryName);
                // The drawable name is built from the lowercased code, so "FR" looks up
                // "flag_fr48" in the com.ZalmeLix package.
                ima_ctryFlag.setImageResource(getResources().getIdentifier("flag_"+regCtryIso.toLowerCase()+"48", "drawable","com.ZalmeLix"));
            }
            catch(Exception e){
            }
        }
        ima_ctryFlag.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d(LOGTAG, "flag clicked");
                Intent goCtryCode = new Intent(thiscontext,CountryCodeTab.class);
                goCtryCode.putExtra("from", "Register");
                // The "from" extra names this screen to CountryCodeTab. finish then closes
                // registration.
                startActivity(goCtryCode);
                finish();
            }
        });
        ImageView ima_ctryInfo = (ImageView)findViewById(R.id.img_whatisctry);
        ima_ctryInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(thiscontext);
                dialog.setTitle(getResources().getString(R.string.country));
                dialog.setMessage(getResources().getString(R.string.my_country_info));
                dialog.setIcon(0);
                dialog.setCancelable(true);

                // The OK button has an empty listener and only closes the dialog.
                dialog.setNeutralButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

                dialog.show();
            }
        });
    }

    private String getDeviceIsoCountry(){

        String devIsoCtry = DEFAULT_ISO_COUNTRY;

        try {
            TelephonyManager tm = (TelephonyManager) thiscontext.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = tm.getSimCountryIso();

            // The SIM country is preferred. It is upper-cased with Locale.US, so "fr" becomes
            // "FR".
            if (simCountry != null && simCountry.length() == 2) { // SIM country 
                Log.d(LOGTAG, "SIM country: "+simCountry);
                return simCountry.toUpperCase(Locale.US);
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // Don't use CDMA Network Country
                String networkCountry = tm.getNetworkCountryIso();

                if (networkCountry != null && networkCountry.length() == 2) { // network country 
                    Log.d(LOGTAG, "NTW country: "+networkCountry);
                    return networkCountry.toUpperCase(Locale.US);
                }
            }

            // The locale's country is returned without upper-casing. A locale with no country
            // gives "", which fails the length check and falls through to the default.
            String country =  thiscontext.getResources().getConfiguration().locale.getCountry();
            if (country != null && country.length() == 2) {
                Log.d(LOGTAG, "LOC country: "+country);
                return country;
            }
        }
        catch(Exception e){

        }

        // Also reached through the empty catch whenever a telephony call throws.
        return devIsoCtry;
    }
}
