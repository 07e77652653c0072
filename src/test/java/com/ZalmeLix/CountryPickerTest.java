/*
 * Robolectric tests of the country picker. CountryCodeTab builds one tab per letter A to Z, and
 * each tab starts a CountryCode list that carries the caller named in "from". Tapping a country
 * name starts that caller again with the pick, so the tests follow the intent back to Register,
 * Myaccount or SipHome.
 */
package com.ZalmeLix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ZalmeLix.ui.CountryCode;
import com.ZalmeLix.ui.CountryCodeTab;
import com.ZalmeLix.ui.Myaccount;
import com.ZalmeLix.ui.Register;
import com.ZalmeLix.ui.SipHome;
import com.ZalmeLix.ui.dialpad.DialerFragment;
import com.ZalmeLix.utils.CustomDistribution;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

public class CountryPickerTest extends TestSupport {

	/** The CountryCode screen of one letter's tab, as CountryCodeTab makes it. */
	private CountryCode tab(String from, String letter) throws Exception {
		Intent i = new Intent(app, CountryCodeTab.class).putExtra("from", from);
		TabHost tabs = Robolectric.buildActivity(CountryCodeTab.class, i).setup().get().getTabHost();
		ShadowTabHost shadow = Shadow.extract(tabs);
		// Every letter's tab must carry the picker's "from", whichever tab the user opens.
		for (char c = 'A'; c <= 'Z'; c++) {
			assertEquals(from, shadowOf(shadow.getSpecByTag("" + c)).getContentAsIntent().getStringExtra("from"));
		}
		Intent content = shadowOf(shadow.getSpecByTag(letter)).getContentAsIntent();
		// The tab's content intent is started by hand, as the tab host would start it.
		return Robolectric.buildActivity(CountryCode.class, content).setup().get();
	}

	private static List<TextView> names(CountryCode screen) {
		List<TextView> names = new ArrayList<TextView>();
		TableLayout table = (TableLayout) screen.findViewById(R.id.tab_country);
		for (int r = 0; r < table.getChildCount(); r++) {
			// Cell 1 of each row holds the country name.
			names.add((TextView) ((TableRow) table.getChildAt(r)).getChildAt(1));
		}
		return names;
	}

	@Test
	public void aTabListsItsLettersCountriesOncePerName() throws Exception {
		installDatabase();
		ContentValues aland = new ContentValues();
		aland.put("name", "Finland");
		aland.put("ISOCode", "AX");
		aland.put("telephonyCode", "358");
		// A second Finland row with another ISO code; the F tab must still list Finland once.
		app.getContentResolver().insert(Uri.parse("content://" + CustomDistribution.getAuthority() + "/country"), aland);

		List<TextView> names = names(tab("Register", "F"));
		// Finland then France, in that order.
		assertEquals(2, names.size());
		assertEquals("Finland", names.get(0).getText().toString());
		assertEquals("France", names.get(1).getText().toString());
		assertEquals(3, names(tab("Register", "U")).size());
	}

	@Test
	public void aPickGoesBackWhereThePickerWasOpened() throws Exception {
		installDatabase();
		names(tab("Register", "C")).get(1).performClick();
		Intent back = shadowOf(app).getNextStartedActivity();
		assertEquals(Register.class.getName(), back.getComponent().getClassName());
		// Register receives the picked ISO code in "isocountry".
		assertEquals("CL", back.getStringExtra("isocountry"));

		names(tab("Myaccount", "E")).get(0).performClick();
		back = shadowOf(app).getNextStartedActivity();
		assertEquals(Myaccount.class.getName(), back.getComponent().getClassName());
		assertEquals("EG", back.getStringExtra("isocountry"));
		Myaccount account = Robolectric.buildActivity(Myaccount.class, back).setup().get();
		// Myaccount shows the picked country and stores its code in isoctry.
		assertEquals("Egypt", ((TextView) account.findViewById(R.id.tx_ctryname)).getText().toString());
		assertEquals("EG", android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("isoctry", null));

		names(tab("SipHome", "S")).get(1).performClick();
		back = shadowOf(app).getNextStartedActivity();
		assertEquals(SipHome.class.getName(), back.getComponent().getClassName());
		// SipHome gets the dialing code through the static field rather than an extra; its dialer
		// takes it into digits on resume and then clears the field.
		assertEquals("65", DialerFragment.selectedCountryCode);
		SipHome home = Robolectric.buildActivity(SipHome.class, back).setup().get();
		assertEquals("65", ((TextView) home.findViewById(R.id.digits)).getText().toString());
		assertEquals(null, DialerFragment.selectedCountryCode);
	}
}
