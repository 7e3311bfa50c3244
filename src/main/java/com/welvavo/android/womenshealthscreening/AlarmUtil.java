/*
 * Schedules reminder alarms through the system AlarmManager for ten screening categories, each
 * with a main request code and a request code for an alarm one day earlier. Each setup method
 * first cancels both pending broadcasts for its category. It then reads the reminder basis,
 * reminder date and record-alert flag through SharedPreferencesHelper, and the last recorded date
 * through DatabaseHelper. A nonzero basis period is added to the last record date, while a zero
 * period switches to the stored reminder date. The resulting day is pinned to 09:00:00 and
 * scheduled only when it lies in the future and the alert is on, with the earlier alarm added when
 * that moment is still ahead too. The nested enums turn stored integers into day counts, and each
 * category decodes its basis through one of them.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Has no instance state: every member is a nested enum, a static field or a static method, and
 * each setup call builds its own AlarmManager handle, intents and DatabaseHelper.
 */
public class AlarmUtil {

    /**
     * General reminder periods from off to six months. value is the integer looked up by toOption,
     * str is the display label and days is the count added to a date. ONE_MONTH adds 30 days, not
     * one calendar month, so from the 15th of a 31-day month it lands on the 14th of the next.
     */
    public enum REMINDER_OPTION {
        NO_REMINDER(0, "Off", 0),
        ONE_WEEK(1, "One Week", 7),
        ONE_MONTH(2, "One Month", 30),
        THREE_MONTHS(3, "Three Months", 90),
        SIX_MONTHS(4, "Six Months", 180);

        /**
         * Each constant fixes its value, label and day count at construction, and the fields are
         * final, so the mapping cannot change at run time.
         */
        private final int value;
        private final String str;
        private final int days;

        private REMINDER_OPTION(int value, String str, int days) {
            this.value = value;
            this.str = str;
            this.days = days;
        }

        /**
         * The integer form used for storage and lookup; toOption is its inverse for the five
         * defined values 0 to 4.
         */
        public int value() {
            return value;
        }
        public String string() {
            return str;
        }

        public int getDays() {
            return days;
        }

        /**
         * Scans the five constants in order, comparing value(). An integer with no match, such as
         * 5 or -1, falls through to ONE_MONTH rather than NO_REMINDER, so unknown input yields a
         * 30-day period, never an off setting.
         */
        public static REMINDER_OPTION toOption(int value) {
            for (REMINDER_OPTION ro : REMINDER_OPTION.values()) {
                if(ro.value() == value) {
                    return ro;
                }
            }
            return ONE_MONTH;
        }
    }

    /**
     * Periods read by setupHSSBEAlarms. It matches REMINDER_OPTION without the six-month entry, so
     * stored value 4 is undefined here.
     */
    public enum HS_SBE_REMINDER_OPTION {
        NO_REMINDER(0, "Off", 0),
        ONE_WEEK(1, "One Week", 7),
        ONE_MONTH(2, "One Month", 30),
        THREE_MONTHS(3, "Three Months", 90);

        private final int value;
        private final String str;
        private final int days;

        private HS_SBE_REMINDER_OPTION(int value, String str, int days) {
            this.value = value;
            this.str = str;
            this.days = days;
        }

        public int value() {
            return value;
        }
        public String string() {
            return str;
        }

        /**
         * A result of 0 is what the setup methods test to choose between the record-based period
         * and the stored reminder date.
         */
        public int getDays() {
            return days;
        }

        /**
         * Unknown integers, including 4, map to ONE_MONTH, so a stored 4 yields a 30-day period
         * for this category.
         */
        public static HS_SBE_REMINDER_OPTION toOption(int value) {
            for (HS_SBE_REMINDER_OPTION ro : HS_SBE_REMINDER_OPTION.values()) {
                if(ro.value() == value) {
                    return ro;
                }
            }
            return ONE_MONTH;
        }
    }

    /**
     * Multi-year periods used by setupHSPSAlarms. Day counts are 365 times the year count, so
     * THREE_YEARS is 1095 days and ignores leap days: a span containing one leap day lands one
     * calendar day before the same date three years on.
     */
    public enum HS_PS_REMINDER_OPTION {
        NO_REMINDER(0, "Off", 0),
        ONE_YEAR(1, "One Year", 365),
        TWO_YEARS(2, "Two Years", 730),
        THREE_YEARS(3, "Three Years", 1095),
        FIVE_YEARS(4, "Five Years", 1825);

        private final int value;
        private final String str;
        private final int days;

        private HS_PS_REMINDER_OPTION(int value, String str, int days) {
            this.value = value;
            this.str = str;
            this.days = days;
        }

        public int value() {
            return value;
        }
        public String string() {
            return str;
        }

        public int getDays() {
            return days;
        }

        /**
         * Falls back to TWO_YEARS, 730 days, for any integer outside 0 to 4.
         */
        public static HS_PS_REMINDER_OPTION toOption(int value) {
            for (HS_PS_REMINDER_OPTION ro : HS_PS_REMINDER_OPTION.values()) {
                if(ro.value() == value) {
                    return ro;
                }
            }
            return TWO_YEARS;
        }
    }

    /**
     * Used by setupHSMAMAlarms; it has the same values 0 to 3 and the same labels as the first
     * four HS_PS_REMINDER_OPTION entries, but no FIVE_YEARS.
     */
    public enum HS_MAM_REMINDER_OPTION {
        NO_REMINDER(0, "Off", 0),
        ONE_YEAR(1, "One Year", 365),
        TWO_YEARS(2, "Two Years", 730),
        THREE_YEARS(3, "Three Years", 1095);

