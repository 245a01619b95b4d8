package com.alviro.gravitire3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evrerio.IsChartboost;
import com.evrerio.ShadowIsChartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (Robolectric, the Android host here) starts the manifest's launcher activity, then this plays
 * the game's native code and prints the activity's log lines and the native callbacks that came back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	/** The launcher activity, from the manifest's launcher intent, as Android starts it. */
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	@Test
	public void run() throws Exception {
		IsChartboost activity = (IsChartboost) launch().setup().get();
		activity.IsChartboostSetAppID("example-app-id");
		activity.IsChartboostSetAppSignature("example-app-signature");
		activity.IsChartboostStartSession();
		activity.IsChartboostCacheInterstitial(null);
		activity.IsChartboostShowInterstitial(null);
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IsChartboost"))
			System.out.println("log: " + item.msg);
		for (String call : ShadowIsChartboost.calls)
			System.out.println("native: " + call);
	}
}
