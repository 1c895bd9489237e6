/*
 * Declares a contract that maps an album name to a storage directory.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import java.io.File;

abstract class AlbumStorageDirFactory {
    public abstract File getAlbumStorageDir(String albumName);
}