        private final int value;
        private final String str;
        private final int days;

        private HS_MAM_REMINDER_OPTION(int value, String str, int days) {
            this.value = value;
            this.str = str;
            this.days = days;
        }

        public int value() {
            return value;
        }
        public String string() {
            return str;
        }

        public int getDays() {
            return days;
        }

        /**
         * Stored value 4, valid in HS_PS_REMINDER_OPTION, has no match here and becomes TWO_YEARS.
         */
        public static HS_MAM_REMINDER_OPTION toOption(int value) {
            for (HS_MAM_REMINDER_OPTION ro : HS_MAM_REMINDER_OPTION.values()) {
                if(ro.value() == value) {
                    return ro;
                }
            }
            return TWO_YEARS;
        }
    }

    /**
     * Shared by setupHSBPMAlarms and setupHSSLEAlarms, so both categories decode a stored basis
     * integer the same way. Its labels use the Weekly and Monthly wording, and its values run from
     * 0 to 5.
     */
    public enum HS_BPM_SLE_REMINDER_OPTION {
        NO_REMINDER(0, "Off", 0),
        ONE_WEEK(1, "Weekly", 7),
        ONE_MONTH(2, "Monthly", 30),
        THREE_MONTH(3, "Three Monthly", 90),
        SIX_MONTH(4, "Six Monthly", 180),
        ONE_YEAR(5, "Yearly", 365);

        private final int value;
        private final String str;
        private final int days;

        private HS_BPM_SLE_REMINDER_OPTION(int value, String str, int days) {
            this.value = value;
            this.str = str;
            this.days = days;
        }

        public int value() {
            return value;
        }
        public String string() {
            return str;
        }

        public int getDays() {
            return days;
        }

        /**
         * Anything outside 0 to 5 maps to ONE_YEAR, that is 365 days.
         */
        public static HS_BPM_SLE_REMINDER_OPTION toOption(int value) {
            for (HS_BPM_SLE_REMINDER_OPTION ro : HS_BPM_SLE_REMINDER_OPTION.values()) {
                if(ro.value() == value) {
                    return ro;
                }
            }
            return ONE_YEAR;
        }
    }

    /**
     * Used by setupHSFSLAlarms. Its numbering differs from the other enums: value 1 means 90 days
     * here but 7 days in HS_BPM_SLE_REMINDER_OPTION, so a stored integer only has meaning through
     * its own category's enum.
     */
    public enum HS_FSL_REMINDER_OPTION {
        NO_REMINDER(0, "Off", 0),
        THREE_MONTH(1, "Three Monthly", 90),
        SIX_MONTH(2, "Six Monthly", 180),
        ONE_YEAR(3, "Yearly", 365);

        private final int value;
        private final String str;
        private final int days;

        private HS_FSL_REMINDER_OPTION(int value, String str, int days) {
            this.value = value;
            this.str = str;
            this.days = days;
        }

        public int value() {
            return value;
        }
        public String string() {
            return str;
        }

        public int getDays() {
            return days;
        }

        /**
         * Unmatched integers, for example 4 or 5, yield ONE_YEAR.
         */
        public static HS_FSL_REMINDER_OPTION toOption(int value) {
            for (HS_FSL_REMINDER_OPTION ro : HS_FSL_REMINDER_OPTION.values()) {
                if(ro.value() == value) {
                    return ro;
                }
            }
            return ONE_YEAR;
        }
    }

    /**
     * The widest table, with values 0 to 8 running from one week to five years. All four UC setup
     * methods decode their basis through it.
     */
    public enum HS_MPA_DA_REMINDER_OPTION {
        NO_REMINDER(0, "Off", 0),
        ONE_WEEK(1, "One Week", 7),
        ONE_MONTH(2, "One Month", 30),
        THREE_MONTHS(3, "Three Months", 90),
        SIX_MONTHS(4, "Six Months", 180),
        ONE_YEAR(5, "One Year", 365),
        TWO_YEARS(6, "Two Years", 730),
        THREE_YEARS(7, "Three Years", 1095),
        FIVE_YEARS(8, "Five Years", 1825);

        private final int value;
        private final String str;
        private final int days;

        private HS_MPA_DA_REMINDER_OPTION(int value, String str, int days) {
            this.value = value;
            this.str = str;
            this.days = days;
        }

        public int value() {
            return value;
        }
        public String string() {
            return str;
        }

        public int getDays() {
            return days;
        }

        /**
         * Returns SIX_MONTHS, 180 days, for any integer outside 0 to 8.
         */
        public static HS_MPA_DA_REMINDER_OPTION toOption(int value) {
            for (HS_MPA_DA_REMINDER_OPTION ro : HS_MPA_DA_REMINDER_OPTION.values()) {
                if(ro.value() == value) {
                    return ro;
                }
            }
            return SIX_MONTHS;
        }
    }

