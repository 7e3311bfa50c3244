package com.norrolor.mobilecms.pnad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the maker's push receiver: a service that hands each intent it is started with to
 * onMessage.
 */
public abstract class GCMReceiver extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null)
            onMessage(this, intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected abstract void onMessage(Context context, Intent intent);
}
