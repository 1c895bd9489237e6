/*
 * Keeps a screen-off receiver registered for as long as the service lives. Each time the screen
 * goes off, the receiver reads the enable flag and asks UIApp to start the lock screen only if the
 * flag is on. It never locks directly: the flag is checked at broadcast time, not when the service
 * starts, so switching it later needs no restart.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

// Locks the phone each time the screen turns off, while the lock screen is enabled
public class LockscreenService extends Service {

	final BroadcastReceiver screenOff = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Globals_Methods.GetLOCKSCREEN_ENABLE(context)) {
				// The receiver's context is used only to read the flag; UIApp starts the lock
				// screen from the application context.
				UIApp.lock();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// ACTION_SCREEN_OFF is delivered only to receivers registered in code, so the receiver
		// lives as long as the service. Registering in onCreate and unregistering in onDestroy
		// keeps it paired exactly once.
		registerReceiver(screenOff, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, which registers
		// the receiver again in onCreate.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOff);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
