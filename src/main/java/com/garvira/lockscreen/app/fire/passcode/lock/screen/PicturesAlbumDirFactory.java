/*
 * Resolves a named album folder under the shared public Pictures directory and creates it if it
 * does not exist yet.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.os.Environment;

import java.io.File;

// Albums in the shared Pictures folder
class PicturesAlbumDirFactory extends AlbumStorageDirFactory {

	@Override
	public File getAlbumStorageDir(String albumName) {
		File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
		// mkdirs returns false both when the folder already exists and when it cannot be made. The
		// result is ignored, so callers learn of a missing folder only when writing into it fails.
		album.mkdirs();
		return album;
	}
}
