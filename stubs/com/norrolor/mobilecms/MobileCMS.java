package com.norrolor.mobilecms;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the maker's content service, which cannot be had here: setup only logs, and no
 * content is fetched.
 */
public class MobileCMS {
    public static void setup(Context context, String appKey) {
        Log.d("MCMS", "setup " + context.getPackageName());
    }
}
