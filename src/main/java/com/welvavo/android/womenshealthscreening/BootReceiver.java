/*
 * Re-registers the alarms of all ten screening reminders whenever the receiver is triggered, with
 * one AlarmUtil setup call per reminder, each given the receiving context.
 */
package com.welvavo.android.womenshealthscreening;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not inspected, so any delivered broadcast runs all ten setups.
        AlarmUtil.setupHSSBEAlarms(context);
        AlarmUtil.setupHSPSAlarms(context);
        AlarmUtil.setupHSMAMAlarms(context);
        AlarmUtil.setupHSBPMAlarms(context);
        AlarmUtil.setupHSSLEAlarms(context);
        AlarmUtil.setupHSFSLAlarms(context);
        AlarmUtil.setupHSUC1Alarms(context);
        AlarmUtil.setupHSUC2Alarms(context);
        AlarmUtil.setupHSUC3Alarms(context);
        AlarmUtil.setupHSUC4Alarms(context);
    }
}
