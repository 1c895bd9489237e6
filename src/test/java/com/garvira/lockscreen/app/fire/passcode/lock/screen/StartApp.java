package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// Starts the main screen under Robolectric with stubs/feed served on localhost:8000 (see README)
// and prints its featured apps once the feed is in. Not part of the plain test run.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Globals_Methods.TicktostartURL = "http://localhost:8000/apps.xml";
		Activity activity = Robolectric.setupActivity(FirstScreenActivity.class);
		FirstScreenActivityTest.await(() -> !FirstScreenActivity.arr_tick.isEmpty());
		for (int id : new int[] { R.id.text_fa1, R.id.text_fa2, R.id.text_fa3, R.id.text_fa4 }) {
			System.out.println(FirstScreenActivityTest.text(activity, id));
		}
	}
}
