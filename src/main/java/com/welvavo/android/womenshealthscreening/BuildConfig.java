package com.welvavo.android.womenshealthscreening;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
