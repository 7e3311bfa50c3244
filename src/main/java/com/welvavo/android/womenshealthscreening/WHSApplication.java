package com.welvavo.android.womenshealthscreening;

import android.app.Application;

/**
 * Holds what outlives a single screen: mLastPause, the time the last screen was paused, which
 * BaseActivity uses to decide when to ask for the PIN again.
 */
public class WHSApplication extends Application {
	public long mLastPause;
}
