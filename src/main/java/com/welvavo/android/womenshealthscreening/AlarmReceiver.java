/*
 * Turns scheduled alarms into screening reminders. onReceive reads the "requestCode" extra and
 * maps each AlarmUtil code to one HSUtils.HS_OPTION type. It also picks either the Today or the
 * Tomorrow variant. The matching create method builds the text, and generateNotification posts it
 * only if getRecordAlert returns true for that type. The request code doubles as the notification
 * ID and as the pending intent's request code, so each alarm code keeps its own notification slot.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("WHD", "AlarmReceiver invoked, configuring Notification");

        // A missing extra yields 0, which reaches the final else and is only logged, unless some
        // AlarmUtil code equals 0.
        int requestCode = intent.getIntExtra("requestCode", 0);

        // The first ten codes pick the Today reminder; the PREV codes pick the Tomorrow reminder
        // for the same ten types.
        if (requestCode == AlarmUtil.HS_SBE_ALARMS_CODE) {
            createHSNotification(context, HSUtils.HS_OPTION.SBE, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_PS_ALARMS_CODE) {
            createHSNotification(context, HSUtils.HS_OPTION.PS, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_MAM_ALARMS_CODE) {
            createHSNotification(context, HSUtils.HS_OPTION.MAM, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_BPM_ALARMS_CODE) {
            createHSNotification(context, HSUtils.HS_OPTION.BPM, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_SLE_ALARMS_CODE) {
            createHSNotification(context, HSUtils.HS_OPTION.SLE, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_FSL_ALARMS_CODE) {
            createHSNotification(context, HSUtils.HS_OPTION.FSL, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_UC1_ALARMS_CODE) {
            createHSNotification(context, HSUtils.HS_OPTION.UC1, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_UC2_ALARMS_CODE) {
            createHSNotification(context, HSUtils.HS_OPTION.UC2, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_UC3_ALARMS_CODE) {
            createHSNotification(context, HSUtils.HS_OPTION.UC3, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_UC4_ALARMS_CODE) {
            createHSNotification(context, HSUtils.HS_OPTION.UC4, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_PREV_SBE_ALARMS_CODE) {
            createPrevDayHSNotification(context, HSUtils.HS_OPTION.SBE, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_PREV_PS_ALARMS_CODE) {
            createPrevDayHSNotification(context, HSUtils.HS_OPTION.PS, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_PREV_MAM_ALARMS_CODE) {
            createPrevDayHSNotification(context, HSUtils.HS_OPTION.MAM, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_PREV_BPM_ALARMS_CODE) {
            createPrevDayHSNotification(context, HSUtils.HS_OPTION.BPM, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_PREV_SLE_ALARMS_CODE) {
            createPrevDayHSNotification(context, HSUtils.HS_OPTION.SLE, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_PREV_FSL_ALARMS_CODE) {
            createPrevDayHSNotification(context, HSUtils.HS_OPTION.FSL, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_PREV_UC1_ALARMS_CODE) {
            createPrevDayHSNotification(context, HSUtils.HS_OPTION.UC1, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_PREV_UC2_ALARMS_CODE) {
            createPrevDayHSNotification(context, HSUtils.HS_OPTION.UC2, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_PREV_UC3_ALARMS_CODE) {
            createPrevDayHSNotification(context, HSUtils.HS_OPTION.UC3, requestCode);
        }

        else if (requestCode == AlarmUtil.HS_PREV_UC4_ALARMS_CODE) {
            createPrevDayHSNotification(context, HSUtils.HS_OPTION.UC4, requestCode);
        }

        else {
            // Unknown codes post nothing and are only logged.
            Log.e("WHD", "AlarmReceiver with requestCode = " + String.valueOf(requestCode));
        }

    }

    /**
     * Builds "Today: " plus the screening's display name. For example, MAM replaces "Health
     * Screening" in the template to give "Today: Mammography".
     */
    public void createHSNotification(Context context, HSUtils.HS_OPTION type, int notificationIDs) {
        // Read before the text is built but used only to decide the final post, so the text is
        // still computed when the alert is off.
        boolean showNotification = SharedPreferencesHelper.getRecordAlert(context, type);
        String str = "Today: Health Screening";

        switch (type) {
        case SBE:
            str = str.replace("Health Screening", "Self-Breast Examination");
            break;
        case PS:
            str = str.replace("Health Screening", "Pap Smear");
            break;
        case MAM:
            str = str.replace("Health Screening", "Mammography");
            break;
        case BPM:
            str = str.replace("Health Screening", "Blood Pressure Measurements");
            break;
        case SLE:
            str = str.replace("Health Screening", "Sugar Levels Estimation");
            break;
        case FSL:
            str = str.replace("Health Screening", "Fasting Serum Lipids");
            break;
        case UC1:
        case UC2:
        case UC3:
        case UC4:
            // UC1 to UC4 skip the template and use the name saved in shared preferences for that
            // type.
            str = "Today: " + SharedPreferencesHelper.getRecordName(context, type);
            break;

        default:
            break;
        }

        if (showNotification)
            this.generateNotification(context, str, notificationIDs);
    }

    /**
     * Same mapping as createHSNotification but with a "Tomorrow: " prefix, used for the PREV alarm
     * codes. For example, PS gives "Tomorrow: Pap Smear".
     */
    public void createPrevDayHSNotification(Context context, HSUtils.HS_OPTION type, int notificationIDs) {
        boolean showNotification = SharedPreferencesHelper.getRecordAlert(context, type);
        String str = "Tomorrow: Health Screening";

        switch (type) {
        case SBE:
            str = str.replace("Health Screening", "Self-Breast Examination");
            break;
        case PS:
            str = str.replace("Health Screening", "Pap Smear");
            break;
        case MAM:
            str = str.replace("Health Screening", "Mammography");
            break;
        case BPM:
            str = str.replace("Health Screening", "Blood Pressure Measurements");
            break;
        case SLE:
            str = str.replace("Health Screening", "Sugar Levels Estimation");
            break;
        case FSL:
            str = str.replace("Health Screening", "Fasting Serum Lipids");
            break;
        case UC1:
        case UC2:
        case UC3:
        case UC4:
            // With no break here, this case runs into default, which only breaks, so the text is
            // the same as it would be with one.
            str = "Tomorrow: " + SharedPreferencesHelper.getRecordName(context, type);

        default:
            break;
        }

        if (showNotification)
            this.generateNotification(context, str, notificationIDs);
    }

    /**
     * The notification ID is also the PendingIntent request code. FLAG_UPDATE_CURRENT therefore
     * keeps one intent per alarm code, and a repeat alarm of the same code replaces its earlier
     * notification.
     */
    private void generateNotification(Context context, String messagetxt, int notificationID) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        // Tapping opens HSActivity with no extras, so the opened screen is not told which
        // screening fired.
        Intent intent = new Intent(context, HSActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationID,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Sound and lights use the defaults; unlike the push notifications, no vibration is
        // requested.
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.app_name)).setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true).setTicker(messagetxt).setContentText(messagetxt)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_SOUND);

        Notification notification = builder.build();

        mNotificationManager.notify(notificationID, notification);
    }
}
