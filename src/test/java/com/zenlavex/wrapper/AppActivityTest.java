/*
 * Robolectric tests that judge the wrapper from outside: views in the content layout, log lines
 * under the game, Ads, Chartboost and Analytics tags, intents the activity starts, and files on
 * disk. Each test begins after GameTest.start has run the activity through setup, so the banner
 * and interstitial have already loaded once when the body runs. Static CreativeWrapper fields that
 * a test changes are reset, and removeScreenshot deletes the screenshot file and its folders after
 * each test.
 */
package com.zenlavex.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AppActivityTest extends GameTest
{
	static final String INTERSTITIAL_SHOWN = "interstitial shown: ca-app-pub-0000000000000000/2222222222";
	/**
	 * The store page for the crossPromotionPackage set in AppActivity.
	 */
	static final String CROSS_PROMOTION_PAGE = "market://details?id=com.examplepublisher.othergame";

	// where the game saves its screenshot
	static final File SCREENSHOT = new File("data/data/com.zenlavex.wrapper/imageforphotolib.png");
	/**
	 * Each copy the wrapper makes is compared with these bytes, byte for byte.
	 */
	static final byte[] SCREENSHOT_BYTES = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };

	@After
	public void removeScreenshot()
	{
		// Walks from the file up through each parent, deleting it; File.delete fails and returns
		// false for a folder that still holds files, so only folders emptied here are removed.
		for (File file = SCREENSHOT; file != null; file = file.getParentFile())
			file.delete();
	}

	static void writeScreenshot() throws IOException
	{
		// The path is relative, so this creates data/data/com.zenlavex.wrapper under the working
		// directory.
		SCREENSHOT.getParentFile().mkdirs();
		Files.write(SCREENSHOT.toPath(), SCREENSHOT_BYTES);
	}

	@Test
	public void startRunsInitAndLoadsTheAds()
	{
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The window flag shows that init asked the screen to stay on.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertSame(content, CreativeWrapper.bannerBackdrop.getParent());
		assertSame(content, CreativeWrapper.adView.getParent());
		assertSame(content, CreativeWrapper.btnCrossPromotion.getParent());
		assertEquals(View.INVISIBLE, CreativeWrapper.btnCrossPromotion.getVisibility());
		assertTrue(CreativeWrapper.isBannerLoaded());
		assertTrue(log("game").contains("onBannerAdsLoaded"));
		assertTrue(CreativeWrapper.interstitial.isLoaded());
		// Chartboost is started with the app id before its onCreate, then follows the activity's
		// start and resume in order.
		assertEquals(Arrays.asList("started with app id 000000000000000000000000", "onCreate", "onStart", "onResume"),
				log("Chartboost"));
	}

	@Test
	public void phoneGetsTheBannerSizeOrTheSmartBanner()
	{
		// With no qualifier, Robolectric's default screen is narrower than the sw600dp used for
		// the tablet test below.
		assertFalse(CreativeWrapper.isTablet());
		assertSame(AdSize.BANNER, CreativeWrapper.adView.getAdSize());
		assertEquals(R.drawable.banner50, shadowOf(CreativeWrapper.btnCrossPromotion.getBackground()).getCreatedFromResId());

		// The flag is static and read again when start() builds a new activity, so it is set
		// before start and cleared in finally, leaving other tests the default.
		CreativeWrapper.smartBanner = true;
		try
		{
			start();
			assertSame(AdSize.SMART_BANNER, CreativeWrapper.adView.getAdSize());
		}
		finally
		{
			CreativeWrapper.smartBanner = false;
		}
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletGetsTheLeaderboardSize()
	{
		assertTrue(CreativeWrapper.isTablet());
		assertSame(AdSize.LEADERBOARD, CreativeWrapper.adView.getAdSize());
		assertEquals(R.drawable.banner90, shadowOf(CreativeWrapper.btnCrossPromotion.getBackground()).getCreatedFromResId());
	}

	@Test
	public void bannerShowsHidesAndReloads()
	{
		// The three views that make up the banner area; showBanner and hideBanner change all of
		// them together.
		View[] banner = { CreativeWrapper.adView, CreativeWrapper.bannerBackdrop, CreativeWrapper.btnCrossPromotion };
		CreativeWrapper.showBanner();
		for (View view : banner)
			assertEquals(View.VISIBLE, view.getVisibility());
		// Two loads: one from init during setup and one from showBanner, so showing the banner
		// also loads it again.
		assertEquals(2, Collections.frequency(log("game"), "onBannerAdsLoaded"));

		CreativeWrapper.hideBanner();
		for (View view : banner)
			assertEquals(View.INVISIBLE, view.getVisibility());

		CreativeWrapper.reloadBanner();
		assertEquals(3, Collections.frequency(log("game"), "onBannerAdsLoaded"));
	}

	@Test
	public void failedBannerLoadTellsTheGame()
	{
		CreativeWrapper.adView.setAdUnitId("");
		CreativeWrapper.reloadBanner();
		assertFalse(CreativeWrapper.isBannerLoaded());
		assertTrue(log("game").contains("onBannerAdsFailedToLoad"));
	}

	@Test
	public void bannerMovesToBottomAndTop()
	{
		CreativeWrapper.changeBannerToBottom();
		assertBannerGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		CreativeWrapper.changeBannerToTop();
		assertBannerGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}

	/**
	 * Checks every banner view's FrameLayout gravity, so the backdrop and button move together
	 * with the ad.
	 */
	static void assertBannerGravity(int gravity)
	{
		for (View view : new View[] { CreativeWrapper.adView, CreativeWrapper.bannerBackdrop, CreativeWrapper.btnCrossPromotion })
			assertEquals(gravity, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
	}

	@Test
	public void chartboostInterstitialIsLoggedAndClosedByTheBackButton()
	{
		CreativeWrapper.showInterstitial();
		assertTrue(log("Chartboost").contains("interstitial shown: Default"));
		// Startup sends no Analytics hit, so the first line is this screen view.
		assertTrue(log("Analytics").get(0).contains("screen Show_Chartboost_Interstitial_Ads"));

		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closeAdsMustShowsTheInterstitialAndReloadsIt()
	{
		CreativeWrapper.showCloseAdsMust();
		assertTrue(log("Ads").contains(INTERSTITIAL_SHOWN));
		assertTrue(CreativeWrapper.interstitial.isLoaded());
	}

	@Test
	public void closeAdsShowOnEverySecondCallButNotRightAfterAnInterstitial()
	{
		// Counter and flag are static and outlive each test, so they are reset before counting.
		CreativeWrapper.closeAdsCounter = 0;
		CreativeWrapper.interstitialShown = false;
		// Call 1 makes the counter 1, odd, and shows nothing; call 2 makes it 2, even, and shows
		// the interstitial.
		CreativeWrapper.showCloseAds();
		assertEquals(0, Collections.frequency(log("Ads"), INTERSTITIAL_SHOWN));
		CreativeWrapper.showCloseAds();
		assertEquals(1, Collections.frequency(log("Ads"), INTERSTITIAL_SHOWN));

		// This leaves interstitialShown set, so the next call only clears it with the counter
		// still 2; the one after makes 3, odd, nothing; the third makes 4 and shows, for a total
		// of 2.
		CreativeWrapper.showInterstitial();
		CreativeWrapper.showCloseAds();
		CreativeWrapper.showCloseAds();
		assertEquals(1, Collections.frequency(log("Ads"), INTERSTITIAL_SHOWN));
		CreativeWrapper.showCloseAds();
		assertEquals(2, Collections.frequency(log("Ads"), INTERSTITIAL_SHOWN));
	}

	@Test
	public void offlineAdShowsWithoutAnInterstitialAndATapOpensTheStore()
	{
		// An empty unit id makes the reload fail, so isLoaded is false and CloseAdsMustRunnable
		// falls through to the offline ad.
		CreativeWrapper.interstitial.setAdUnitId("");
		CreativeWrapper.reloadInterstitial();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The child count before the ad is shown, so the new view is found at this index.
		int views = content.getChildCount();

		CreativeWrapper.showCloseAdsMust();
		View offlineAds = content.getChildAt(views);
		assertEquals(R.drawable.interstitial, shadowOf(offlineAds.getBackground()).getCreatedFromResId());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, offlineAds.getLayoutParams().height);

		// The click removes the view, restoring the count, and starts the store intent for the
		// cross-promoted package.
		offlineAds.performClick();
		assertEquals(views, content.getChildCount());
		assertEquals(CROSS_PROMOTION_PAGE, nextStarted().getDataString());
	}

	@Test
	public void crossPromotionButtonOpensTheStorePage()
	{
		CreativeWrapper.btnCrossPromotion.performClick();
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(CROSS_PROMOTION_PAGE, store.getDataString());
	}

	@Test
	public void volumeSetsAndReadsTheMusicStream()
	{
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		CreativeWrapper.setVolume(0.5f);
		assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// For a max of 15, setVolume(0.5f) gives index 7 (15 / 2 in integer division) and
		// getVolume gives 7 / 15, about 0.467, not 0.5.
		assertEquals((max / 2) / (float) max, CreativeWrapper.getVolume(), 0.0001f);
	}

	@Test
	public void screenshotIsCopiedToTheGallery() throws IOException
	{
		writeScreenshot();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CreativeWrapper.copyScreenShot();
		// Exactly one .png is expected in the Creative Wrapper folder of mounted external storage,
		// holding the screenshot's bytes.
		File[] copies = new File(Environment.getExternalStorageDirectory(), "Creative Wrapper").listFiles();
		assertEquals(1, copies.length);
		assertTrue(copies[0].getName().endsWith(".png"));
		assertArrayEquals(SCREENSHOT_BYTES, Files.readAllBytes(copies[0].toPath()));
	}

	@Test
	public void shareSendsTheScreenshotToInstagramOrOpensFacebooksStorePage() throws IOException
	{
		writeScreenshot();
		ResolveInfo instagram = new ResolveInfo();
		instagram.activityInfo = new ActivityInfo();
		instagram.activityInfo.packageName = "com.instagram.android";
		instagram.activityInfo.name = "com.instagram.android.MainActivity";
		// A launcher activity registered for the Instagram package makes the PackageManager find
		// the app, which sends shareIntent down the Instagram path.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android"), instagram);

		CreativeWrapper.shareIntent();
		Intent share = nextStarted();
		// The shared copy goes to a CreativeWrapper folder, without the space, named after the
		// app.
		File shared = new File(Environment.getExternalStorageDirectory(), "CreativeWrapper/Creative Wrapper.png");
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.instagram.android", share.getPackage());
		assertEquals(Uri.fromFile(shared), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertArrayEquals(SCREENSHOT_BYTES, Files.readAllBytes(shared.toPath()));

		// No Facebook app is registered, so shareFB opens Facebook's store page instead.
		CreativeWrapper.shareFB();
		assertEquals("market://details?id=com.facebook.katana", nextStarted().getDataString());
	}

	@Test
	public void logEventSendsAScreenView()
	{
		CreativeWrapper.logEvent("Main_Menu");
		assertTrue(log("Analytics").get(0).startsWith("tracker UA-00000000-1 screen Main_Menu"));
	}

	@Test
	public void linksOpenTheirPages()
	{
		CreativeWrapper.showRate();
		assertEquals("market://details?id=com.zenlavex.wrapper", nextStarted().getDataString());
		CreativeWrapper.showUrl("https://publisher.example/news");
		assertEquals("https://publisher.example/news", nextStarted().getDataString());
		CreativeWrapper.showFacebook();
		assertEquals("https://www.facebook.com/groups/examplepublisher/", nextStarted().getDataString());
		CreativeWrapper.showTwitter();
		assertEquals("https://twitter.com/examplepublisher", nextStarted().getDataString());
		CreativeWrapper.showGooglePlus();
		assertEquals("https://plus.google.com/stream/circles/examplepublisher", nextStarted().getDataString());
		CreativeWrapper.showMore();
		assertEquals("market://search?q=pub:Example+Publisher", nextStarted().getDataString());

		CreativeWrapper.showMail();
		// The started intent carries the mail intent in EXTRA_INTENT; its subject is the app name
		// and version from the manifest.
		Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "support@publisher.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Creative Wrapper - 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void storeLinkWithoutAStoreAppShowsTheToast()
	{
		// With checkActivities on, startActivity throws ActivityNotFoundException when nothing
		// resolves the intent; no market app exists here, so showRate falls back to the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		CreativeWrapper.showRate();
		assertEquals("Please Check Your Connection!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appInfoComesFromTheManifest()
	{
		assertEquals("com.zenlavex.wrapper", CreativeWrapper.getPackageName());
		assertEquals("Creative Wrapper", CreativeWrapper.getApplicationName());
		assertEquals("1.0", CreativeWrapper.getApplicationVersion());
	}

	@Test
	public void removeAdsPriceReachesTheGame()
	{
		assertTrue(log("game").contains("updatePrice: remove_ads $0.99"));
	}

	@Test
	public void lifecycleReachesTheBannerChartboostAndTheStore()
	{
		// Clears the setup logs so that only the lifecycle calls below are compared.
		ShadowLog.clear();
		controller.pause().resume();
		assertEquals(Arrays.asList("banner paused", "banner resumed"), log("Ads"));
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("onPause", "onResume", "onPause", "onStop", "onDestroy"), log("Chartboost"));
		// The billing connection bound at start is unbound by destroy; the shadow lists it among
		// unbound connections.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections()
				.contains(CreativeWrapper.mServiceConn));
	}
}
