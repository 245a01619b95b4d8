/*
 * Runs the Chartboost ad SDK inside the Marmalade loader activity and exposes public methods that
 * native game code can call to start a session and to cache or show interstitials, more-apps pages
 * and rewarded videos, all at the fixed location "Default". The two setters store the app ID and
 * signature, and IsChartboostStartSession later passes them to Chartboost.startWithAppId, so they
 * take effect only if called first. Until the session starts, m_FirstTime stays true and the
 * create, start, pause and resume overrides do not forward to Chartboost, while onStop and
 * onDestroy always forward. SDK events come back through an anonymous delegate, which logs them
 * and relays some of them to the game through static native callbacks.
 */
package com.evrerio;

import android.os.Bundle;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.ideaworks3d.marmalade.LoaderActivity;

public class IsChartboost extends LoaderActivity {
	
	private final String TAG="IsChartboost";
	

	/**
	 * Both stay null until their setter runs with a non-null argument; the setters ignore null, so
	 * a stored value cannot be cleared.
	 */
	private String APP_ID=null;
	private String APP_SIGNATURE=null;
	/**
	 * Gates most Log.i calls here and, in IsChartboostStartSession, raises the SDK logging level
	 * to ALL.
	 */
	private boolean m_DebugLog=true;
	
	/**
	 * Instance field, so a recreated activity starts with it true again and skips the guarded
	 * Chartboost calls until IsChartboostStartSession runs on that new instance.
	 */
	private boolean m_FirstTime = true;
	
	/**
	 * Static reference to the most recently started instance, set in onStart and cleared in onDestroy.
	 */
	public static IsChartboost m_Activity = null;

	
	//for interstitial
	public static native void IsChartboostRequestCallback(int result,String location	);
	
	/**
	 * Interstitial event callbacks into native code; the delegate always passes 1 as the result
	 * for dismiss, close and click.
	 */
	public static native void IsChartboostAdDismissedRequestCallback(int result);
	public static native void IsChartboostAdClosedCallback(int result);
	public static native void IsChartboostAdClickedRequestCallback(int result);
	
