/*
 * Shows the lock screen settings page: on/off toggles for the lock screen, sound and vibration,
 * colour pickers for time, date and sliding text, links to other setup screens, sharing and a
 * store link. Each setting is read from and written back through Globals_Methods, and the switch
 * buttons are repainted to match after each read or write. Every click goes to the single onClick
 * handler, which tells the controls apart by view id. Many actions then call FullScreen, which may
 * show an interstitial ad. Turning the lock screen on or off also posts or removes an ongoing
 * notification. Closing the page starts LockscreenService.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SettingActivity extends Activity implements View.OnClickListener{

	/**
	 * Each row layout and its matching button share one onClick branch, so tapping either the row
	 * or the button has the same effect.
	 */
	RelativeLayout re_enable, re_Vibration,re_Sound, re_Setpasscode,re_Setwallpaper,re_Setslidingtext, re_mobileoperater,re_timecolor,re_datecolor,re_slidingcolor, re_LockscreenSecurityApps, re_systemlock, re_share, re_myphoto, re_myname ;
	Button btn_enable, btn_Vibration, btn_Sound, appback, btn_timecolor, btn_datecolor, btn_slidingcolor;

	/**
	 * One colour is shared by all three pickers and is never loaded from the saved colours. It
	 * starts as yellow, and each OK in any picker replaces it. So after picking red for the time,
	 * the date picker also opens on red.
	 */
	int color=Color.YELLOW;
	  /**
	   * The interstitial and its request are built once in onCreate and reused by every FullScreen
	   * call, so FullScreen must not run before onCreate.
	   */
	  InterstitialAd interstitialAds;
	  AdRequest adRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Globals_Methods.AD_FULLSCREEN);

		adRequest = new AdRequest.Builder()
						.build();

		// The banner is added only when Globals_Methods reports a connection. Any exception during
		// setup is swallowed, so the page then opens with no banner and nothing else changes.
		try {
			if(Globals_Methods.isInternetConnected(getApplicationContext())){
				AdView mAdView=new AdView(getApplicationContext());
				mAdView.setAdUnitId(Globals_Methods.AD_BANNER);
				mAdView.setAdSize(AdSize.BANNER);
				RelativeLayout layout=(RelativeLayout) findViewById(R.id.AD_Banner);
				RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
				layout.addView(mAdView, params);
				// The banner uses its own fresh request, separate from the shared interstitial
				// request.
				mAdView.loadAd(new AdRequest.Builder().build());
				
			}
		} catch (Exception e) {
		}
		FindContentView();
	}
	private void FindContentView() {
		btn_enable=(Button)findViewById(R.id.btn_enable);
		btn_Vibration=(Button)findViewById(R.id.btn_Vibration);
		btn_Sound=(Button)findViewById(R.id.btn_Sound);
		appback=(Button)findViewById(R.id.appback);
		btn_slidingcolor=(Button)findViewById(R.id.btn_slidingcolor);
		btn_datecolor=(Button)findViewById(R.id.btn_datecolor);
		btn_timecolor=(Button)findViewById(R.id.btn_timecolor);
		
		// The colour buttons show the colours saved in Globals_Methods. This differs from the
		// colour field, which only seeds the picker dialogs.
		btn_timecolor.setBackgroundColor(Globals_Methods.getTIME_COLOR(getApplicationContext()));
		btn_datecolor.setBackgroundColor(Globals_Methods.getDATE_COLOR(getApplicationContext()));
		btn_slidingcolor.setBackgroundColor(Globals_Methods.getCostumTextColor(getApplicationContext()));
		
		re_enable=(RelativeLayout)findViewById(R.id.re_enable);
		re_systemlock=(RelativeLayout)findViewById(R.id.re_systemlock);
		re_Setpasscode=(RelativeLayout)findViewById(R.id.re_Setpasscode);
		re_Vibration=(RelativeLayout)findViewById(R.id.re_Vibration);
		re_Sound=(RelativeLayout)findViewById(R.id.re_Sound);
		re_Setwallpaper=(RelativeLayout)findViewById(R.id.re_Setwallpaper);
		re_Setslidingtext=(RelativeLayout)findViewById(R.id.re_Setslidingtext);
		re_mobileoperater=(RelativeLayout)findViewById(R.id.re_mobileoperater);
		re_timecolor=(RelativeLayout)findViewById(R.id.re_timecolor);
		re_datecolor=(RelativeLayout)findViewById(R.id.re_datecolor);
		re_slidingcolor=(RelativeLayout)findViewById(R.id.re_slidingcolor);
		re_share=(RelativeLayout)findViewById(R.id.re_share);
		re_LockscreenSecurityApps=(RelativeLayout)findViewById(R.id.re_LockscreenSecurityApps);
		re_myphoto=(RelativeLayout)findViewById(R.id.re_myphoto);
		re_myname=(RelativeLayout)findViewById(R.id.re_myname);
		
		re_enable.setOnClickListener(this);
		re_systemlock.setOnClickListener(this);
		re_Setpasscode.setOnClickListener(this);
		re_Vibration.setOnClickListener(this);
		re_Sound.setOnClickListener(this);
		re_Setwallpaper.setOnClickListener(this);
		re_Setslidingtext.setOnClickListener(this);
		re_mobileoperater.setOnClickListener(this);
		re_timecolor.setOnClickListener(this);
		re_datecolor.setOnClickListener(this);
		re_slidingcolor.setOnClickListener(this);
		re_share.setOnClickListener(this);
		re_LockscreenSecurityApps.setOnClickListener(this);
		
		btn_enable.setOnClickListener(this);
		btn_Vibration.setOnClickListener(this);
		btn_Sound.setOnClickListener(this);
		appback.setOnClickListener(this);
		btn_slidingcolor.setOnClickListener(this);
		btn_datecolor.setOnClickListener(this);
		btn_timecolor.setOnClickListener(this);
		re_myphoto.setOnClickListener(this);
		re_myname.setOnClickListener(this);


		// On open, the notification is set to match the saved lock screen flag. It is posted when
		// the flag is on and cancelled when it is off, so it stays in step even if it was
		// dismissed elsewhere.
		if(Globals_Methods.GetLOCKSCREEN_ENABLE(this)){
			Set_Notification(1, true);
			btn_enable.setBackgroundResource(R.drawable.onbtn);
		}
		else{
			Set_Notification(1, false);
			btn_enable.setBackgroundResource(R.drawable.offbtn);
		}
		
		
		if(Globals_Methods.GetSOUND_ENABLE(this)){
			btn_Sound.setBackgroundResource(R.drawable.onbtn);
		}
		else{
			btn_Sound.setBackgroundResource(R.drawable.offbtn);
		}
		
		if(Globals_Methods.GetVibrate_ENABLE(this)){
			btn_Vibration.setBackgroundResource(R.drawable.onbtn);
		}
		else{
			btn_Vibration.setBackgroundResource(R.drawable.offbtn);
		}
		
	}
	@Override
	public void onClick(View v) {
		// Each toggle reads the current saved flag, paints the opposite state on the button, then
		// saves the opposite value. For example, with the lock screen on, a tap cancels
		// notification 1, shows offbtn and saves false.
		if(v.getId()==R.id.re_enable || v.getId()==R.id.btn_enable ){
			if(Globals_Methods.GetLOCKSCREEN_ENABLE(this)){
				Set_Notification(1, false);
				btn_enable.setBackgroundResource(R.drawable.offbtn);
				Globals_Methods.SetLOCKSCREEN_ENABLE(getApplicationContext(),false);
			}else{
				Set_Notification(1, true);
				btn_enable.setBackgroundResource(R.drawable.onbtn);
				Globals_Methods.SetLOCKSCREEN_ENABLE(getApplicationContext(),true);
			}
			FullScreen();
		}
		
		else if(v.getId()==R.id.re_Vibration || v.getId()==R.id.btn_Vibration ){
			if(Globals_Methods.GetVibrate_ENABLE(this)){
				btn_Vibration.setBackgroundResource(R.drawable.offbtn);
				Globals_Methods.SetVibrate_ENABLE(getApplicationContext(),false);
			}else{
				btn_Vibration.setBackgroundResource(R.drawable.onbtn);
				Globals_Methods.SetVibrate_ENABLE(getApplicationContext(),true);
			}
			FullScreen();
		}
		
		
		else if(v.getId()==R.id.re_Sound || v.getId()==R.id.btn_Sound ){
			if(Globals_Methods.GetSOUND_ENABLE(this)){
				btn_Sound.setBackgroundResource(R.drawable.offbtn);
				Globals_Methods.SetSOUND_ENABLE(getApplicationContext(),false);
			}else{
				btn_Sound.setBackgroundResource(R.drawable.onbtn);
				Globals_Methods.SetSOUND_ENABLE(getApplicationContext(),true);
			}
			FullScreen();
		}
		else if(v.getId()==R.id.re_systemlock ){
			// This is the platform action that opens the system screen lock setup. Unlike most
			// branches, it does not call FullScreen. If no activity handles the action,
			// startActivity throws here.
			Intent Intentsystemlock = new Intent();
			Intentsystemlock.setAction("android.app.action.SET_NEW_PASSWORD");   
			startActivity(Intentsystemlock);
		}
		
		else if(v.getId()==R.id.re_Setpasscode ){
			startActivity(new Intent(this, SetPasscodeActivity.class));
			FullScreen();
		}
		
		else if(v.getId()==R.id.re_Setwallpaper ){
			startActivity(new Intent(this, SetWallpaperActivity.class));
			FullScreen();
		}
		
		else if(v.getId()==R.id.re_Setslidingtext ){
			startActivity(new Intent(this, SetTextActivity.class));
			FullScreen();
		}
		
		else if(v.getId()==R.id.re_mobileoperater ){
			startActivity(new Intent(this, SetTextMOActivity.class));
			FullScreen();
		}
		
		else if(v.getId()==R.id.re_timecolor || v.getId()==R.id.btn_timecolor){
			 // The dialog opens on the shared colour field. On OK, the chosen colour is saved,
			 // painted on the button and copied back into that field. Cancel changes nothing.
			 // FullScreen runs straight after show, without waiting for the user to pick.
			 AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
						@Override
						public void onOk(AmbilWarnaDialog dialog, int color) {
							Toast.makeText(getApplicationContext(), "Change Color Successfully.", Toast.LENGTH_SHORT).show();
							SettingActivity.this.color = color;
							Globals_Methods.setTIME_COLOR(SettingActivity.this, color);
							btn_timecolor.setBackgroundColor(color);
						}

						@Override
						public void onCancel(AmbilWarnaDialog dialog) {
						}
					});
		        dialog.show();
		        FullScreen();
		}
		
		
		else if(v.getId()==R.id.re_datecolor || v.getId()==R.id.btn_datecolor){
			 // Works like the time colour picker, but saves through setDATE_COLOR and repaints the
			 // date button.
			 AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
						@Override
						public void onOk(AmbilWarnaDialog dialog, int color) {
							Toast.makeText(getApplicationContext(), "Change Color Successfully.", Toast.LENGTH_SHORT).show();
							SettingActivity.this.color = color;
							Globals_Methods.setDATE_COLOR(SettingActivity.this, color);
							btn_datecolor.setBackgroundColor(color);
						}

						@Override
						public void onCancel(AmbilWarnaDialog dialog) {
						}
					});
		        dialog.show();
		        FullScreen();
		}
		
		else if(v.getId()==R.id.re_slidingcolor || v.getId()==R.id.btn_slidingcolor){
			 // Works like the time colour picker, but saves the sliding text colour and repaints
			 // its button.
			 AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
						@Override
						public void onOk(AmbilWarnaDialog dialog, int color) {
							Toast.makeText(getApplicationContext(), "Change Color Successfully.", Toast.LENGTH_SHORT).show();
							SettingActivity.this.color = color;
							Globals_Methods.setCostumTextColor(SettingActivity.this, color);
							btn_slidingcolor.setBackgroundColor(color);
						}

						@Override
						public void onCancel(AmbilWarnaDialog dialog) {
						}
					});
		        dialog.show();
		        FullScreen();
		}
		
		else if(v.getId()==R.id.re_share ){
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
			// The shared text is two newlines and a space, then the store link prefix followed by
			// this app's package name.
			sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n\n "+ Globals_Methods.playstorelink+getPackageName());
			startActivity(Intent.createChooser(sharingIntent, "Share With Friends"));
		}else if(v.getId()==R.id.re_LockscreenSecurityApps ){
			// Opens the link through the fallback chain below. This branch and the share branch
			// are the only navigation actions that show no interstitial.
			OpenGooglePlayStor_Market(Globals_Methods.MyAccount_Link);
	    }
		
		
		
		else if(v.getId()==R.id.appback ){
			// FullScreen is still called after finish, so an ad may appear as the page closes.
			finish();
			FullScreen();
	    }else if(v.getId()==R.id.re_myphoto ){
			startActivity(new Intent(this, SetMyPhotoActivity.class));
			FullScreen();
	    }else if(v.getId()==R.id.re_myname ){
			startActivity(new Intent(this, SetMyNameActivity.class));
			FullScreen();
	    }
	}
	private void OpenGooglePlayStor_Market(String AppLink_with_Market_store) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppLink_with_Market_store)));
		} catch (Exception e1) {
			try {
				String AppLink_with_Markets=AppLink_with_Market_store.replace("market://details?id=", "https://play.google.com/store/apps/details?id=");
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppLink_with_Markets)));
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Opps.. you have not installed play store..!!!", Toast.LENGTH_LONG).show();
			}
		}
	};
	@SuppressWarnings("deprecation")
	private void Set_Notification(int Notification_ID, Boolean enable) {
		NotificationManager notificationManagerLock = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if(enable){
			// The notification carries the app name as ticker and title, and its time is set to
			// the moment it is posted.
			Notification.Builder builderLock = new Notification.Builder(getApplicationContext()).setSmallIcon(R.drawable.notification).setTicker(getResources().getString(R.string.app_name)).setWhen(System.currentTimeMillis());
			Intent notificationIntent = new Intent(this,FirstScreenActivity.class);
			// Tapping the notification opens FirstScreenActivity. Request code 0 and flags 0 mean
			// later calls reuse the same pending intent.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,notificationIntent, 0);
			CharSequence AppName = getResources().getString(R.string.app_name);
			Notification notificationLock = builderLock.setContentTitle(AppName).setContentText(getResources().getString(R.string.Enableockscreen)).setContentIntent(contentIntent).build();
			// FLAG_ONGOING_EVENT keeps the notification from being swiped away while the lock
			// screen is enabled. It is removed only by the cancel branch below.
			notificationLock.flags |= Notification.FLAG_ONGOING_EVENT;
			notificationLock.flags |= Notification.FLAG_SHOW_LIGHTS;
			// Posting again with the same id replaces the earlier notification instead of adding a
			// second one.
			notificationManagerLock.notify(Notification_ID, notificationLock);
			
		}else{
			notificationManagerLock.cancel(Notification_ID);
		}
	}
	@Override
	protected void onDestroy() {
		// The lock screen service is started every time this page is destroyed, whatever the
		// enable flag is set to.
		startService(new Intent(this, LockscreenService.class));
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		FullScreen();
	}
	/**
	 * Starts a new interstitial load and shows the ad only if it already reports itself loaded at
	 * the moment of the check. Showing therefore depends on an ad being ready when the call is
	 * made.
	 */
	public void FullScreen() {
		interstitialAds.loadAd(adRequest);
		if(interstitialAds.isLoaded()){
			interstitialAds.show();
		}
	}
}
