package com.ZalmeLix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (see README): launches the app as Android's launcher does, under Robolectric
 * with the stand-in server, lets Splash run to the screen it opens and prints what that screen shows.
 */
public class StartApp extends TestSupport {

	@Test
	public void start() throws Exception {
		show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		show(awaitStarted());
	}

	/** Starts the screen the intent names, as Android would, and prints what it shows. */
	private static void show(Intent intent) throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
				.loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("   " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
