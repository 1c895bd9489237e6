/*
 * Same edit screen as SetTextActivity, but reading and storing the mobile operator name, which the
 * lock screen prefers over the network's.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

public class SetTextMOActivity extends SetTextActivity {

	@Override
	String get() {
		return Globals_Methods.getMOBILE_OPERATOR(this);
	}

	@Override
	void set(String text) {
		Globals_Methods.setMOBILE_OPERATOR(this, text);
	}
}
