/*
 * Reuses SetTextActivity's edit-and-save screen for the user's name, by overriding only where the
 * text is read and stored.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

public class SetMyNameActivity extends SetTextActivity {

	@Override
	String get() {
		return Globals_Methods.getMY_NAME(this);
	}

	@Override
	void set(String text) {
		Globals_Methods.setMY_NAME(this, text);
	}
}
