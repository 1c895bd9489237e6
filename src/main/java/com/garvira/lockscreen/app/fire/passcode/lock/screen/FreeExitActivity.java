/*
 * Lists the names of the featured apps held in the static FirstScreenActivity.arr_apps and opens
 * the picked app's link, or finishes when Exit is pressed. The adapter is built from that list in
 * order, so a row's position is also its index in arr_apps.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

// Shown on leaving the app: the featured apps from the feed, then Exit
public class FreeExitActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freeexit);
		ArrayList<String> names = new ArrayList<String>();
		for (IconWithNames app : FirstScreenActivity.arr_apps) {
			names.add(app.name);
		}
		ListView list_apps = (ListView) findViewById(R.id.list_apps);
		list_apps.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list_apps.setOnItemClickListener(this);
		findViewById(R.id.btn_exit).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes arr_apps directly, so the list must keep the same order while
		// this screen is open. Applink is parsed as a URI and the system picks the handler for
		// ACTION_VIEW.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FirstScreenActivity.arr_apps.get(position).Applink)));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
