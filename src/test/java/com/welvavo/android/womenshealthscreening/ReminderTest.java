/*
 * Checks the alarms that a recorded date schedules and the notifications they post when fired. It
 * also covers the alarms set again at boot, and how a push message becomes a notification and then
 * a dialog. Alarm times are compared in whole seconds. push() runs the whole push path, from the
 * receiver service to the launched splash page, and returns the dialog it ended on, or null.
 */
package com.welvavo.android.womenshealthscreening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Jobs 14 and 15: reminders and push messages.
 */
public class ReminderTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The context is a parameter so the same helper can read alarms set through a page or through
     * the application.
     */
    private static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Reminders fall at 09:00 on their day.
     */
    private static Calendar nineOClock(Calendar day) {
        Calendar cal = Utils.startOfDay(day);
        cal.set(Calendar.HOUR_OF_DAY, 9);
        return cal;
    }

    @Test
    public void recordSetsAlarmsThatPostReminders() {
        start();
        BaseActivity page = recordDate("User Configuration 1", daysAgo(10));
        // The default interval of a user test is three months.
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms(page).getScheduledAlarms();
        assertEquals(2, set.size());
        // Recorded ten days ago with a 90-day interval, the screening is due 80 days ahead; the
        // other alarm falls a day earlier, 79 days ahead, and is listed first.
        long due = nineOClock(daysAgo(10 - 90)).getTimeInMillis() / 1000;
        long dayBefore = nineOClock(daysAgo(10 - 89)).getTimeInMillis() / 1000;
        assertEquals(dayBefore, set.get(0).getTriggerAtMs() / 1000);
        assertEquals(due, set.get(1).getTriggerAtMs() / 1000);

        ((android.widget.EditText) page.findViewById(R.id.testName)).setText("Eye test");
        clickText("Save");
        // The name changes after the alarms were set, yet both reminders carry the new name, so
        // the text is built when an alarm fires.
        alarms(page).fireAlarm(set.get(0));
        alarms(page).fireAlarm(set.get(1));
        idle();
        List<Notification> posted = notifications();
        // The texts are compared as a set, so the order of posting is not checked.
        Set<String> texts = new HashSet<String>();
        for (Notification notification : posted)
            texts.add(shadowOf(notification).getContentText().toString());
        assertEquals(new HashSet<String>(Arrays.asList("Today: Eye test", "Tomorrow: Eye test")), texts);
        // Tapping a reminder opens the tab host.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(HSActivity.class.getName(), open.getComponent().getClassName());

        // With the alert off, no alarm is set and none posts.
        click(page, R.id.toggleBtnOff1);
        assertEquals(0, alarms(page).getScheduledAlarms().size());
        // This broadcast imitates the UC1 alarm arriving anyway; the count stays at the two
        // notifications posted before.
        Intent alarm = new Intent(app(), AlarmReceiver.class).putExtra("requestCode", AlarmUtil.HS_UC1_ALARMS_CODE);
        app().sendBroadcast(alarm);
        idle();
        assertEquals(2, notifications().size());
    }

    @Test
    public void bootSetsTheAlarmsOfEveryOption() {
        DatabaseHelper db = new DatabaseHelper(app());
        // Each option gets one record dated today; after the boot broadcast, 20 alarms in all are
        // expected across them.
        for (HSUtils.HS_OPTION option : HSUtils.HS_OPTION.values())
            db.addRecord(option.value(), daysAgo(0), "");
        db.close();

        // setPackage limits the boot broadcast to this app's receivers.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()));
        idle();
        assertEquals(20, alarms(app()).getScheduledAlarms().size());
    }

    private AlertDialog push(String type, String content) {
        // The push carries a title, a type and content in its extras; the title is what the
        // notification shows.
        Intent message = new Intent().putExtra("Title", "Screening week").putExtra("AgmoActionType", type)
                .putExtra("AgmoActionContent", content);
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(AgmoPushReceiver.class, message).create().startCommand(0, 1);
        Notification notification = notifications().get(0);
        assertEquals("Screening week", shadowOf(notification).getContentText().toString());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());
        // Launching the saved intent runs the splash page, where the push dialog appears; the
        // latest dialog is null if none was shown.
        launch(open);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void pushMessageShowsItsContent() {
        AlertDialog dialog = push("0", "Book your Pap smear");
        // Type "0" shows the content itself as the message.
        assertEquals("Book your Pap smear", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void pushLinkOpensOnOk() {
        AlertDialog dialog = push("1", "http://clinic-site.example/week");
        // Type "1" shows the title as the message and keeps the content as a link; OK sits on the
        // negative button and opens it.
        assertEquals("Screening week", shadowOf(dialog).getMessage().toString());
        Button ok = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("OK", ok.getText().toString());
        click(ok);
        assertEquals("http://clinic-site.example/week", nextStarted().getDataString());
    }

    @Test
    public void pushWithoutLinkOffersOnlyOk() {
        AlertDialog dialog = push("1", "");
        // With empty content, OK moves to the positive button and the negative one is hidden.
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void pushOfAnUnhandledTypeShowsNothing() {
        // An unhandled type still posts the notification, which push asserts, but shows no dialog.
        assertNull(push("7", "Book your Pap smear"));
    }
}
