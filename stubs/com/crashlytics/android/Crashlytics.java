package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit: crash reporting that sends nothing.
 */
public class Crashlytics {
}
