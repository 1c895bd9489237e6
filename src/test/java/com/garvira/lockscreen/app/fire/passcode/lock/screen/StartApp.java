/*
 * Runs the app's main screen under Robolectric against a local feed and prints the four
 * featured-app labels. The feed URL is set before the activity is created, so the activity only
 * ever sees the local address.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// The README's start: opens the main screen with stubs/feed served on localhost:8000, prints its apps.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Globals_Methods.FeaturedAppsURL = "http://localhost:8000/apps.xml";
		Activity activity = Robolectric.setupActivity(FirstScreenActivity.class);
		// The labels are read only after the static arr_apps list has filled, so the printed text
		// comes from the loaded feed.
		FirstScreenActivityTest.await(() -> !FirstScreenActivity.arr_apps.isEmpty());
		for (int id : new int[] { R.id.text_fa1, R.id.text_fa2, R.id.text_fa3, R.id.text_fa4 }) {
			System.out.println(FirstScreenActivityTest.text(activity, id));
		}
	}
}
