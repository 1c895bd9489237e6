/*
 * Robolectric tests for the first screen and the exit screen. Each test has a local HTTP server
 * that serves files under stubs/feed, and FeaturedAppsURL points at it. This lets online tests
 * fetch a real feed and its icons, while offline tests check that nothing is requested. The static
 * helpers here are also imported by the other test classes for clicks, text reads, waiting and
 * going offline.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.nio.file.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenActivityTest {

	HttpServer feed;
	/**
	 * Counts requests the server answered, so an offline test can assert that none were made.
	 */
	int requests;

	// Serves stubs/feed on loopback, its links pointed at this server
	@Before
	public void serveFeed() throws Exception {
		// Port 0 lets the system choose a free loopback port, and backlog 0 takes the system
		// default.
		feed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		String address = "http://localhost:" + feed.getAddress().getPort();
		feed.createContext("/", exchange -> {
			requests++;
			// The request path is appended to stubs/feed, which resolves against the working
			// directory the tests run in.
			String file = new String(Files.readAllBytes(Paths.get("stubs/feed" + exchange.getRequestURI())), ISO_8859_1);
			// ISO_8859_1 maps each byte to one char and back unchanged, so binary files such as
			// icon.png pass through the text replace intact.
			byte[] body = file.replace("http://localhost:8000", address).getBytes(ISO_8859_1);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		feed.start();
		// The field is static, so the new address also applies to every later test in the JVM
		// until another test reassigns it.
		Globals_Methods.FeaturedAppsURL = address + "/apps.xml";
	}

	@After
	public void stopFeed() {
		feed.stop(0);
	}

	static void offline() {
		// A null active network makes Globals_Methods.isInternetConnected return false for the
		// rest of the test.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls for at most 200 × 25 ms, about five seconds. Idling the main looper each round
		// runs runnables posted from background threads, such as ImageLoader's bitmap delivery.
		// The final assert fails the test if the condition never held.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Returns the next activity intent the application recorded, or null if the click started
		// nothing.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String opened(Activity activity, int id) {
		// getShortClassName gives ".Name" for classes inside the app package, which is what
		// callers compare with.
		return click(activity, id).getComponent().getShortClassName();
	}

	@Test
	public void offlineLaunchShowsTheDefaultAppsAndFetchesNothing() throws Exception {
		offline();
		Activity activity = Robolectric.setupActivity(FirstScreenActivity.class);
		// Gives any background fetch time to reach the server, so requests staying at 0 shows that
		// none was started.
		Thread.sleep(200);
		assertEquals(Globals_Methods.Appname_with_Market4, text(activity, R.id.text_fa4));
		assertEquals(0, requests);
	}

	@Test
	public void onlineTheFeedFillsTheSlotsAndReplacesThisApp() throws Exception {
		Activity activity = Robolectric.setupActivity(FirstScreenActivity.class);
		// One child in the banner container shows the banner view was added at launch.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.AD_Banner)).getChildCount());
		// The name comes from the stub feed, so the slot changes only after the background fetch
		// has finished and been delivered to the main thread.
		await(() -> text(activity, R.id.text_fa1).equals("Daily Notes"));
		assertEquals("Photo Frames", text(activity, R.id.text_fa3));
		// The slot's tag holds the store link the slot will open.
		assertEquals("market://details?id=com.example.photoframes", activity.findViewById(R.id.lin_fa3).getTag());
		ImageView img_fa4 = activity.findViewById(R.id.img_fa4);
		await(() -> img_fa4.getDrawable() != null);
	}

	@Test
	public void aShortFeedWithEmptyAndMissingTagsKeepsTheDefaultApps() throws Exception {
		Path file = Files.write(Files.createTempFile("apps", ".xml"), "<apps><item><name/></item></apps>".getBytes());
		Globals_Methods.FeaturedAppsURL = file.toUri().toString();
		// Clearing the static list lets await detect the moment the fetch has stored a new list.
		FirstScreenActivity.arr_apps = null;
		Activity activity = Robolectric.setupActivity(FirstScreenActivity.class);
		await(() -> FirstScreenActivity.arr_apps != null);
		// A feed with one item, an empty name and no other tags leaves the first slot on its
		// default name.
		assertEquals(Globals_Methods.Appname_with_Market1, text(activity, R.id.text_fa1));
	}

	@Test
	public void linksOpenTheStoreAndButtonsOpenTheScreens() {
		offline();
		Activity activity = Robolectric.setupActivity(FirstScreenActivity.class);
		// Each click records one intent, so every assert reads the intent from the click just
		// before it.
		assertEquals(Globals_Methods.MyAccount_Link, click(activity, R.id.lin_greatapps).getDataString());
		assertEquals("market://details?id=" + activity.getPackageName(), click(activity, R.id.lin_rateus).getDataString());
		assertEquals("market://details?id=" + Globals_Methods.AppLink_with_Market2, click(activity, R.id.lin_fa2).getDataString());
		assertEquals(".SettingActivity", opened(activity, R.id.lin_setting));
		assertEquals(".LockScreenActivity", opened(activity, R.id.lin_preview));
	}

	@Test
	public void backOpensTheExitScreenOnlineAndClosesOffline() {
		Activity activity = Robolectric.setupActivity(FirstScreenActivity.class);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Online, Back finishes the first screen and opens the exit screen; offline, it only
		// finishes.
		assertEquals(FreeExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		offline();
		activity = Robolectric.setupActivity(FirstScreenActivity.class);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void exitScreenListsTheFeedAppsAndOpensThem() {
		IconWithNames notes = new IconWithNames();
		notes.name = "Daily Notes";
		notes.Applink = "market://details?id=com.example.dailynotes";
		// Inserting at index 0 makes this app the first row, so item 0 and the click at position 0
		// both refer to it.
		FirstScreenActivity.arr_apps.add(0, notes);
		Activity activity = Robolectric.setupActivity(FreeExitActivity.class);
		ListView list_apps = activity.findViewById(R.id.list_apps);
		assertEquals("Daily Notes", list_apps.getAdapter().getItem(0));
		shadowOf(list_apps).performItemClick(0);
		assertEquals(notes.Applink, shadowOf(activity).getNextStartedActivity().getDataString());
		click(activity, R.id.btn_exit);
		assertTrue(activity.isFinishing());
	}
}
