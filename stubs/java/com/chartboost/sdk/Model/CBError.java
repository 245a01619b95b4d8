/*
 * Part of the Chartboost SDK stand-in (see Chartboost): why an ad failed to load.
 */
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError { SESSION_NOT_STARTED, NO_HOST_ACTIVITY }

	/** The stand-in records no clicks over a network, so none can fail. */
	public enum CBClickError {}
}
