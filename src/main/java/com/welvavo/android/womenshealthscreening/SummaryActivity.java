package com.welvavo.android.womenshealthscreening;

import android.os.Bundle;
import android.widget.TextView;

import com.welvavo.android.womenshealthscreening.HSUtils.HS_OPTION;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Summary tab: each screening's last recorded date and its next due date, refreshed on every
 * resume. The next date follows the same rule as the reminders in AlarmUtil: the last date plus
 * the chosen interval, or the exact reminder date when no interval is chosen.
 */
public class SummaryActivity extends BaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hs_summary);

		((TextView) findViewById(R.id.title)).setText("summary");
	}

	@Override
	public void onResume()
	{
		super.onResume();

		show(HS_OPTION.PS, R.id.psLast, R.id.psNext);
		show(HS_OPTION.MAM, R.id.mamLast, R.id.mamNext);
		show(HS_OPTION.BPM, R.id.bpmLast, R.id.bpmNext);
		show(HS_OPTION.SLE, R.id.sleLast, R.id.sleNext);
		show(HS_OPTION.FSL, R.id.fslLast, R.id.fslNext);
		show(HS_OPTION.UC1, R.id.uc1Last, R.id.uc1Next);
		show(HS_OPTION.UC2, R.id.uc2Last, R.id.uc2Next);
		show(HS_OPTION.UC3, R.id.uc3Last, R.id.uc3Next);
		show(HS_OPTION.UC4, R.id.uc4Last, R.id.uc4Next);

		((TextView) findViewById(R.id.uc1name)).setText(SharedPreferencesHelper.getRecordName(this, HS_OPTION.UC1));
		((TextView) findViewById(R.id.uc2name)).setText(SharedPreferencesHelper.getRecordName(this, HS_OPTION.UC2));
		((TextView) findViewById(R.id.uc3name)).setText(SharedPreferencesHelper.getRecordName(this, HS_OPTION.UC3));
		((TextView) findViewById(R.id.uc4name)).setText(SharedPreferencesHelper.getRecordName(this, HS_OPTION.UC4));
	}

	private void show(HS_OPTION option, int lastId, int nextId)
	{
		DatabaseHelper db = new DatabaseHelper(this);
		Calendar last = db.getLastDate(option.value());
		db.close();

		int days = intervalDays(option, SharedPreferencesHelper.getReminderBasis(this, option));
		long reminderDate = SharedPreferencesHelper.getReminderDate(this, option);

		Calendar next = null;
		if (days != 0 && last != null)
		{
			next = (Calendar) last.clone();
			next.add(Calendar.DATE, days);
		}
		else if (days == 0 && reminderDate != 0)
		{
			next = Calendar.getInstance();
			next.setTimeInMillis(reminderDate);
		}

		((TextView) findViewById(lastId)).setText(format(last));
		((TextView) findViewById(nextId)).setText(format(next));
	}

	/**
	 * The days of the stored basis, decoded with the option table that the option's page uses.
	 */
	private static int intervalDays(HS_OPTION option, int basis)
	{
		switch (option)
		{
			case PS:
				return AlarmUtil.HS_PS_REMINDER_OPTION.toOption(basis).getDays();
			case MAM:
				return AlarmUtil.HS_MAM_REMINDER_OPTION.toOption(basis).getDays();
			case BPM:
			case SLE:
				return AlarmUtil.HS_BPM_SLE_REMINDER_OPTION.toOption(basis).getDays();
			case FSL:
				return AlarmUtil.HS_FSL_REMINDER_OPTION.toOption(basis).getDays();
			default:
				return AlarmUtil.HS_MPA_DA_REMINDER_OPTION.toOption(basis).getDays();
		}
	}

	private static String format(Calendar date)
	{
		if (date == null)
			return "-";
		return DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime());
	}
}
