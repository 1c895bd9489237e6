/*
 * Holds app-wide constants and typed accessors over one private preferences file named "settings".
 * Every screen reads and writes its settings through these static methods, so the key strings here
 * are the only link between the screen that stores a value and the lock screen that shows it. Each
 * getter has a default: false for switches, Color.WHITE for colours and the empty string for texts
 * and paths. isInternetConnected decides whether the online paths of the other screens run.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.ConnectivityManager;

public class Globals_Methods {

	// Ad unit ids: placeholders, the ad stand-in ignores them
	public static final String AD_BANNER = "banner-ad-unit";
	public static final String AD_FULLSCREEN = "fullscreen-ad-unit";

	// The four default featured apps
	public static final String Appname_with_Market1 = "Featured App One";
	public static final String Appname_with_Market2 = "Featured App Two";
	public static final String Appname_with_Market3 = "Featured App Three";
	public static final String Appname_with_Market4 = "Featured App Four";
	public static final String AppLink_with_Market1 = "com.example.featured.one";
	public static final String AppLink_with_Market2 = "com.example.featured.two";
	public static final String AppLink_with_Market3 = "com.example.featured.three";
	public static final String AppLink_with_Market4 = "com.example.featured.four";

	/**
	 * The first screen and the settings screen open this search link unchanged.
	 */
	public static final String MyAccount_Link = "market://search?q=pub:Lock+Screen+Apps";
	/**
	 * The settings screen's share text ends with this prefix followed by the app's package name.
	 */
	public static final String playstorelink = "https://play.google.com/store/apps/details?id=";

	// The featured-apps feed
	public static String FeaturedAppsURL = "https://feed.example.com/featuredapps.xml";

	public static String cmp_package, cmp_market_link, cmp_name, cmp_apps_icon;

	/**
	 * getActiveNetworkInfo is null when no network is active, so offline gives false rather than
	 * an exception. A network that exists but is still connecting also gives false.
	 */
	public static boolean isInternetConnected(Context context) {
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/**
	 * MODE_PRIVATE keeps the file readable only by this app. Each call looks the file up by name,
	 * and Android keeps one shared instance per name, so repeated calls are cheap and all see the
	 * same data.
	 */
	private static SharedPreferences settings(Context c) {
		return c.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/**
	 * Each Get/Set pair must use the same key string, or stored values seem to vanish. The
	 * booleans default to false, so the lock, sound and vibration stay off until switched on.
	 * apply() updates the in-memory copy at once and writes to disk in the background, so a get
	 * right after a set already sees the new value.
	 */
	public static boolean GetLOCKSCREEN_ENABLE(Context c) { return settings(c).getBoolean("LOCKSCREEN_ENABLE", false); }
	public static void SetLOCKSCREEN_ENABLE(Context c, boolean v) { settings(c).edit().putBoolean("LOCKSCREEN_ENABLE", v).apply(); }
	public static boolean GetSOUND_ENABLE(Context c) { return settings(c).getBoolean("SOUND_ENABLE", false); }
	public static void SetSOUND_ENABLE(Context c, boolean v) { settings(c).edit().putBoolean("SOUND_ENABLE", v).apply(); }
	public static boolean GetVibrate_ENABLE(Context c) { return settings(c).getBoolean("Vibrate_ENABLE", false); }
	public static void SetVibrate_ENABLE(Context c, boolean v) { settings(c).edit().putBoolean("Vibrate_ENABLE", v).apply(); }

	/**
	 * Colours default to Color.WHITE, 0xffffffff, so text is white until a colour is chosen.
	 */
	public static int getTIME_COLOR(Context c) { return settings(c).getInt("TIME_COLOR", Color.WHITE); }
	public static void setTIME_COLOR(Context c, int v) { settings(c).edit().putInt("TIME_COLOR", v).apply(); }
	public static int getDATE_COLOR(Context c) { return settings(c).getInt("DATE_COLOR", Color.WHITE); }
	public static void setDATE_COLOR(Context c, int v) { settings(c).edit().putInt("DATE_COLOR", v).apply(); }
	public static int getCostumTextColor(Context c) { return settings(c).getInt("CostumTextColor", Color.WHITE); }
	public static void setCostumTextColor(Context c, int v) { settings(c).edit().putInt("CostumTextColor", v).apply(); }

	/**
	 * Strings default to empty. The lock screen treats empty as "not set" for the operator, photo
	 * and wallpaper. The passcode has no such check, so with none stored an empty field matches.
	 */
	public static String getPASSCODE(Context c) { return settings(c).getString("PASSCODE", ""); }
	public static void setPASSCODE(Context c, String v) { settings(c).edit().putString("PASSCODE", v).apply(); }
	public static String getSLIDING_TEXT(Context c) { return settings(c).getString("SLIDING_TEXT", ""); }
	public static void setSLIDING_TEXT(Context c, String v) { settings(c).edit().putString("SLIDING_TEXT", v).apply(); }
	public static String getMOBILE_OPERATOR(Context c) { return settings(c).getString("MOBILE_OPERATOR", ""); }
	public static void setMOBILE_OPERATOR(Context c, String v) { settings(c).edit().putString("MOBILE_OPERATOR", v).apply(); }
	public static String getMY_NAME(Context c) { return settings(c).getString("MY_NAME", ""); }
	public static void setMY_NAME(Context c, String v) { settings(c).edit().putString("MY_NAME", v).apply(); }
	public static String getWALLPAPER(Context c) { return settings(c).getString("WALLPAPER", ""); }
	public static void setWALLPAPER(Context c, String v) { settings(c).edit().putString("WALLPAPER", v).apply(); }
	public static String getMY_PHOTO(Context c) { return settings(c).getString("MY_PHOTO", ""); }
	public static void setMY_PHOTO(Context c, String v) { settings(c).edit().putString("MY_PHOTO", v).apply(); }
}
