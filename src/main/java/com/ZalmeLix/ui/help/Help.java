/*
 * Shows a help dialog that lists actions as icon-and-text rows and carries out the one the user
 * taps. onCreateDialog builds the dialog around the list from getCustomView, and onItemClick
 * switches on the tapped entry's choice tag. Taps either open nested dialogs, start screens or
 * browser and email intents, or unregister and close the app. A boolean in the fragment arguments
 * lets onActivityResult put off a dismiss that failed until onResume.
 */
package com.ZalmeLix.ui.help;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ZalmeLix.R;
import com.ZalmeLix.ui.CallHistory;
import com.ZalmeLix.ui.Myaccount;
import com.ZalmeLix.ui.SipHome;
import com.ZalmeLix.ui.Tabfav;
import com.ZalmeLix.ui.prefs.PrefsFast;
import com.ZalmeLix.ui.rates.TabRates;
import com.ZalmeLix.utils.CustomDistribution;
import com.ZalmeLix.utils.Log;
import com.ZalmeLix.utils.PreferencesProviderWrapper;
import com.ZalmeLix.utils.backup.BackupWrapper;
import com.actionbarsherlock.app.SherlockDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Help extends SherlockDialogFragment implements AdapterView.OnItemClickListener {

	private static final String THIS_FILE = "Help";

	/**
	 * The kill flag starts as false in the arguments bundle, so onResume reads a defined value
	 * until onActivityResult sets it.
	 */
	public static Help newInstance() {
		Help frag = new Help();
		Bundle args = new Bundle();
		args.putBoolean(ARG_KILL_LOADING, false);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Made once the fragment has an activity; only the CLOSE branch of onItemClick uses it.
		prefProviderWrapper = new PreferencesProviderWrapper(getActivity());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// The title is the app name plus the version code, for example "Name v.42" for version
		// code 42; if the package lookup throws, the bare app name is kept.
		String title = getResources().getString(R.string.app_name);
		try {
			PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
			title += " v."+pInfo.versionCode;
		} catch (Exception e) {}
		
		
		// The list view is inflated with a null container because the dialog has no parent view
		// yet.
		return new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_menu_help)
				.setTitle(title)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dismiss();
					}
				}).setView(getCustomView(getActivity().getLayoutInflater(), null, savedInstanceState)).create();
	}

	public View getCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.help, container, false);

		ListView lv = (ListView) v.findViewById(android.R.id.list);
		lv.setOnItemClickListener(this);

		// Some entries are added only under conditions, so a given action's row position can
		// change; onItemClick reads the entry's choiceTag rather than the position for this
		// reason.
		ArrayList<HelpEntry> items = new ArrayList<HelpEntry>();
		items.add(new HelpEntry(android.R.drawable.ic_lock_power_off, R.string.menu_disconnect, CLOSE));
		items.add(new HelpEntry(android.R.drawable.ic_menu_help, R.string.howtodial, HOWTODIAL));
		items.add(new HelpEntry(R.drawable.ic_tab_selected_rates, R.string.rates_tab_name_text, RATES));
		if (CustomDistribution.isWeirdApp()) {
			items.add(new HelpEntry(android.R.drawable.ic_menu_call, R.string.forregcalls, FORREGCALLS));
		}
		items.add(new HelpEntry(R.drawable.ic_tab_selected_account, R.string.menu_my_account, MYACCOUNT));
		items.add(new HelpEntry(android.R.drawable.ic_menu_add, R.string.order, ORDER));
		items.add(new HelpEntry(android.R.drawable.ic_menu_info_details, R.string.contact_support, SUPPORT));
		items.add(new HelpEntry(android.R.drawable.ic_menu_recent_history, R.string.calllog_tab_name_text, LASTCALLS));
		items.add(new HelpEntry(R.drawable.ic_ab_favourites_holo_dark, R.string.favorites_tab_name_text, FAVORITES));
		if (!CustomDistribution.isSamApp()) {
			items.add(new HelpEntry(android.R.drawable.ic_menu_more, R.string.other_apps, OTHERAPP));
		}
		items.add(new HelpEntry(android.R.drawable.ic_menu_gallery, R.string.legal_information, LEGALS));
		// The FAQ row appears only when a FAQ link is set.
		if (!TextUtils.isEmpty(CustomDistribution.getFaqLink())) {
			items.add(new HelpEntry(android.R.drawable.ic_menu_info_details, R.string.faq, FAQ));
		}
		lv.setAdapter(new HelpArrayAdapter(getActivity(), items));
		
		TextView tv = (TextView) v.findViewById(android.R.id.text1);
		tv.setText("Based on GPL application");

		return v;
	}

	/**
	 * Choice tags put in HelpEntry.choiceTag and matched in onItemClick; CHANGE_PREFS is also the
	 * request code that onActivityResult checks.
	 */
	private static final int CHANGE_PREFS = 1;
	private static final int CLOSE = 3;
	private static final int FAQ = 0;
	private static final int LEGALS = 1;
	private static final int PARAMS = 2;
	private static final int RATES = 4;
	private static final int HOWTODIAL = 5;
	private static final int FORREGCALLS = 6;
	private static final int ORDER = 7;
	private static final int SUPPORT = 8;
	private static final int OTHERAPP = 9;
	private static final int MYACCOUNT = 10;
	private static final int LASTCALLS = 11;
	private static final int FAVORITES = 12;
	private PreferencesProviderWrapper prefProviderWrapper;

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		// The entry comes from the adapter, so the tag belongs to the row that was actually shown.
		HelpEntry he = ((HelpArrayAdapter) av.getAdapter()).getItem(position);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// The username defaults to an empty string, which the ORDER branch treats as not
		// registered.
		String username = prefs.getString("username", "");
		SherlockDialogFragment newFragment;
		switch (he.choiceTag) {
		case PARAMS:
			startActivityForResult(new Intent(getActivity(), PrefsFast.class), CHANGE_PREFS);
			break;
		case CLOSE:
			Log.d(THIS_FILE, "CLOSE");
			// The quit flag is stored before disconnect, because disconnect(true) finishes the
			// host activity.
			prefProviderWrapper.setPreferenceBooleanValue("has_been_quit", true);
			disconnect(true);
			break;
		case LEGALS:
			newFragment = Legal.newInstance();
			newFragment.show(getFragmentManager(), "issues");
			break;
		case FAQ:
			break;
		case HOWTODIAL:
			newFragment = HowDialDialog.newInstance();
			newFragment.show(getFragmentManager(), "dial");
			break;
		case RATES:
			// Each navigation branch dismisses the dialog before it starts the next screen, so the
			// dialog is not left open behind it.
			dismiss();
			startActivity( new Intent(getActivity(), TabRates.class));
			break;
		case FORREGCALLS:
			dismiss();
			startActivity(new Intent(getActivity(), WeirdWC.class));
			break;
		case MYACCOUNT:
			dismiss();
			startActivity( new Intent(getActivity(), Myaccount.class));
			break;
		case LASTCALLS:
			dismiss();
			startActivity( new Intent(getActivity(), CallHistory.class));
			break;
		case FAVORITES:
			dismiss();
			startActivity( new Intent(getActivity(), Tabfav.class));
			break;
		case ORDER:
			dismiss();
			// The value of "accregistered" picks the branch. "noreg" and an empty username both
			// show the reinstall message. "reg" opens the buy page. Any other value, including the
			// empty default, shows the no-network message.
			String ac = prefs.getString("accregistered", "");
			if (username.equals("")) {
				Log.d(THIS_FILE, "empty u");
				Toast.makeText(getActivity(), R.string.please_reinstall, Toast.LENGTH_LONG).show();
			} else if (ac.equals("noreg")) {
				Log.d(THIS_FILE, "noreg");
				Toast.makeText(getActivity(), R.string.please_reinstall, Toast.LENGTH_LONG).show();
			} else if (ac.equals("reg")) {
				// The username is appended as is. For example, a username of "u1" gives the buy
				// URL followed by "u1", and the version suffix below is added to the end of that.
				String URL = CustomDistribution.getBuyUrl() + username;
				
				if (CustomDistribution.isSamApp()) {
					// If the package lookup throws, the URL still gets "&v=0" with no app name
					// after it.
					int versionNumber = 0;
					String appName = "";
					try {
						PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
						versionNumber = pInfo.versionCode;
						// Locale.US keeps the lowercasing independent of the device language.
						appName = CustomDistribution.appname().toLowerCase(Locale.US);
					} catch (Exception e) {}
					URL += "&v=" + versionNumber + appName;
				}
				
			    Intent i = new Intent(Intent.ACTION_VIEW);    
			    i.setData(Uri.parse(URL));
			    startActivity(i);
			} else {
				Log.d(THIS_FILE, "not sure reg");
				Toast.makeText(getActivity(), R.string.nonet, Toast.LENGTH_LONG).show();
			}
			break;
		case SUPPORT:
			dismiss();

		    // There is one recipient from the distribution settings, and the subject names the app
		    // and the stored account username.
		    String[] recipients = {CustomDistribution.getSupportEmail()};
		    Intent emailIntent = new Intent(Intent.ACTION_SEND);
		    emailIntent.setType("plain/text");
			emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
		    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support ("+getResources().getString(R.string.app_name)+", account "+username+")");
		    // A chooser lets the user pick which mail app sends the message.
		    startActivity(Intent.createChooser(emailIntent, "Email..."));

		    break;
		case OTHERAPP:
			dismiss();

		    String URL = "http://www.provider.example/policyios.rhtml";
		    
		    Intent i = new Intent(Intent.ACTION_VIEW);    
		    i.setData(Uri.parse(URL));
		    startActivity(i);
		    break;
		}
	}

	/**
	 * Array adapter that bind list entries.
	 */
	private class HelpArrayAdapter extends ArrayAdapter<HelpEntry> {
		public HelpArrayAdapter(Context ctxt, List<HelpEntry> values) {
			// The row layout must have a TextView with id text1 so the superclass can find it;
			// bindView then casts the whole row to TextView, so that TextView must also be the
			// layout's root.
			super(ctxt, R.layout.help_list_row, android.R.id.text1, values);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The superclass handles reusing convertView; bindView then replaces the text it set
			// with the entry's string resource and icon.
			View v = super.getView(position, convertView, parent);
			bindView(v, getItem(position));
			return v;
		}

		/**
		 * Bind the view given the entry to bind.
		 */
		private void bindView(View v, HelpEntry he) {
			TextView tv = (TextView) v;
			tv.setText(he.textRes);
			// The icon sits to the left of the text at its intrinsic size; zeros mean no drawable
			// on the other sides.
			tv.setCompoundDrawablesWithIntrinsicBounds(he.iconRes, 0, 0, 0);
		}

	}

	/**
	 * Tiny structure used to store elements of the help list view
	 */
	private class HelpEntry {
		/**
		 * These hold resource ids for the icon and label, plus one of the choice tag constants.
		 */
		public int iconRes, choiceTag, textRes;

		public HelpEntry(int iconId, int textResId, int choice) {
			iconRes = iconId;
			textRes = textResId;
			choiceTag = choice;
		}
	}

	/**
	 * This argument key records that a dismiss must happen on the next onResume.
	 */
	private static final String ARG_KILL_LOADING = "kill_loading";
	private static final int REQUEST_SEND_LOGS = 0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// dismiss can throw IllegalStateException when the fragment's state has already been
		// saved, so each branch catches it and sets the kill flag instead.
		if (requestCode == REQUEST_SEND_LOGS) {
			try {
				dismiss();
			} catch (IllegalStateException e) {
				// Dismiss failed; let onResume close the dialog
				getArguments().putBoolean(ARG_KILL_LOADING, true);
			}
		} else if (requestCode == CHANGE_PREFS) {
			// Broadcast settings change
			try {
				// After settings change, a restart request is broadcast to the SIP service and the
				// backup wrapper is told the data changed, before the dialog closes.
				getActivity().sendBroadcast(new Intent("com.ZalmeLix.service.ACTION_SIP_REQUEST_RESTART"));

				BackupWrapper.getInstance(getActivity()).dataChanged();
				dismiss();
			} catch (IllegalStateException e) {
				// Dismiss failed; let onResume close the dialog
				getArguments().putBoolean(ARG_KILL_LOADING, true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This is where a dismiss put off by onActivityResult is carried out, once the fragment is
		// active again.
		boolean kill = getArguments().getBoolean(ARG_KILL_LOADING, false);
		if (kill) {
			dismiss();
		}
	}
	
    /**
     * Broadcasts an unregister request that names SipHome as the outgoing activity. When goPublic
     * is true, it then finishes the host activity to end the app.
     */
    private void disconnect(boolean goPublic) {
		// true disconnect
		Log.d(THIS_FILE, "True disconnection...");
		Intent it = new Intent("com.ZalmeLix.service.ACTION_OUTGOING_UNREGISTER");
		it.putExtra("outgoing_activity", new ComponentName(getActivity(), SipHome.class));
		getActivity().sendBroadcast(it);
		
		if(goPublic) {
			// End the application
			getActivity().finish();
		}
    }
}
