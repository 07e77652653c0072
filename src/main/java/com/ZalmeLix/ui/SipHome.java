/*
 * Home activity that lays out siphome, counts its launches in the default preferences and offers
 * Help and the settings from its action bar menu. The count grows only on a fresh start. When the
 * count reaches HELP_ME_LAUNCH, HelpMe is shown with the stored username.
 */
package com.ZalmeLix.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.ZalmeLix.R;
import com.ZalmeLix.ui.help.Help;
import com.ZalmeLix.ui.prefs.hc.MainPrefs;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Home screen hosting the dialer. It counts its launches, asks for help on the fifth, and its
 * menu opens Help and the settings.
 */
public class SipHome extends SherlockFragmentActivity {

	private static final int HELP_ME_LAUNCH = 5;
	private static final int MENU_HELP = 1;
	private static final int MENU_SETTINGS = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siphome);

		// A re-created screen is the same launch.
		if (savedInstanceState == null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// A missing count reads as 0, so the first launch stores 1 and the fifth stores 5;
			// commit writes it before HelpMe can appear.
			int nbLaunches = prefs.getInt("tribapp_nb_launches", 0) + 1;
			prefs.edit().putInt("tribapp_nb_launches", nbLaunches).commit();
			// The test is equality, so HelpMe appears on the fifth launch only; the sixth stores 6
			// and skips it.
			if (nbLaunches == HELP_ME_LAUNCH) {
				// A missing username is passed as an empty string.
				new HelpMe(this, prefs.getString("username", "")).show();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_HELP, Menu.NONE, R.string.help)
				.setIcon(android.R.drawable.ic_menu_help)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, R.string.settings)
				.setIcon(android.R.drawable.ic_menu_preferences);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_HELP:
			Help.newInstance().show(getSupportFragmentManager(), "help");
			return true;
		case MENU_SETTINGS:
			startActivity(new Intent(this, MainPrefs.class));
			return true;
		}
		// Items this menu did not add fall through to the superclass.
		return super.onOptionsItemSelected(item);
	}
}
