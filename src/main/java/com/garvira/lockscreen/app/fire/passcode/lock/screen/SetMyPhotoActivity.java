/*
 * Reuses the wallpaper picker for the user's photo; only the preference key that is written
 * differs.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

public class SetMyPhotoActivity extends SetWallpaperActivity {

	@Override
	void set(String path) {
		Globals_Methods.setMY_PHOTO(this, path);
	}
}
