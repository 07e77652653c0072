/*
 * Robolectric tests of the Tabfav favourites screen and its EditFavs dialog, with contacts served
 * by FakeContacts. Favourites are kept as fav1, fav2 and so on in the default preferences. The
 * tests cover a tap that hands a favourite to SipHome's dialer, editing with save and cancel, and
 * adding a picked contact's number.
 */
package com.ZalmeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ZalmeLix.ui.EditFavs;
import com.ZalmeLix.ui.SipHome;
import com.ZalmeLix.ui.Tabfav;
import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class FavouritesTest extends TestSupport {

	private SharedPreferences prefs;

	@Before
	public void contacts() {
		Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	@Test
	public void aTappedFavouriteAppearsInTheDialer() throws Exception {
		prefs.edit().putString("fav2", "1-555-0100").commit();
		ActivityController<SipHome> home = Robolectric.buildActivity(SipHome.class).setup();
		// Pausing the home screen lets its later resume take the number the favourite hands over.
		home.pause();
		Tabfav favs = Robolectric.buildActivity(Tabfav.class).setup().get();
		TableLayout table = (TableLayout) favs.findViewById(R.id.tab_fav);
		// Three rows are expected with only fav2 set.
		assertEquals(3, table.getChildCount());
		((TableRow) table.getChildAt(0)).getChildAt(0).performClick();
		assertTrue(favs.isFinishing());
		home.resume();
		// The dialer gets "1-555-0100" without its dashes.
		assertEquals("15550100", ((EditText) home.get().findViewById(R.id.digits)).getText().toString());
	}

	@Test
	public void editFavsSavesDeletesAndCancels() throws Exception {
		prefs.edit().putString("fav1", "33612345678").putString("fav2", "4420794600").commit();
		Tabfav favs = Robolectric.buildActivity(Tabfav.class).setup().get();
		favs.findViewById(R.id.img_eddctc).performClick();
		EditFavs edit = (EditFavs) ShadowDialog.getLatestDialog();
		assertEquals("33612345678", ((EditText) edit.findViewById(R.id.etx_fav1)).getText().toString());
		edit.findViewById(R.id.deluser1).performClick();
		((EditText) edit.findViewById(R.id.etx_fav3)).setText("12345");
		((EditText) edit.findViewById(R.id.etx_fav4)).setText("4930123456");
		edit.findViewById(R.id.butsave).performClick();
		// A deleted favourite is stored as an empty string, not removed.
		assertEquals("", prefs.getString("fav1", null));
		assertEquals("4420794600", prefs.getString("fav2", null));
		// fav3 stays absent, so "12345" was not saved, while fav4's number was.
		assertEquals("unset", prefs.getString("fav3", "unset"));
		assertEquals("4930123456", prefs.getString("fav4", null));
		assertTrue(favs.isFinishing());
		// Saving closes the screen and starts Tabfav again to show the new list.
		assertEquals(Tabfav.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		favs = Robolectric.buildActivity(Tabfav.class).setup().get();
		favs.findViewById(R.id.img_eddctc).performClick();
		edit = (EditFavs) ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.etx_fav5)).setText("390612345678");
		edit.findViewById(R.id.butcancel).performClick();
		// The typed number is not kept; fav5 holds an empty string.
		assertEquals("", prefs.getString("fav5", null));
		assertTrue(!edit.isShowing());
	}

	/**
	 * Answers the screen's ACTION_PICK request with the URI of contact id, as a contact picker
	 * would.
	 */
	private Tabfav pickContact(long id) {
		Tabfav favs = Robolectric.buildActivity(Tabfav.class).setup().get();
		favs.findViewById(R.id.img_addctcbook).performClick();
		Intent picker = shadowOf(favs).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		shadowOf(favs).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)));
		return favs;
	}

	@Test
	public void aContactsOnlyNumberIsAddedDirectly() throws Exception {
		Tabfav favs = pickContact(1);
		// Ann's only number goes straight into the first free slot as digits, with no menu: "+44
		// 20 7946 0000" becomes "442079460000".
		assertEquals("442079460000", prefs.getString("fav1", null));
		assertTrue(favs.isFinishing());
		Tabfav shown = Robolectric.buildActivity(Tabfav.class).setup().get();
		TableLayout table = (TableLayout) shown.findViewById(R.id.tab_fav);
		// Row 1 shows the contact's name rather than the number.
		assertEquals("Ann", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(0)).getText().toString());
	}

	@Test
	public void oneOfSeveralNumbersIsPickedWithTheNorthAmericanRule() throws Exception {
		installDatabase();
		// fav1 is taken, so the picks land in fav2 and then fav3; isoctry "US" brings in the North
		// American rule.
		prefs.edit().putString("isoctry", "US").putString("fav1", "33612345678").commit();
		Tabfav favs = pickContact(2);
		ContextMenuBuilder menu = new ContextMenuBuilder(favs);
		favs.onCreateContextMenu(menu, favs.findViewById(R.id.img_addctcbook), null);
		// Bob has two numbers, so the menu lists each one as its type and number.
		assertEquals(2, menu.size());
		assertEquals("home: (212) 555-0100", menu.getItem(0).getTitle().toString());

		favs.onContextItemSelected(menu.getItem(0));
		// "(212) 555-0100" is stored as digits with "1" put in front.
		assertEquals("12125550100", prefs.getString("fav2", null));
		// no North American area code: no "1" is added
		favs.onContextItemSelected(menu.getItem(1));
		assertEquals("0612345678", prefs.getString("fav3", null));
	}
}
