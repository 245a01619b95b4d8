package com.alviro.gravitire3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.evrerio.IsChartboost;
import com.evrerio.ShadowIsChartboost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * This field points at the shadow's own static list, so anything the shadow records appears
	 * here, and clearing it here empties the shadow's record.
	 */
	private static final List<String> calls = ShadowIsChartboost.calls;

	@Before
	public void clearCalls() {
		// The list is static and outlives each test, so without this step the callbacks from
		// earlier tests would break the exact-list assertions.
		calls.clear();
	}

	private static List<String> logs() {
		// Keeps only the message text, in logged order, so the assertions can compare plain
		// strings.
		return ShadowLog.getLogsForTag("IsChartboost").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static Main started(ActivityController<?> controller) {
		Main main = (Main) controller.setup().get();
		main.IsChartboostSetAppID("id");
		main.IsChartboostSetAppSignature("signature");
		main.IsChartboostStartSession();
		return main;
	}

	/** Taps the ad that covers the activity's content. */
	private static void tap(Main main) {
		ViewGroup content = main.findViewById(android.R.id.content);
		content.getChildAt(content.getChildCount() - 1).performClick();
	}

	@Test
	public void launcherIntentBringsMainUpToResumedAndStopsWithoutSession() throws Exception {
		ActivityController<?> controller = Example.launch().setup();
		assertTrue(controller.get() instanceof Main);
		assertEquals(List.of("onCreate", "onStart", "onResume"), logs());
		controller.pause().stop().destroy();
		assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"), logs());
		// Even with no session, destroying the activity is expected to leave the static m_Activity
		// null.
		assertTrue(IsChartboost.m_Activity == null);
	}

	@Test
	public void interstitialCachesWithTheIdAndSignatureThatNullsLeave() throws Exception {
		Main main = started(Example.launch());
		main.IsChartboostSetAppID(null);
		main.IsChartboostSetAppSignature(null);
		main.IsChartboostStartSession();
		// The callback reports result 0 with location "Default" even though "ignored" was passed,
		// so the earlier ID and signature stayed in force.
		main.IsChartboostCacheInterstitial("ignored");
		assertEquals(List.of("IsChartboostRequestCallback(0, Default)"), calls);
	}

	@Test
	public void sessionWithoutIdOrSignatureFailsEveryLoad() throws Exception {
		Main main = (Main) Example.launch().setup().get();
		main.IsChartboostSetAppID("id");
		main.IsChartboostStartSession();
		main.IsChartboostCacheInterstitial(null);
		main.IsChartboostRequestAd();
		main.IsChartboostCacheRewardedVideo();
		main.IsChartboostShowRewardedVideo();
		assertEquals(List.of("IsChartboostRequestCallback(1, Default)", "IsChartboostRequestCallback(1, Default)",
				"IsChartboostDidFailToLoadRewardedVideoCallback()", "IsChartboostDidFailToLoadRewardedVideoCallback()"), calls);
	}

	@Test
	public void lifecycleReachesChartboostOnceTheSessionStarts() throws Exception {
		ActivityController<?> controller = Example.launch();
		Main main = started(controller);
		controller.pause().stop();
		main.IsChartboostRequestAd();
		assertEquals(List.of("IsChartboostRequestCallback(0, Default)", "IsChartboostRequestCallback(1, Default)"), calls);
		controller.restart().resume();
		main.IsChartboostRequestAd();
		tap(main);
		assertEquals("IsChartboostAdDismissedRequestCallback(1)", calls.get(calls.size() - 1));
	}

	@Test
	public void shownInterstitialIsClickedDismissedAndClosed() throws Exception {
		Main main = started(Example.launch());
		main.IsChartboostCacheInterstitial(null);
		main.IsChartboostRequestAd();
		tap(main);
		// The earlier show removed the cached interstitial, so this call caches it again (the
		// second 0) before showing it.
		main.IsChartboostShowInterstitial(null);
		main.onBackPressed();
		assertEquals(List.of("IsChartboostRequestCallback(0, Default)", "IsChartboostAdClickedRequestCallback(1)",
				"IsChartboostAdDismissedRequestCallback(1)", "IsChartboostRequestCallback(0, Default)",
				"IsChartboostAdDismissedRequestCallback(1)", "IsChartboostAdClosedCallback(1)"), calls);
		// The back press only closed the ad, so the activity keeps running.
		assertFalse(main.isFinishing());
	}

	@Test
	public void moreAppsEventsAreOnlyLogged() throws Exception {
		Main main = started(Example.launch());
		main.IsChartboostCacheMoreApps();
		main.IsChartboostShowMoreApps();
		assertTrue(logs().containsAll(List.of("DID CACHE MORE APPS: Default", "DID DISPLAY MORE APPS: Default")));
		assertEquals(List.of(), calls);
	}

	@Test
	public void rewardedVideoIsCachedWatchedAndClosed() throws Exception {
		Main main = started(Example.launch());
		assertFalse(main.IsChartboostHasRewardedVideo());
		main.IsChartboostCacheRewardedVideo();
		assertTrue(main.IsChartboostHasRewardedVideo());
		main.IsChartboostShowRewardedVideo();
		assertFalse(main.IsChartboostHasRewardedVideo());
		// Showing already reported completion, so the back press adds only the close; the
		// dismissal has no native callback here.
		main.onBackPressed();
		assertEquals(List.of("IsChartboostDidCacheRewardedVideoCallback()", "IsChartboostDidCompleteRewardedVideoCallback()",
				"IsChartboostDidCloseRewardedVideoCallback()"), calls);
	}

	@Test
	public void backClosesTheAdFirstThenFinishes() throws Exception {
		Main main = started(Example.launch());
		main.IsChartboostShowInterstitial(null);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