    /**
     * Request codes for the main reminder alarm of each category. Together with the previous-day
     * codes they form twenty distinct values from 4 to 23. Each is used both as the PendingIntent
     * request code and as the requestCode extra, and cancel only finds an alarm registered under
     * the same code, so changing a value would leave any alarm set under the old one in place.
     */
    public static int HS_SBE_ALARMS_CODE = 4;
    public static int HS_PS_ALARMS_CODE = 5;
    public static int HS_MAM_ALARMS_CODE = 6;
    public static int HS_BPM_ALARMS_CODE = 7;
    public static int HS_SLE_ALARMS_CODE = 8;
    public static int HS_FSL_ALARMS_CODE = 9;
    public static int HS_UC1_ALARMS_CODE = 10;
    public static int HS_UC2_ALARMS_CODE = 11;
    public static int HS_UC3_ALARMS_CODE = 20;
    public static int HS_UC4_ALARMS_CODE = 21;
    /**
     * Request codes for the alarm one day before each main alarm. The numbering is not contiguous:
     * UC3 and UC4 use 20 to 23, after the previous-day codes 12 to 19, so a new category needs a
     * value not already in either list.
     */
    public static int HS_PREV_SBE_ALARMS_CODE = 12;
    public static int HS_PREV_PS_ALARMS_CODE = 13;
    public static int HS_PREV_MAM_ALARMS_CODE = 14;
    public static int HS_PREV_BPM_ALARMS_CODE = 15;
    public static int HS_PREV_SLE_ALARMS_CODE = 16;
    public static int HS_PREV_FSL_ALARMS_CODE = 17;
    public static int HS_PREV_UC1_ALARMS_CODE = 18;
    public static int HS_PREV_UC2_ALARMS_CODE = 19;
    public static int HS_PREV_UC3_ALARMS_CODE = 22;
    public static int HS_PREV_UC4_ALARMS_CODE = 23;

