/*
 * Stores and reads the app's reminder, alert and naming settings in the application's default
 * SharedPreferences, one key per setting. Every setter starts an AsyncTask whose background step
 * calls commit(), while every getter reads the value at once on the caller's thread. A value
 * written by a setter may therefore not yet be visible to a getter called straight after it. The
 * per-screening methods share the HSUtils.HS_OPTION type: each maps the option to its own key
 * through a switch before reading or writing. The getters supply hard-coded defaults, so a setting
 * that was never written still returns a value.
 */
package com.welvavo.android.womenshealthscreening;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

public class SharedPreferencesHelper {
    /**
     * Keys for the four app-wide settings; changing any of these strings makes values already
     * stored under the old key unreachable.
     */
    private static final String BMI_REMINDER = "bmi_reminder";
    private static final String MONITORING_MODE = "monitoring_mode";
    private static final String FERTILE_ALERT = "fertile_alert";
    private static final String PERIOD_ALERT= "period_alert";


    /**
     * Per-option keys holding a fixed reminder time as a long; setReminder keeps each of these
     * paired with the basis key of the same option below.
     */
    private static final String HS_SBE_REMINDER_DATE = "sbe_reminder_date";
    private static final String HS_PS_REMINDER_DATE = "ps_reminder_date";
    private static final String HS_MAM_REMINDER_DATE = "mam_reminder_date";
    private static final String HS_BPM_REMINDER_DATE = "bpm_reminder_date";
    private static final String HS_SLE_REMINDER_DATE = "sle_reminder_date";
    private static final String HS_FSL_REMINDER_DATE = "fsl_reminder_date";
    private static final String HS_UC1_REMINDER_DATE = "uc1_reminder_date";
    private static final String HS_UC2_REMINDER_DATE = "uc2_reminder_date";
    private static final String HS_UC3_REMINDER_DATE = "uc3_reminder_date";
    private static final String HS_UC4_REMINDER_DATE = "uc4_reminder_date";

    /**
     * Per-option keys holding the int reminder basis; the defaults used when a key is absent live
     * in getReminderBasis, not here.
     */
    private static final String HS_SBE_REMINDER_BASIS = "sbe_reminder_basis";
    private static final String HS_PS_REMINDER_BASIS = "ps_reminder_basis";
    private static final String HS_MAM_REMINDER_BASIS = "mam_reminder_basis";
    private static final String HS_BPM_REMINDER_BASIS = "bpm_reminder_basis";
    private static final String HS_SLE_REMINDER_BASIS = "sle_reminder_basis";
    private static final String HS_FSL_REMINDER_BASIS = "fsl_reminder_basis";
    private static final String HS_UC1_REMINDER_BASIS = "uc1_reminder_basis";
    private static final String HS_UC2_REMINDER_BASIS = "uc2_reminder_basis";
    private static final String HS_UC3_REMINDER_BASIS = "uc3_reminder_basis";
    private static final String HS_UC4_REMINDER_BASIS = "uc4_reminder_basis";

    /**
     * Per-option keys for whether an option's alert is on; getRecordAlert reads them with a
     * default of true.
     */
    private static final String HS_SBE_ALERT = "sbe_alert";
    private static final String HS_PS_ALERT = "ps_alert";
    private static final String HS_MAM_ALERT = "mam_alert";
    private static final String HS_BPM_ALERT = "bpm_alert";
    private static final String HS_SLE_ALERT = "sle_alert";
    private static final String HS_FSL_ALERT = "fsl_alert";
    private static final String HS_UC1_ALERT = "uc1_alert";
    private static final String HS_UC2_ALERT = "uc2_alert";
    private static final String HS_UC3_ALERT = "uc3_alert";
    private static final String HS_UC4_ALERT = "uc4_alert";

    /**
     * Keys for the editable display names; only the four UC options have one, so getRecordName and
     * setRecordName switch over just those four.
     */
    private static final String HS_UC1_NAME = "uc1_name";
    private static final String HS_UC2_NAME = "uc2_name";
    private static final String HS_UC3_NAME = "uc3_name";
    private static final String HS_UC4_NAME = "uc4_name";