	//for rewarded video
	public static native void IsChartboostDidFailToLoadRewardedVideoCallback();
	public static native void IsChartboostDidCompleteRewardedVideoCallback();
	public static native void IsChartboostDidCacheRewardedVideoCallback();
	/**
	 * Rewarded-video callbacks carry no location or reward; the delegate fires the close callback
	 * from didDismissRewardedVideo, not from didCloseRewardedVideo.
	 */
	public static native void IsChartboostDidCloseRewardedVideoCallback();


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		if(m_DebugLog)
			Log.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);


		// While m_FirstTime is true this is skipped, because IsChartboostStartSession calls
		// Chartboost.onCreate itself once the SDK has been started.
		if(!m_FirstTime)
			Chartboost.onCreate(this);
	}

	
	@Override
	protected void onStart()
	{
		if(m_DebugLog)
			Log.i(TAG, "onStart");
		super.onStart();
		// Set on every start, whether or not a session has begun; onDestroy clears it only if it
		// still points to this instance.
		m_Activity= this;
		
		if(!m_FirstTime)
			Chartboost.onStart(this);
	}

	@Override
	protected void onPause()
	{
		if(m_DebugLog)
			Log.i(TAG, "onPause");
		super.onPause();


		if(!m_FirstTime)
			Chartboost.onPause(this);
	}

	@Override
	protected void onResume()
	{
		if(m_DebugLog)
			Log.i(TAG, "onResume");
		super.onResume();

		if(!m_FirstTime)
			Chartboost.onResume(this);
	}

	@Override
	protected void onDestroy()
	{
		if(m_DebugLog)
			Log.i(TAG, "onDestroy");
		super.onDestroy();
		// The identity check keeps a newer instance's reference if an older instance is destroyed
		// after the newer one has started.
		if(m_Activity == this)
			m_Activity = null;


		// Unlike the guarded calls in the other lifecycle methods, this forwards to Chartboost
		// even if no session was ever started; onStop does the same.
		Chartboost.onDestroy(this);
	}


	
	@Override
	protected void onStop()
	{
		if(m_DebugLog)
			Log.i(TAG, "onStop");
		super.onStop();


		Chartboost.onStop(this);
	}


	@Override
	public void onBackPressed()
	{
		if(m_DebugLog)
			Log.i(TAG, "onBackPressed");

		
		// A true result means the SDK took the press, so the activity's default back handling runs
		// only when Chartboost returns false.
		if(!Chartboost.onBackPressed())
		{
			super.onBackPressed();
		}
	}
	/**
	 * The argument is ignored; caching always targets "Default", the same location every cache and
	 * show call here uses.
	 */
	public void IsChartboostCacheInterstitial(String unused)
	{
		if(m_DebugLog)
			Log.i(TAG, "IsChartboostCacheInterstitial");
		Chartboost.cacheInterstitial("Default");
	}
	/**
	 * A null ID is ignored and leaves any earlier value in place; the stored ID is used only when
	 * IsChartboostStartSession runs.
	 */
	public void IsChartboostSetAppID(String AppID)
	{
		if(AppID != null)
		{
			if(m_DebugLog)
				Log.i(TAG,"AppID Called with "+AppID); 
			APP_ID=AppID;
		}
	}
	/**
	 * Same null rule as the ID setter, but the signature value itself is never logged.
	 */
	public void IsChartboostSetAppSignature(String AppSig)
	{
		if(AppSig !=null)
		{
			if(m_DebugLog)
				Log.i(TAG,"AppSig Called"); 
			APP_SIGNATURE=AppSig;
		}
	}

	
	/**
	 * Starts the SDK with the stored credentials and sets the delegate, then calls onCreate,
	 * onStart and onResume by hand, since the overrides skipped them while m_FirstTime was true.
	 * Clearing m_FirstTime at the end makes later lifecycle events forward normally. A second call
	 * repeats the whole sequence.
	 */
	public void IsChartboostStartSession()
	{
		if(m_DebugLog)
			Log.i(TAG, "IsChartboostStartSession");
		Log.i(TAG, "IsChartboostStartSession 00");
		Chartboost.startWithAppId(this, APP_ID, APP_SIGNATURE);
		
		if(m_DebugLog)
			Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setDelegate(chartBoostDelegate);
		
		Chartboost.onCreate(this);
	
	
		// start the session
		Chartboost.onStart(this);
		Chartboost.onResume(this);
		
		m_FirstTime = false;
	}
	/**
	 * Makes the same Chartboost.showInterstitial("Default") call as IsChartboostShowInterstitial.
	 */
	public void IsChartboostRequestAd()
	{
		if(m_DebugLog)
			Log.i(TAG, "IsChartboostRequestAd");
		Chartboost.showInterstitial("Default");
	
	}
	public void IsChartboostShowInterstitial(String unused)
	{
		if(m_DebugLog)
			Log.i(TAG, "IsChartboostShowInterstitial");
		Chartboost.showInterstitial("Default");
	
	}
	/**
	 * More-apps events reach only the log; none of them triggers a native callback.
	 */
	public void IsChartboostCacheMoreApps()
	{
		if(m_DebugLog)
			Log.i(TAG, "IsChartboostCacheMoreApps");
		Chartboost.cacheMoreApps("Default");
	}
	public void IsChartboostShowMoreApps()
	{
		if(m_DebugLog)
			Log.i(TAG, "IsChartboostShowMoreApps");
		Chartboost.showMoreApps("Default");
	}

	public void IsChartboostCacheRewardedVideo()
	{
		if(m_DebugLog)
			Log.i(TAG, "IsChartboostCacheRewardedVideo");
		Chartboost.cacheRewardedVideo("Default");
	}
	public void IsChartboostShowRewardedVideo()
	{
		if(m_DebugLog)
			Log.i(TAG, "IsChartboostShowRewardedVideo");
		Chartboost.showRewardedVideo("Default");
	}
	/**
	 * Returns the SDK's current answer for "Default", which the game can check before calling
	 * IsChartboostShowRewardedVideo.
	 */
	public boolean IsChartboostHasRewardedVideo()
	{
		if(m_DebugLog)
			Log.i(TAG, "IsChartboostHasRewardedVideo");
		return Chartboost.hasRewardedVideo("Default");
	}
	
	/**
	 * Every should hook returns true, so every cache request and display is allowed. Absent
	 * locations are logged as the text "null".
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

		@Override
		public boolean shouldRequestInterstitial(String location) {
			if (m_DebugLog) 
			{
				Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + (location != null ? location : "null") );
			}
			//return true to allow caching
			return true;
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			if (m_DebugLog) 
			{
				Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + (location != null ? location : "null"));
			}
			return true; 
		};
		
		public void didCacheInterstitial(String location) {
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID CACHE INTERSTITIAL '" + (location != null ? location : "null"));
			}

			// Fires only when a location is present; the result is 0 for cached and 1 for failed,
			// so caching "Default" sends (0, "Default") and a load failure sends (1, "Default").
			if (location != null)
				IsChartboostRequestCallback(0,location);
		};

		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '" + (location != null ? location : "null") + " Error: "+error.name());
			}
			
			if (location != null)
				IsChartboostRequestCallback(1,location);
		}

		public void didDismissInterstitial(String location) 
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID DISMISS INTERSTITIAL: " + (location != null ? location : "null"));
			}

			// Fires even when the location is null, always with result 1, as do the close and
			// click callbacks below.
			IsChartboostAdDismissedRequestCallback(1);
		};
		public void didCloseInterstitial(String location) 
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID CLOSE INTERSTITIAL: " + (location != null ? location : "null"));
			}

			IsChartboostAdClosedCallback(1);
		};
		public void didClickInterstitial(String location) 
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID CLICK INTERSTITIAL: " + (location != null ? location : "null"));
			}

			IsChartboostAdClickedRequestCallback(1);
		};

		// Logged only; no native callback follows a display.
		public void didDisplayInterstitial(String location) 
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID DISPLAY INTERSTITIAL: " + (location != null ? location : "null"));
			}
		};

		@Override
		public boolean shouldRequestMoreApps(String location)
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "SHOULD REQUEST MORE APPS: " + (location != null ? location : "null"));
			}

			// return true to allow the caching
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps(String location) 
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "SHOULD DISPLAY MORE APPS: " + (location != null ? location : "null"));
			}

			//return true to display ad
			return true;
		}

		@Override
		public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error)
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID FAIL TO LOAD MOREAPPS " + (location != null ? location : "null") + " Error: "+error.name());
			}
		};

		public void didCacheMoreApps(String location)
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID CACHE MORE APPS: " + (location != null ? location : "null"));
			}
		};

		public void didDismissMoreApps(String location) 
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID DISMISS MORE APPS " + (location != null ? location : "null"));
			}
		};

		public void didCloseMoreApps(String location) 
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID CLOSE MORE APPS: " + (location != null ? location : "null"));
			}
		};
		public void didClickMoreApps(String location) 
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID CLICK MORE APPS: " + (location != null ? location : "null"));
			}
		};

		public void didDisplayMoreApps(String location) 
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID DISPLAY MORE APPS: " + (location != null ? location : "null"));
			}
		}

		// Click-recording failures are logged only.
		public void didFailToRecordClick(String uri, CBError.CBClickError error)
		{
			if (m_DebugLog) 
			{
				Log.i(TAG, "DID FAILED TO RECORD CLICK "+(uri != null?uri:"null")+", error: " + error.name());
			}
		}
		
		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			if (m_DebugLog) Log.i(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", location != null ? location : "null"));
			return true;
		}

		@Override
		public void didCacheRewardedVideo(String location) {
			if (m_DebugLog) Log.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'", location != null ? location : "null"));
			// No location is passed, so native code learns only that some rewarded video was
			// cached.
			IsChartboostDidCacheRewardedVideoCallback();
		}

		@Override
		public void didFailToLoadRewardedVideo(String location,
				CBError.CBImpressionError error) {
			if (m_DebugLog) Log.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", location != null ? location : "null", error.name()));
			IsChartboostDidFailToLoadRewardedVideoCallback();
		}

		@Override
		public void didDismissRewardedVideo(String location) {
			if (m_DebugLog) Log.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", location != null ? location : "null"));
			// The dismiss event, not the close event below, is the one that fires the native close
			// callback.
			IsChartboostDidCloseRewardedVideoCallback();
		}

		@Override
		public void didCloseRewardedVideo(String location) {
			// Logged only; the native close callback comes from didDismissRewardedVideo.
			if (m_DebugLog) Log.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", location != null ? location : "null"));
		}

		@Override
		public void didClickRewardedVideo(String location) {
			if (m_DebugLog) Log.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", location != null ? location : "null"));		
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			if (m_DebugLog) Log.i(TAG, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", location != null ? location : "null", reward));
			// The reward amount appears in the log but is not passed to native code.
			IsChartboostDidCompleteRewardedVideoCallback();
		}

		@Override
		public void didDisplayRewardedVideo(String location) {
			// Displays and clicks of rewarded videos are logged only.
			if (m_DebugLog) Log.i(TAG, String.format("DID DISPLAY REWARDED VIDEO: '%s'", location != null ? location : "null"));
		}
	};

}