    /**
     * Recomputes the SBE reminder alarms from scratch. It can be called after any change to the
     * last record, the basis or the alert setting, because it cancels both alarms before deciding
     * what to set; a call that schedules nothing leaves the category with no pending reminder.
     */
    public static void setupHSSBEAlarms(Context context) {
        // The option is passed to the SharedPreferencesHelper getters, and its value() picks the
        // record type queried through DatabaseHelper.
        HSUtils.HS_OPTION option = HSUtils.HS_OPTION.SBE;

        int requestCode = HS_SBE_ALARMS_CODE;
        int prevRequestCode = HS_PREV_SBE_ALARMS_CODE;

        // The AlarmManager is fetched from the context on every call; nothing is cached between
        // calls.
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Both intents target AlarmReceiver explicitly and differ only in their extras, which
        // Intent.filterEquals ignores. The request code passed to getBroadcast is therefore what
        // keeps the two PendingIntents apart.
        Intent prevIntent = new Intent(context, AlarmReceiver.class);
        prevIntent.putExtra("requestCode", prevRequestCode);
        // FLAG_UPDATE_CURRENT returns the existing PendingIntent for this code when there is one
        // and replaces its extras, so the handle passed to cancel matches any alarm scheduled by
        // an earlier call.
        PendingIntent prevAlarmIntent = PendingIntent.getBroadcast(context, prevRequestCode, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Both alarms are cleared before anything is read, so the branches below only ever add
        // alarms and never need to remove one.
        alarmMgr.cancel(prevAlarmIntent);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // After this cancel no SBE alarm remains until a branch below sets one again.
        alarmMgr.cancel(alarmIntent);

        // Opened here and closed at the end of the method; it is used only for containRecord and
        // getLastDate.
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // The stored basis integer is decoded through HS_SBE_REMINDER_OPTION, so an unknown value
        // becomes ONE_MONTH, a 30-day period.
        HS_SBE_REMINDER_OPTION reminderOption = HS_SBE_REMINDER_OPTION.toOption(SharedPreferencesHelper.getReminderBasis(context, option));
        // Read on every call, but only the zero-period branch below uses it, and a value of 0
        // there means no date is scheduled.
        long reminderDateMillis = SharedPreferencesHelper.getReminderDate(context, option);
        Calendar recordDate;
        Calendar calendarDate;
        long triggerAtMillis;

        // Without a record for this category the period branch is skipped. A nonzero period then
        // schedules nothing at all, because the date branch requires a zero period.
        if(dbHelper.containRecord(option.value())) {
            // The Calendar returned here is changed in place by the add and set calls below.
            recordDate = dbHelper.getLastDate(option.value());

            // A zero period, which is NO_REMINDER, is handled by the reminder-date branch further
            // down instead.
            if(reminderOption.getDays() != 0) {
                // Calendar.add on DATE rolls over month and year ends: with a one-week basis, a
                // record on the 28th of a 30-day month gives the 5th of the next month.
                recordDate.add(Calendar.DATE, reminderOption.getDays());
                // The record's time of day is overwritten so every reminder fires at 09:00:00
                // local time; the hour, minute and second are set and the date is kept.
                recordDate.set(Calendar.HOUR_OF_DAY, 9);
                recordDate.set(Calendar.MINUTE, 0);
                recordDate.set(Calendar.SECOND, 0);

                // Two gates apply. The computed moment must be strictly after now, so a reminder
                // whose day has passed is dropped rather than fired late, and the category's
                // record alert must be on. Because of &&, getRecordAlert is only read when the
                // date is in the future.
                if(recordDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {

                    // RTC_WAKEUP takes wall-clock milliseconds and can wake the device at the
                    // trigger time.
                    triggerAtMillis = recordDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));

                    // The same Calendar is stepped back one day to get the early reminder, so
                    // recordDate no longer holds the main trigger time after this line.
                    recordDate.add(Calendar.DATE, -1);
                    // Checked separately because the main time can be ahead while the day before
                    // is not: at 10:00 with the main alarm due tomorrow at 09:00, today's 09:00
                    // has passed, so only the main alarm is set. The early alarm is nested inside
                    // the main branch and so is never set without it.
                    if(recordDate.after(Calendar.getInstance())) {
                        triggerAtMillis = recordDate.getTimeInMillis();
                        alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                        Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));
                    }

                }
            }

        }

        // Zero-period path, using the stored reminder date instead of the record. It runs whether
        // or not a record exists, and the two branches never both schedule, because the first
        // needs a nonzero period and this one a zero period.
        if(reminderOption.getDays() == 0 && reminderDateMillis != 0) {
            calendarDate = Calendar.getInstance();
            // The stored instant fixes the calendar day in the default time zone; its time is then
            // replaced by 09:00:00.
            calendarDate.setTime(new Date(reminderDateMillis));
            calendarDate.set(Calendar.HOUR_OF_DAY, 9);
            calendarDate.set(Calendar.MINUTE, 0);
            calendarDate.set(Calendar.SECOND, 0);

            // The same future and alert gates as the record branch apply: a stored date that is
            // today after 09:00, or any earlier day, schedules nothing.
            if(calendarDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {

                triggerAtMillis = calendarDate.getTimeInMillis();
                alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));

                // The early alarm falls one day before the stored date, again only while that
                // moment is still ahead; for a stored date three days out, alarms fire at 09:00 on
                // days two and three.
                calendarDate.add(Calendar.DATE, -1);
                if(calendarDate.after(Calendar.getInstance())) {
                    triggerAtMillis = calendarDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));
                }
            }
        }

        // Closes the helper opened above; the Calendar taken from it is not used after this point.
        dbHelper.close();
    }

    /**
     * Same cancel-then-reschedule sequence as setupHSSBEAlarms, but for the PS category, its
     * request codes 5 and 13, and periods from HS_PS_REMINDER_OPTION.
     */
    public static void setupHSPSAlarms(Context context) {
        HSUtils.HS_OPTION option = HSUtils.HS_OPTION.PS;

        int requestCode = HS_PS_ALARMS_CODE;
        int prevRequestCode = HS_PREV_PS_ALARMS_CODE;

        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent prevIntent = new Intent(context, AlarmReceiver.class);
        prevIntent.putExtra("requestCode", prevRequestCode);
        PendingIntent prevAlarmIntent = PendingIntent.getBroadcast(context, prevRequestCode, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(prevAlarmIntent);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmIntent);

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // An unmatched stored integer becomes TWO_YEARS here, so it yields a 730-day period rather
        // than the 30 days of the SBE fallback.
        HS_PS_REMINDER_OPTION reminderOption = HS_PS_REMINDER_OPTION.toOption(SharedPreferencesHelper.getReminderBasis(context, option));
        long reminderDateMillis = SharedPreferencesHelper.getReminderDate(context, option);
        Calendar recordDate;
        Calendar calendarDate;
        long triggerAtMillis;

        if(dbHelper.containRecord(option.value())) {
            recordDate = dbHelper.getLastDate(option.value());
            if(reminderOption.getDays() != 0) {
                // With TWO_YEARS, a last record on day D gives the main alarm at D+730 and the
                // early one at D+729, both at 09:00. When the span holds one leap day, that is one
                // calendar day short of the same date two years on.
                recordDate.add(Calendar.DATE, reminderOption.getDays());
                recordDate.set(Calendar.HOUR_OF_DAY, 9);
                recordDate.set(Calendar.MINUTE, 0);
                recordDate.set(Calendar.SECOND, 0);

                if(recordDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {
                    triggerAtMillis = recordDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));

                    recordDate.add(Calendar.DATE, -1);
                    if(recordDate.after(Calendar.getInstance())) {
                        triggerAtMillis = recordDate.getTimeInMillis();
                        alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                        Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));
                    }
                }
            }
        }

        // Reached only when the stored basis is exactly 0, because toOption maps unknown integers
        // to TWO_YEARS, never to NO_REMINDER.
        if(reminderOption.getDays() == 0 && reminderDateMillis != 0) {
            calendarDate = Calendar.getInstance();
            calendarDate.setTime(new Date(reminderDateMillis));
            calendarDate.set(Calendar.HOUR_OF_DAY, 9);
            calendarDate.set(Calendar.MINUTE, 0);
            calendarDate.set(Calendar.SECOND, 0);

            if(calendarDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {
                triggerAtMillis = calendarDate.getTimeInMillis();
                alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));

                calendarDate.add(Calendar.DATE, -1);
                if(calendarDate.after(Calendar.getInstance())) {
                    triggerAtMillis = calendarDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));
                }
            }
        }

        // Closing happens after both branches, even when neither of them scheduled anything.
        dbHelper.close();
    }

    /**
     * Handles the MAM category with codes 6 and 14. The flow is the same as in the methods above
     * and differs only in the option, the codes and the HS_MAM_REMINDER_OPTION table.
     */
    public static void setupHSMAMAlarms(Context context) {
        HSUtils.HS_OPTION option = HSUtils.HS_OPTION.MAM;

        int requestCode = HS_MAM_ALARMS_CODE;
        int prevRequestCode = HS_PREV_MAM_ALARMS_CODE;

        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent prevIntent = new Intent(context, AlarmReceiver.class);
        prevIntent.putExtra("requestCode", prevRequestCode);
        PendingIntent prevAlarmIntent = PendingIntent.getBroadcast(context, prevRequestCode, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(prevAlarmIntent);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmIntent);

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // HS_MAM_REMINDER_OPTION accepts 0 to 3; a stored 4 becomes TWO_YEARS.
        HS_MAM_REMINDER_OPTION reminderOption = HS_MAM_REMINDER_OPTION.toOption(SharedPreferencesHelper.getReminderBasis(context, option));
        long reminderDateMillis = SharedPreferencesHelper.getReminderDate(context, option);
        Calendar recordDate;
        Calendar calendarDate;
        long triggerAtMillis;

        if(dbHelper.containRecord(option.value())) {
            recordDate = dbHelper.getLastDate(option.value());
            if(reminderOption.getDays() != 0) {
                // ONE_YEAR adds 365 days, so a record on day D produces alarms at 09:00 on days
                // D+364 and D+365.
                recordDate.add(Calendar.DATE, reminderOption.getDays());
                recordDate.set(Calendar.HOUR_OF_DAY, 9);
                recordDate.set(Calendar.MINUTE, 0);
                recordDate.set(Calendar.SECOND, 0);
                // When the record is older than the period, for example a last date 400 days ago
                // with ONE_YEAR, the target lies 35 days in the past and both alarms stay
                // cancelled.
                if(recordDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {
                    triggerAtMillis = recordDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));

                    recordDate.add(Calendar.DATE, -1);
                    if(recordDate.after(Calendar.getInstance())) {
                        triggerAtMillis = recordDate.getTimeInMillis();
                        alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                        Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));
                    }
                }
            }
        }

        // With the MAM basis off, the stored reminder date is the only source of a reminder.
        if(reminderOption.getDays() == 0 && reminderDateMillis != 0) {
            calendarDate = Calendar.getInstance();
            calendarDate.setTime(new Date(reminderDateMillis));
            calendarDate.set(Calendar.HOUR_OF_DAY, 9);
            calendarDate.set(Calendar.MINUTE, 0);
            calendarDate.set(Calendar.SECOND, 0);
            if(calendarDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {
                triggerAtMillis = calendarDate.getTimeInMillis();
                alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));

                calendarDate.add(Calendar.DATE, -1);
                if(calendarDate.after(Calendar.getInstance())) {
                    triggerAtMillis = calendarDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));
                }
            }
        }

        dbHelper.close();
    }

    /**
     * Schedules BPM reminders under codes 7 and 15, decoding the basis with
     * HS_BPM_SLE_REMINDER_OPTION, which it shares with setupHSSLEAlarms.
     */
    public static void setupHSBPMAlarms(Context context) {
        HSUtils.HS_OPTION option = HSUtils.HS_OPTION.BPM;

        int requestCode = HS_BPM_ALARMS_CODE;
        int prevRequestCode = HS_PREV_BPM_ALARMS_CODE;

        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent prevIntent = new Intent(context, AlarmReceiver.class);
        prevIntent.putExtra("requestCode", prevRequestCode);
        PendingIntent prevAlarmIntent = PendingIntent.getBroadcast(context, prevRequestCode, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(prevAlarmIntent);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmIntent);

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // Unmatched integers default to ONE_YEAR for this category.
        HS_BPM_SLE_REMINDER_OPTION reminderOption = HS_BPM_SLE_REMINDER_OPTION.toOption(SharedPreferencesHelper.getReminderBasis(context, option));
        long reminderDateMillis = SharedPreferencesHelper.getReminderDate(context, option);
        Calendar recordDate;
        Calendar calendarDate;
        long triggerAtMillis;

        if(dbHelper.containRecord(option.value())) {
            recordDate = dbHelper.getLastDate(option.value());

            if(reminderOption.getDays() != 0) {
                // ONE_WEEK adds 7 days, so a record made today at any hour gives a main alarm in 7
                // days at 09:00 and an early one in 6 days.
                recordDate.add(Calendar.DATE, reminderOption.getDays());
                recordDate.set(Calendar.HOUR_OF_DAY, 9);
                recordDate.set(Calendar.MINUTE, 0);
                recordDate.set(Calendar.SECOND, 0);
                if(recordDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {
                    triggerAtMillis = recordDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));

                    recordDate.add(Calendar.DATE, -1);
                    if(recordDate.after(Calendar.getInstance())) {
                        triggerAtMillis = recordDate.getTimeInMillis();
                        alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                        Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));
                    }
                }
            }
        }

        // As in the other methods, a reminderDateMillis of 0 skips this branch even when the basis
        // is off, leaving BPM with no alarm.
        if(reminderOption.getDays() == 0 && reminderDateMillis != 0) {
            calendarDate = Calendar.getInstance();
            calendarDate.setTime(new Date(reminderDateMillis));
            calendarDate.set(Calendar.HOUR_OF_DAY, 9);
            calendarDate.set(Calendar.MINUTE, 0);
            calendarDate.set(Calendar.SECOND, 0);
            if(calendarDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {
                triggerAtMillis = calendarDate.getTimeInMillis();
                alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));

                calendarDate.add(Calendar.DATE, -1);
                if(calendarDate.after(Calendar.getInstance())) {
                    triggerAtMillis = calendarDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));
                }
            }
        }

        dbHelper.close();
    }

    /**
     * SLE counterpart of setupHSBPMAlarms, with the same period table and flow but codes 8 and 16.
     * A change to HS_BPM_SLE_REMINDER_OPTION affects both categories.
     */
    public static void setupHSSLEAlarms(Context context) {
        HSUtils.HS_OPTION option = HSUtils.HS_OPTION.SLE;

        int requestCode = HS_SLE_ALARMS_CODE;

        int prevRequestCode = HS_PREV_SLE_ALARMS_CODE;

        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent prevIntent = new Intent(context, AlarmReceiver.class);
        prevIntent.putExtra("requestCode", prevRequestCode);
        PendingIntent prevAlarmIntent = PendingIntent.getBroadcast(context, prevRequestCode, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(prevAlarmIntent);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmIntent);

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // The basis is read with option SLE, separately from BPM, even though the same table
        // decodes it.
        HS_BPM_SLE_REMINDER_OPTION reminderOption = HS_BPM_SLE_REMINDER_OPTION.toOption(SharedPreferencesHelper.getReminderBasis(context, option));
        long reminderDateMillis = SharedPreferencesHelper.getReminderDate(context, option);
        Calendar recordDate;
        Calendar calendarDate;
        long triggerAtMillis;

        if(dbHelper.containRecord(option.value())) {
            recordDate = dbHelper.getLastDate(option.value());
            if(reminderOption.getDays() != 0) {
                // SIX_MONTH adds 180 days. Any six consecutive calendar months span at least 181
                // days, so from a record on the 1st of a month the alarm lands at least one day
                // before the 1st six months later.
                recordDate.add(Calendar.DATE, reminderOption.getDays());
                recordDate.set(Calendar.HOUR_OF_DAY, 9);
                recordDate.set(Calendar.MINUTE, 0);
                recordDate.set(Calendar.SECOND, 0);
                if(recordDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {

                    triggerAtMillis = recordDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));

                    recordDate.add(Calendar.DATE, -1);
                    if(recordDate.after(Calendar.getInstance())) {
                        triggerAtMillis = recordDate.getTimeInMillis();
                        alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                        Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));
                    }
                }
            }

        }

        // Stored-date path for SLE, with the same gating as BPM.
        if(reminderOption.getDays() == 0 && reminderDateMillis != 0) {
            calendarDate = Calendar.getInstance();
            calendarDate.setTime(new Date(reminderDateMillis));
            calendarDate.set(Calendar.HOUR_OF_DAY, 9);
            calendarDate.set(Calendar.MINUTE, 0);
            calendarDate.set(Calendar.SECOND, 0);
            if(calendarDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {
                triggerAtMillis = calendarDate.getTimeInMillis();
                alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));

                calendarDate.add(Calendar.DATE, -1);
                if(calendarDate.after(Calendar.getInstance())) {
                    triggerAtMillis = calendarDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));
                }
            }
        }

        dbHelper.close();
    }

    /**
     * Schedules FSL reminders under codes 9 and 17 using HS_FSL_REMINDER_OPTION, whose integer 1
     * means three months rather than one week.
     */
    public static void setupHSFSLAlarms(Context context) {
        HSUtils.HS_OPTION option = HSUtils.HS_OPTION.FSL;

        int requestCode = HS_FSL_ALARMS_CODE;
        int prevRequestCode = HS_PREV_FSL_ALARMS_CODE;

        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent prevIntent = new Intent(context, AlarmReceiver.class);
        prevIntent.putExtra("requestCode", prevRequestCode);
        PendingIntent prevAlarmIntent = PendingIntent.getBroadcast(context, prevRequestCode, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(prevAlarmIntent);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmIntent);

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // Values above 3, or any other unmatched integer, become ONE_YEAR.
        HS_FSL_REMINDER_OPTION reminderOption = HS_FSL_REMINDER_OPTION.toOption(SharedPreferencesHelper.getReminderBasis(context, option));
        long reminderDateMillis = SharedPreferencesHelper.getReminderDate(context, option);
        Calendar recordDate;
        Calendar calendarDate;
        long triggerAtMillis;

        if(dbHelper.containRecord(option.value())) {
            recordDate = dbHelper.getLastDate(option.value());
            if(reminderOption.getDays() != 0) {
                // THREE_MONTH adds 90 days, so a record on day D yields alarms at 09:00 on days
                // D+89 and D+90.
                recordDate.add(Calendar.DATE, reminderOption.getDays());
                recordDate.set(Calendar.HOUR_OF_DAY, 9);
                recordDate.set(Calendar.MINUTE, 0);
                recordDate.set(Calendar.SECOND, 0);
                if(recordDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {

                    triggerAtMillis = recordDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));

                    recordDate.add(Calendar.DATE, -1);
                    if(recordDate.after(Calendar.getInstance())) {
                        triggerAtMillis = recordDate.getTimeInMillis();
                        alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                        Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));
                    }
                }
            }

        }

        // Date path for FSL, taken only when its basis is exactly 0.
        if(reminderOption.getDays() == 0 && reminderDateMillis != 0) {
            calendarDate = Calendar.getInstance();
            calendarDate.setTime(new Date(reminderDateMillis));
            calendarDate.set(Calendar.HOUR_OF_DAY, 9);
            calendarDate.set(Calendar.MINUTE, 0);
            calendarDate.set(Calendar.SECOND, 0);
            if(calendarDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {
                triggerAtMillis = calendarDate.getTimeInMillis();
                alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));

                calendarDate.add(Calendar.DATE, -1);
                if(calendarDate.after(Calendar.getInstance())) {
                    triggerAtMillis = calendarDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));
                }
            }
        }

        dbHelper.close();
    }

    /**
     * First of four parallel methods for the UC categories. Each uses HS_MPA_DA_REMINDER_OPTION
     * and its own pair of codes, here 10 and 18.
     */
    public static void setupHSUC1Alarms(Context context) {
        HSUtils.HS_OPTION option = HSUtils.HS_OPTION.UC1;

        int requestCode = HS_UC1_ALARMS_CODE;
        int prevRequestCode = HS_PREV_UC1_ALARMS_CODE;

        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        Intent prevIntent = new Intent(context, AlarmReceiver.class);
        prevIntent.putExtra("requestCode", prevRequestCode);
        PendingIntent prevAlarmIntent = PendingIntent.getBroadcast(context, prevRequestCode, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(prevAlarmIntent);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmIntent);

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // HS_MPA_DA_REMINDER_OPTION falls back to SIX_MONTHS, 180 days, for integers outside 0 to
        // 8.
        HS_MPA_DA_REMINDER_OPTION reminderOption = HS_MPA_DA_REMINDER_OPTION.toOption(SharedPreferencesHelper.getReminderBasis(context, option));
        long reminderDateMillis = SharedPreferencesHelper.getReminderDate(context, option);
        Calendar recordDate;
        Calendar calendarDate;
        long triggerAtMillis;

        if(dbHelper.containRecord(option.value())) {
            recordDate = dbHelper.getLastDate(option.value());

            if(reminderOption.getDays() != 0) {
                // With FIVE_YEARS this adds 1825 days. Such spans usually include one or two leap
                // days, so the alarm usually falls one or two calendar days before the five-year
                // anniversary.
                recordDate.add(Calendar.DATE, reminderOption.getDays());
                recordDate.set(Calendar.HOUR_OF_DAY, 9);
                recordDate.set(Calendar.MINUTE, 0);
                recordDate.set(Calendar.SECOND, 0);

                // Each comparison builds a fresh Calendar.getInstance(), so the early-alarm check
                // below compares against a slightly later now than this one.
                if(recordDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {

                    triggerAtMillis = recordDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));

                    recordDate.add(Calendar.DATE, -1);
                    if(recordDate.after(Calendar.getInstance())) {
                        triggerAtMillis = recordDate.getTimeInMillis();
                        alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                        Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));
                    }
                }
            }

        }

        // Stored reminder-date branch for UC1.
        if(reminderOption.getDays() == 0 && reminderDateMillis != 0) {
            calendarDate = Calendar.getInstance();
            calendarDate.setTime(new Date(reminderDateMillis));
            calendarDate.set(Calendar.HOUR_OF_DAY, 9);
            calendarDate.set(Calendar.MINUTE, 0);
            calendarDate.set(Calendar.SECOND, 0);

            if(calendarDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {

                triggerAtMillis = calendarDate.getTimeInMillis();
                alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));

                calendarDate.add(Calendar.DATE, -1);
                if(calendarDate.after(Calendar.getInstance())) {
                    triggerAtMillis = calendarDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));
                }
            }
        }

        dbHelper.close();
    }

    /**
     * UC2 variant with codes 11 and 19; otherwise it matches setupHSUC1Alarms step for step.
     */
    public static void setupHSUC2Alarms(Context context) {
        HSUtils.HS_OPTION option = HSUtils.HS_OPTION.UC2;

        int requestCode = HS_UC2_ALARMS_CODE;
        int prevRequestCode = HS_PREV_UC2_ALARMS_CODE;

        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        Intent prevIntent = new Intent(context, AlarmReceiver.class);
        prevIntent.putExtra("requestCode", prevRequestCode);
        PendingIntent prevAlarmIntent = PendingIntent.getBroadcast(context, prevRequestCode, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(prevAlarmIntent);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmIntent);

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // Uses the same table as UC1, but the basis is read with option UC2, so each UC category
        // keeps its own period.
        HS_MPA_DA_REMINDER_OPTION reminderOption = HS_MPA_DA_REMINDER_OPTION.toOption(SharedPreferencesHelper.getReminderBasis(context, option));
        long reminderDateMillis = SharedPreferencesHelper.getReminderDate(context, option);
        Calendar recordDate;
        Calendar calendarDate;
        long triggerAtMillis;

        if(dbHelper.containRecord(option.value())) {
            recordDate = dbHelper.getLastDate(option.value());

            if(reminderOption.getDays() != 0) {
                // ONE_MONTH adds 30 days, so a record on the 20th of a 28-day month gives the 22nd
                // of the next month.
                recordDate.add(Calendar.DATE, reminderOption.getDays());
                recordDate.set(Calendar.HOUR_OF_DAY, 9);
                recordDate.set(Calendar.MINUTE, 0);
                recordDate.set(Calendar.SECOND, 0);

                if(recordDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {

                    triggerAtMillis = recordDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));

                    recordDate.add(Calendar.DATE, -1);
                    if(recordDate.after(Calendar.getInstance())) {
                        triggerAtMillis = recordDate.getTimeInMillis();
                        alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                        Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));
                    }
                }
            }

        }

        // Reminder-date path for UC2.
        if(reminderOption.getDays() == 0 && reminderDateMillis != 0) {
            calendarDate = Calendar.getInstance();
            calendarDate.setTime(new Date(reminderDateMillis));
            calendarDate.set(Calendar.HOUR_OF_DAY, 9);
            calendarDate.set(Calendar.MINUTE, 0);
            calendarDate.set(Calendar.SECOND, 0);

            if(calendarDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {

                triggerAtMillis = calendarDate.getTimeInMillis();
                alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));

                calendarDate.add(Calendar.DATE, -1);
                if(calendarDate.after(Calendar.getInstance())) {
                    triggerAtMillis = calendarDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));
                }
            }
        }

        dbHelper.close();
    }

    /**
     * UC3 variant using codes 20 and 22. This pair is not adjacent to the UC1 and UC2 codes, so
     * match codes by field name, not by position.
     */
    public static void setupHSUC3Alarms(Context context) {
        HSUtils.HS_OPTION option = HSUtils.HS_OPTION.UC3;

        int requestCode = HS_UC3_ALARMS_CODE;
        int prevRequestCode = HS_PREV_UC3_ALARMS_CODE;

        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        Intent prevIntent = new Intent(context, AlarmReceiver.class);
        prevIntent.putExtra("requestCode", prevRequestCode);
        PendingIntent prevAlarmIntent = PendingIntent.getBroadcast(context, prevRequestCode, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(prevAlarmIntent);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmIntent);

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // Decoded with HS_MPA_DA_REMINDER_OPTION: a stored 3 gives THREE_MONTHS, 90 days, and a
        // stored 9 gives the SIX_MONTHS default.
        HS_MPA_DA_REMINDER_OPTION reminderOption = HS_MPA_DA_REMINDER_OPTION.toOption(SharedPreferencesHelper.getReminderBasis(context, option));
        long reminderDateMillis = SharedPreferencesHelper.getReminderDate(context, option);
        Calendar recordDate;
        Calendar calendarDate;
        long triggerAtMillis;

        if(dbHelper.containRecord(option.value())) {
            recordDate = dbHelper.getLastDate(option.value());

            if(reminderOption.getDays() != 0) {
                // With TWO_YEARS this is 730 days, and with ONE_WEEK it is 7. The table sets only
                // the day count; the 09:00 rule below is the same for every entry.
                recordDate.add(Calendar.DATE, reminderOption.getDays());
                recordDate.set(Calendar.HOUR_OF_DAY, 9);
                recordDate.set(Calendar.MINUTE, 0);
                recordDate.set(Calendar.SECOND, 0);

                if(recordDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {

                    triggerAtMillis = recordDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));

                    recordDate.add(Calendar.DATE, -1);
                    if(recordDate.after(Calendar.getInstance())) {
                        triggerAtMillis = recordDate.getTimeInMillis();
                        alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                        Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));
                    }
                }
            }

        }

        // Date path for UC3, skipped when the stored milliseconds are 0.
        if(reminderOption.getDays() == 0 && reminderDateMillis != 0) {
            calendarDate = Calendar.getInstance();
            calendarDate.setTime(new Date(reminderDateMillis));
            calendarDate.set(Calendar.HOUR_OF_DAY, 9);
            calendarDate.set(Calendar.MINUTE, 0);
            calendarDate.set(Calendar.SECOND, 0);

            if(calendarDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {

                triggerAtMillis = calendarDate.getTimeInMillis();
                alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));

                calendarDate.add(Calendar.DATE, -1);
                if(calendarDate.after(Calendar.getInstance())) {
                    triggerAtMillis = calendarDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));
                }
            }
        }

        dbHelper.close();
    }

    /**
     * UC4 variant with codes 21 and 23, the last pair in the numbering.
     */
    public static void setupHSUC4Alarms(Context context) {
        HSUtils.HS_OPTION option = HSUtils.HS_OPTION.UC4;

        int requestCode = HS_UC4_ALARMS_CODE;
        int prevRequestCode = HS_PREV_UC4_ALARMS_CODE;

        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        Intent prevIntent = new Intent(context, AlarmReceiver.class);
        prevIntent.putExtra("requestCode", prevRequestCode);
        PendingIntent prevAlarmIntent = PendingIntent.getBroadcast(context, prevRequestCode, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(prevAlarmIntent);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmIntent);

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // Same decoding and fallback as the other UC methods.
        HS_MPA_DA_REMINDER_OPTION reminderOption = HS_MPA_DA_REMINDER_OPTION.toOption(SharedPreferencesHelper.getReminderBasis(context, option));
        long reminderDateMillis = SharedPreferencesHelper.getReminderDate(context, option);
        Calendar recordDate;
        Calendar calendarDate;
        long triggerAtMillis;

        if(dbHelper.containRecord(option.value())) {
            recordDate = dbHelper.getLastDate(option.value());

            if(reminderOption.getDays() != 0) {
                // ONE_YEAR example: a last record 300 days ago leaves the target 65 days ahead, so
                // both alarms are set.
                recordDate.add(Calendar.DATE, reminderOption.getDays());
                recordDate.set(Calendar.HOUR_OF_DAY, 9);
                recordDate.set(Calendar.MINUTE, 0);
                recordDate.set(Calendar.SECOND, 0);

                if(recordDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {

                    triggerAtMillis = recordDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));

                    recordDate.add(Calendar.DATE, -1);
                    if(recordDate.after(Calendar.getInstance())) {
                        triggerAtMillis = recordDate.getTimeInMillis();
                        alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                        Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(recordDate.getTime()));
                    }
                }
            }

        }

        // Date path for UC4.
        if(reminderOption.getDays() == 0 && reminderDateMillis != 0) {
            calendarDate = Calendar.getInstance();
            calendarDate.setTime(new Date(reminderDateMillis));
            calendarDate.set(Calendar.HOUR_OF_DAY, 9);
            calendarDate.set(Calendar.MINUTE, 0);
            calendarDate.set(Calendar.SECOND, 0);

            if(calendarDate.after(Calendar.getInstance()) && SharedPreferencesHelper.getRecordAlert(context, option)) {

                triggerAtMillis = calendarDate.getTimeInMillis();
                alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
                Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));

                calendarDate.add(Calendar.DATE, -1);
                if(calendarDate.after(Calendar.getInstance())) {
                    triggerAtMillis = calendarDate.getTimeInMillis();
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, prevAlarmIntent);
                    Log.d("WHD", "setup alarm on " + DateFormat.getDateTimeInstance().format(calendarDate.getTime()));
                }
            }
        }

        // Last use of the helper in this call.
        dbHelper.close();
    }

}
