/*
 * Stand-in for the game's native (Marmalade) code: a Robolectric shadow of IsChartboost that takes each of
 * its static native callbacks and records it, name and arguments, in the order the calls came.
 */
package com.evrerio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@Implements(IsChartboost.class)
public class ShadowIsChartboost extends ShadowActivity {
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	protected static void IsChartboostRequestCallback(int result, String location) {
		calls.add("IsChartboostRequestCallback(" + result + ", " + location + ")");
	}

	@Implementation
	protected static void IsChartboostAdDismissedRequestCallback(int result) {
		calls.add("IsChartboostAdDismissedRequestCallback(" + result + ")");
	}

	@Implementation
	protected static void IsChartboostAdClosedCallback(int result) {
		calls.add("IsChartboostAdClosedCallback(" + result + ")");
	}

	@Implementation
	protected static void IsChartboostAdClickedRequestCallback(int result) {
		calls.add("IsChartboostAdClickedRequestCallback(" + result + ")");
	}

	@Implementation
	protected static void IsChartboostDidFailToLoadRewardedVideoCallback() {
		calls.add("IsChartboostDidFailToLoadRewardedVideoCallback()");
	}

	@Implementation
	protected static void IsChartboostDidCompleteRewardedVideoCallback() {
		calls.add("IsChartboostDidCompleteRewardedVideoCallback()");
	}

	@Implementation
	protected static void IsChartboostDidCacheRewardedVideoCallback() {
		calls.add("IsChartboostDidCacheRewardedVideoCallback()");
	}

	@Implementation
	protected static void IsChartboostDidCloseRewardedVideoCallback() {
		calls.add("IsChartboostDidCloseRewardedVideoCallback()");
	}
}
