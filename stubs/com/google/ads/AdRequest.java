package com.google.ads;

/**
 * Stand-in for the ad SDK's request. It carries nothing: the stand-in AdView serves no ad.
 */
public class AdRequest {
    public enum ErrorCode {
        NO_FILL,
        NETWORK_ERROR
    }
}
