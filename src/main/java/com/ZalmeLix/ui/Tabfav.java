/*
 * Shows up to five favourite numbers kept in the default preferences under "fav1" to "fav5", and
 * lets the user add more from the contact book. Each favourite gets a row with the number and a
 * dial icon, a row with the contact name looked up by number, and a divider row. Tapping any of
 * these puts the number, without dashes, into DialerFragment.selectedCountryCode and closes the
 * screen. Picking a contact collects its numbers into the phone arrays. A single number is saved
 * at once. Several numbers are offered in a context menu on the address-book icon, whose selection
 * may get a leading 1 for US or Canadian users before it is saved. Saving writes the first free
 * slot and restarts the activity so the rows are rebuilt.
 */
package com.ZalmeLix.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ZalmeLix.R;
import com.ZalmeLix.toolbox.TelNumFormatter;
import com.ZalmeLix.toolbox.UpdateDB;
import com.ZalmeLix.ui.dialpad.DialerFragment;
import com.ZalmeLix.utils.Log;

public class Tabfav extends Activity {
	
	/**
	 * Request code for the contact picker, matched in onActivityResult.
	 */
	private static final int CONTACT_PICKER_RESULT = 199;
    /**
     * Set to the sanitized number just before each editContact call, which writes it into a
     * favourites slot.
     */
    private String picked;
  
	private static String LOGTAG = "Tabfav";
	private static final String THIS_FILE = "TabFav";
	private String contactName = "";
	/**
	 * Parallel arrays with room for 100 numbers. Index i holds a number and its type label. Only
	 * the first nbPhones entries are valid for the contact most recently picked.
	 */
	private String[] phonelist_num = new String[100];
	private String[] phonelist_typ = new String[100];
	private int nbPhones = 0;
	
	/**
	 * Offset added to a number's index to form its context-menu order. For example, the third
	 * number gets order 7002, and onContextItemSelected subtracts 7000 to get back index 2.
	 */
	static final int NUMBER_0 = 7000;

	
    @Override
    public void onCreate(Bundle icicle) {
    	Log.d(LOGTAG, "create");
        super.onCreate(icicle);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);    
        setContentView(R.layout.tab_fav);
        
       final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
       final String fav1 = sp.getString("fav1", "");
   	   final String fav2 = sp.getString("fav2", "");
   	   final String fav3 = sp.getString("fav3", "");
   	   final String fav4 = sp.getString("fav4", "");
   	   final String fav5 = sp.getString("fav5", "");
       
       // Empty slots are skipped, so the rows appear in slot order with no blank entries between
       // them.
       if(!fav1.equals(""))
       addLine(fav1);
       if(!fav2.equals(""))
       addLine(fav2);     
       if(!fav3.equals(""))
       addLine(fav3);          
       if(!fav4.equals(""))
       addLine(fav4); 
       if(!fav5.equals(""))
       addLine(fav5);
                
       ImageView addctc = (ImageView) findViewById(R.id.img_eddctc);
       addctc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{
				// Opens the EditFavs dialog with this activity as its owner.
				EditFavs editfavs=new EditFavs(Tabfav.this);
				editfavs.setOwnerActivity(Tabfav.this);
				editfavs.show();
				}catch(Exception e){}
			}
		});
       
         
        try{
        // create contact book
		ImageView img_ctc = (ImageView) findViewById(R.id.img_addctcbook);
						
		img_ctc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// ACTION_PICK on the contacts URI returns the chosen contact's URI to
				// onActivityResult under CONTACT_PICKER_RESULT.
				Intent contactPickerIntent =
			            new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			        startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
				
			}
		});
        }catch(Exception e){}       
		// cancel button
		Button but_canc = (Button) findViewById(R.id.butcancel);
		but_canc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			try{	finish();}catch(Exception e){}
			}
		});        
    }
            

/**
 * Looks up the number through the PhoneLookup filter URI, with the number URI-encoded, and returns
 * the display name of the first match. When nothing matches, the localized "unknown" string is
 * returned. An exception before that string is loaded leaves "".
 */
