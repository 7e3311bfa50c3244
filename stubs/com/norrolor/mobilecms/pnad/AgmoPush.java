package com.norrolor.mobilecms.pnad;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the maker's push registration. There is no push server here, so registering only
 * logs; push messages reach the app by starting its GCMReceiver service with the message intent.
 */
public class AgmoPush {
    private static AgmoPush instance;

    public static AgmoPush getInstance() {
        if (instance == null)
            instance = new AgmoPush();
        return instance;
    }

    public void registerDeviceToken(Context context) {
        Log.d("MCMS", "registerDeviceToken " + context.getPackageName());
    }
}
