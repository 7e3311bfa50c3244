package com.google.ads;

/**
 * Stand-in for the ad SDK's Ad type, so that the app builds and runs without the ad service.
 */
public interface Ad {
}
