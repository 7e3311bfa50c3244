/*
 * Runs the screen for the screening record keyed by HS_OPTION.UC4, letting the user rename it, log
 * dated entries, toggle alerts and choose a reminder as an interval after the latest entry or as
 * an exact date. onCreate binds views and restores the alert toggle, and onResume reloads the
 * name, reminder labels and latest entry date from preferences and the database. Date pickers fill
 * either the date field or the stored reminder. Every reminder change ends in updateReminder,
 * which relabels both reminder buttons and calls AlarmUtil.setupHSUC4Alarms. Most preference calls
 * go through the parent activity, which onBack casts to HSActivity.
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

import com.welvavo.android.womenshealthscreening.AlarmUtil.HS_MPA_DA_REMINDER_OPTION;
import com.welvavo.android.womenshealthscreening.HSUtils.HS_OPTION;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UC4Activity extends BaseActivity {

	/**
	 * Key used by each preference and database call in this class, so only the UC4 record is read
	 * or written here.
	 */
	private static final HS_OPTION UC4_OPTION = HS_OPTION.UC4;

	// Keeps only the toggle with the checked id checked within the group
	static final RadioGroup.OnCheckedChangeListener ToggleListener = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			for (int i = 0; i < group.getChildCount(); i++) {
				// Each child of the group must be a ToggleButton for this cast to succeed.
				final ToggleButton view = (ToggleButton) group.getChildAt(i);
				view.setChecked(view.getId() == checkedId);
			}
		}
	};

	/**
	 * Ids passed to showDialog and handled in onCreateDialog; an unknown id yields a null dialog.
	 */
	private static final int DIALOG_SET_DATE = 1;
	private static final int DIALOG_SET_REMINDER_DATE = 2;

	TextView title;
	TextView testName;
	TextView lastDateText;
	private Button optionBtn;

	private Button reminderDateBtn;

	private Button lastDateBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_hs_uc);

		title = (TextView) findViewById(R.id.title);
		testName = (TextView) findViewById(R.id.testName);
		lastDateText = (TextView) findViewById(R.id.lastDateText);
		optionBtn = (Button) findViewById(R.id.optionBtn);
		lastDateBtn = (Button) findViewById(R.id.lastDateBtn);
		reminderDateBtn = (Button) findViewById(R.id.reminderDate);
		

		final RadioGroup toggles = (RadioGroup) findViewById(R.id.toggleGroup);
		// Registered before the initial check below so that check already syncs which toggle is
		// shown as checked.
		toggles.setOnCheckedChangeListener(ToggleListener);
		
		if(SharedPreferencesHelper.getRecordAlert(getParent(), UC4_OPTION)){
			((RadioGroup)findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOn1);
		}else{
			((RadioGroup)findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOff1);
		}
		
	}

	/**
	 * Handles clicks on both toggles. Checking the group first lets ToggleListener uncheck the
	 * other one. Then the alert flag is stored and the alarm setup runs again so it follows the
	 * new flag.
	 */
	public void onToggle(View view) {

		((RadioGroup) view.getParent()).check(view.getId());

		switch (view.getId()) {
		case R.id.toggleBtnOn1:
			SharedPreferencesHelper.setRecordAlert(getParent(), UC4_OPTION, true);
			AlarmUtil.setupHSUC4Alarms(this);
			break;
		case R.id.toggleBtnOff1:
			SharedPreferencesHelper.setRecordAlert(getParent(), UC4_OPTION, false);
			AlarmUtil.setupHSUC4Alarms(this);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		String recordName = SharedPreferencesHelper.getRecordName(this, UC4_OPTION);
		title.setText(recordName);
		testName.setText(recordName);
		lastDateText.setText("Record the date of your last " + recordName);
		
		// updateReminder takes the latest entry from the database, not from the date field, so
		// loading that field afterwards does not affect it.
		updateReminder(SharedPreferencesHelper.getReminderBasis(getParent(), UC4_OPTION), 
				SharedPreferencesHelper.getReminderDate(getParent(), UC4_OPTION));

		DatabaseHelper db = new DatabaseHelper(this);
		// Puts the latest stored entry on the date button; a null from getLastDate leaves the
		// Select date placeholder.
		this.date = db.getLastDate(UC4_OPTION.value());
		db.close();
		this.setLastDate();
		
	}

	public void onSave(View view){
		// The saved name is trimmed and written back to both views, so the field loses outer
		// spaces too; an empty name is accepted.
		String newTitle = testName.getText().toString().trim();
		SharedPreferencesHelper.setRecordName(this, UC4_OPTION, newTitle);
		title.setText(newTitle);
		testName.setText(newTitle);
	}
	
	/**
	 * Date picked for the next entry, or the latest stored one after onResume; while it is null,
	 * onRecord only asks the user to pick a date.
	 */
	private Calendar date = null;

	public void setLastDate() {
		if (date != null) {
			lastDateBtn.setText(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
		} else {
			lastDateBtn.setText("Select date");
		}
	}

	/**
	 * Stores the picked date unless recordExists already has it. Only after a new entry are the
	 * reminder labels refreshed, since the countdown is measured from the latest entry.
	 */
	public void onRecord(View v) {

		if (date != null) {
			DatabaseHelper db = new DatabaseHelper(this);
			if (!db.recordExists(UC4_OPTION.value(), date)) {
				db.addRecord(UC4_OPTION.value(),date, "");
				Toast.makeText(this, "The record is added into database", Toast.LENGTH_SHORT).show();
				
				updateReminder(SharedPreferencesHelper.getReminderBasis(this.getParent(), UC4_OPTION), 
						SharedPreferencesHelper.getReminderDate(getParent(), UC4_OPTION));
			}
			else
				Toast.makeText(this, "The record is exists in database", Toast.LENGTH_SHORT).show();

			db.close();
		} else {
			Toast.makeText(this, "Please select a date to record", Toast.LENGTH_SHORT).show();
		}
	}

	public void onBack(View view) {
		Utils.hideKeyboard(this, view);
		// The host must be an HSActivity, or this cast throws; on success the host switches to tab
		// 1.
		HSActivity parentActivity = (HSActivity) this.getParent();
		parentActivity.setCurrentTab(1);
	}

	public void onSelectLastDateBtn(View v) {
		// onCreateDialog runs only on the first showDialog for each id; later calls show the same
		// dialog again.
		showDialog(DIALOG_SET_DATE);
	}

	public void onSelectReminderDateBtn(View v) {
		showDialog(DIALOG_SET_REMINDER_DATE);
	}

	DatePickerDialog.OnDateSetListener onDateSet = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Calendar cal = Calendar.getInstance();
			// Only year, month and day are replaced on a calendar for now, so the time of day
			// stays current; monthOfYear is zero-based, matching Calendar.MONTH.
			cal.set(year, monthOfYear, dayOfMonth);
			date = cal;
			setLastDate();
		}
	};
	
	DatePickerDialog.OnDateSetListener onReminderSet = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Calendar cal = Calendar.getInstance();
			cal.set(year, monthOfYear, dayOfMonth);
			// Storing basis 0 together with the chosen time drops any interval and makes
			// updateReminder show this exact date.
			SharedPreferencesHelper.setReminder(getParent(), UC4_OPTION, 0, cal.getTimeInMillis());
			updateReminder(0, cal.getTimeInMillis());
		}
	};

	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case DIALOG_SET_DATE:
			// Starts the picker at the date field if set, else at today; Calendar.MONTH feeds the
			// zero-based picker month directly.
			Calendar cal = Calendar.getInstance();
			if (date != null) {
				cal = date;
			}
			dialog = new DatePickerDialog(this, onDateSet, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
			break;
			
		case DIALOG_SET_REMINDER_DATE:
			Calendar cal2 = Calendar.getInstance();
			// The exact-date picker likewise starts at the entry date when one is set, else at
			// today.
			if (date != null) {
				cal2 = date;
			}
			dialog = new DatePickerDialog(this, onReminderSet, cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH), cal2.get(Calendar.DAY_OF_MONTH));
			break;
		}
		return dialog;
	}
	
	/**
	 * Updates optionBtn and reminderDateBtn from a basis number and an exact date in epoch
	 * milliseconds, using its own DatabaseHelper, and finishes by running the UC4 alarm setup.
	 */
	public void updateReminder(int optionValue, long calendar){
		
		DatabaseHelper db = new DatabaseHelper(this);
		
		// Without any entry, the interval button shows the text of toOption(0) and skips the
		// countdown.
		boolean recordExist = db.containRecord(UC4_OPTION.value());
		
		if(recordExist){
			Calendar lastRecord = db.getLastDate(UC4_OPTION.value());
	    	
			HS_MPA_DA_REMINDER_OPTION option = HS_MPA_DA_REMINDER_OPTION.toOption(optionValue);
			String remainder = "";
			if(optionValue != 0){

				Calendar today = Calendar.getInstance();
				long diff = Utils.daysBetween(lastRecord, today);
				// Remaining days are the interval length minus the days since the latest entry.
				// For example, getDays() of 14 with an entry 13 days ago gives 1 and " (1 day to
				// go)". Below zero, no suffix is added.
				int togo = (int)(option.getDays() - diff);
				if( togo > 1){
					remainder = " ("+String.valueOf(togo)+" days to go)";
				}else if(togo == 1){
					remainder = " ("+String.valueOf(togo)+" day to go)";
				}else if(togo == 0){
					remainder = " (today)";
				}
				
			}
			
			String str = option.string();
			// A basis of 0 stands for no interval, so the prompt replaces the option text.
			if(optionValue == 0)
				str = "Select interval";
			optionBtn.setText( str + remainder  );
			
		}else{
			optionBtn.setText(HS_MPA_DA_REMINDER_OPTION.toOption(0).string());
		}
		
		// Only basis 0 with a nonzero time shows a date. Picking an interval passes time 0, which
		// puts the prompt back.
		if(optionValue == 0 && calendar != 0){
			Date date = new Date(calendar);
			reminderDateBtn.setText(DateFormat.getDateInstance(DateFormat.LONG).format(date));
		}else{
			reminderDateBtn.setText("Select Exact Date");
		}
		db.close();
		
		AlarmUtil.setupHSUC4Alarms(this);
		
	}
	
	/**
	 * Opens the interval chooser only once an entry exists, since the countdown starts from the
	 * latest entry.
	 */
	public void onReminderOption(View v){
		
		DatabaseHelper db = new DatabaseHelper(this);
		boolean recordExist = db.containRecord(UC4_OPTION.value());
		db.close();
		
		if(recordExist)
			showDialogButtonClick();
		else{
			Toast.makeText(this, "Start record at least one Last Date to enable basis reminder", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * Shows all HS_MPA_DA_REMINDER_OPTION values in values() order with the current basis
	 * selected. The tapped index is stored as the basis with exact date 0 and then given to
	 * toOption, so indexes and basis numbers must line up.
	 */
	private void showDialogButtonClick() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle("Select reminder");
		
		ArrayList<CharSequence> array = new ArrayList<CharSequence>();
		for(HS_MPA_DA_REMINDER_OPTION option : HS_MPA_DA_REMINDER_OPTION.values()){
			array.add(option.string());
		}
		
		CharSequence[] choiceList = array.toArray(new CharSequence[array.size()]);
		
		int selected = SharedPreferencesHelper.getReminderBasis(this, UC4_OPTION);
		
		builder.setSingleChoiceItems(choiceList, selected,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						SharedPreferencesHelper.setReminder(getParent(), UC4_OPTION, which, 0);
						updateReminder(which, 0);
						dialog.dismiss();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

}
