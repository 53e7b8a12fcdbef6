/*
 * Connects one Android activity to banner and interstitial ads, analytics, in-app billing for a
 * remove-ads item, screenshot sharing and store or web links, and leaves the remove-ads decision
 * to native methods. init must run first: it stores the activity, binds the billing service,
 * creates the tracker and layers a backdrop, an AdView and a cross-promotion button over the
 * content. Later calls post their view and billing work to the UI thread through runOnUiThread and
 * read shared static fields. A purchase or restore ends in removeAllAds and the native
 * removeAdsSuccess callback. The lifecycle methods forward activity events to the ad SDKs.
 */
package com.zenlavex.wrapper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in static fields, so one activity is served at a time; calling init again
 * replaces every reference and adds a new set of views to the new activity.
 */
public class CreativeWrapper {

	/**
	 * Semi-transparent strip drawn behind the banner; showBanner makes it visible only when
	 * usingBannerBackdrop is true, while hideBanner always hides it.
	 */
	public static ImageButton bannerBackdrop ;
	public static ImageButton btnCrossPromotion;

	// Banner gravity, combined with Gravity.CENTER_HORIZONTAL
	public static int bannerPosition = Gravity.TOP;

	/**
	 * Its nextString() result is sent as the developer payload of each buy intent.
	 */
	static RandomString randomString = new RandomString(36);
	/**
	 * Null until mServiceConn reports a connection, and null again after a disconnect; every
	 * billing method calls through it.
	 */
	static IInAppBillingService mService;

	// 구글의 구글분석 키
	public static String trackerID = "";

	/**
	 * These IDs are read by init, so the host must assign them before calling it; cross-promotion
	 * is read at click time instead.
	 */
	public static String admobBannerID = "";
	public static String admobInterstitialId = "";
	public static String chartboostAppId = "";
	public static String chartboostAppSignature = "";
	public static String crossPromotionPackage = "";

	public static Activity activity;
	
	public static InterstitialAd interstitial;
	/**
	 * Records the last visibility requested through showBanner or hideBanner.
	 */
	public static boolean hideBanner = false;
	/**
	 * Returned by isBannerLoaded; removeAllAds forces it to true.
	 */
	public static boolean bannerLoaded = false; 
	public static boolean interstitialShown = false;

	public static AudioManager audio;
	public static boolean tablet = false;

	public static boolean enableOfflineAds = false;
	/**
	 * Starts true and is cleared by loadAds, but ad gating in this class asks the native
	 * isRemoveAds, not this field.
	 */
	public static boolean removeAds = true;
	public static boolean smartBanner = false;

	public static boolean usingBannerBackdrop = true;
	
	/**
	 * Passed with the buy intent and matched again in onActivityResult to recognise the purchase
	 * result.
	 */
	public static int IAP_REQUEST_CODE = 1001;

	public static int drawableInterstitial;
	/**
	 * Resource IDs for the cross-promotion image, the 90 version on tablets and the 50 version on
	 * phones; they must be set before init.
	 */
	public static int drawableBanner50;
	public static int drawableBanner90;

	public static int closeAdsCounter = 0;

