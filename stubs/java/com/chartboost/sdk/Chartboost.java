/*
 * Stand-in for the Chartboost SDK, an ad service that is not rebuilt here: no network and no real ads.
 * A started session caches a location for each kind of ad; showing one covers the activity given by onStart
 * with a plain placeholder view, and the delegate hears of each step. A tap on the view clicks the ad, and
 * the back press closes it.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Chartboost {
	private static final int INTERSTITIAL = 0, MORE_APPS = 1, REWARDED_VIDEO = 2;
	private static final String[] NAMES = { "Interstitial", "More apps", "Rewarded video" };
	private static final int[] COLOURS = { Color.rgb(21, 101, 192), Color.rgb(46, 125, 50), Color.rgb(106, 27, 154) };
	/** What a watched rewarded video earns. */
	private static final int REWARD = 1;

	private static boolean started;
	private static ChartboostDelegate delegate = new ChartboostDelegate() {};
	private static CBLogging.Level loggingLevel;
	private static Activity activity;
	private static final List<Set<String>> cached = List.of(new HashSet<>(), new HashSet<>(), new HashSet<>());
	/** The ad on screen, or null, and its kind and location. */
	private static TextView shown;
	private static int shownKind;
	private static String shownLocation;

	/** The session counts as started only with both an app ID and a signature; it begins with no ads. */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		started = appId != null && appSignature != null;
		for (Set<String> locations : cached)
			locations.clear();
		shown = null;
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		Chartboost.delegate = delegate;
	}

	public static void setLoggingLevel(CBLogging.Level level) {
		loggingLevel = level;
	}

	public static void onCreate(Activity activity) {}

	/** Ads are shown over the activity that started last. */
	public static void onStart(Activity activity) {
		Chartboost.activity = activity;
	}

	public static void onResume(Activity activity) {}

	public static void onPause(Activity activity) {}

	public static void onStop(Activity activity) {
		if (Chartboost.activity == activity)
			Chartboost.activity = null;
	}

	public static void onDestroy(Activity activity) {}

	/** Closes the ad on screen and returns true; with none, returns false. */
	public static boolean onBackPressed() {
		if (shown == null)
			return false;
		end(false);
		return true;
	}

	public static void cacheInterstitial(String location) { cache(INTERSTITIAL, location); }
	public static void cacheMoreApps(String location) { cache(MORE_APPS, location); }
	public static void cacheRewardedVideo(String location) { cache(REWARDED_VIDEO, location); }
	public static void showInterstitial(String location) { show(INTERSTITIAL, location); }
	public static void showMoreApps(String location) { show(MORE_APPS, location); }
	public static void showRewardedVideo(String location) { show(REWARDED_VIDEO, location); }

	public static boolean hasRewardedVideo(String location) {
		return cached.get(REWARDED_VIDEO).contains(location);
	}

	private static boolean cache(int kind, String location) {
		if (!started) {
			failToLoad(kind, location, CBImpressionError.SESSION_NOT_STARTED);
			return false;
		}
		if (kind == INTERSTITIAL ? !delegate.shouldRequestInterstitial(location)
				: kind == MORE_APPS && !delegate.shouldRequestMoreApps(location))
			return false;
		cached.get(kind).add(location);
		if (kind == INTERSTITIAL)
			delegate.didCacheInterstitial(location);
		else if (kind == MORE_APPS)
			delegate.didCacheMoreApps(location);
		else
			delegate.didCacheRewardedVideo(location);
		return true;
	}

	private static void show(int kind, String location) {
		if (!cached.get(kind).contains(location) && !cache(kind, location))
			return;
		if (activity == null) {
			failToLoad(kind, location, CBImpressionError.NO_HOST_ACTIVITY);
			return;
		}
		if (!(kind == INTERSTITIAL ? delegate.shouldDisplayInterstitial(location)
				: kind == MORE_APPS ? delegate.shouldDisplayMoreApps(location)
				: delegate.shouldDisplayRewardedVideo(location)))
			return;
		cached.get(kind).remove(location);
		shown = new TextView(activity);
		shown.setText(NAMES[kind]);
		shown.setTextColor(Color.WHITE);
		shown.setBackgroundColor(COLOURS[kind]);
		shown.setOnClickListener(view -> end(true));
		activity.addContentView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		shownKind = kind;
		shownLocation = location;
		if (kind == INTERSTITIAL)
			delegate.didDisplayInterstitial(location);
		else if (kind == MORE_APPS)
			delegate.didDisplayMoreApps(location);
		else {
			delegate.didDisplayRewardedVideo(location);
			delegate.didCompleteRewardedVideo(location, REWARD);
		}
	}

	/** Takes the ad off the screen: a tap clicks it before the dismissal, a close follows it. */
	private static void end(boolean tapped) {
		((ViewGroup) shown.getParent()).removeView(shown);
		shown = null;
		String location = shownLocation;
		if (shownKind == INTERSTITIAL) {
			if (tapped)
				delegate.didClickInterstitial(location);
			delegate.didDismissInterstitial(location);
			if (!tapped)
				delegate.didCloseInterstitial(location);
		} else if (shownKind == MORE_APPS) {
			if (tapped)
				delegate.didClickMoreApps(location);
			delegate.didDismissMoreApps(location);
			if (!tapped)
				delegate.didCloseMoreApps(location);
		} else {
			if (tapped)
				delegate.didClickRewardedVideo(location);
			delegate.didDismissRewardedVideo(location);
			if (!tapped)
				delegate.didCloseRewardedVideo(location);
		}
	}

	private static void failToLoad(int kind, String location, CBImpressionError error) {
		if (kind == INTERSTITIAL)
			delegate.didFailToLoadInterstitial(location, error);
		else if (kind == MORE_APPS)
			delegate.didFailToLoadMoreApps(location, error);
		else
			delegate.didFailToLoadRewardedVideo(location, error);
	}
}
