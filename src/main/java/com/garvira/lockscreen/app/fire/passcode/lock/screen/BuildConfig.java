package com.garvira.lockscreen.app.fire.passcode.lock.screen;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
