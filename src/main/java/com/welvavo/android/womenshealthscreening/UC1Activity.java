/*
 * Drives the screen for the UC1 screening test: it shows the test's editable name, the last date
 * recorded in the database, a reminder that is either a repeating interval or an exact date, and
 * an on/off alert toggle. The name and reminder settings come from SharedPreferencesHelper, and
 * the last date comes from DatabaseHelper, each time the screen resumes. The date field is shared
 * by the last-date picker, setLastDate, onRecord and onCreateDialog; nothing reaches the database
 * until onRecord. Each change to the reminder or alert state ends in AlarmUtil.setupHSUC1Alarms,
 * so the alarms follow the stored settings. Most preference calls and onBack go through
 * getParent(), so the screen expects to run inside an HSActivity host.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UC1Activity extends BaseActivity {
	/**
	 * Every preference, database and alarm call on this screen is keyed by this option.
	 */
	private final static HSUtils.HS_OPTION UC1_OPTION = HSUtils.HS_OPTION.UC1; 

	// date when the record is select for record insertion
	private Calendar date = null;

	// date picker dialog variables
	private static final int DIALOG_SET_DATE = 1;
	/**
	 * Builds a Calendar from the picked day on top of Calendar.getInstance(), so the current time
	 * of day is kept. monthOfYear is zero-based, like Calendar.MONTH, so it is passed straight
	 * through. The result only updates the in-memory date and the button.
	 */
	DatePickerDialog.OnDateSetListener onDateSet = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Calendar cal = Calendar.getInstance();
			cal.set(year, monthOfYear, dayOfMonth);
			date = cal;
			setLastDate();
		}
	};

	// members
	private Button lastDateBtn;

	/**
	 * Holds the prompt text, which is rebuilt from the test name in onResume.
	 */
	TextView lastDateText;
	TextView title;
	TextView testName;

	private Button reminderDateBtn;
	private Button optionBtn;

	// toggle button
	static final RadioGroup.OnCheckedChangeListener ToggleListener = new RadioGroup.OnCheckedChangeListener() {
		// The group does not manage ToggleButton checks by itself, so this loop leaves only the
		// child whose id equals checkedId checked and unchecks every other child. Every child must
		// be a ToggleButton, or the cast throws ClassCastException. The listener is static and
		// keeps no state, so it can be shared.
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
			for (int i = 0; i < radioGroup.getChildCount(); i++) {
				ToggleButton view = (ToggleButton) radioGroup.getChildAt(i);
				view.setChecked(view.getId() == checkedId);
			}
		}
	};

	/**
	 * Only wires up the views and the toggle state here; the texts, dates and reminder labels are
	 * filled in onResume so they refresh whenever the screen comes back.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// create layout
		setContentView(R.layout.activity_hs_uc);

		// register views
		this.title = (TextView) this.findViewById(R.id.title);
		this.testName = (TextView) findViewById(R.id.testName);
		this.lastDateText = (TextView) this.findViewById(R.id.lastDateText);
		this.optionBtn = (Button) findViewById(R.id.optionBtn);
		this.lastDateBtn = (Button) this.findViewById(R.id.lastDateBtn);
		this.reminderDateBtn = (Button) findViewById(R.id.reminderDate);

		// set listener for toggle button
		((RadioGroup) this.findViewById(R.id.toggleGroup)).setOnCheckedChangeListener(this.ToggleListener);

		// customize toggle button to display current record status
		if (SharedPreferencesHelper.getRecordAlert(this.getParent(), UC1_OPTION))
			((RadioGroup) this.findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOn1);
		else
			((RadioGroup) this.findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOff1);

	}

	/**
	 * Checking the parent group runs ToggleListener first. The new alert flag is stored before the
	 * alarms are rebuilt, so setupHSUC1Alarms sees the new value. Clicks with any other id change
	 * nothing.
	 */
	public void onToggle(View view) {
		// Perform action on clicks
		((RadioGroup) view.getParent()).check(view.getId());

		switch (view.getId()) {
			case R.id.toggleBtnOn1:
				// Set the Record Alert TRUE
				SharedPreferencesHelper.setRecordAlert(this.getParent(), UC1_OPTION, true);
				AlarmUtil.setupHSUC1Alarms(this);
				break;

			case R.id.toggleBtnOff1:
				// Set the Record Alert FALSE
				SharedPreferencesHelper.setRecordAlert(this.getParent(), UC1_OPTION, false);
				AlarmUtil.setupHSUC1Alarms(this);
				break;
		}
	}

	/**
	 * updateReminder reads the last date from the database itself, so it does not depend on the
	 * date field reloaded below.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// set texts
		String name = SharedPreferencesHelper.getRecordName(this, UC1_OPTION);
		this.title.setText(name);
		this.testName.setText(name);
		this.lastDateText.setText("Record the date of your last " + name);

		//set reminder option
		updateReminder(SharedPreferencesHelper.getReminderBasis(this.getParent(), UC1_OPTION), SharedPreferencesHelper.getReminderDate(this.getParent(), UC1_OPTION));

		// retrieve lastdate from database and display it
		DatabaseHelper db = new DatabaseHelper(this);
		// This replaces any date picked but not yet recorded. setLastDate shows "Select date" when
		// the value is null.
		date  = db.getLastDate(UC1_OPTION.value());
		db.close();
		setLastDate();
	}

	/**
	 * The name is trimmed before storing, so an all-blank entry is saved as an empty string.
	 * lastDateText keeps the old name until the next onResume.
	 */
	public void onSave(View view) {
		String name = testName.getText().toString().trim();
		SharedPreferencesHelper.setRecordName(this, UC1_OPTION, name);
		this.title.setText(name);
		this.testName.setText(name);
	}

	/**
	 * Uses the device locale's long date style.
	 */
	public void setLastDate() {
		if (date != null)
			lastDateBtn.setText(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
		else
			lastDateBtn.setText("Select date");
	}

	/**
	 * A date must be picked first. recordExists keeps the same date from being stored twice. After
	 * an insert, the reminder label is refreshed, because days-to-go are counted from the newest
	 * record.
	 */
	public void onRecord(View v) {
		if (date != null) {
			DatabaseHelper db = new DatabaseHelper(this);
			if (!db.recordExists(UC1_OPTION.value(), date)) {
				db.addRecord(UC1_OPTION.value(), date, "");

				Toast.makeText(this, "The record is added into database", Toast.LENGTH_SHORT).show();

				updateReminder(SharedPreferencesHelper.getReminderBasis(this.getParent(), UC1_OPTION), SharedPreferencesHelper.getReminderDate(this.getParent(), UC1_OPTION));
			} else {
				Toast.makeText(this, "The record is exists in database", Toast.LENGTH_SHORT).show();
			}
			db.close();
		} else {
			Toast.makeText(this, "Please select a date to record", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Event Call Back : Back Button
	 * @param view
	 */
	public void onBack(View view) {
		// Hide Keyboard
		Utils.hideKeyboard(this, view);
		// Switch Tab
		((HSActivity) this.getParent()).setCurrentTab(1);
	}

	/**
	 * Activity.showDialog calls onCreateDialog only the first time for each id and reuses that
	 * dialog afterwards.
	 */
	public void onSelectLastDateBtn(View v) {
		showDialog(DIALOG_SET_DATE);
	}

	public void onSelectReminderDateBtn(View v) {
		showDialog(DIALOG_SET_REMINDER_DATE);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Both pickers open on the date field if it is set, otherwise on today. An unknown id
		// returns null.
		Dialog dialog = null;

		switch(id) {
			case DIALOG_SET_DATE:
				Calendar cal = Calendar.getInstance();
				if (this.date != null)
					cal = this.date;
				dialog = new DatePickerDialog(this, onDateSet, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
				break;

			case DIALOG_SET_REMINDER_DATE:
				cal = Calendar.getInstance();
				if (this.date != null)
					cal = this.date;
				dialog = new DatePickerDialog(this, onReminderSet, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
				break;
		}

		return dialog;
	}

	private static final int DIALOG_SET_REMINDER_DATE = 2;
	/**
	 * Stores basis 0 together with the chosen millis. Basis 0 is the exact-date mode, which
	 * updateReminder shows only when the millis are non-zero.
	 */
	DatePickerDialog.OnDateSetListener onReminderSet = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Calendar cal = Calendar.getInstance();
			cal.set(year, monthOfYear, dayOfMonth);
			//save into preference
			SharedPreferencesHelper.setReminder(UC1Activity.this.getParent(), UC1_OPTION, 0, cal.getTimeInMillis());
			//update the display
			updateReminder(0, cal.getTimeInMillis());
		}
	};

	/**
	 * Computes days to go from the interval length minus the days since the last record. For
	 * example, with a 30-day option and a last record 28 days ago, togo is 2 and the label reads "
	 * (2 days to go)". At 29 days it reads " (1 day to go)", at 30 " (today)", and past due it
	 * gets no suffix. Option 0 shows "Select interval".
	 */
	public void updateReminder(int option_value, long calendar) {
		DatabaseHelper db = new DatabaseHelper(this);
		// With no record there is nothing to count from, so only option 0's label is shown.
		boolean recordExist = db.containRecord(UC1_OPTION.value());
		if (recordExist) {
			Calendar lastRecord = db.getLastDate(UC1_OPTION.value());

			AlarmUtil.HS_MPA_DA_REMINDER_OPTION option = AlarmUtil.HS_MPA_DA_REMINDER_OPTION.toOption(option_value);

			String temp = "";
			if (option_value != 0) {
				Calendar today = Calendar.getInstance();
				long diff = Utils.daysBetween(lastRecord, today);

				int togo = (int) (option.getDays() - diff);
				if (togo > 1)
					temp = " (" + String.valueOf(togo) + " days to go)";
				else if (togo == 1)
					temp = " (" + String.valueOf(togo) + " day to go)";
				else if (togo == 0)
					temp = " (today)";
			}

			String select = option.string();
			if (option_value == 0)
				select = "Select interval";
			optionBtn.setText(select + temp);
		} else {
			optionBtn.setText(AlarmUtil.HS_MPA_DA_REMINDER_OPTION.toOption(0).string());
		}

		// A calendar of 0 means no exact date is stored; choosing an interval passes 0 and clears
		// it.
		if (option_value == 0 && calendar != 0) {
			Date date = new Date(calendar);
			reminderDateBtn.setText(DateFormat.getDateInstance(DateFormat.LONG).format(date));
		} else {
			reminderDateBtn.setText("Select Exact Date");
		}

		db.close();

		// Alarms are rebuilt on every call, including each onResume.
		AlarmUtil.setupHSUC1Alarms(this);
	}

	/**
	 * An interval reminder is offered only once at least one date exists, because intervals count
	 * from the last record.
	 */
	public void onReminderOption(View v) {
		DatabaseHelper db = new DatabaseHelper(this);
		boolean recordExist = db.containRecord(UC1_OPTION.value());
		db.close();
		if (recordExist)
			showDialogButtonClick();
		else
			Toast.makeText(this, "Start record at least one Last Date to enable basis reminder", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Lists every reminder option in enum order. The clicked position is what gets stored as the
	 * basis and passed to updateReminder, and the stored basis preselects its row.
	 */
	private void showDialogButtonClick() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setTitle("Select reminder");

		ArrayList<CharSequence> array = new ArrayList<CharSequence>();
		for (AlarmUtil.HS_MPA_DA_REMINDER_OPTION option : AlarmUtil.HS_MPA_DA_REMINDER_OPTION.values()) {
			array.add(option.string());
		}
		CharSequence[] choiceList = array.toArray(new CharSequence[array.size()]);

		int selected = SharedPreferencesHelper.getReminderBasis(this, UC1_OPTION);

		builder.setSingleChoiceItems(choiceList, selected, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int item) {
				// save into preference
				SharedPreferencesHelper.setReminder(UC1Activity.this.getParent(), UC1_OPTION, item, 0);
				// update the display
				updateReminder(item, 0);
				// The chosen interval is saved with millis 0, which drops any exact date, and then
				// the dialog closes.
				dialog.dismiss();// dismiss the alertbox after chose option

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
