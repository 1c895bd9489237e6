/*
 * Keeps the running Application in a static field so that code without a context of its own, such
 * as the screen-off receiver, can start the lock screen.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.app.Application;
import android.content.Intent;

public class UIApp extends Application {

	static UIApp app;

	@Override
	public void onCreate() {
		super.onCreate();
		// app is null until the system has created the Application, so lock() must not run before
		// that.
		app = this;
	}

	// Shows the lock screen
	public static void lock() {
		Intent lockscreen = new Intent(app, LockScreenActivity.class);
		// Starting an activity from the application context rather than from an activity requires
		// FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
		lockscreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		app.startActivity(lockscreen);
	}
}