    /**
     * Saves the BMI reminder value off the calling thread; the anonymous task keeps a reference to
     * the passed context until it runs.
     */
    public static void setBMIReminder(final Context context, final int value) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The application context is resolved inside the task, so the same default
                // preferences file is used whichever context the caller passes.
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                // commit() writes synchronously, which is acceptable here because this runs on the
                // AsyncTask background thread.
                sp.edit().putInt(BMI_REMINDER, value).commit();
                return null;
            }

        }.execute();
    }
    /**
     * Reads the stored BMI reminder value, or 1 if it has never been saved.
     */
    public static int getBMIReminder(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sp.getInt(BMI_REMINDER, 1);
    }

    /**
     * Same background-commit pattern as setBMIReminder, for a boolean.
     */
    public static void setMonitoringMode(final Context context, final boolean value) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                sp.edit().putBoolean(MONITORING_MODE, value).commit();
                return null;
            }

        }.execute();
    }
    /**
     * Monitoring mode counts as on until a false value has been saved.
     */
    public static boolean getMonitoringMode(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sp.getBoolean(MONITORING_MODE, true);
    }

    public static void setFertileAlert(final Context context, final boolean value) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                sp.edit().putBoolean(FERTILE_ALERT, value).commit();
                return null;
            }

        }.execute();
    }
    /**
     * Like the other alert flags, the fertile alert defaults to true when nothing is stored.
     */
    public static boolean getFertileAlert(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sp.getBoolean(FERTILE_ALERT, true);
    }

    /**
     * Writes under the key "period_alert", which is the one getNextPeriodAlert reads back.
     */
    public static void setNextPeriodAlert(final Context context, final boolean value) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                sp.edit().putBoolean(PERIOD_ALERT, value).commit();
                return null;
            }

        }.execute();
    }
    public static boolean getNextPeriodAlert(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sp.getBoolean(PERIOD_ALERT, true);
    }

    /**
     * Records how an option's next reminder is set, either a fixed time or a basis value, and
     * never both. If time is nonzero, time is stored and the basis is set to 0, and option is
     * ignored. Otherwise option is stored and the date is set to 0. Example: (PS, 4, 0) leaves
     * ps_reminder_basis at 4 and ps_reminder_date at 0. (PS, 4, 5000) leaves the date at 5000 and
     * the basis at 0.
     */
    public static void setReminder(final Context context, final HSUtils.HS_OPTION type, final int option, final long time) {
        String strDate = "";
        String strBasis = "";

        // Switching on a null type throws a NullPointerException here, on the caller's thread,
        // before any task starts.
        switch (type) {
            case SBE:
                strDate = HS_SBE_REMINDER_DATE;
                strBasis = HS_SBE_REMINDER_BASIS;
                break;
            case PS:
                strDate = HS_PS_REMINDER_DATE;
                strBasis = HS_PS_REMINDER_BASIS;
                break;
            case MAM:
                strDate = HS_MAM_REMINDER_DATE;
                strBasis = HS_MAM_REMINDER_BASIS;
                break;
            case BPM:
                strDate = HS_BPM_REMINDER_DATE;
                strBasis = HS_BPM_REMINDER_BASIS;
                break;
            case SLE:
                strDate = HS_SLE_REMINDER_DATE;
                strBasis = HS_SLE_REMINDER_BASIS;
                break;
            case FSL:
                strDate = HS_FSL_REMINDER_DATE;
                strBasis = HS_FSL_REMINDER_BASIS;
                break;
            case UC1:
                strDate = HS_UC1_REMINDER_DATE;
                strBasis = HS_UC1_REMINDER_BASIS;
                break;
            case UC2:
                strDate = HS_UC2_REMINDER_DATE;
                strBasis = HS_UC2_REMINDER_BASIS;
                break;
            case UC3:
                strDate = HS_UC3_REMINDER_DATE;
                strBasis = HS_UC3_REMINDER_BASIS;
                break;
            case UC4:
                strDate = HS_UC4_REMINDER_DATE;
                strBasis = HS_UC4_REMINDER_BASIS;
                break;
        }
        // The anonymous task can only capture effectively final locals, so the keys chosen by the
        // switch are copied into finals.
        final String strDateFinal = strDate;
        final String strBasisFinal = strBasis;

        // A fixed date clears the basis; otherwise the basis is stored and the date cleared
        if (time != 0) {
            // The fixed-time branch zeroes the basis. After it, getReminderBasis returns 0 for
            // this option rather than its per-option default, because the key now exists.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                    // Two separate commits, date first and then basis, so a reader running between
                    // them can see the new date alongside the previous basis.
                    sp.edit().putLong(strDateFinal, time).commit();
                    sp.edit().putInt(strBasisFinal, 0).commit();

                    return null;
                }

            }.execute();
        } else {
            // With no fixed time, the basis is written first and the date is then reset to 0,
            // which getReminderDate reports the same way as a never-set date.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                    sp.edit().putInt(strBasisFinal, option).commit();
                    sp.edit().putLong(strDateFinal, 0).commit();
                    return null;
                }

            }.execute();
        }
    }
    /**
     * Returns the fixed reminder time stored for the option, or 0 when none is set. 0 also results
     * after setReminder was last called with time 0.
     */
    public static long getReminderDate(Context context, HSUtils.HS_OPTION type) {
        String str = "";
        switch (type) {
            case SBE:
                str = HS_SBE_REMINDER_DATE;
                break;
            case PS:
                str = HS_PS_REMINDER_DATE;
                break;
            case MAM:
                str = HS_MAM_REMINDER_DATE;
                break;
            case BPM:
                str = HS_BPM_REMINDER_DATE;
                break;
            case SLE:
                str = HS_SLE_REMINDER_DATE;
                break;
            case FSL:
                str = HS_FSL_REMINDER_DATE;
                break;
            case UC1:
                str = HS_UC1_REMINDER_DATE;
                break;
            case UC2:
                str = HS_UC2_REMINDER_DATE;
                break;
            case UC3:
                str = HS_UC3_REMINDER_DATE;
                break;
            case UC4:
                str = HS_UC4_REMINDER_DATE;
                break;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // The default of 0 matches the value setReminder writes to mean "no fixed time", so
        // callers can test a single value for both cases.
        return sp.getLong(str, 0);
    }
    /**
     * Returns the stored basis for the option, or a per-option default when the key has never been
     * written. SBE defaults to 1, PS and MAM to 2, BPM and SLE to 5, and FSL and UC1 through UC4
     * to 3. A stored 0, written by setReminder's fixed-time branch, is returned as 0, not replaced
     * by the default.
     */
    public static int getReminderBasis(Context context, HSUtils.HS_OPTION type) {
        String str = "";
        int defaultValue = 0;
        switch (type) {
            case SBE:
                str = HS_SBE_REMINDER_BASIS;
                defaultValue = 1;
                break;
            case PS:
                str = HS_PS_REMINDER_BASIS;
                defaultValue = 2;
                break;
            case MAM:
                str = HS_MAM_REMINDER_BASIS;
                defaultValue = 2;
                break;
            case BPM:
                str = HS_BPM_REMINDER_BASIS;
                defaultValue = 5;
                break;
            case SLE:
                str = HS_SLE_REMINDER_BASIS;
                defaultValue = 5;
                break;
            case FSL:
                str = HS_FSL_REMINDER_BASIS;
                defaultValue = 3;
                break;
            case UC1:
                str = HS_UC1_REMINDER_BASIS;
                defaultValue = 3;
                break;
            case UC2:
                str = HS_UC2_REMINDER_BASIS;
                defaultValue = 3;
                break;
            case UC3:
                str = HS_UC3_REMINDER_BASIS;
                defaultValue = 3;
                break;
            case UC4:
                str = HS_UC4_REMINDER_BASIS;
                defaultValue = 3;
                break;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // getInt only falls back to defaultValue when the key is absent, so changing a default
        // here affects only options that were never saved.
        return sp.getInt(str, defaultValue);
    }

    /**
     * Turns an option's alert flag on or off in the background. The key is chosen synchronously so
     * that the task only captures the final string.
     */
    public static void setRecordAlert(final Context context, final HSUtils.HS_OPTION type, final boolean value) {
        String str = "";
        switch (type) {
            case SBE:
                str = HS_SBE_ALERT;
                break;
            case PS:
                str = HS_PS_ALERT;
                break;
            case MAM:
                str = HS_MAM_ALERT;
                break;
            case BPM:
                str = HS_BPM_ALERT;
                break;
            case SLE:
                str = HS_SLE_ALERT;
                break;
            case FSL:
                str = HS_FSL_ALERT;
                break;
            case UC1:
                str = HS_UC1_ALERT;
                break;
            case UC2:
                str = HS_UC2_ALERT;
                break;
            case UC3:
                str = HS_UC3_ALERT;
                break;
            case UC4:
                str = HS_UC4_ALERT;
                break;
        }
        // Copied into a final so the anonymous AsyncTask can capture the key chosen above.
        final String strFinal = str;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                sp.edit().putBoolean(strFinal, value).commit();
                return null;
            }

        }.execute();
    }
    /**
     * Reads the option's alert flag; an option that was never set counts as enabled.
     */
    public static boolean getRecordAlert(Context context, HSUtils.HS_OPTION type) {
        String str = "";
        switch (type) {
            case SBE:
                str = HS_SBE_ALERT;
                break;
            case PS:
                str = HS_PS_ALERT;
                break;
            case MAM:
                str = HS_MAM_ALERT;
                break;
            case BPM:
                str = HS_BPM_ALERT;
                break;
            case SLE:
                str = HS_SLE_ALERT;
                break;
            case FSL:
                str = HS_FSL_ALERT;
                break;
            case UC1:
                str = HS_UC1_ALERT;
                break;
            case UC2:
                str = HS_UC2_ALERT;
                break;
            case UC3:
                str = HS_UC3_ALERT;
                break;
            case UC4:
                str = HS_UC4_ALERT;
                break;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sp.getBoolean(str, true);
    }

    /**
     * Returns the saved display name for a UC option, or "User Configuration N" for UC option N
     * when no name has been saved. The switch lists only UC1 to UC4, so the method is meant for
     * those options.
     */
    public static String getRecordName(Context context, HSUtils.HS_OPTION type) {
        String str = "";
        String defaultStr = "";
        switch (type) {
            case UC1:
                str = HS_UC1_NAME;
                defaultStr = "User Configuration 1";
                break;
            case UC2:
                str = HS_UC2_NAME;
                defaultStr = "User Configuration 2";
                break;
            case UC3:
                str = HS_UC3_NAME;
                defaultStr = "User Configuration 3";
                break;
            case UC4:
                str = HS_UC4_NAME;
                defaultStr = "User Configuration 4";
                break;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // The fallback name is only returned when the key is absent; an explicitly saved name,
        // including an empty one, is returned as stored.
        return sp.getString(str, defaultStr);
    }

    /**
     * Saves a display name for one of the four UC options on a background thread. The new name can
     * reach getRecordName only after the task's commit() has run.
     */
    public static void setRecordName(final Context context, final HSUtils.HS_OPTION type, final String value) {
        String str = "";
        switch (type) {
            case UC1:
                str = HS_UC1_NAME;
                break;
            case UC2:
                str = HS_UC2_NAME;
                break;
            case UC3:
                str = HS_UC3_NAME;
                break;
            case UC4:
                str = HS_UC4_NAME;
                break;
        }
        final String strFinal = str;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                // putString stores value as given; it is not trimmed or checked against the
                // defaults that getRecordName falls back to.
                sp.edit().putString(strFinal, value).commit();
                return null;
            }

        }.execute();
    }


}
