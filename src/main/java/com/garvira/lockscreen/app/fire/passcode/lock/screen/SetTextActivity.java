/*
 * Edits one stored text: onCreate fills the field from get(), and Save passes the field to set()
 * and finishes. Subclasses override get and set, and so reuse the layout, the empty-text check and
 * the finish for another preference key.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

// Sets the lock screen's sliding text; its subclasses set another stored text
public class SetTextActivity extends Activity implements View.OnClickListener {

	EditText edt_text;

	/**
	 * get() and set() are package-private hooks. A subclass must override both, or it shows one
	 * key and saves another.
	 */
	String get() {
		return Globals_Methods.getSLIDING_TEXT(this);
	}

	void set(String text) {
		Globals_Methods.setSLIDING_TEXT(this, text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settext);
		edt_text = (EditText) findViewById(R.id.edt_text);
		edt_text.setText(get());
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String text = edt_text.getText().toString();
		// Empty input is refused with a toast and the screen stays open, so a stored text can be
		// changed but never cleared here.
		if (text.isEmpty()) {
			Toast.makeText(this, "Enter a text", Toast.LENGTH_SHORT).show();
		} else {
			set(text);
			finish();
		}
	}
}
