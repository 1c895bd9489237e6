/*
 * Drives the lock screen through every way it is started: the preview row, UIApp.lock and the
 * screen-off receiver of LockscreenService. Each started intent goes through lockScreen, which
 * checks the target class and the new-task flag before building the activity from that intent.
 * Settings are written through Globals_Methods first, because the lock screen reads them only in
 * onCreate.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import static com.garvira.lockscreen.app.fire.passcode.lock.screen.FirstScreenActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.telephony.TelephonyManager;
import android.widget.*;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	/**
	 * A new test instance is made per test, but the Application is shared, so each test reads the
	 * settings that test has stored.
	 */
	Application app = RuntimeEnvironment.getApplication();

	static Activity lockScreen(Intent lock) {
		assertEquals(".LockScreenActivity", lock.getComponent().getShortClassName());
		// The new-task flag is required because lock() starts the activity from the application
		// context.
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
	}

	static int color(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	/**
	 * Idling the main looper delivers the broadcast to any registered receiver before the caller
	 * checks the result.
	 */
	void screenOff() {
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
	}

	boolean vibrating() {
		return shadowOf(app.getSystemService(Vibrator.class)).isVibrating();
	}

	@Test
	public void previewShowsTheStoredSettings() {
		// One real image file serves as both photo and wallpaper, so both decode paths get
		// readable data.
		String image = new File("stubs/feed/icon.png").getAbsolutePath();
		Globals_Methods.setTIME_COLOR(app, 0xffff0000);
		Globals_Methods.setDATE_COLOR(app, 0xff00ff00);
		Globals_Methods.setCostumTextColor(app, 0xff0000ff);
		Globals_Methods.setSLIDING_TEXT(app, "Have a nice day");
		Globals_Methods.setMY_NAME(app, "Ann");
		Globals_Methods.setMY_PHOTO(app, image);
		Globals_Methods.setWALLPAPER(app, image);
		// The stored operator is still empty here, so the screen should show this telephony name.
		shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Carrier One");

		offline();
		Activity activity = lockScreen(click(Robolectric.setupActivity(FirstScreenActivity.class), R.id.lin_preview));
		// Three distinct opaque colours show that each text view takes its own stored colour, not
		// a shared one.
		assertEquals(0xffff0000, color(activity, R.id.txt_time));
		assertEquals(0xff00ff00, color(activity, R.id.txt_date));
		assertEquals(0xff0000ff, color(activity, R.id.txt_slidingtext));
		assertEquals("Have a nice day", text(activity, R.id.txt_slidingtext));
		assertTrue(activity.findViewById(R.id.txt_slidingtext).isSelected());
		assertEquals("Carrier One", text(activity, R.id.txt_operator));
		assertEquals("Ann", text(activity, R.id.txt_name));
		assertNotNull(((ImageView) activity.findViewById(R.id.img_myphoto)).getDrawable());
		assertTrue(activity.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);

		// Once a stored operator exists, it replaces the telephony name on the next lock screen.
		Globals_Methods.setMOBILE_OPERATOR(app, "My Network");
		UIApp.lock();
		assertEquals("My Network", text(lockScreen(shadowOf(app).getNextStartedActivity()), R.id.txt_operator));
	}

	@Test
	public void screenOffLocksOnlyWhileEnabled() {
		ServiceController<LockscreenService> service = Robolectric.buildService(LockscreenService.class).create();
		// onStartCommand is called with a null intent, as on a sticky restart, and still returns
		// START_STICKY.
		assertEquals(Service.START_STICKY, service.get().onStartCommand(null, 0, 1));
		screenOff();
		assertNull(shadowOf(app).getNextStartedActivity());
		Globals_Methods.SetLOCKSCREEN_ENABLE(app, true);
		screenOff();
		// With the flag on, the same broadcast now starts the lock screen; lockScreen fails if no
		// intent was recorded.
		lockScreen(shadowOf(app).getNextStartedActivity());
		service.destroy();
		screenOff();
		// After destroy the receiver is unregistered, so screen off starts nothing even with the
		// flag still on.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void onlyTheStoredPasscodeUnlocksWithSoundAndVibrationAsSet() {
		Globals_Methods.setPASSCODE(app, "1234");
		Globals_Methods.SetSOUND_ENABLE(app, true);
		Globals_Methods.SetVibrate_ENABLE(app, true);
		UIApp.lock();
		Activity activity = lockScreen(shadowOf(app).getNextStartedActivity());
		EditText passcode = activity.findViewById(R.id.edt_passcode);
		passcode.setText("4321");
		click(activity, R.id.btn_unlock);
		assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast());
		assertEquals("", passcode.getText().toString());
		// One tone and an active vibration after a wrong code show the feedback plays before the
		// check, on every press.
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
		assertTrue(vibrating());
		// Back is ignored, so the activity keeps running.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());

		passcode.setText("1234");
		click(activity, R.id.btn_unlock);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withNoPasscodeAndFeedbackOffAnEmptyFieldUnlocksSilently() {
		// No passcode, sound or vibration was set, so the defaults apply: an empty field equals
		// the empty stored passcode, and no tone or vibration plays.
		UIApp.lock();
		Activity activity = lockScreen(shadowOf(app).getNextStartedActivity());
		click(activity, R.id.btn_unlock);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
		assertFalse(vibrating());
	}
}
