/*
 * Lets the user pick any image and copies it into this app's album in shared Pictures storage. The
 * copy's path is stored through set() and the copy is shown as a preview. The stored path always
 * names the copy, never the picked content URI, so the image stays readable after the picker's
 * access ends.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

// Sets the lock screen's wallpaper; SetMyPhotoActivity sets the photo the same way
public class SetWallpaperActivity extends Activity implements View.OnClickListener {

	ImageView img_image;

	void set(String path) {
		Globals_Methods.setWALLPAPER(this, path);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setimage);
		img_image = (ImageView) findViewById(R.id.img_image);
		findViewById(R.id.btn_choose).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Request code 1 is not checked in onActivityResult, so any result arriving here is
		// treated as the pick.
		startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
	}

	// Copies the picked image into the app's album, stores its path and shows it
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel arrives as RESULT_CANCELED with null data. Returning first keeps data.getData()
		// from being read in that case.
		if (resultCode != RESULT_OK) {
			return;
		}
		File album = new PicturesAlbumDirFactory().getAlbumStorageDir(getString(R.string.app_name));
		// The file name is the runtime class name, so the wallpaper and the photo subclass write
		// to different files, SetWallpaperActivity.jpg and SetMyPhotoActivity.jpg. A new pick
		// overwrites the old file.
		File image = new File(album, getClass().getSimpleName() + ".jpg");
		try (InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(image)) {
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream. Stopping at any count not above zero ends the copy
			// there; the 8192-byte buffer bounds memory for any image size.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} catch (Exception e) {
			Toast.makeText(this, "The image could not be copied", Toast.LENGTH_SHORT).show();
			return;
		}
		set(image.getPath());
		img_image.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
	}
}
