/*
 * Part of the Chartboost SDK stand-in (see Chartboost): the SDK's log levels.
 */
package com.chartboost.sdk.Libraries;

public class CBLogging {
	public enum Level { ALL }
}
