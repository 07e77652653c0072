/*
 * Builds a tab host with 26 tabs, A to Z, each running a CountryCode activity limited to countries
 * starting with that letter, and opens on "A".
 */
package com.ZalmeLix.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.ZalmeLix.R;

public class CountryCodeTab extends TabActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.info_account);
	final TabHost tabHost = getTabHost();
	
	final String from = getIntent().getStringExtra("from");
	
	// One tab per letter A-Z
	for(int i = 0; i < 26; i++) {
	    final Intent intent = new Intent().setClass(this, CountryCode.class);
	    // i = 0..25 gives tabs "A".."Z". The tag equals the letter used by setCurrentTabByTag.
	    final String firstLetter = ""+(char)('A'+i);
	    intent.putExtra("letter", firstLetter);
	    // Forwarded only when present; otherwise CountryCode keeps its previous static value.
	    if (from!=null) intent.putExtra("from", from);
	    final TabHost.TabSpec spec = tabHost.newTabSpec(firstLetter).setIndicator(firstLetter).setContent(intent);


	    tabHost.addTab(spec);
	}

	tabHost.setCurrentTabByTag("A");

    }
}
