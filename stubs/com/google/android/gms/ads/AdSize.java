// Stand-in for the ad service (not served by Maven Central): the banner size the code asks for.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