	// 구글 SDK 연결을 초기화, CreativeWrapper.init(activity); 가 첫번째로 실행되야 함.
	public static void init(Activity activity)
	{
		// Stored before anything else because every helper below reaches the activity through this
		// field.
		CreativeWrapper.activity = activity;

		// Google SDK 연결 초기화
		Intent serviceIntent = 
				new Intent("com.android.vending.billing.InAppBillingService.BIND");
		
		// Binding needs an explicit package, because newer Android versions reject implicit
		// service intents.
		serviceIntent.setPackage("com.android.vending");
		
		// Binding is asynchronous, so mService stays null until onServiceConnected runs.
		activity.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// 화면 꺼짐 방지
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// 안드로이드 오디오 플레이어 연결
		audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		
		// 구글 구글분석 작동
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
		// trackerID must already hold the analytics property ID here.
		tracker = analytics.newTracker(trackerID);
		tracker.enableAdvertisingIdCollection(true);
		
		// 스크린 타입 체크
		tablet = activity.getResources().getString(R.string.screen_type).equals("phone") ? false : true;
		
		// Full-width backdrop placed at bannerPosition; later moves go through changeBannerToTop
		// or changeBannerToBottom.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, bannerPosition | Gravity.CENTER_HORIZONTAL);
		bannerBackdrop = new ImageButton( activity);
		// Alpha 200 of 255 gives a black about 78 percent opaque.
		bannerBackdrop.setBackgroundColor( Color.argb( 200, 0, 0, 0 ));
		bannerBackdrop.setLayoutParams( params );
		bannerBackdrop.setVisibility( View.INVISIBLE );
		
		// addContentView stacks views in call order, so the banner and the cross-promotion button
		// added later draw above this backdrop.
		activity.addContentView( bannerBackdrop, params );
		
		// A failure here is only logged; if the AdView constructor itself throws on the first
		// init, adView stays null and the banner methods skip their work through their null
		// checks.
		try 
		{
			FrameLayout.LayoutParams layoutParamsAds = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT, bannerPosition | Gravity.CENTER_HORIZONTAL);
			adView = new AdView( activity);
			adView.setAdUnitId(admobBannerID);
			// Smart banner wins when requested; otherwise tablets get the 728x90 leaderboard and
			// phones the 320x50 banner, the same heights as the two cross-promotion images.
			if ( smartBanner )
				adView.setAdSize(AdSize.SMART_BANNER);
			else {
				if (isTablet()) 
					adView.setAdSize(AdSize.LEADERBOARD);
				else 
					adView.setAdSize(AdSize.BANNER);	
			}
			adView.setBackgroundColor(Color.TRANSPARENT);
			adView.setAdListener( new BannerAdListener());
			activity.addContentView(adView, layoutParamsAds);
		} catch (Exception e) {
			Log.d("", "error: "+e);
		}
		
		// Created but not requested here; loadAds and reloadInterstitial fetch its ads, while
		// showInterstitial shows Chartboost instead.
		interstitial = new InterstitialAd( activity);
		interstitial.setAdUnitId(admobInterstitialId);
		interstitial.setAdListener(new InterstitialAdListener());
		
		// Init Chartboost Ads 
		Chartboost.startWithAppId(activity, chartboostAppId, chartboostAppSignature);
		Chartboost.setImpressionsUseActivities(true);
		// Marks interstitialShown whenever a Chartboost interstitial is displayed.
		Chartboost.setDelegate(new ChartboostDelegate() {
			@Override
			public void didDisplayInterstitial(String location) {
				super.didDisplayInterstitial(location);
				interstitialShown = true;
			}
		});
		Chartboost.onCreate(activity);
		