private String getContactNameFromNumber(String number){
    	
    	String name = "";
    	try{
    		name = getResources().getString(R.string.unknown);
    		String[] projection = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.NUMBER };
            Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            Cursor c = getContentResolver().query(contactUri, projection, null, null, null);

            if (c != null && c.moveToFirst()) {
               name= c.getString(c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
             }
            c.close();
    	}catch(Exception e){
    		  		
    	}
        return(name);   
    		
    }


    
    /**
     * Adds three rows to tab_fav for one favourite: the number with a dial icon, the contact name,
     * and a divider image. Each of the three tappable views hands the destination back to the
     * dialer the same way.
     */
    private void addLine(final String destination){
    	
        // define/retrieve views
        TableLayout tl = (TableLayout) findViewById(R.id.tab_fav);

        TableRow tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        tr.setGravity(Gravity.CENTER);
        // The row is tagged with its destination number.
        tr.setTag(destination);
        

        TextView field_destination = new TextView(this);
        field_destination.setText(destination);
        field_destination.setTextColor(Color.WHITE);
        field_destination.setTextSize(16);
        field_destination.setPadding(4,2,4,0);
        field_destination.setTypeface(Typeface.DEFAULT_BOLD);
        field_destination.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        
        field_destination.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Dashes are stripped before the number goes to the dialer, so "514-555-0100"
				// becomes "5145550100". Closing this screen returns to the previous one.
				DialerFragment.selectedCountryCode = destination.replace("-", "");
				finish();    
				

				}
		});	
        
        tr.addView(field_destination);
        
        ImageView ima_call = new ImageView(this);
        ima_call.setImageResource(R.drawable.ic_ab_dialer_holo_dark);
        ima_call.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        ima_call.setPadding(4,2,4,0);
        
    
        ima_call.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{					
					DialerFragment.selectedCountryCode = destination.replace("-", "");
					finish();    
				}catch(Exception e){}
			}
		});			  
        tr.addView(ima_call);
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        
        // row with name
        TableRow tr1 = new TableRow(this);
        tr1.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        tr1.setGravity(Gravity.CENTER);
        TextView field_name = new TextView(this);
        field_name.setText(getContactNameFromNumber(destination));
        field_name.setTextSize(12);
        field_name.setPadding(4,0,4,2);
        field_name.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        field_name.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				DialerFragment.selectedCountryCode = destination.replace("-", "");
				finish(); 
				                
				}
		});	
             
        tr1.addView(field_name);
      
        tl.addView(tr1, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        // Column 0 is stretched so the number and name fill the width, and the dial icon sits at
        // the edge.
        tl.setColumnStretchable(0, true);
        
        // divider
		TableRow tr2 = new TableRow(this);
		tr2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		tr2.setGravity(Gravity.CENTER);
        ImageView divider = new ImageView(this);
        divider.setPadding(0,2,0,2);
        divider.setImageResource(R.drawable.divider_horizontal);
        divider.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        tr2.addView(divider);
		tl.addView(tr2, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		tl.setColumnStretchable(0, true);        

    }
    

    /**
     * Method called when the contact book replies.
     * We retrieve all associated phone numbers and store them in arrays
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(LOGTAG, "onActivityResult(): "+Integer.toString(requestCode)+","+Integer.toString(resultCode));

        // A cancelled pick, or any other result code, does nothing beyond logging.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case CONTACT_PICKER_RESULT:
            
                Uri contactData = data.getData();
                Cursor c =  getContentResolver().query(contactData, null, null, null, null);
                if (c != null && c.moveToFirst()) {
                   // The contact's _ID is used below to query its phone rows. DISPLAY_NAME becomes
                   // the context-menu header.
                   String contactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                   // The count is reset so numbers from an earlier pick are overwritten, not
                   // appended.
                   nbPhones= 0;
                   contactName = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                   ContentResolver cr = getContentResolver();
                   Cursor phones = null;
                   try{
                   // Fetches every phone row belonging to the picked contact. A failed query is
                   // logged, leaves phones null, and results in "no number".
                   phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID +" = ?", new String[] {contactId}, null);

                   }catch(Exception e){               
                   Log.e(THIS_FILE, "Exception while getting favorite phone number", e);
                   }
                   if(phones!=null){
                   while (phones.moveToNext())
                   {
                	  String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                      Log.d(LOGTAG,"found: "+number);
                      int type = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                      // Home, mobile and work numbers get their own labels, and every other type
                      // is labelled "other". Every number is stored whatever its type.
                      switch(type){
                      case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                    	  phonelist_num[nbPhones] = number;
                    	  phonelist_typ[nbPhones] = getResources().getString(R.string.t_home);
                      break;
                      case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                    	  phonelist_num[nbPhones] = number;
                    	  phonelist_typ[nbPhones] = getResources().getString(R.string.gsm);
                      break;
                      case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                    	  phonelist_num[nbPhones] = number;
                    	  phonelist_typ[nbPhones] = getResources().getString(R.string.t_work);
                      break;
                      default:
                    	  phonelist_num[nbPhones] = number;
                    	  phonelist_typ[nbPhones] = getResources().getString(R.string.t_other);
                      break;
                      }
                      nbPhones++;
                   }
                   phones.close();
                   }
                   if(nbPhones==0) Log.d(LOGTAG,"no number");
                   else if(nbPhones==1){
                      Log.d(LOGTAG,"only 1 number");
                      // A single number is sanitized and saved straight away. Unlike the menu
                      // path, no leading 1 is considered here.
                      picked = TelNumFormatter.sanitizeNumber(phonelist_num[0]);
                      editContact();                  
                    } 
                   else{
                      Log.d(LOGTAG,"more than 1 number");
                      ImageView but_ctcb = (ImageView) findViewById(R.id.img_addctcbook);
                      // The address-book icon is registered for a context menu and the menu is
                      // opened at once. onCreateContextMenu fills it with one item per stored
                      // number.
                      registerForContextMenu(but_ctcb);
                      but_ctcb.showContextMenu();
                    
                   }
                   
                }
                // The contact cursor is closed whether or not it had a first row.
                if (c != null) c.close();

                break;
          
            }

            
        }
        Log.d(LOGTAG, "onActivityResult() ends");
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {	
    	Log.d(LOGTAG, "onContextItemSelected()");
        // Finds the stored number whose order matches the chosen item. Items with other orders
        // fall through, and true is still returned.
        for(int i=0; i<nbPhones; i++){
            if(item.getOrder()==(i+NUMBER_0) ){
            	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // "isoctry" is the country that Register saved on successful registration. It is
                // empty if nothing was saved.
                String userCtryIso = prefs.getString("isoctry", "");
                String ctcNum = phonelist_num[item.getOrder()-NUMBER_0];
                String sanitized = TelNumFormatter.sanitizeNumber(ctcNum);
                // add 1 if us or ca
                if( !ctcNum.startsWith("+") && (userCtryIso.equals("CA") || userCtryIso.equals("US")) && sanitized.length()==10 ){
                    // Numbers already starting with "1" or "011" are left as they are.
                    if(!sanitized.startsWith("1") && !sanitized.startsWith("011")){
                    	 // check if we add 1 anyway
                        try{
                            UpdateDB udb = new UpdateDB(this);
                            // Looks up the first three digits, for example "514" from
                            // "5145550100", in the countryareacode table. A returned "0" means no
                            // matching area code.
                            String isNA = udb.getFieldValue("countryareacode", new String[] {"areaCode"}, "areaCode=?", new String[] {sanitized.substring(0, 3)}, null, 0);    				

                            // a known area code makes it a North American number
                            if(!isNA.equals("0")){
                                // For example, "5145550100" becomes "15145550100".
                                sanitized = "1"+sanitized;	
                            }
                            else{
                              Log.d(LOGTAG,"adding 1 to the number would not help");	
                            }
                      	}
                        catch(Exception e){
                          // When the lookup throws, the number is kept without the 1.
                          Log.e(LOGTAG,"exception while validating the number");	
                        }
                      
                    }
                    else{
                        Log.d(LOGTAG,"1 was not added to the number");
                    }
                }
                picked = sanitized;
                editContact();
                break;
            }
        }
        return true;
      }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        Log.d(LOGTAG, "onCreateContextMenu()");
        // The header shows the picked contact's name. Each item reuses the view's id as its item
        // id, takes index + NUMBER_0 as its order, and reads "label: number".
        menu.setHeaderTitle(contactName);
        for(int i=0; i<nbPhones; i++){
          menu.add(Menu.NONE, v.getId(), i+NUMBER_0, phonelist_typ[i]+": "+phonelist_num[i]);
          
        }
    }
    
    /**
     * Writes picked into the first empty slot among fav1 to fav4. When all four are taken, fav5 is
     * written, replacing whatever it held.
     */
    private void editContact(){
    	
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        final Editor editor = sp.edit();
   	 String fav1 = sp.getString("fav1", "");
   	   String fav2 = sp.getString("fav2", "");
   	   String fav3 = sp.getString("fav3", "");
   	   String fav4 = sp.getString("fav4", "");
               
        if(fav1.equals(""))
        	editor.putString("fav1", picked);
        else if(fav2.equals(""))
        	editor.putString("fav2", picked);
        else if(fav3.equals(""))
        	editor.putString("fav3", picked);    
        else if(fav4.equals(""))
        	editor.putString("fav4", picked);    
        else 
        	editor.putString("fav5", picked);  
        editor.commit();
       
    	// A fresh Tabfav rebuilds its rows from the updated preferences in onCreate. finish then
    	// closes the current instance so only one remains.
    	startActivity(new Intent(this,Tabfav.class));
    	finish();
    	
    }
    
}
