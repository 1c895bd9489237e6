/*
 * Mutable holder of one featured app's strings, which stay null until assigned.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

// One featured app from the feed
public class IconWithNames {
	public String id, name, Applink, iconlink;
}
