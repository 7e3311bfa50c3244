/*
 * Shows and records blood pressure readings for one screening option and manages its reminder. On
 * resume it loads the most recent recorded date and its stored reading from DatabaseHelper. It
 * also rebuilds the reminder buttons from the reminder basis and exact date kept in
 * SharedPreferencesHelper. A date picked in the first dialog only sets the date field; onRecord is
 * what writes a row, and only when none exists for that date. The reminder is either an interval
 * counted from the last recorded date or an exact date, and each change is saved to preferences
 * before updateReminder redraws the buttons and calls AlarmUtil.setupHSBPMAlarms.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.welvavo.android.womenshealthscreening.AlarmUtil.HS_BPM_SLE_REMINDER_OPTION;
import com.welvavo.android.womenshealthscreening.HSUtils.HS_OPTION;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BloodPressureMeasurementActivity extends BaseActivity {
    private static final HS_OPTION BPM_OPTION = HS_OPTION.BPM;

    private static final int DIALOG_SET_DATE = 1;
    private static final int DIALOG_SET_REMINDER_DATE = 2;

    /**
     * Date chosen or loaded for the record; null means no date yet, which blocks onRecord and
     * makes the last-date button read Select date.
     */
    private Calendar date = null;

    private Button optionBtn;
    private Button lastDateBtn;
    private Button reminderDateBtn;
    private EditText measurement;
    private TextView unitText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hs_bpm);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("blood pressure measurements");
        optionBtn = (Button) findViewById(R.id.optionBtn);
        lastDateBtn = (Button) findViewById(R.id.lastDateBtn);

        reminderDateBtn = (Button) findViewById(R.id.reminderDate);

        measurement = (EditText) findViewById(R.id.editText1);
        unitText = (TextView) findViewById(R.id.editTextUnit1);
        unitText.setVisibility(View.GONE);
        measurement.setHint("set here (120/80) mmHg");
        // Shows the unit label only while the field holds text, and puts the hint back once the
        // field is emptied.
        measurement.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    unitText.setVisibility(View.VISIBLE);
                    measurement.setHint("");
                } else {
                    unitText.setVisibility(View.GONE);
                    measurement.setHint("set here (120/80) mmHg");
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
            }
        });
        ((RadioGroup) findViewById(R.id.toggleGroup))
                .setOnCheckedChangeListener(ToggleListener);

        // The listener is attached first, so this initial check also sets each toggle's checked
        // state from the stored alert flag.
        if (SharedPreferencesHelper.getRecordAlert(getParent(), BPM_OPTION))
                ((RadioGroup) findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOn1);
        else
                ((RadioGroup) findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOff1);

    }

    public void onToggle(View view) {
        // Check the clicked toggle and store the alert setting it stands for
        ((RadioGroup) view.getParent()).check(view.getId());
        switch (view.getId()) {
            case R.id.toggleBtnOn1:
                SharedPreferencesHelper.setRecordAlert(getParent(), BPM_OPTION, true);
                // Both branches store the flag first and then rebuild the alarms, so alarms are
                // set up again on every change of the flag.
                AlarmUtil.setupHSBPMAlarms(this);
                break;
            case R.id.toggleBtnOff1:
                SharedPreferencesHelper.setRecordAlert(getParent(), BPM_OPTION, false);
                AlarmUtil.setupHSBPMAlarms(this);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the toggles act as radio buttons: only the child whose id matches checkedId stays
     * checked. Every child of the group must be a ToggleButton or the cast fails.
     */
    static final RadioGroup.OnCheckedChangeListener ToggleListener = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                final ToggleButton view = (ToggleButton) radioGroup.getChildAt(i);
                view.setChecked(view.getId() == checkedId);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the reminder text and the loaded date reflect the
        // current stored values.
        updateReminder(
                SharedPreferencesHelper.getReminderBasis(getParent(), BPM_OPTION),
                SharedPreferencesHelper.getReminderDate(getParent(), BPM_OPTION));

        DatabaseHelper db = new DatabaseHelper(this);
        date = db.getLastDate(BPM_OPTION.value());
        db.close();
        // date must be loaded before these two calls, since both read it; a null date leaves the
        // button at Select date and the reading empty.
        setLastDate();
        setLastMeasure();
    }

    public void setLastDate() {
        if( date != null ) {
            lastDateBtn.setText(
                DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()) );
        } else
            lastDateBtn.setText("Select date");
    }

    public void setLastMeasure() {
        if( date != null ) {
            DatabaseHelper db = new DatabaseHelper(this);

            String str = db.getString(BPM_OPTION.value(), date);

            // An empty stored string clears the field rather than keeping the previous text.
            if( str.length() > 0 )
                measurement.setText(str);
            else
                measurement.setText("");

            db.close();

        } else
            measurement.setText("");
    }

    public void onRecord(View v) {
        if( date != null ) {
            DatabaseHelper db = new DatabaseHelper(this);
            // An existing row for this date is never overwritten; the user only gets a notice.
            if( !db.recordExists( BPM_OPTION.value(), date) ) {
                db.addRecord(BPM_OPTION.value(), date, measurement.getText().toString().trim());
                Toast.makeText(this,
                    "The record is added into database", Toast.LENGTH_SHORT).show();
                // The last recorded date may have moved, so the interval countdown is recomputed.
                updateReminder(
                    SharedPreferencesHelper.getReminderBasis(getParent(), BPM_OPTION),
                    SharedPreferencesHelper.getReminderDate(getParent(), BPM_OPTION) );
            } else
                Toast.makeText(this,
                    "The record is exists in database", Toast.LENGTH_SHORT).show();
            db.close();

        } else
            Toast.makeText(this,
                "Please select a date to record", Toast.LENGTH_SHORT).show();

    }

    public void onBack(View view) {

        // The keyboard is hidden before the parent HSActivity switches to tab index 1.
        Utils.hideKeyboard(this, view);

        ((HSActivity) getParent()).setCurrentTab(1);
    }

    public void onSelectLastDateBtn(View v) {
        showDialog(DIALOG_SET_DATE);
    }

    public void onSelectReminderDateBtn(View v) {
        showDialog(DIALOG_SET_REMINDER_DATE);
    }

    /**
     * Reached through showDialog with DIALOG_SET_DATE or DIALOG_SET_REMINDER_DATE; any other id
     * gives null. Both pickers open on the current record date when one is set, otherwise on
     * today.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog dateDlg;
        Calendar calendar;

        switch(id) {
            case DIALOG_SET_DATE:
                calendar = Calendar.getInstance();
                if( date != null )
                    calendar = date;
                dateDlg = new DatePickerDialog(this, onDateSet,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH) );
                return dateDlg;
            case DIALOG_SET_REMINDER_DATE:
                calendar = Calendar.getInstance();
                if( date != null )
                    calendar = date;
                dateDlg = new DatePickerDialog(this, onReminderSet,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH) );
                return dateDlg;
        }

        return null;
    }

    DatePickerDialog.OnDateSetListener onDateSet = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                int monthOfYear, int dayOfMonth) {
            Calendar cal = Calendar.getInstance();
            // DatePicker months are zero-based like Calendar's, so the values pass straight
            // through, and the current hour and minute are kept. Nothing is saved here until
            // onRecord.
            cal.set(year, monthOfYear, dayOfMonth);
            date = cal;
            setLastDate();
        }
    };

    DatePickerDialog.OnDateSetListener onReminderSet = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                int monthOfYear, int dayOfMonth) {
            Calendar cal = Calendar.getInstance();
            cal.set(year, monthOfYear, dayOfMonth);

            // Basis 0 marks the exact-date mode, so the chosen time is saved with it and replaces
            // any interval choice.
            SharedPreferencesHelper.setReminder(getParent(),
                            BPM_OPTION, 0, cal.getTimeInMillis());

            updateReminder(0, cal.getTimeInMillis());
        }
    };

    /**
     * optionValue is the stored basis, with 0 meaning exact-date mode; millis is that date, or 0
     * when none is set.
     */
    public void updateReminder(int optionValue, long millis) {
        DatabaseHelper db = new DatabaseHelper(this);
        boolean recordExist = db.containRecord(BPM_OPTION.value());
        // Without any record there is no last date to count from, so the button shows option 0's
        // text.
        if( recordExist ) {
            Calendar lastRecord = db.getLastDate(BPM_OPTION.value());
            HS_BPM_SLE_REMINDER_OPTION option = HS_BPM_SLE_REMINDER_OPTION.toOption(optionValue);
            String remainder = "";
            // Interval mode counts down from the last recorded date: with getDays() of 30 and
            // daysBetween giving 28, togo is 2 and the suffix reads (2 days to go); at 29 it reads
            // (1 day to go), at 30 (today), and past that there is no suffix.
            if( optionValue != 0 ) {
                Calendar today = Calendar.getInstance();
                long diff = Utils.daysBetween(lastRecord, today);
                int togo = (int) (option.getDays() - diff);
                if( togo > 1 )
                    remainder = " (" + String.valueOf(togo) + " days to go)";
                else if( togo == 1 )
                    remainder = " (" + String.valueOf(togo) + " day to go)";
                else if( togo == 0 )
                    remainder = " (today)";
            }

            String str = option.string();
            if( optionValue == 0 )
                str = "Select interval";
            optionBtn.setText(str + remainder);
        } else
            optionBtn.setText(HS_BPM_SLE_REMINDER_OPTION.toOption(0).string());

        // The exact date is shown only in basis 0 with a nonzero time; any interval choice falls
        // to the else branch and resets this button.
        if( optionValue == 0 && millis != 0 ) {
            Date date = new Date(millis);
            reminderDateBtn.setText(
                DateFormat.getDateInstance(DateFormat.LONG).format(date));
        } else
            reminderDateBtn.setText("Select Exact Date");

        db.close();

        // Alarms are rebuilt after every display refresh, including the one in onResume.
        AlarmUtil.setupHSBPMAlarms(this);
    }

    public void onReminderOption(View v) {

        DatabaseHelper db = new DatabaseHelper(this);

        boolean recordExist = db.containRecord(
                BPM_OPTION.value());

        db.close();

        // An interval needs a last recorded date to count from, so the chooser opens only when at
        // least one record exists.
        if( recordExist )
            showDialogButtonClick();
        else
            Toast.makeText(this, "Start record at least one Last Date to enable basis reminder",
                Toast.LENGTH_SHORT).show();
    }

    private void showDialogButtonClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
        builder.setTitle("Select reminder");

        ArrayList<CharSequence> array = new ArrayList<CharSequence>();

        // Items follow the enum's declaration order, and the stored basis preselects the matching
        // position.
        for( HS_BPM_SLE_REMINDER_OPTION option : HS_BPM_SLE_REMINDER_OPTION.values())
            array.add( option.string() );

        CharSequence list[] = array.toArray(new CharSequence[array.size()] );
        int checkedItem = SharedPreferencesHelper.getReminderBasis(this, BPM_OPTION);
        builder.setSingleChoiceItems(list, checkedItem,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Choosing an interval saves 0L as the exact date, clearing any earlier
                        // exact-date reminder before the buttons are redrawn.
                        SharedPreferencesHelper.setReminder(getParent(),
                            BPM_OPTION, item, 0L);

                        updateReminder(item, 0L);

                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
