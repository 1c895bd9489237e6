/*
 * Builds the app's home menu: a preview action, a settings screen, store links and four
 * featured-app tiles, plus a banner ad when a connection is present. onCreate fills each tile with
 * a default name and a store URI kept in the view's tag. When online, it then starts DownloadXML
 * to fetch an XML feed of item elements. The background step only parses into nodelist, while
 * onPostExecute turns those nodes into arr_apps and Setdata overwrites the four tiles' tags,
 * labels and icons. onClick reads a tile's tag and hands it to OpenGooglePlayStor_Market, so
 * whatever URI a tile holds when tapped is what opens.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class FirstScreenActivity extends Activity implements View.OnClickListener {

	/**
	 * Static, so it outlives this activity instance; onPostExecute replaces it with a new list on
	 * every download, including a failed one, which leaves it empty.
	 */
	public static ArrayList<IconWithNames> arr_apps = new ArrayList<IconWithNames>();
	/**
	 * Written by DownloadXML on its background thread and read only in onPostExecute on the UI
	 * thread; it stays null until a parse succeeds.
	 */
	NodeList nodelist;
	ImageView img_preview, img_setting, img_greatapps, img_rateus, img_fa1,
			img_fa2, img_fa3, img_fa4;
	LinearLayout lin_preview, lin_setting, lin_greatapps, lin_rateus, lin_fa1,
			lin_fa2, lin_fa3, lin_fa4;
	TextView text_fa1, text_fa2, text_fa3, text_fa4;

	/**
	 * Created each time Setdata runs while online, so it is null until a feed download has
	 * finished.
	 */
	public ImageLoader imageLoader;
	InterstitialAd interstitialAds;

	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstscreen);

		// The interstitial and its request are built once here and reused by every FullScreen
		// call.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Globals_Methods.AD_FULLSCREEN);
		adRequest = new AdRequest.Builder().build();

		// Banner setup sits in its own try block, so a failure while adding or loading the ad is
		// ignored and the rest of onCreate still wires up the menu.
		try {
			if (Globals_Methods.isInternetConnected(getApplicationContext())) {

				AdView mAdView = new AdView(getApplicationContext());
				mAdView.setAdUnitId(Globals_Methods.AD_BANNER);
				mAdView.setAdSize(AdSize.BANNER);
				// ad container
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.AD_Banner);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layout.addView(mAdView, params);

				mAdView.loadAd(new AdRequest.Builder().build());

			}
		} catch (Exception e) {
		}

		lin_preview = (LinearLayout) findViewById(R.id.lin_preview);
		lin_setting = (LinearLayout) findViewById(R.id.lin_setting);
		lin_greatapps = (LinearLayout) findViewById(R.id.lin_greatapps);
		lin_rateus = (LinearLayout) findViewById(R.id.lin_rateus);
		lin_fa1 = (LinearLayout) findViewById(R.id.lin_fa1);
		lin_fa2 = (LinearLayout) findViewById(R.id.lin_fa2);
		lin_fa3 = (LinearLayout) findViewById(R.id.lin_fa3);
		lin_fa4 = (LinearLayout) findViewById(R.id.lin_fa4);
		img_preview = (ImageView) findViewById(R.id.img_preview);
		img_setting = (ImageView) findViewById(R.id.img_setting);
		img_greatapps = (ImageView) findViewById(R.id.img_greatapps);
		img_rateus = (ImageView) findViewById(R.id.img_rateus);
		img_fa1 = (ImageView) findViewById(R.id.img_fa1);
		img_fa2 = (ImageView) findViewById(R.id.img_fa2);
		img_fa3 = (ImageView) findViewById(R.id.img_fa3);
		img_fa4 = (ImageView) findViewById(R.id.img_fa4);
		// Both a row layout and its icon are meant to be clickable; onClick treats either id of a
		// pair the same way.
		lin_preview.setOnClickListener(this);
		lin_setting.setOnClickListener(this);
		lin_greatapps.setOnClickListener(this);
		lin_rateus.setOnClickListener(this);
		lin_fa1.setOnClickListener(this);
		lin_fa2.setOnClickListener(this);
		lin_fa3.setOnClickListener(this);
		lin_fa4.setOnClickListener(this);

		img_preview.setOnClickListener(this);
		lin_setting.setOnClickListener(this);
		lin_greatapps.setOnClickListener(this);
		lin_rateus.setOnClickListener(this);
		lin_fa1.setOnClickListener(this);
		lin_fa2.setOnClickListener(this);
		lin_fa3.setOnClickListener(this);
		lin_fa4.setOnClickListener(this);

		text_fa1 = (TextView) findViewById(R.id.text_fa1);
		text_fa2 = (TextView) findViewById(R.id.text_fa2);
		text_fa3 = (TextView) findViewById(R.id.text_fa3);
		text_fa4 = (TextView) findViewById(R.id.text_fa4);

		text_fa1.setText(Globals_Methods.Appname_with_Market1);
		text_fa2.setText(Globals_Methods.Appname_with_Market2);
		text_fa3.setText(Globals_Methods.Appname_with_Market3);
		text_fa4.setText(Globals_Methods.Appname_with_Market4);

		img_fa1.setTag("market://details?id="
				+ Globals_Methods.AppLink_with_Market1);
		img_fa2.setTag("market://details?id="
				+ Globals_Methods.AppLink_with_Market2);
		img_fa3.setTag("market://details?id="
				+ Globals_Methods.AppLink_with_Market3);
		img_fa4.setTag("market://details?id="
				+ Globals_Methods.AppLink_with_Market4);

		// The row carries the same tag as its icon because onClick reads the tag from whichever of
		// the two views was tapped.
		lin_fa1.setTag("market://details?id="
				+ Globals_Methods.AppLink_with_Market1);
		lin_fa2.setTag("market://details?id="
				+ Globals_Methods.AppLink_with_Market2);
		lin_fa3.setTag("market://details?id="
				+ Globals_Methods.AppLink_with_Market3);
		lin_fa4.setTag("market://details?id="
				+ Globals_Methods.AppLink_with_Market4);

		// Set before the download starts so Setdata can recognise a feed entry that points back at
		// this app; it uses the same prefix as the tags, so feed Applink values are compared as
		// full URIs.
		Globals_Methods.cmp_package = "market://details?id="
				+ getPackageName().toString();
		// Offline, no download runs and the tiles keep the defaults set above.
		if (Globals_Methods.isInternetConnected(FirstScreenActivity.this)) {
			new DownloadXML().execute(Globals_Methods.FeaturedAppsURL);
		}

	}

	@Override
	public void onClick(View v) {
		// Preview and settings also call FullScreen, so an interstitial may appear; the store
		// actions never call it.
		if (v.getId() == R.id.lin_preview || v.getId() == R.id.img_preview) {
			UIApp.lock();
			FullScreen();
		} else if (v.getId() == R.id.lin_setting
				|| v.getId() == R.id.img_setting) {
			startActivity(new Intent(FirstScreenActivity.this,
					SettingActivity.class));
			FullScreen();
		}

		else if (v.getId() == R.id.lin_greatapps
				|| v.getId() == R.id.img_greatapps) {
			OpenGooglePlayStor_Market(Globals_Methods.MyAccount_Link);
		} else if (v.getId() == R.id.lin_rateus
				|| v.getId() == R.id.img_rateus) {
			OpenGooglePlayStor_Market("market://details?id="
					+ getPackageName());
		} else if (v.getId() == R.id.lin_fa1 || v.getId() == R.id.img_fa1) {
			// The tag is either the default from onCreate or a feed link set later by Setdata.
			OpenGooglePlayStor_Market(v.getTag().toString());
		} else if (v.getId() == R.id.lin_fa2 || v.getId() == R.id.img_fa2) {
			OpenGooglePlayStor_Market(v.getTag().toString());
		} else if (v.getId() == R.id.lin_fa3 || v.getId() == R.id.img_fa3) {
			OpenGooglePlayStor_Market(v.getTag().toString());
		} else if (v.getId() == R.id.lin_fa4 || v.getId() == R.id.img_fa4) {
			OpenGooglePlayStor_Market(v.getTag().toString());
		}
	}

	private void OpenGooglePlayStor_Market(String AppLink_with_Market_store) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(AppLink_with_Market_store)));
		} catch (Exception e) {
			// No market app: fall back to the web store page
			try {

				String AppLink_with_Markets = AppLink_with_Market_store
						.replace("market://details?id=",
								"https://play.google.com/store/apps/details?id=");
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(AppLink_with_Markets)));

			} catch (Exception e2) {
			}
		}
	}

	protected void onDestroy() {
		// Keep the lock screen service running after this screen closes
		startService(new Intent(this, LockscreenService.class));
		super.onDestroy();
	}

	/**
	 * Returning to this screen from another activity asks for an interstitial again.
	 */
	protected void onRestart() {
		FullScreen();
		super.onRestart();
	}

	/**
	 * Shows the interstitial only if the ad object reports a loaded ad at the moment of the call;
	 * otherwise this call shows nothing.
	 */
	public void FullScreen() {

		interstitialAds.loadAd(adRequest);

		if (interstitialAds.isLoaded()) {
			interstitialAds.show();

		}
	}

	private class DownloadXML extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... Url) {
			try {
				URL url = new URL(Url[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				// Do not expand entities from the downloaded document
				dbf.setExpandEntityReferences(false);
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc;
				// try-with-resources closes the network stream as soon as parsing ends, even when
				// parse throws.
				try (InputStream stream = url.openStream()) {
					doc = db.parse(new InputSource(stream));
				}
				doc.getDocumentElement().normalize();

				// Collects every item element at any depth in document order, and that order
				// decides which tile each entry fills.
				nodelist = doc.getElementsByTagName("item");
			} catch (Exception e) {
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// The list is reset before the null check, so a failed download still clears entries
			// from an earlier run.
			arr_apps = new ArrayList<IconWithNames>();
			if (nodelist == null) {
				return;
			}
			for (int temp = 0; temp < nodelist.getLength(); temp++) {

				Node nNode = nodelist.item(temp);
				IconWithNames app = new IconWithNames();
				// Each item node is cast to Element, and getNode reads its id, name, Applink and
				// iconlink children, giving "" for a missing or empty child.
				Element eElement = (Element) nNode;
				app.id = getNode("id", eElement);
				app.name = getNode("name", eElement);
				app.Applink = getNode("Applink", eElement);
				app.iconlink = getNode("iconlink", eElement);

				// The fifth item (index 4) is stored globally as the replacement Setdata shows
				// when one of the first four entries links to this app; with fewer than five items
				// these globals are not assigned here.
				if (temp == 4) {
					Globals_Methods.cmp_market_link = app.Applink;
					Globals_Methods.cmp_name = app.name;
					Globals_Methods.cmp_apps_icon = app.iconlink;
				}
				arr_apps.add(app);
			}
			Setdata();

		}

		/**
		 * Needs more than three entries because it fills tiles 1 to 4 from indices 0 to 3; with
		 * fewer, all four tiles keep the defaults from onCreate. Example: in a six-item feed whose
		 * item 0 Applink equals cmp_package, tile 1 gets item 4's link, name and icon, and items 1
		 * to 3 fill tiles 2 to 4.
		 */
		private void Setdata() {
			if (Globals_Methods.isInternetConnected(FirstScreenActivity.this)) {
				imageLoader = new ImageLoader(getApplicationContext());
				if (arr_apps != null && arr_apps.size() > 3) {

					IconWithNames c = arr_apps.get(0);
					// getNode gives "" rather than null for a missing Applink, so an absent link
					// simply fails the match.
					if (c.Applink
							.equalsIgnoreCase(Globals_Methods.cmp_package)) {
						img_fa1.setTag(Globals_Methods.cmp_market_link);
						lin_fa1.setTag(Globals_Methods.cmp_market_link);
						text_fa1.setText(Globals_Methods.cmp_name);
						imageLoader.DisplayImage(
								Globals_Methods.cmp_apps_icon, img_fa1);
					} else {
						img_fa1.setTag(c.Applink);
						lin_fa1.setTag(c.Applink);
						text_fa1.setText(c.name);
						imageLoader.DisplayImage(c.iconlink, img_fa1);
					}

					IconWithNames c1 = arr_apps.get(1);
					if (c1.Applink
							.equalsIgnoreCase(Globals_Methods.cmp_package)) {
						img_fa2.setTag(Globals_Methods.cmp_market_link);
						lin_fa2.setTag(Globals_Methods.cmp_market_link);
						text_fa2.setText(Globals_Methods.cmp_name);
						imageLoader.DisplayImage(
								Globals_Methods.cmp_apps_icon, img_fa2);
					} else {
						img_fa2.setTag(c1.Applink);
						lin_fa2.setTag(c1.Applink);
						text_fa2.setText(c1.name);
						imageLoader.DisplayImage(c1.iconlink, img_fa2);
					}

					IconWithNames c2 = arr_apps.get(2);
					if (c2.Applink
							.equalsIgnoreCase(Globals_Methods.cmp_package)) {
						img_fa3.setTag(Globals_Methods.cmp_market_link);
						lin_fa3.setTag(Globals_Methods.cmp_market_link);
						text_fa3.setText(Globals_Methods.cmp_name);
						imageLoader.DisplayImage(
								Globals_Methods.cmp_apps_icon, img_fa3);
					} else {
						img_fa3.setTag(c2.Applink);
						lin_fa3.setTag(c2.Applink);
						text_fa3.setText(c2.name);
						imageLoader.DisplayImage(c2.iconlink, img_fa3);
					}

					IconWithNames c3 = arr_apps.get(3);
					if (c3.Applink
							.equalsIgnoreCase(Globals_Methods.cmp_package)) {
						img_fa4.setTag(Globals_Methods.cmp_market_link);
						lin_fa4.setTag(Globals_Methods.cmp_market_link);
						text_fa4.setText(Globals_Methods.cmp_name);
						imageLoader.DisplayImage(
								Globals_Methods.cmp_apps_icon, img_fa4);
					} else {
						img_fa4.setTag(c3.Applink);
						lin_fa4.setTag(c3.Applink);
						text_fa4.setText(c3.name);
						imageLoader.DisplayImage(c3.iconlink, img_fa4);
					}

				}
			}
		}
	}

	/**
	 * Returns the value of the first child node of the first sTag element under eElement, e.g.
	 * <name>Lock</name> yields "Lock"; a missing tag or one with no children yields "".
	 */
	private static String getNode(String sTag, Element eElement) {
		Node nTag = eElement.getElementsByTagName(sTag).item(0);
		if (nTag == null || !nTag.hasChildNodes()) {
			return "";
		}
		NodeList nlList = nTag.getChildNodes();

		Node nValue = nlList.item(0);

		return nValue.getNodeValue();
	}

	/**
	 * Online, back opens FreeExitActivity and closes this screen; offline it just closes, so the
	 * exit screen is skipped.
	 */
	public void onBackPressed() {
		if (Globals_Methods.isInternetConnected(getApplicationContext())) {
			Intent FreeExit = new Intent(getApplicationContext(),
					FreeExitActivity.class);
			FreeExit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(FreeExit);
			finish();
		} else {
			finish();
		}
	}

}
