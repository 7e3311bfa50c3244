/*
 * Records fasting serum lipid results: a test date plus six values (total, HDL, LDL,
 * triglycerides, VLDL, ratio), stored as one database record per date. onResume loads the latest
 * recorded date and fills the fields from it, and choosing another date in the picker reloads
 * them. Reminder settings live in SharedPreferencesHelper as a basis index and an exact date,
 * where basis 0 stands for the exact-date choice. updateReminder renders both reminder buttons,
 * shows a countdown from the last record and reschedules alarms through AlarmUtil. The on/off pair
 * is a RadioGroup of ToggleButtons whose state is saved as the record-alert flag.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.welvavo.android.womenshealthscreening.AlarmUtil.HS_FSL_REMINDER_OPTION;
import com.welvavo.android.womenshealthscreening.HSUtils.HS_OPTION;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FastingSerumLipidsActivity extends BaseActivity{
	private static final HS_OPTION FSL_OPTION = HS_OPTION.FSL;
	private static final int DIALOG_SET_DATE = 1;
	private static final int DIALOG_SET_REMINDER_DATE = 2;
	
	/**
	 * Makes the ToggleButtons in a group act like radio buttons by checking only the child whose
	 * id was selected; every child must be a ToggleButton or the cast fails.
	 */
	static final RadioGroup.OnCheckedChangeListener ToggleListener
    = new RadioGroup.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        for (int j = 0; j < radioGroup.getChildCount(); j++) {
            final ToggleButton view = (ToggleButton) radioGroup.getChildAt(j);
            view.setChecked(view.getId() == i);
        }
    }
};
	
	private Button lastDateBtn;
	private Button reminderDateBtn;
	private Button optionBtn;
	private EditText total;
	private EditText hdl;
	private EditText ldl;
	private EditText tri;
	private EditText vldl;
	private EditText ratio;
	
	/**
	 * Currently chosen test date; null means none is chosen, and the form is shown blank.
	 */
	private Calendar date = null;
	
	DatePickerDialog.OnDateSetListener onDateSet = new DatePickerDialog.OnDateSetListener() {
		

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			Calendar cal = Calendar.getInstance();
			// The month is zero-based as DatePicker supplies it; the time of day stays that of the
			// moment the date was set.
			cal.set(year, monthOfYear, dayOfMonth);
			
			date = cal;
			setLastDate();
		}
	};
	
	DatePickerDialog.OnDateSetListener onReminderSet = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			Calendar cal = Calendar.getInstance();
			cal.set(year, monthOfYear, dayOfMonth);
			
			// Basis 0 together with a date in milliseconds stores an exact-date reminder.
			SharedPreferencesHelper.setReminder(getParent(), FSL_OPTION, 0, cal.getTimeInMillis());
			updateReminder(0, cal.getTimeInMillis());
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hs_fsl);
		
		((TextView)findViewById(R.id.title)).setText("fasting serum lipids");
		
		optionBtn = (Button) findViewById(R.id.optionBtn);
		lastDateBtn = (Button) findViewById(R.id.lastDateBtn);
		reminderDateBtn = (Button) findViewById(R.id.reminderDate);
		total = (EditText) findViewById(R.id.totalCho);
		hdl = (EditText) findViewById(R.id.hdlCho);
		ldl = (EditText) findViewById(R.id.ldlCho);
		tri = (EditText) findViewById(R.id.triCho);
		vldl = (EditText) findViewById(R.id.vldlCho);
		ratio = (EditText) findViewById(R.id.ratioCho);
		
		final RadioGroup toggle1 = (RadioGroup) findViewById(R.id.toggleGroup);
        toggle1.setOnCheckedChangeListener(ToggleListener);
        
        // Restores the saved alert flag; check() fires ToggleListener, which syncs both buttons.
        if (SharedPreferencesHelper.getRecordAlert(getParent(), FSL_OPTION)){
        	((RadioGroup) findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOn1);
        }else{
        	((RadioGroup) findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOff1);
        }
	}
	

	public void onToggle(View view) {
        ((RadioGroup) view.getParent()).check(view.getId());
        switch(view.getId()) {
        case R.id.toggleBtnOn1:
        {
        	SharedPreferencesHelper.setRecordAlert(getParent(), FSL_OPTION, true);

    		// The alarms are set up again after each change so the schedule follows the new flag.
    		AlarmUtil.setupHSFSLAlarms(this);
            break;
        }
        case R.id.toggleBtnOff1:
        {
        	SharedPreferencesHelper.setRecordAlert(getParent(), FSL_OPTION, false);

    		AlarmUtil.setupHSFSLAlarms(this);
            break;
        }
        }
	}
	
	
	
	@Override
	public void onResume () {
		super.onResume();
	
		updateReminder (SharedPreferencesHelper.getReminderBasis(getParent(), FSL_OPTION), SharedPreferencesHelper.getReminderDate(getParent(), FSL_OPTION));
		
		DatabaseHelper db = new DatabaseHelper(this);
		// A null result means no records exist, and setLastDate then clears the form.
		date = db.getLastDate(FSL_OPTION.value());
		db.close();
		setLastDate();
	}
	
	public void setLastDate() {
		if(date != null) {
			lastDateBtn.setText (DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
			DatabaseHelper db = new DatabaseHelper(this);
			Cursor c = db.getRecord(FSL_OPTION.value(), date);
			// If no row matches the date, the fields keep whatever they held before.
			c.moveToFirst();
			if(!c.isAfterLast()) {
				total.setText(c.getString(c.getColumnIndex("fsl_total")));
				hdl.setText(c.getString(c.getColumnIndex("fsl_hdl")));
				ldl.setText(c.getString(c.getColumnIndex("fsl_ldl")));
				tri.setText(c.getString(c.getColumnIndex("fsl_trig")));
				vldl.setText(c.getString(c.getColumnIndex("fsl_vldl")));
				ratio.setText(c.getString(c.getColumnIndex("fsl_ratio")));
			}
			c.close();
			db.close();
		} else {
			lastDateBtn.setText("Select date");
			total.setText("");
			hdl.setText("");
			ldl.setText("");
			tri.setText("");
			vldl.setText("");
			ratio.setText("");
		}
	}
	
	public void onRecord(View v){
		if(date != null) {
			final DatabaseHelper db = new DatabaseHelper(this);
			// A new date is inserted directly; an existing one asks for confirmation before it is
			// replaced.
			if(!db.recordExists(FSL_OPTION.value(), date)) {
				db.addFSLRecord(FSL_OPTION.value(), date, 
						total.getText().toString().trim(), hdl.getText().toString().trim(), ldl.getText().toString().trim(), tri.getText().toString().trim(), vldl.getText().toString().trim(), ratio.getText().toString().trim());
				Toast.makeText(this, "The record is added into database", 
						Toast.LENGTH_SHORT).show();
				updateReminder (SharedPreferencesHelper.getReminderBasis(getParent(), FSL_OPTION), SharedPreferencesHelper.getReminderDate(getParent(), FSL_OPTION));
			} else {
				AlertDialog ad = new AlertDialog.Builder(this).setTitle("Record").setMessage("A value already exists for the date. Would you like to update it?")
						.setNegativeButton(android.R.string.cancel, null)
						.setPositiveButton("Update", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// Replacement is done as remove then add, so the date ends up with
								// the new values.
								db.removeRecord(FSL_OPTION.value(), date);
								db.addFSLRecord(FSL_OPTION.value(), date, 
										total.getText().toString().trim(), hdl.getText().toString().trim(), ldl.getText().toString().trim(), tri.getText().toString().trim(), vldl.getText().toString().trim(), ratio.getText().toString().trim());

								Toast.makeText(getParent(), "The record is added into database", 
										Toast.LENGTH_SHORT).show();
								updateReminder (SharedPreferencesHelper.getReminderBasis(getParent(), FSL_OPTION), SharedPreferencesHelper.getReminderDate(getParent(), FSL_OPTION));
								db.close();
							}
						}).create ();
				ad.show();
			}
			db.close();
		} else {
			Toast.makeText(this, "Please select a date to record", 
					Toast.LENGTH_SHORT).show();
		}

	}
	
	public void onBack(View view) {
		Utils.hideKeyboard(this, view);
		((HSActivity)getParent()).setCurrentTab(1);
	}
	
	public void onSelectLastDateBtn (View v) {
		showDialog (DIALOG_SET_DATE);
	}
	
	public void onSelectReminderDateBtn (View v) {
		showDialog (DIALOG_SET_REMINDER_DATE);
	}
	
	@Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog dg = null;
        switch (id) {
        case DIALOG_SET_DATE: {
        	Calendar cal = Calendar.getInstance();
        	// Activity.showDialog creates each id's dialog once and reuses it, so this starting
        	// date is only read the first time; it is the chosen test date if set, else today.
        	if(date != null)
        		cal = date;
            dg = new DatePickerDialog(this, onDateSet,
            		cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
            );
            break;
        }
        case DIALOG_SET_REMINDER_DATE: {
        	Calendar cal = Calendar.getInstance();
        	if(date != null)
        		cal = date;
            dg = new DatePickerDialog(this, onReminderSet,
            		cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
            );
            break;
        }
        }
        return dg;
    }
	
	/**
	 * Renders the interval button and the exact-date button from a basis index and an exact date
	 * in milliseconds, then reschedules alarms. Example: if option.getDays() is 30 and the last
	 * record was 28 days ago, togo is 2 and the label ends with " (2 days to go)"; a negative togo
	 * adds no suffix.
	 */
	public void updateReminder (int optionValue, long calendar) {
		DatabaseHelper db = new DatabaseHelper(this);
		boolean recordExist = db.containRecord(FSL_OPTION.value());
		if(recordExist) {
			Calendar lastRecord = db.getLastDate(FSL_OPTION.value());
			HS_FSL_REMINDER_OPTION option = HS_FSL_REMINDER_OPTION.toOption(optionValue);
			
			
			
			String remainder = "";
			// The countdown applies only to interval options, because basis 0 is the exact-date
			// choice.
			if(optionValue != 0) {
				Calendar today = Calendar.getInstance();
				long diff = Utils.daysBetween(lastRecord, today);
				int togo = (int) (option.getDays() - diff);
				if(togo > 1) {
					remainder = " ("+String.valueOf(togo)+" days to go)";
				} else if (togo == 1) {
					remainder = " ("+String.valueOf(togo)+" day to go)";
				} else if (togo == 0) {
					remainder = " (today)";
				}
			}
			String str = option.string();
			if(optionValue == 0) {
				str = "Select interval";
			}
			optionBtn.setText (str + remainder);
		} else {
			// With no record there is nothing to count from, so the label is option 0's text.
			optionBtn.setText (HS_FSL_REMINDER_OPTION.toOption(0).string());
		}
		
		// The exact date is shown only when basis 0 is stored with a nonzero date.
		if(optionValue == 0 && calendar != 0) {
			Date date = new Date(calendar);
			reminderDateBtn.setText(DateFormat.getDateInstance(DateFormat.LONG).format(date));
		} else {
			reminderDateBtn.setText("Select Exact Date");
		}
		db.close();
		
		// Every refresh reschedules the alarms so they match the settings just shown.
		AlarmUtil.setupHSFSLAlarms(this);
	}
	
	public void onReminderOption (View v) {
		DatabaseHelper db = new DatabaseHelper(this);
		boolean recordExist = db.containRecord(FSL_OPTION.value());
		db.close();
		// Interval reminders count from the last record, so at least one record is required first.
		if(recordExist) {
			showDialogButtonClick ();
		} else {
			Toast.makeText(this, "Start record at least one Last Date to enable basis reminder", 
					Toast.LENGTH_SHORT).show();
		}
	}
	
	private void showDialogButtonClick(){
		
        AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
        builder.setTitle("Select reminder");
        ArrayList<CharSequence> array = new ArrayList<CharSequence>();
        // The list follows the enum's iteration order, and the chosen index is saved as the basis
        // value that updateReminder later passes to toOption.
        for(HS_FSL_REMINDER_OPTION option:HS_FSL_REMINDER_OPTION.values()) {
        	array.add(option.string());
        }
        
        final CharSequence[] choiceList = array.toArray(new CharSequence[array.size()]);

        int selected = SharedPreferencesHelper.getReminderBasis(this, FSL_OPTION);
        builder.setSingleChoiceItems(choiceList, selected,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {
                        	// Choosing an interval stores 0 as the exact date, which clears the
                        	// exact-date reminder.
                        	SharedPreferencesHelper.setReminder(getParent(), FSL_OPTION, which, 0);
                        	updateReminder (which, 0);
    				        dialog.dismiss();
                        }
                    }
                );
        
        AlertDialog alert = builder.create();
        alert.show();
        
    }
	
}