		FrameLayout.LayoutParams paramsCross = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT, bannerPosition | Gravity.CENTER_HORIZONTAL);
		// Padding and minimum size are zeroed so the background drawable alone sets the button's
		// size.
		btnCrossPromotion = new ImageButton(activity);
		if (isTablet()) 
			btnCrossPromotion.setBackgroundResource(drawableBanner90);
		else
			btnCrossPromotion.setBackgroundResource(drawableBanner50);
		btnCrossPromotion.setLayoutParams(paramsCross);
		btnCrossPromotion.setMinimumHeight(0);
		btnCrossPromotion.setMinimumWidth(0);
		btnCrossPromotion.setPadding(0, 0, 0, 0);
		btnCrossPromotion.setContentDescription(activity.getString(R.string.cross_promotion));
		btnCrossPromotion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// crossPromotionPackage is read at click time, so it can still be changed after
				// init.
				openOtherApps(crossPromotionPackage);
			}
		});
		btnCrossPromotion.setVisibility(View.INVISIBLE);
		activity.addContentView( btnCrossPromotion, paramsCross );
	}
	
	/**
	 * volumePercentage is a fraction from 0 to 1: with a maximum of 15 steps, 0.5 gives (int)7.5 =
	 * 7; the flag suppresses the feedback sound.
	 */
	public static void setVolume(float volumePercentage)
	{
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 
				(int)(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volumePercentage),
				AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
	}
	
	public static float getVolume()
	{
		// Returns the same fraction, for example 7 / 15 ≈ 0.467, so a set-then-get round trip can
		// lose part of a step to truncation.
		return (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / 
			   	   	   audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	
	/************************************************************************ ADMOB Method ***************************************************************************/	
	public static boolean isBannerLoaded()
	{
		return bannerLoaded;
	}
	
	public static void loadAds()
	{
		// Marks ads as wanted, then requests both banner and interstitial; onStart calls this only
		// when the native isRemoveAds returns false.
		removeAds = false;
		enableOfflineAds = true;
		if (adView != null) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{	
					// The emulator and the listed hashed device IDs receive test ads instead of
					// live ones; the same builder is repeated in each request below.
					AdRequest adRequest = new AdRequest.Builder()
														.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
														.addTestDevice("3D966216A0D10435874B811619238DB3")
														.addTestDevice("D0DCFEB7FC133EDAFD9EEC2E1D880918")
														.addTestDevice("3F92BB548ED7C9907ADBD48E0D04156B")
														.addTestDevice("3BC1FF8EBAB4FB3B001D71952DF51497")
														.build();
					adView.loadAd(adRequest);	
				}	
			});								
		}	
		
		if (interstitial != null) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					AdRequest adRequest = new AdRequest.Builder()
														.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
														.addTestDevice("3D966216A0D10435874B811619238DB3")
														.addTestDevice("D0DCFEB7FC133EDAFD9EEC2E1D880918")
														.addTestDevice("3F92BB548ED7C9907ADBD48E0D04156B")
														.addTestDevice("3BC1FF8EBAB4FB3B001D71952DF51497")
														.build();
					interstitial.loadAd(adRequest);
				}
			});
		}
	}
	
	public static void reloadBanner()
	{
		// Skipped once the native side reports the remove-ads purchase.
		if (adView != null && !isRemoveAds()) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{					
					AdRequest adRequest = new AdRequest.Builder()
														.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
														.addTestDevice("3D966216A0D10435874B811619238DB3")
														.addTestDevice("D0DCFEB7FC133EDAFD9EEC2E1D880918")
														.addTestDevice("3F92BB548ED7C9907ADBD48E0D04156B")
														.addTestDevice("3BC1FF8EBAB4FB3B001D71952DF51497")
														.build();
					adView.loadAd(adRequest);									
				}	
			});								
		}		
	}
	
	public static void reloadInterstitial()
	{
		if (interstitial != null && !isRemoveAds()) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{					
					AdRequest adRequest = new AdRequest.Builder()
														.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
														.addTestDevice("3D966216A0D10435874B811619238DB3")
														.addTestDevice("D0DCFEB7FC133EDAFD9EEC2E1D880918")
														.addTestDevice("3F92BB548ED7C9907ADBD48E0D04156B")
														.addTestDevice("3BC1FF8EBAB4FB3B001D71952DF51497")
														.build();
					interstitial.loadAd(adRequest);
				}
			});
		}
	}
	
	public static AdView adView;

	/**
	 * Each view is updated in its own posted runnable, and all three are skipped when the native
	 * side reports ads removed.
	 */
	public static void showBanner()
	{
		hideBanner = false;
		if (adView != null && !isRemoveAds()) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{		
					adView.setVisibility( View.VISIBLE);
					// Already on the UI thread here, so reloadBanner's runOnUiThread runs at once
					// and every show issues a fresh ad request.
					reloadBanner();
				}
			});								
		}
		
		if (bannerBackdrop != null && !isRemoveAds()) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{		
					if ( usingBannerBackdrop ) 
						bannerBackdrop.setVisibility( View.VISIBLE );
				}
			});								
		}
		
		if (btnCrossPromotion != null && !isRemoveAds()) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{					
					btnCrossPromotion.setVisibility( View.VISIBLE);
				}
			});
		}
	}

	public static void hideBanner()
	{
		// Not gated by isRemoveAds, so removeAllAds can rely on it to hide everything after a
		// purchase.
		hideBanner = true;
		if (adView != null) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{		
					adView.setVisibility( View.INVISIBLE);							
				}	
			});								
		}
		
		if (bannerBackdrop != null) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() {
					bannerBackdrop.setVisibility( View.INVISIBLE );
				}
			});								
		}
		
		if (btnCrossPromotion != null) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() {
					btnCrossPromotion.setVisibility( View.INVISIBLE );
				}
			});								
		}
	}
	
	public static void changeBannerToTop()
	{
		if (adView != null) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{	
					// Unlike init, the banner becomes full width here; bannerPosition itself is
					// not updated.
					FrameLayout.LayoutParams layoutParamsAds = new FrameLayout.LayoutParams(
											ViewGroup.LayoutParams.FILL_PARENT,
											ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
					adView.setLayoutParams(layoutParamsAds);
				}
			});								
		}
		
		if (bannerBackdrop != null) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
											ViewGroup.LayoutParams.FILL_PARENT,
											ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
					bannerBackdrop.setLayoutParams( params );
					
					// The new params object is edited in place to match the banner; getHeight
					// returns 0 while the banner has not been laid out yet.
					ViewGroup.LayoutParams layout = bannerBackdrop.getLayoutParams();
					if ( adView != null )
						layout.height = adView.getHeight();
					else 
						layout.height = bannerBackdrop.getHeight();
				}
			});								
		}	
		
		if (btnCrossPromotion != null) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() {
					FrameLayout.LayoutParams paramsCloseAd = new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, 
							ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
					btnCrossPromotion.setLayoutParams(paramsCloseAd);
				}
			});								
		}
	}

	public static void changeBannerToBottom()
	{
		if (adView != null) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{	
					FrameLayout.LayoutParams layoutParamsAds = new FrameLayout.LayoutParams(
											ViewGroup.LayoutParams.FILL_PARENT,
											ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					adView.setLayoutParams(layoutParamsAds);
				}
			});							
		}	
		
		if (bannerBackdrop != null) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
											ViewGroup.LayoutParams.FILL_PARENT,
											ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					bannerBackdrop.setLayoutParams( params );
					
					ViewGroup.LayoutParams layout = bannerBackdrop.getLayoutParams();
					// Without a banner, the height is taken from the cross-promotion button.
					if ( adView != null )
						layout.height = adView.getHeight();
					else 
						layout.height = btnCrossPromotion.getHeight();
				}
			});								
		}
		
		if (btnCrossPromotion != null) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() {
					FrameLayout.LayoutParams paramsCloseAd = new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, 
							ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					btnCrossPromotion.setLayoutParams(paramsCloseAd);
				}
			});								
		}
	}

	public static void showInterstitial()
	{
		// Chartboost shows the interstitial at location "Default" after caching it; the remove-ads
		// check runs on the UI thread when the runnable executes.
		activity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{	
				if (!isRemoveAds()) 
				{
					Chartboost.cacheInterstitial("Default");
					Chartboost.showInterstitial("Default");
					logEvent("Show_Chartboost_Interstitial_Ads");
				}
			}
		});
	}
	
	public static void showCloseAds()
	{
		// Runs the close-ads runnable on the UI thread.
		activity.runOnUiThread(new CloseAdsRunnable());
	}
	
	public static void showCloseAdsMust()
	{
		activity.runOnUiThread(new CloseAdsMustRunnable());
	}
	
	/************************************************************************  Picture Lib  *****************************************************************************/
	/* Checks if external storage is available for read and write */  
	public static boolean isExternalStorageWritable() 
	{  
		String state = Environment.getExternalStorageState();  
		if ( Environment.MEDIA_MOUNTED.equals(state) ) {  
			return true;  
		}  
		return false;  
	}  
	/* Checks if external storage is available to at least read */  
	public static boolean isExternalStorageReadable() 
	{  
		String state = Environment.getExternalStorageState();  
		if (Environment.MEDIA_MOUNTED.equals(state) ||      
				Environment.MEDIA_MOUNTED_READ_ONLY.equals(state) ) {  
			return true;  
		}  
		return false;  
	}  

	/**
	 * Copies the PNG the game left in the app data directory into a folder named after the app
	 * label, on external storage when writable and otherwise under the data root.
	 */
	public static void copyScreenShot() 
	{  
		String folderName = getApplicationName();
		// The pattern yields year, month, day, hour and minute plus a zone offset, so two shots in
		// the same minute share one name and the second overwrites the first.
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyyMMddHHmmZ");
		String now = df.format(new Date());
		String fileName = now+".png";

		String state = Environment.getExternalStorageState();  
		boolean mExternalStorageAvailable = false;  
		boolean mExternalStorageWriteable = false;  
		if (Environment.MEDIA_MOUNTED.equals(state)) {  
			// We can read and write the media  
			mExternalStorageAvailable = mExternalStorageWriteable = true;  
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {  
			// We can only read the media  
			mExternalStorageAvailable = true;  
			mExternalStorageWriteable = false;  
		} else {  
			// Something else is wrong. It may be one of many other states, but all we need  
			// to know is we can neither read nor write  
			mExternalStorageAvailable = mExternalStorageWriteable = false;  
		}  

		File sdcard;  
		if (mExternalStorageAvailable && mExternalStorageWriteable) {  
			sdcard = Environment.getExternalStorageDirectory();  

		} else {  
			sdcard = Environment.getDataDirectory();
		}  

		File folder = new File(sdcard.getAbsolutePath()+"/"+folderName);  

		if(!folder.exists())
		{
			// mkdir creates only the last folder level.
			folder.mkdir();
		}

		Log.d("src", "data/data/"+getPackageName()+"/imageforphotolib.png");
		Log.d("dst", sdcard.getAbsolutePath()+"/"+folderName+"/"+fileName);

		File src = new File("data/data/"+activity.getPackageName()+"/imageforphotolib.png");
		File dst = new File(sdcard.getAbsolutePath()+"/"+folderName+"/"+fileName);

		// Any failure, such as a missing source image, is swallowed and leaves no copy.
		try 
		{
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dst);

			// Transfer bytes from in to out  
			byte[] buf = new byte[1024];  
			int len;  
			// Copies in 1024-byte chunks until read returns -1 at the end of the file.
			while ((len = in.read(buf)) > 0) {  
				out.write(buf, 0, len);  
			}  
			in.close();  
			out.close();  

		} catch(Exception e) {

		}
	}

	/************************************************************************  Share To Instagram   *************************************************************************/
	public static void shareIntent()
	{
		// Shares to a fixed default app package.
		shareIntent("com.instagram.android");
	}

	// Shares the game's screenshot to the app of appPkgName, or opens its store page when it is missing
	public static void shareIntent(String appPkgName)
	{
		// Spaces are removed only from the folder name: a label "My Game" gives folder MyGame and
		// file "My Game.png".
		String appName = getApplicationName().replace(" ", "");

		File sdcard = Environment.getExternalStorageDirectory();

		File folder = new File(sdcard.getAbsolutePath()+"/"+appName);  

		if(!folder.exists())
		{
			folder.mkdir();
		}

		File src = new File("data/data/"+getPackageName()+"/imageforphotolib.png");
		// The file name is fixed, so each share overwrites the previous copy.
		File dst = new File(sdcard.getAbsolutePath()+"/"+appName + "/"+getApplicationName()+".png");

		try 
		{
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dst);

			// Transfer bytes from in to out  
			byte[] buf = new byte[1024];  
			int len;  
			while ((len = in.read(buf)) > 0) {  
				out.write(buf, 0, len);  
			}  
			in.close();  
			out.close();  

		} catch(Exception e) {

		}

		// Launch Instagram
		if (dst.exists()) {     	
			// Nothing happens when the copy failed; "others" sends an unrestricted share so the
			// system lets the user pick, and any other package must have a launch intent to count
			// as installed.
			PackageManager pm = activity.getPackageManager();
			Intent appStartIntent = pm.getLaunchIntentForPackage(appPkgName);
			if (null != appStartIntent || appPkgName.equals("others") ) {

				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				if (!appPkgName.equals("others") ) {
					intent.setPackage(appPkgName);
				}
				intent.setType("image/*");

				Uri uri = Uri.fromFile(dst);

				intent.putExtra(Intent.EXTRA_STREAM, uri);
				activity.startActivity(intent);

			} else {            	
				// Without the target app, its store page opens instead.
				final Intent goToMarket = new Intent(Intent.ACTION_VIEW);
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				goToMarket.setData(Uri.parse("market://details?id=" + appPkgName));
				activity.startActivity(goToMarket);

			}
		}
	}
	
	public static boolean isTablet()
	{
		return tablet;
	}
	
	public static Tracker tracker;
	/**
	 * Sends the text as a screen view rather than an event hit, and the screen name stays set on
	 * the tracker for later hits; init must have created the tracker.
	 */
	public static void logEvent(String log)
	{
		tracker.setScreenName(log);
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}
		
	/************************************************************************  SNS & Common Button  *****************************************************************/
	public static void showRate()
	{
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
		// ActivityNotFoundException, raised when nothing handles market: URIs, is turned into a
		// toast.
		try {
			activity.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "Please Check Your Connection!", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void openOtherApps(String packageName)
	{			
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
		
		try 
		{
			activity.startActivity(goToMarket);
		} 
		catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "Please Check Your Connection!", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void showUrl(String url)
	{
		// Unlike showRate there is no catch, so a URL no app can open throws to the caller, as do
		// the fixed social links below.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		activity.startActivity(i);
	}

	public static void showFacebook() 
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://www.facebook.com/groups/examplepublisher/"));
		activity.startActivity(i);
	}

	public static void showTwitter() 
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://twitter.com/examplepublisher"));
		activity.startActivity(i);
	}

	public static void showGooglePlus() 
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://plus.google.com/stream/circles/examplepublisher"));
		activity.startActivity(i);
	}
	
	public static void showMore() 
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// publisherName uses '+' for spaces, as the store search query expects.
		intent.setData(Uri.parse("market://search?q=pub:" + publisherName));
		activity.startActivity(intent);
	}
	
	public static String publisherName = "Example+Publisher";

	public static String mailTarget = "support@publisher.example";

	public static void showMail() 
	{
		// Send Email to Developer
		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { mailTarget });
		// Subject is the app label and version joined by " - "; the chooser lets the user pick the
		// mail app.
		email.putExtra(Intent.EXTRA_SUBJECT, getApplicationName() + " - " + getApplicationVersion());
		email.putExtra(Intent.EXTRA_TEXT, "");
		email.setType("text/plain");
		activity.startActivity(Intent.createChooser(email, "Send mail to Developer :"));
	}

	public static void shareFB() {
		shareIntent("com.facebook.katana");
	}

	/********************************************************************* Basic Information ***************************************************************************/
	public static String getPackageName()
	{
		return activity.getApplicationContext().getPackageName();
	}
	
	public static String getApplicationName()
	{
		// labelRes is 0 when the label is a literal string instead of a resource, and getString(0)
		// then throws.
		int stringId = activity.getApplicationContext().getApplicationInfo().labelRes;
		return activity.getApplicationContext().getString(stringId);
	}
	
	public static String getApplicationVersion()
	{
		// Kept as the result when the package lookup fails.
		String version = "0.0";

		try
		{
			version = activity.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return version;
	}
	
	/////////////////////////////////////////////////////// Google Billing //////////////////////////////////////////////////////////////////////////
    static ServiceConnection mServiceConn = new ServiceConnection() {
    	   
        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            // Clearing it also makes onDestroy skip the unbind.
            mService = null;
        }
        
        @Override
        public void onServiceConnected(ComponentName name, 
            IBinder service)
        {
        	// The price is fetched as soon as the service connects, the first moment mService is
        	// usable.
        	mService = IInAppBillingService.Stub.asInterface(service);
        	requestRemoveAdsPrice();        	
        }
    };
    
    /**
     * Implemented in native code through JNI; isRemoveAds drives every ad gate in this class.
     */
    public static native boolean isRemoveAds();
    public static native void updatePrice(boolean removeAds, String price);
    public static native void removeAdsSuccess();
    
    public static native void onBannerAdsLoaded();
    public static native void onBannerAdsFailedToLoad();
    
    public static void removeAllAds() 
    { 
    	// Forces the ad flags into their finished state, then hides the views; callers run on the
    	// UI thread, which the direct setVisibility needs.
    	bannerLoaded = true;
    	interstitialShown = true;
    	enableOfflineAds = false;
    	removeAds = true;

    	hideBanner();
    	btnCrossPromotion.setVisibility( View.INVISIBLE );
    }
    
    public static void requestRemoveAdsPrice()
    {
    	activity.runOnUiThread(new Runnable() 
		{
            @Override
            public void run() 
            {
                // Billing API version 3 is asked for the "inapp" item "remove_ads"; a
                // RESPONSE_CODE of 0 means success.
                ArrayList<String> skuList = new ArrayList<String> ();
                skuList.add("remove_ads");
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                
                try {
					Bundle skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
					int response = skuDetails.getInt("RESPONSE_CODE");
					if (response == 0) {
					   ArrayList<String> responseList
					      = skuDetails.getStringArrayList("DETAILS_LIST");
					   if (responseList != null && responseList.size() > 0)
					   {
					       for (String thisResponse : responseList) 
					       {
					           // Each entry is a JSON string; price is the store's formatted price
					           // text, and the first matching item is passed to the native side.
					           JSONObject obj = new JSONObject(thisResponse);
					           String sku = obj.getString("productId");
					           String price = obj.getString("price");
					           if (sku.equals("remove_ads")) 
					           {
					        	   updatePrice(true, price);
					        	   break;
					           }
					       }
					   }
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
		});    	
    }

    public static void purchaseRemoveAds()
    {
    	activity.runOnUiThread(new Runnable() 
		{
            @Override
            public void run() 
            {
            	// Ownership is checked first so a bought item is restored instead of being offered
            	// for sale again.
            	boolean isPurchased = false;
            	
            	// Check Purchased
            	try 
            	{
					// A null continuation token reads only the first page of owned items.
					Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
					int response = ownedItems.getInt("RESPONSE_CODE");
					if (response == 0)
					{
						 ArrayList<String>  ownedSkus =
			                        ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
						 
			             for (int i = 0; i < ownedSkus.size(); ++i) 
			             {
			                  String sku = ownedSkus.get(i);
			                  if (sku.equals("remove_ads")) 
			                  {
			                	  isPurchased = true;
			                      break;
			                  }
			              }
					}
				} catch (RemoteException e1) {
					e1.printStackTrace();
				}
            	
            	if (isPurchased) 
            	{
            		// Already on the UI thread, so restore's runnable runs immediately.
            		restoreRemoveAds();
            	} 
            	else 
            	{
            		try 
            		{
                        // The random payload goes with the buy intent; the result comes back
                        // through onActivityResult under IAP_REQUEST_CODE.
                        Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                		   "remove_ads", "inapp", randomString.nextString());
                        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                        activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                   		 		IAP_REQUEST_CODE, new Intent(), 0, 0, 0);
					} catch (RemoteException e) {
						e.printStackTrace();
					} catch (IntentSender.SendIntentException e) {
						e.printStackTrace();
					}
            	}
            }
		});    	
    }

    public static void restoreRemoveAds()
    {
    	activity.runOnUiThread(new Runnable() 
		{
            @Override
            public void run() 
            {
            	// Check Purchased
            	try 
            	{
					// When the item is not owned, nothing happens and no message is shown.
					Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
					int response = ownedItems.getInt("RESPONSE_CODE");
					if (response == 0)
					{
						 ArrayList<String>  ownedSkus =
			                        ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
						 
			             for (int i = 0; i < ownedSkus.size(); ++i) 
			             {
			                  String sku = ownedSkus.get(i);
			                  if (sku.equals("remove_ads")) 
			                  {
			                	  removeAllAds();
			                	  Toast.makeText(activity.getApplicationContext(),"Restore Remove Ads Success!",Toast.LENGTH_SHORT).show();
			                	  removeAdsSuccess();
			                	  return;
			                  }
			              }
					}
				} catch (RemoteException e1) {
					e1.printStackTrace();
				}
            }
		});        
    }
    
    //////////////////////////////////////////////////////  Billing Finished //////////////////////////////////////////////////////////////////////////
    
    public static void onPause() {
    	// The host activity must call each of these from its matching lifecycle callback.
    	if (adView != null)
    		adView.pause();
    	Chartboost.onPause(activity);
    }
    
    public static void onResume() {
    	if (adView != null)
    		adView.resume();
    	Chartboost.onResume(activity);
    }
    
    public static void onStart() {
    	Chartboost.onStart(activity);
    	// Ads are requested again on every start unless the native side reports them removed.
    	if (!isRemoveAds()) {
    		loadAds();
    	}
    }
    
    public static void onStop() {
    	Chartboost.onStop(activity);
    }
    
    public static void onDestroy() {
    	Chartboost.onDestroy(activity);
        // Unbinding only when connected, since mService is null before connect and after
        // disconnect.
        if (mService != null) 
            activity.unbindService(mServiceConn);    	
    }
    
    public static boolean onBackPressed() {
    	// True means Chartboost consumed the back press, so the host should skip its default
    	// handling.
    	return Chartboost.onBackPressed();
    }
    
    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	 if (requestCode == IAP_REQUEST_CODE) 
         {   
             // A missing code defaults to -1 and, like any nonzero code such as a cancelled
             // purchase, leaves ads unchanged.
             int responseCode = data.getIntExtra("RESPONSE_CODE", -1);
             // Handle a successful purchase
             if (responseCode == 0) 
             {
            	 // Remove Ads
            	 removeAllAds();
            	 Toast.makeText(activity.getApplicationContext(), "Purchase Success, Thank You!", Toast.LENGTH_LONG).show();
            	 removeAdsSuccess();
             }
         }    	
    }
}
