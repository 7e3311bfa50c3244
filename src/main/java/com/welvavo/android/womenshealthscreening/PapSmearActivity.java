/*
 * Screen for logging pap smear dates and choosing how the next one is reminded, hosted by a parent
 * HSActivity whose context serves preferences, the interval dialog and tab switching. The field
 * date is reloaded from DatabaseHelper in onResume, replaced by the date picker and saved by
 * onRecord. A reminder is either an interval basis or, with basis 0, an exact date in
 * milliseconds, both stored with SharedPreferencesHelper. updateReminder redraws the interval and
 * exact-date buttons from that pair and the latest record, then sets up the pap smear alarms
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

public class PapSmearActivity extends BaseActivity
{
	/**
	 * Ids for showDialog; onCreateDialog binds each to a picker with its own listener.
	 */
	private static final int DIALOG_SET_DATE = 1;
	private static final int DIALOG_SET_REMINDER_DATE = 2;
	/**
	 * Key for this screen's preference and database calls.
	 */
	private static final HSUtils.HS_OPTION PS_OPTION = HSUtils.HS_OPTION.PS;

	private Button optionBtn;
	private Button lastDateBtn;
	private Button reminderDateBtn;
	
	/**
	 * Date to show and record; null means none is loaded or picked, and onRecord then refuses to
	 * save.
	 */
	private Calendar date = null;

	/**
	 * Keeps the toggles exclusive by setting each child checked only when its id equals checkedId;
	 * every child must be a ToggleButton for the cast to succeed. One static instance is shared by
	 * every instance of this screen.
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
		// Listener goes on before the initial check so the stored record-alert flag also drives
		// the toggles' checked states.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hs_ps);

		((TextView) findViewById(R.id.title)).setText("pap smear");

		optionBtn = (Button) findViewById(R.id.optionBtn);
		lastDateBtn = (Button) findViewById(R.id.lastDateBtn);
		reminderDateBtn = (Button) findViewById(R.id.reminderDate);

		((RadioGroup) findViewById(R.id.toggleGroup)).setOnCheckedChangeListener(ToggleListener);

		// get record alert flag from settings
		if (SharedPreferencesHelper.getRecordAlert(getParent(), PS_OPTION))
		{
			((RadioGroup) findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOn1);
		}
		else
		{
			((RadioGroup) findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOff1);
		}
	}

	/**
	 * Both toggles land here: checking the group keeps them exclusive, the flag is saved, and then
	 * the alarm setup runs.
	 */
	public void onToggle(View view)
	{
		// Mark the clicked button as checked
		((RadioGroup) view.getParent()).check(view.getId());

		// Check which radio button was clicked
		switch (view.getId())
		{
			case R.id.toggleBtnOn1:
				SharedPreferencesHelper.setRecordAlert(getParent(), PS_OPTION, true);
				AlarmUtil.setupHSPSAlarms(this);
				break;
			case R.id.toggleBtnOff1:
				SharedPreferencesHelper.setRecordAlert(getParent(), PS_OPTION, false);
				AlarmUtil.setupHSPSAlarms(this);
				break;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Refreshes both reminder buttons from the stored basis and exact date whenever the screen
		// returns, rescheduling the alarms as well.
		updateReminder(SharedPreferencesHelper.getReminderBasis(getParent(), PS_OPTION),
				SharedPreferencesHelper.getReminderDate(getParent(), PS_OPTION));

		// Overwrites any date picked but never recorded with the newest stored one.
		final DatabaseHelper db = new DatabaseHelper(this);
		date = db.getLastDate(PS_OPTION.value());
		db.close();

		setLastDate();
	}

	/**
	 * Long locale date format, or a prompt while date is null.
	 */
	public void setLastDate()
	{
		if (date != null)
			lastDateBtn.setText(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
		else
			lastDateBtn.setText("Select date");
	}

	/**
	 * Stores the date with an empty note unless it is null or recordExists already finds it; the
	 * reminder text is redrawn only after a new record, as its countdown counts from the latest
	 * record.
	 */
	public void onRecord(View v)
	{
		if (date != null)
		{
			final DatabaseHelper db = new DatabaseHelper(this);
			if (!db.recordExists(PS_OPTION.value(), date))
			{
				db.addRecord(PS_OPTION.value(), date, "");
				Toast.makeText(this, "The record is added into database", Toast.LENGTH_SHORT).show();

				// setup reminder next pap smear date
				updateReminder(SharedPreferencesHelper.getReminderBasis(getParent(), PS_OPTION),
						SharedPreferencesHelper.getReminderDate(getParent(), PS_OPTION));
			}
			else
				Toast.makeText(this, "The record is exists in database", Toast.LENGTH_SHORT).show();

			// Reached after both the add and the duplicate branch; a null date never opens a
			// connection.
			db.close();
		}
		else
			Toast.makeText(this, "Please select a date to record", Toast.LENGTH_SHORT).show();
	}

	public void onBack(View view)
	{
		// Returns to the parent's tab index 1; the parent must be an HSActivity for this cast.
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
	 * showDialog creates each dialog once and then reuses it, so a picker opens on whatever date
	 * held when it was first shown, last date or else today.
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
				if (date != null)
					cal = date;
				dialog = new DatePickerDialog(this, onDateSet, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
						cal.get(Calendar.DAY_OF_MONTH));
				break;
			}
			case DIALOG_SET_REMINDER_DATE:
			{
				// Seeded from the last date too, not from the stored exact reminder.
				Calendar cal = Calendar.getInstance();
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
	 * Last-date picker result: changes only the field and its button until onRecord saves it.
	 */
	DatePickerDialog.OnDateSetListener onDateSet = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{
			Calendar cal = Calendar.getInstance();
			// Year, month and day are replaced while the current time of day stays; monthOfYear is
			// zero-based like Calendar.MONTH.
			cal.set(year, monthOfYear, dayOfMonth);

			date = cal;

			setLastDate();
		}
	};

	/**
	 * Exact-date picker result: storing basis 0 with the picked moment switches updateReminder to
	 * show that date instead of an interval.
	 */
	DatePickerDialog.OnDateSetListener onReminderSet = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{
			Calendar cal = Calendar.getInstance();
			cal.set(year, monthOfYear, dayOfMonth);

			// store the exact reminder date in preferences
			SharedPreferencesHelper.setReminder(getParent(), PS_OPTION, 0, cal.getTimeInMillis());

			updateReminder(0, cal.getTimeInMillis());
		}
	};
	
	// -------------------------------------------------------------------------
	// ---------------------------- Reminder 
	// -------------------------------------------------------------------------
	
	public void updateReminder(int optionValue, long calendar)
	{
		// Basis 0 selects exact-date mode and 0 millis means no date. Without any record,
		// optionBtn shows option 0's label and no countdown.
		final DatabaseHelper db = new DatabaseHelper(this);
		boolean recordExist = db.containRecord(PS_OPTION.value());

		if (recordExist)
		{
			Calendar lastRecord = db.getLastDate(PS_OPTION.value());
			
			final AlarmUtil.HS_PS_REMINDER_OPTION option = AlarmUtil.HS_PS_REMINDER_OPTION.toOption(optionValue);
			String remainder = "";

			if (optionValue != 0)
			{
				final Calendar today = Calendar.getInstance();
				long diff = Utils.daysBetween(lastRecord, today);
				// Days left are the interval length minus days since the last record: a 90-day
				// interval with the last record 88 days back gives togo 2 and " (2 days to go)";
				// 89 days gives " (1 day to go)", 90 gives " (today)", and overdue values add
				// nothing.
				int togo = (int) (option.getDays() - diff);
	
				if (togo > 1)
					remainder = " (" + String.valueOf(togo) + " days to go)";
				else if (togo == 1)
					remainder = " (" + String.valueOf(togo) + " day to go)";
				else if (togo == 0)
					remainder = " (today)";
			}

			String str = option.string();
			// Basis 0 carries no interval, so the prompt replaces the label.
			if (optionValue == 0)
				str = "Select interval";

			optionBtn.setText(str + remainder);
		}
		else
			optionBtn.setText(AlarmUtil.HS_PS_REMINDER_OPTION.toOption(0).string());

		// Interval choices pass 0 millis, so the exact-date button returns to its prompt whenever
		// an interval is in force.
		if (optionValue == 0 && calendar != 0)
		{
			// Local date hides the Calendar field with the same name.
			Date date = new Date(calendar);
			reminderDateBtn.setText(DateFormat.getDateInstance(DateFormat.LONG).format(date));
		}
		else
			reminderDateBtn.setText("Select Exact Date");

		db.close();
		
		// Every caller of this method, onResume included, ends up setting up the alarms again.
		AlarmUtil.setupHSPSAlarms(this);
	}

	/**
	 * The chooser needs at least one record, because the countdown counts from it; otherwise a
	 * toast is shown.
	 */
	public void onReminderOption(View v)
	{
		final DatabaseHelper db = new DatabaseHelper(this);
		final boolean recordExist = db.containRecord(PS_OPTION.value());
		db.close();

		if (recordExist)
			showDialogButtonClick();
		else
			Toast.makeText(this, "Start record at least one Last Date to enable basis reminder", Toast.LENGTH_SHORT)
					.show();
	}

	/**
	 * Lists each reminder option label in enum order, pre-selecting the stored basis.
	 */
	private void showDialogButtonClick()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle("Select reminder");

		final ArrayList<CharSequence> list = new ArrayList<CharSequence>();
		for (AlarmUtil.HS_PS_REMINDER_OPTION option : AlarmUtil.HS_PS_REMINDER_OPTION.values())
			list.add(option.string());

		CharSequence[] choiceList = list.toArray(new CharSequence[list.size()]);
		int selected = SharedPreferencesHelper.getReminderBasis(this, PS_OPTION);

		// Position is stored as the basis with exact date 0, which clears an exact reminder;
		// positions must match the numbers toOption expects.
		builder.setSingleChoiceItems(choiceList, selected, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int item)
			{
				// store the chosen reminder interval in preferences
				SharedPreferencesHelper.setReminder(getParent(), PS_OPTION, item, 0);

				updateReminder(item, 0);

				// Single-choice clicks do not close the dialog, so it is dismissed here.
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
