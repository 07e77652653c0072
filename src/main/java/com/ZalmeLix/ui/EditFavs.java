/*
 * Shows a dialog with five text fields holding favourites that are stored in the default shared
 * preferences under the keys fav1 to fav5. onCreate reads the stored values into the fields and
 * wires up the buttons. Each delete icon clears its matching field, and cancel just closes the
 * dialog. Save writes the field contents back, starts the Tabfav activity and finishes the owner
 * activity. The fields are the only state the listeners share, and each click looks them up again
 * by id instead of keeping references.
 */
package com.ZalmeLix.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ZalmeLix.R;

public class EditFavs extends Dialog {
    
    public interface ReadyListener {
        void ready(String name);
    }

    /**
     * Held for preference access and for starting Tabfav from the save listener.
     */
    private Context context;

    public EditFavs(Context context) {
        super(context);

        this.context = context;
        // Requested in the constructor so it is in place before onCreate sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addfav);
        //init current fav
        SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields an empty string, so the first open shows five blank fields.
        String fav1 = shp.getString("fav1", "") ;
        String fav2 = shp.getString("fav2", "") ;
        String fav3 = shp.getString("fav3", "") ;
        String fav4 = shp.getString("fav4", "") ;
        String fav5 = shp.getString("fav5", "") ;
        
        Button buttonOK = (Button) findViewById(R.id.butsave);
        buttonOK.setOnClickListener(new OKListener());
        
        Button buttonKO = (Button) findViewById(R.id.butcancel);
        buttonKO.setOnClickListener(new KOListener());
        
        ImageView butDel1 = (ImageView) findViewById(R.id.deluser1);
        ImageView butDel2 = (ImageView) findViewById(R.id.deluser2);
        ImageView butDel3 = (ImageView) findViewById(R.id.deluser3);
        ImageView butDel4 = (ImageView) findViewById(R.id.deluser4);
        ImageView butDel5 = (ImageView) findViewById(R.id.deluser5);
        // One listener type serves all five icons and picks the field to clear from the clicked
        // view's id.
        butDel1.setOnClickListener(new DelListener());
        butDel2.setOnClickListener(new DelListener());
        butDel3.setOnClickListener(new DelListener());
        butDel4.setOnClickListener(new DelListener());
        butDel5.setOnClickListener(new DelListener());
        
        //Set the values on the edit fields
        EditText edtFav1 = (EditText) findViewById(R.id.etx_fav1);
        EditText edtFav2 = (EditText) findViewById(R.id.etx_fav2);
        EditText edtFav3 = (EditText) findViewById(R.id.etx_fav3);
        EditText edtFav4 = (EditText) findViewById(R.id.etx_fav4);
        EditText edtFav5 = (EditText) findViewById(R.id.etx_fav5);
        
        edtFav1.setText(fav1);
        edtFav2.setText(fav2);
        edtFav3.setText(fav3);
        edtFav4.setText(fav4);
        edtFav5.setText(fav5);
    }

    private class DelListener implements View.OnClickListener {
        public void onClick(View v) {
            try {
            	EditText edtFav1 = (EditText) findViewById(R.id.etx_fav1);
            	EditText edtFav2 = (EditText) findViewById(R.id.etx_fav2);
            	EditText edtFav3 = (EditText) findViewById(R.id.etx_fav3);
            	EditText edtFav4 = (EditText) findViewById(R.id.etx_fav4);
            	EditText edtFav5 = (EditText) findViewById(R.id.etx_fav5);
            	
            	// Only the five delete icons use this listener, so the final else is reached only
            	// for deluser5.
            	int id = v.getId();
            	// Clearing only empties the field; nothing is stored until save is pressed, so
            	// cancel leaves the stored value as it was.
            	if(id == R.id.deluser1)edtFav1.setText("");
            	else if (id == R.id.deluser2)edtFav2.setText("");
                else if (id == R.id.deluser3)edtFav3.setText("");
                else if (id == R.id.deluser4)edtFav4.setText("");
                else edtFav5.setText("");

            } catch (Exception ex) {
            }
        }
    }
    
    private class KOListener implements View.OnClickListener {
        public void onClick(View v) {
            dismiss();
        }
    }

    
    private class OKListener implements View.OnClickListener {
        public void onClick(View v) {
            try {
            	EditText edtFav1 = (EditText) findViewById(R.id.etx_fav1);
            	EditText edtFav2 = (EditText) findViewById(R.id.etx_fav2);
            	EditText edtFav3 = (EditText) findViewById(R.id.etx_fav3);
            	EditText edtFav4 = (EditText) findViewById(R.id.etx_fav4);
            	EditText edtFav5 = (EditText) findViewById(R.id.etx_fav5);

            	String zenbr1 = edtFav1.getText().toString(); 
            	String zenbr2 = edtFav2.getText().toString();
            	String zenbr3 = edtFav3.getText().toString();
            	String zenbr4 = edtFav4.getText().toString();
            	String zenbr5 = edtFav5.getText().toString();
            	
            	 SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                 SharedPreferences.Editor editor = pref.edit();
            	
                // A field is written only if it is empty or longer than six characters. For
                // example, "12345" (5 characters) is skipped and the old stored value stays,
                // "1234567" is written, and "" erases the favourite.
                if(zenbr1.length() > 6 || zenbr1.equals("")) editor.putString("fav1", zenbr1); 
                if(zenbr2.length() > 6 || zenbr2.equals("")) editor.putString("fav2", zenbr2);
                if(zenbr3.length() > 6 || zenbr3.equals("")) editor.putString("fav3", zenbr3); 
                if(zenbr4.length() > 6 || zenbr4.equals("")) editor.putString("fav4", zenbr4);
                if(zenbr5.length() > 6 || zenbr5.equals("")) editor.putString("fav5", zenbr5); 
                // commit writes synchronously, so the stored values are in place before Tabfav is
                // started below.
                editor.commit();
                
                // Starting Tabfav and then finishing the owner activity shows the favourites list
                // again with the new values.
                context.startActivity(new Intent(context, Tabfav.class));
                getOwnerActivity().finish();

            } catch (Exception ex) {
            }
            // This sits outside the try, so the dialog closes even when saving or the restart
            // throws, though every step after the failing one is skipped.
            dismiss();
        }
    }
    
    
}
