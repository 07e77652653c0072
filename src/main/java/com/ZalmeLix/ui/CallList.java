/*
 * List adapter that draws one row per call from four parallel arrays (destination, time, duration,
 * cost) sharing the same index. The time array is handed to ArrayAdapter, so its length sets the
 * row count, and the other three arrays must be at least that long. Each row shows the contact
 * name found for the number, then the number, and a details line. An empty time string marks a
 * placeholder row: its icons are hidden and it gets no click action. Tapping a real row stores the
 * number in DialerFragment.selectedCountryCode and finishes the host activity.
 */
package com.ZalmeLix.ui;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZalmeLix.R;
import com.ZalmeLix.ui.dialpad.DialerFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CallList extends ArrayAdapter<String> {
	
    private final Activity context;
    private final String[] whe;
    private final String[] dst;
    private final String[] dur;
    private final String[] cos;

    public CallList(Activity context, String[] _dst, String[] _whe, String[] _dur, String[] _cos) {
            super(context, R.layout.callrow, _whe);
            this.context = context;
            this.whe = _whe;
            this.dst = _dst;
            this.dur = _dur;
            this.cos = _cos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row view when the list offers one; otherwise it inflates callrow.
        View rowView = convertView;
        if (rowView == null)
        {
	        LayoutInflater inflater = context.getLayoutInflater();
	        rowView = inflater.inflate(R.layout.callrow, null, true);
        }
        TextView tdst = (TextView) rowView.findViewById(R.id.dst);
        TextView tdetails = (TextView) rowView.findViewById(R.id.details);
        // The name is "" when the number has no contact, leaving just the spaces and the number.
        tdst.setText(getContactNameFromNumber(dst[position]) + "  " + dst[position]);
        
        if (!"".equals(whe[position]))
        {
    		// The cost string must parse as a float. For example, "0.05" is shown as "$0.050".
    		float fcost = Float.parseFloat(cos[position]);
    		NumberFormat formatter = new DecimalFormat("$0.000");
    		String cost = formatter.format(fcost);
        	tdetails.setText(whe[position] + " - " + dur[position] + " " + context.getResources().getString(R.string.minute) + " - " + cost);
        	  
        	rowView.setOnClickListener(new View.OnClickListener() {
        	    public void onClick(View v) {
	        		// The clicked row's destination number goes to the dialer through a static
	        		// field, and finishing returns to the screen underneath.
	        		DialerFragment.selectedCountryCode = dst[position];
	        		context.finish();
        	    }
        	});
        }
        else
        {
            ImageView calltype = (ImageView) rowView.findViewById(R.id.calltype);
            ImageView redial = (ImageView) rowView.findViewById(R.id.redial);
            calltype.setVisibility(View.INVISIBLE);
            redial.setVisibility(View.INVISIBLE);
        }

        return rowView;
    }
    
    /**
     * Looks the number up in the contacts PhoneLookup filter and returns the first match's display
     * name. A miss or any failure gives "".
     */
    private String getContactNameFromNumber(String strPhone){
        String strName = "";
        try
        {
	        String[] projection = new String[] {
	                ContactsContract.PhoneLookup.DISPLAY_NAME,
	                ContactsContract.PhoneLookup.NUMBER
	        };
	 
	        Uri contactUri = Uri.withAppendedPath(
	                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
	                Uri.encode(strPhone));
	        Cursor c = context.getContentResolver().query(contactUri, projection, null, null, null);
	        if (c != null && c.moveToFirst()) {
	            strName = c.getString(c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
	        }
	        c.close();
	        
        } 
        catch (Exception e)
        {
        }
 
        return strName;
    }
     
    
}
