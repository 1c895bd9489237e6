/*
 * Tests the settings screen and the editing screens it opens, checking each result through
 * Globals_Methods and the shadowed system services. Toggle rows and their buttons must change the
 * same flag. Colour dialogs store only on OK. Rows open their screens or links. Text, passcode and
 * image screens store only valid input.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import static com.garvira.lockscreen.app.fire.passcode.lock.screen.FirstScreenActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.*;
import java.io.ByteArrayInputStream;
import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * The activity is built when JUnit creates the test instance, so each test starts on a new
	 * settings screen.
	 */
	Activity activity = Robolectric.setupActivity(SettingActivity.class);

	int background(int id) {
		// Returns the drawable resource id the view's background was inflated from, so on and off
		// images can be compared by id.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static void answerDialog(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void enableTogglesTheFlagTheNotificationAndTheButton() {
		ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
		click(activity, R.id.btn_enable);
		// Clicking the button stores the flag, swaps the button image and posts ongoing
		// notification 1, whose tap opens the first screen.
		assertTrue(Globals_Methods.GetLOCKSCREEN_ENABLE(app));
		assertEquals(R.drawable.onbtn, background(R.id.btn_enable));
		Notification notification = notifications.getNotification(1);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(".FirstScreenActivity", shadowOf(notification.contentIntent).getSavedIntent().getComponent().getShortClassName());

		// Clicking the row toggles the same flag back, restores the off image and removes the
		// notification.
		click(activity, R.id.re_enable);
		assertFalse(Globals_Methods.GetLOCKSCREEN_ENABLE(app));
		assertEquals(R.drawable.offbtn, background(R.id.btn_enable));
		assertNull(notifications.getNotification(1));
	}

	@Test
	public void vibrationAndSoundToggle() {
		// The button and the row of a setting both toggle it, so one click on each switches both
		// vibration and sound on.
		click(activity, R.id.btn_Vibration);
		click(activity, R.id.re_Sound);
		assertTrue(Globals_Methods.GetVibrate_ENABLE(app) && Globals_Methods.GetSOUND_ENABLE(app));
		assertEquals(R.drawable.onbtn, background(R.id.btn_Sound));
		click(activity, R.id.re_Vibration);
		assertFalse(Globals_Methods.GetVibrate_ENABLE(app));
		assertEquals(R.drawable.offbtn, background(R.id.btn_Vibration));
	}

	@Test
	public void colourOkStoresAndPaintsAndCancelChangesNothing() {
		click(activity, R.id.btn_timecolor);
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		// OK stores the dialog's colour, 0xffffff00 here, and also paints the button's background
		// with it.
		assertEquals(0xffffff00, Globals_Methods.getTIME_COLOR(app));
		assertEquals(0xffffff00, ((ColorDrawable) activity.findViewById(R.id.btn_timecolor).getBackground()).getColor());

		click(activity, R.id.re_datecolor);
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		// Cancel leaves the date colour at its default, Color.WHITE, 0xffffffff.
		assertEquals(0xffffffff, Globals_Methods.getDATE_COLOR(app));
	}

	@Test
	public void rowsOpenTheirScreensAndLinksOrSayThereIsNoStore() {
		assertEquals(".SetPasscodeActivity", opened(activity, R.id.re_Setpasscode));
		assertEquals(".SetTextActivity", opened(activity, R.id.re_Setslidingtext));
		assertEquals(".SetTextMOActivity", opened(activity, R.id.re_mobileoperater));
		assertEquals(".SetMyNameActivity", opened(activity, R.id.re_myname));
		assertEquals(".SetWallpaperActivity", opened(activity, R.id.re_Setwallpaper));
		assertEquals(".SetMyPhotoActivity", opened(activity, R.id.re_myphoto));
		assertEquals("android.app.action.SET_NEW_PASSWORD", click(activity, R.id.re_systemlock).getAction());
		assertEquals(Globals_Methods.MyAccount_Link, click(activity, R.id.re_LockscreenSecurityApps).getDataString());
		// The share row starts a chooser, and the real share intent is carried inside it as
		// EXTRA_INTENT.
		Intent share = click(activity, R.id.re_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Passcode Lock Screen", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Globals_Methods.playstorelink + app.getPackageName()));

		// With activity checking on, an intent that no installed activity handles fails, which is
		// the path that shows the no-store toast.
		shadowOf(app).checkActivities(true);
		click(activity, R.id.re_LockscreenSecurityApps);
		assertEquals("Opps.. you have not installed play store..!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesAndLeavingStartsTheService() {
		click(activity, R.id.appback);
		assertTrue(activity.isFinishing());
		// Destroying a fresh settings screen is what starts LockscreenService, so leaving settings
		// always brings the service up.
		Robolectric.buildActivity(SettingActivity.class).setup().destroy();
		assertEquals(".LockscreenService", shadowOf(app).getNextStartedService().getComponent().getShortClassName());
	}

	@Test
	public void passcodeIsStoredOnlyWhenBothFieldsMatch() {
		Activity screen = Robolectric.setupActivity(SetPasscodeActivity.class);
		EditText passcode = screen.findViewById(R.id.edt_passcode), confirm = screen.findViewById(R.id.edt_confirm);
		// The first save, with both fields empty, and the second, with 1234 against 1243, must
		// both be refused.
		click(screen, R.id.btn_save);
		passcode.setText("1234");
		confirm.setText("1243");
		click(screen, R.id.btn_save);
		assertEquals("", Globals_Methods.getPASSCODE(app));
		assertFalse(screen.isFinishing());
		confirm.setText("1234");
		click(screen, R.id.btn_save);
		assertEquals("1234", Globals_Methods.getPASSCODE(app));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void textScreensShowAndStoreTheirOwnTextButNoEmptyOne() {
		Globals_Methods.setSLIDING_TEXT(app, "Hello");
		Activity sliding = Robolectric.setupActivity(SetTextActivity.class);
		EditText text = sliding.findViewById(R.id.edt_text);
		assertEquals("Hello", text.getText().toString());
		text.setText("");
		click(sliding, R.id.btn_save);
		assertFalse(sliding.isFinishing());

		Activity operator = Robolectric.setupActivity(SetTextMOActivity.class);
		((EditText) operator.findViewById(R.id.edt_text)).setText("My Network");
		click(operator, R.id.btn_save);
		assertEquals("My Network", Globals_Methods.getMOBILE_OPERATOR(app));
		// Saving on the operator screen writes only its own key; the sliding text is still the
		// value stored before.
		assertEquals("Hello", Globals_Methods.getSLIDING_TEXT(app));
		assertTrue(operator.isFinishing());
	}

	@Test
	public void pickedWallpaperIsCopiedStoredAndShownButACancelChangesNothing() throws Exception {
		byte[] image = Files.readAllBytes(Paths.get("stubs/feed/icon.png"));
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Serves the image bytes for this content URI, which the picker result below points to.
		shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
		Activity screen = Robolectric.setupActivity(SetWallpaperActivity.class);
		Intent pick = click(screen, R.id.btn_choose);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		// A cancelled pick carries no data and must leave the wallpaper path empty.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("", Globals_Methods.getWALLPAPER(app));

		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		// The stored path names a file whose bytes equal the picked image, so the copy is complete
		// and the path points at it.
		assertArrayEquals(image, Files.readAllBytes(Paths.get(Globals_Methods.getWALLPAPER(app))));
		assertNotNull(((ImageView) screen.findViewById(R.id.img_image)).getDrawable());
	}
}
