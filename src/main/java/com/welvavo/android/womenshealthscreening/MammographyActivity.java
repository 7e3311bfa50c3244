/*
 * Screen for logging mammography dates and choosing how the next one is reminded. It runs inside a
 * parent HSActivity whose context is used for preferences, the interval dialog and tab switching.
 * The field date holds the last date: onResume reloads it from DatabaseHelper, the date picker
 * replaces it, and onRecord stores it. Reminder state is either an interval basis or, with basis
 * 0, an exact date in milliseconds, both kept through SharedPreferencesHelper. updateReminder
 * redraws both buttons from that pair and the latest record, then sets up the mammography alarms
 * again.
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

public class MammographyActivity extends BaseActivity
{
	/**
	 * Dialog ids given to showDialog and switched on in onCreateDialog; each id gets its own date
	 * picker bound to a different listener.
	 */
	private static final int DIALOG_SET_DATE = 1;
	private static final int DIALOG_SET_REMINDER_DATE = 2;
	/**
	 * Screening type used as the key for the preference and database calls on this screen.
	 */
	private static final HSUtils.HS_OPTION MAM_OPTION = HSUtils.HS_OPTION.MAM;

	private Button optionBtn;
	private Button lastDateBtn;
	private Button reminderDateBtn;

	/**
	 * The last-date value: loaded in onResume, replaced by the date picker, and written by
	 * onRecord; null means there is nothing to show or record.
	 */
	private Calendar date = null;

	/**
	 * Makes the toggle group single choice: on each change every child is set checked only if its
	 * id matches checkedId, so every child of the group must be a ToggleButton or the cast fails.
	 * Being static, one instance serves every instance of this screen.
	 */
	static final RadioGroup.OnCheckedChangeListener ToggleListener = new RadioGroup.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
		{
			for (int i = 0; i < radioGroup.getChildCount(); i++)
			{
				final ToggleButton view = (ToggleButton) radioGroup.getChildAt(i);
				view.setChecked(view.getId() == checkedId);
			}
		}
	};

	// -------------------------------------------------------------------------
	// ---------------------------- Activity lifecycle 
	// -------------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Binds the three buttons, attaches ToggleListener, then checks On or Off from the stored
		// record-alert flag; the listener is attached first so this initial check also syncs the
		// toggles' checked states.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hs_mam);

		((TextView) findViewById(R.id.title)).setText("mammography");

		optionBtn = (Button) findViewById(R.id.optionBtn);
		lastDateBtn = (Button) findViewById(R.id.lastDateBtn);
		reminderDateBtn = (Button) findViewById(R.id.reminderDate);

		// set radio button
		((RadioGroup) findViewById(R.id.toggleGroup)).setOnCheckedChangeListener(ToggleListener);

		// get record alert flag from settings
		if (SharedPreferencesHelper.getRecordAlert(getParent(), MAM_OPTION))
		{
			((RadioGroup) findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOn1);
		}
		else
		{
			((RadioGroup) findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOff1);
		}

	}

	/**
	 * Click handler for both toggles: checking the parent group keeps them exclusive, then the new
	 * alert flag is stored first and the alarm setup runs after it.
	 */
	public void onToggle(View view)
	{
		// Mark the clicked button as checked
		((RadioGroup) view.getParent()).check(view.getId());

		// Check which radio button was clicked
		switch (view.getId())
		{
			case R.id.toggleBtnOn1:
				SharedPreferencesHelper.setRecordAlert(getParent(), MAM_OPTION, true);
				AlarmUtil.setupHSMAMAlarms(this);
				break;
			case R.id.toggleBtnOff1:
				SharedPreferencesHelper.setRecordAlert(getParent(), MAM_OPTION, false);
				AlarmUtil.setupHSMAMAlarms(this);
				break;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Redraws the reminder buttons from the stored basis and exact date each time the screen
		// comes back, which also sets up the alarms again.
		updateReminder(SharedPreferencesHelper.getReminderBasis(getParent(), MAM_OPTION),
				SharedPreferencesHelper.getReminderDate(getParent(), MAM_OPTION));

		// Reloads the newest stored date, discarding any date picked but not recorded before the
		// screen was left.
		final DatabaseHelper db = new DatabaseHelper(this);
		date = db.getLastDate(MAM_OPTION.value());
		db.close();

		setLastDate();
	}

	/**
	 * Shows the date in the default locale's long format, or a prompt when date is null.
	 */
	public void setLastDate()
	{
		if (date != null)
			lastDateBtn.setText(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
		else
			lastDateBtn.setText("Select date");
	}

	/**
	 * Saves the picked date as a new record with an empty note, refusing a null date or one
	 * recordExists already reports. Only a new record refreshes the reminder text, since its
	 * countdown is measured from the latest record.
	 */
	public void onRecord(View v)
	{
		if (date != null)
		{
			final DatabaseHelper db = new DatabaseHelper(this);
			if (!db.recordExists(MAM_OPTION.value(), date))
			{
				db.addRecord(MAM_OPTION.value(), date, "");

				Toast.makeText(this, "The record is added into database", Toast.LENGTH_SHORT).show();

				// setup reminder next mammography date
				updateReminder(SharedPreferencesHelper.getReminderBasis(getParent(), MAM_OPTION),
						SharedPreferencesHelper.getReminderDate(getParent(), MAM_OPTION));
			}
			else
				Toast.makeText(this, "The record is exists in database", Toast.LENGTH_SHORT).show();

			// Closed on both the added and the duplicate path; no connection is opened when date
			// is null.
			db.close();
		}
		else
			Toast.makeText(this, "Please select a date to record", Toast.LENGTH_SHORT).show();
	}

	public void onBack(View view)
	{
		// Leaves by switching the parent to tab index 1, so this activity must be hosted by an
		// HSActivity or the cast throws.
		Utils.hideKeyboard(this, view);
		((HSActivity) (this.getParent())).setCurrentTab(1);
	}
	
	// -------------------------------------------------------------------------
	// ---------------------------- Dialogs
	// -------------------------------------------------------------------------

	public void onSelectLastDateBtn(View v)
	{
		showDialog(DIALOG_SET_DATE);
	}

	public void onSelectReminderDateBtn(View v)
	{
		showDialog(DIALOG_SET_REMINDER_DATE);
	}

	/**
	 * With showDialog this runs only the first time each id is shown and the dialog is then
	 * reused, so each picker starts on the date held at that moment (last date, else today) and
	 * later changes do not move it.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		DatePickerDialog dialog = null;

		switch (id)
		{
			case DIALOG_SET_DATE:
			{
				Calendar cal = Calendar.getInstance();
				// cal aliases the field here but is only read, never set.
				if (date != null)
					cal = date;
				dialog = new DatePickerDialog(this, onDateSet, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
						cal.get(Calendar.DAY_OF_MONTH));
			}
				break;
			case DIALOG_SET_REMINDER_DATE:
			{
				Calendar cal = Calendar.getInstance();
				// The exact-reminder picker also starts on the last date, not on the stored
				// reminder date.
				if (date != null)
					cal = date;
				dialog = new DatePickerDialog(this, onReminderSet, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
						cal.get(Calendar.DAY_OF_MONTH));
			}
				break;
		}
		return dialog;
	}

	/**
	 * Result of the last-date picker: updates only the field and its button; nothing is stored
	 * until onRecord.
	 */
	DatePickerDialog.OnDateSetListener onDateSet = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{
			Calendar cal = Calendar.getInstance();
			// getInstance carries the current time of day and set changes only year, month and
			// day; monthOfYear is zero-based like Calendar.MONTH, so it passes straight through.
			cal.set(year, monthOfYear, dayOfMonth);

			date = cal;

			setLastDate();
		}
	};

	/**
	 * Result of the exact-date picker: saves basis 0 with the chosen moment, which makes
	 * updateReminder show that date and drop the interval label.
	 */
	DatePickerDialog.OnDateSetListener onReminderSet = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{
			Calendar cal = Calendar.getInstance();
			cal.set(year, monthOfYear, dayOfMonth);

			// store the exact reminder date in preferences
			SharedPreferencesHelper.setReminder(getParent(), MAM_OPTION, 0, cal.getTimeInMillis());

			// Redraws from the pair just stored rather than reading preferences back.
			updateReminder(0, cal.getTimeInMillis());
		}
	};

	// -------------------------------------------------------------------------
	// ---------------------------- Reminder 
	// -------------------------------------------------------------------------

	public void updateReminder(int optionValue, long calendar)
	{
		// Basis 0 means exact-date mode and 0 millis means no date. The interval label and
		// countdown need at least one record; without one, optionBtn shows the label of option 0.
		final DatabaseHelper db = new DatabaseHelper(this);
		boolean recordExist = db.containRecord(MAM_OPTION.value());

		if (recordExist)
		{
			Calendar lastRecord = db.getLastDate(MAM_OPTION.value());
			
			final AlarmUtil.HS_MAM_REMINDER_OPTION option = AlarmUtil.HS_MAM_REMINDER_OPTION.toOption(optionValue);
			String remainder = "";

			// Countdown is the interval length minus days since the last record: a 30-day interval
			// with the last record 28 days back gives togo 2 and " (2 days to go)"; 29 days back
			// gives " (1 day to go)", 30 gives " (today)", and a negative togo adds nothing.
			if (optionValue != 0)
			{
				final Calendar today = Calendar.getInstance();
				long diff = Utils.daysBetween(lastRecord, today);
				int togo = (int) (option.getDays() - diff);
	
				if (togo > 1)
					remainder = " (" + String.valueOf(togo) + " days to go)";
				else if (togo == 1)
					remainder = " (" + String.valueOf(togo) + " day to go)";
				else if (togo == 0)
					remainder = " (today)";
			}

			String str = option.string();
			// Basis 0 has no interval, so the button prompts for one, and with the countdown
			// skipped it gets no suffix.
			if (optionValue == 0)
				str = "Select interval";

			optionBtn.setText(str + remainder);
		}
		else
			optionBtn.setText(AlarmUtil.HS_MAM_REMINDER_OPTION.toOption(0).string());

		// The exact date shows only in basis 0 with a non-zero time; choosing an interval passes
		// 0, so this button falls back to its prompt.
		if (optionValue == 0 && calendar != 0)
		{
			// This local date shadows the Calendar field of the same name.
			Date date = new Date(calendar);
			reminderDateBtn.setText(DateFormat.getDateInstance(DateFormat.LONG).format(date));
		}
		else
			reminderDateBtn.setText("Select Exact Date");

		db.close();
		
		// Runs after every redraw, so each caller, onResume included, also sets up the alarms
		// again.
		AlarmUtil.setupHSMAMAlarms(this);
	}

	/**
	 * Opens the interval chooser only when at least one record exists, since the countdown is
	 * measured from the last record; otherwise a toast explains why.
	 */
	public void onReminderOption(View v)
	{
		final DatabaseHelper db = new DatabaseHelper(this);
		final boolean recordExist = db.containRecord(MAM_OPTION.value());
		db.close();

		if (recordExist)
			showDialogButtonClick();
		else
			Toast.makeText(this, "Start record at least one Last Date to enable basis reminder", Toast.LENGTH_SHORT)
					.show();
	}

	/**
	 * Single-choice dialog on the parent's context listing each reminder option label in enum
	 * order, with the stored basis pre-selected.
	 */
	private void showDialogButtonClick()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle("Select reminder");

		final ArrayList<CharSequence> array = new ArrayList<CharSequence>();
		for (AlarmUtil.HS_MAM_REMINDER_OPTION option : AlarmUtil.HS_MAM_REMINDER_OPTION.values())
			array.add(option.string());

		CharSequence[] choiceList = array.toArray(new CharSequence[array.size()]);
		int selected = SharedPreferencesHelper.getReminderBasis(this, MAM_OPTION);

		// The clicked position is saved as the basis with exact date 0, clearing any exact
		// reminder, so list positions must be the numbers toOption expects for the same options.
		builder.setSingleChoiceItems(choiceList, selected, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int item)
			{
				// store the chosen reminder interval in preferences
				SharedPreferencesHelper.setReminder(getParent(), MAM_OPTION, item, 0);

				updateReminder(item, 0);

				// Dismissed explicitly because a single-choice click does not close the dialog by
				// itself.
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}
}
