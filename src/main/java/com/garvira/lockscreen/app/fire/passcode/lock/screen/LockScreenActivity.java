/*
 * Shown above the keyguard, this screen paints every stored setting onto its views: time and date
 * colours, sliding text, operator, name, photo and wallpaper. The unlock button plays the sound
 * and the vibration if they are enabled, then compares the field with the stored passcode. A match
 * finishes the activity; anything else shows a toast and clears the field. Because the settings
 * are read only in onCreate, a new instance is needed to show changed values.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

// The lock screen: shows the stored settings and closes on the stored passcode
public class LockScreenActivity extends Activity implements View.OnClickListener {

	EditText edt_passcode;
	/**
	 * One generator per activity instance, released in onDestroy. Its volume is the maximum on the
	 * system stream.
	 */
	final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SHOW_WHEN_LOCKED lets this window appear above the system keyguard. It is set on
		// the window before the content view is attached.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.lockscreen);

		((TextView) findViewById(R.id.txt_time)).setTextColor(Globals_Methods.getTIME_COLOR(this));
		((TextView) findViewById(R.id.txt_date)).setTextColor(Globals_Methods.getDATE_COLOR(this));
		TextView txt_slidingtext = (TextView) findViewById(R.id.txt_slidingtext);
		txt_slidingtext.setText(Globals_Methods.getSLIDING_TEXT(this));
		txt_slidingtext.setTextColor(Globals_Methods.getCostumTextColor(this));
		// Selecting the view is what allows a marquee-ellipsized TextView to scroll.
		txt_slidingtext.setSelected(true);

		String operator = Globals_Methods.getMOBILE_OPERATOR(this);
		// A stored operator name wins. An empty one falls back to the name the telephony service
		// reports, for example "Carrier One" in the tests.
		if (operator.isEmpty()) {
			operator = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getNetworkOperatorName();
		}
		((TextView) findViewById(R.id.txt_operator)).setText(operator);
		((TextView) findViewById(R.id.txt_name)).setText(Globals_Methods.getMY_NAME(this));

		String photo = Globals_Methods.getMY_PHOTO(this);
		// Empty means no photo was chosen. decodeFile returns null for a path it cannot read,
		// which leaves the view empty.
		if (!photo.isEmpty()) {
			((ImageView) findViewById(R.id.img_myphoto)).setImageBitmap(BitmapFactory.decodeFile(photo));
		}
		String wallpaper = Globals_Methods.getWALLPAPER(this);
		if (!wallpaper.isEmpty()) {
			// The wallpaper replaces the window background, not a view's background, so it sits
			// behind the whole layout.
			getWindow().setBackgroundDrawable(Drawable.createFromPath(wallpaper));
		}

		edt_passcode = (EditText) findViewById(R.id.edt_passcode);
		findViewById(R.id.btn_unlock).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Sound and vibration are played on every press, before the passcode check, so a wrong
		// code gets them too. The beep lasts 100 ms and the vibration 50 ms.
		if (Globals_Methods.GetSOUND_ENABLE(this)) {
			tone.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
		}
		if (Globals_Methods.GetVibrate_ENABLE(this)) {
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(50);
		}
		// The comparison is exact and case-sensitive, on the whole field text.
		if (edt_passcode.getText().toString().equals(Globals_Methods.getPASSCODE(this))) {
			finish();
		} else {
			Toast.makeText(this, "Wrong passcode", Toast.LENGTH_SHORT).show();
			// Clearing the field makes the next try start from an empty entry.
			edt_passcode.setText("");
		}
	}

	@Override
	protected void onDestroy() {
		// The tone is released before the superclass call so its native resources are freed with
		// the activity.
		tone.release();
		super.onDestroy();
	}

	// Back does not leave the lock screen
	@Override
	public void onBackPressed() {
	}
}
