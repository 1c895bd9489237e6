/*
 * Asks for the passcode twice and stores it only when both fields hold the same non-empty text;
 * then the screen finishes. Otherwise it shows a toast and keeps both fields as typed.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class SetPasscodeActivity extends Activity implements View.OnClickListener {

	EditText edt_passcode, edt_confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpasscode);
		edt_passcode = (EditText) findViewById(R.id.edt_passcode);
		edt_confirm = (EditText) findViewById(R.id.edt_confirm);
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String passcode = edt_passcode.getText().toString();
		// The empty check comes first, so two empty fields are refused even though they are equal.
		if (passcode.isEmpty() || !passcode.equals(edt_confirm.getText().toString())) {
			Toast.makeText(this, "Enter the same passcode in both fields", Toast.LENGTH_SHORT).show();
		} else {
			Globals_Methods.setPASSCODE(this, passcode);
			finish();
		}
	}
}
