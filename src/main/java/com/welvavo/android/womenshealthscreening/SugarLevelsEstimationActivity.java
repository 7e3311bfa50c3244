/*
 * Lets the user pick a date, view the five stored readings for it (fbs_fg, gtt_fg, gtt_1h, gtt_2h,
 * ha1c) and save or overwrite them through DatabaseHelper, keyed by SLE_OPTION.value(). The
 * selected date lives in the date field. onResume seeds it from getLastDate, the date picker
 * replaces it, and setLastDate then refreshes the date button and the fields from it. Reminder
 * state is kept in SharedPreferencesHelper as either an interval basis or an exact date.
 * updateReminder redraws both reminder buttons from that state and reruns the alarm setup. The
 * activity runs inside a parent activity: preferences are read through getParent(), and onBack
 * switches the parent's tab.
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

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SugarLevelsEstimationActivity extends BaseActivity {
	
	/**
	 * Ids passed to showDialog and matched in onCreateDialog; they only need to differ from each
	 * other.
	 */
	private static final int DIALOG_SET_DATE = 1;
	private static final int DIALOG_SET_REMINDER_DATE = 2;
	private static final HSUtils.HS_OPTION SLE_OPTION = HSUtils.HS_OPTION.SLE;

	
	private Button optionBtn;
	private Button lastDateBtn;
	private Button reminderDateBtn;
	private EditText fbs_fg;
	private EditText gtt_fg;
	private EditText gtt_1h;
	private EditText gtt_2h;
	private EditText ha1c;
	
	/**
	 * Date whose readings are shown and recorded; null means no date has been chosen or stored
	 * yet, which setLastDate and onRecord both check.
	 */
	private Calendar date = null;
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_hs_sle);
	    
	    TextView titleTxt = (TextView)findViewById(R.id.title);
	    titleTxt.setText("sugar levels estimation");
	    
	    optionBtn = (Button) findViewById(R.id.optionBtn);
	    lastDateBtn = (Button) findViewById(R.id.lastDateBtn);
	    reminderDateBtn = (Button) findViewById(R.id.reminderDate);
	    fbs_fg = (EditText)findViewById(R.id.fbs_fg);
	    gtt_fg = (EditText)findViewById(R.id.gtt_fg);
	    gtt_1h = (EditText)findViewById(R.id.gtt_1h);
	    gtt_2h = (EditText)findViewById(R.id.gtt_2h);
	    ha1c = (EditText)findViewById(R.id.ha1c);
	    
	    RadioGroup toggleRadioGroup = (RadioGroup)findViewById(R.id.toggleGroup);
	    // The listener is attached before the initial check below, so that check also switches the
	    // matching ToggleButton on and the other off.
	    toggleRadioGroup.setOnCheckedChangeListener(ToggleListener);
	    
	    boolean alert = SharedPreferencesHelper.getRecordAlert(getParent(), SLE_OPTION);
		if (alert)
			((RadioGroup)findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOn1);
		else
			((RadioGroup)findViewById(R.id.toggleGroup)).check(R.id.toggleBtnOff1);
	}
	
	/**
	 * A RadioGroup only tracks one checked id while each ToggleButton keeps its own state, so
	 * every child is set to match; each child must be a ToggleButton for the cast to succeed.
	 */
	static final RadioGroup.OnCheckedChangeListener ToggleListener = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// keep only the checked toggle button switched on
			for (int i = 0; i < group.getChildCount(); i++) {
				ToggleButton view = (ToggleButton) group.getChildAt(i);
				view.setChecked(view.getId() == checkedId);
			}
		}
	};
	
    public void onToggle(View view) {
    	// Check the pressed button in its group
		((RadioGroup)view.getParent()).check(view.getId());
		
		// In either branch the flag is saved before the alarm setup is rerun; any other id leaves
		// preferences untouched.
		switch(view.getId()) {
			case R.id.toggleBtnOn1:
				SharedPreferencesHelper.setRecordAlert(getParent(), SLE_OPTION, true);
				AlarmUtil.setupHSSLEAlarms(this);
				break;
				
			case R.id.toggleBtnOff1:
				SharedPreferencesHelper.setRecordAlert(getParent(), SLE_OPTION, false);
				AlarmUtil.setupHSSLEAlarms(this);
				break;
				
			default:
				break;
		}
    }
    
	@Override
	public void onResume() {
		super.onResume();
		
		// The reminder buttons are redrawn first, then the date from getLastDate replaces any date
		// picked earlier, so returning to the screen shows that record.
		int optionVal = SharedPreferencesHelper.getReminderBasis(getParent(), SLE_OPTION);
        long reminderDate = SharedPreferencesHelper.getReminderDate(getParent(), SLE_OPTION);
        
    	updateReminder(optionVal, reminderDate);		
		
		DatabaseHelper db = new DatabaseHelper(this);
		date = db.getLastDate(SLE_OPTION.value());
		db.close();
		
		setLastDate();
	}
	
	
	public void setLastDate() {
		// With no date the button shows a prompt and all five fields are emptied; with a date, the
		// fields are filled from the stored row.
		if (date != null) {
			lastDateBtn.setText(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
			
			DatabaseHelper db = new DatabaseHelper(this);
			// Only the first matching row is read; if none matches, the fields keep whatever text
			// they already held.
			Cursor c = db.getRecord(SLE_OPTION.value(), date);
	    	c.moveToFirst();
	    	if (!c.isAfterLast()) {
	    		
	    		fbs_fg.setText(c.getString(c.getColumnIndex("sle_fbs_fg")));
	    		gtt_fg.setText(c.getString(c.getColumnIndex("sle_gtt_fg")));
	    		gtt_1h.setText(c.getString(c.getColumnIndex("sle_gtt_1h")));
	    		gtt_2h.setText(c.getString(c.getColumnIndex("sle_gtt_2h")));
	    		ha1c.setText(c.getString(c.getColumnIndex("sle_ha1c")));
	    		
	    	}
	    	c.close();
	    	db.close();
		}
		else {
			lastDateBtn.setText("Select date");
			
			fbs_fg.setText("");
    		gtt_fg.setText("");
    		gtt_1h.setText("");
    		gtt_2h.setText("");
    		ha1c.setText("");
		}
	}
	
	public void onRecord(View v) {
		if (date != null) {
			DatabaseHelper db = new DatabaseHelper(this);
			// A new date is inserted directly; an existing one goes through a confirm dialog whose
			// Update button deletes the old row and inserts the current field values, trimmed of
			// surrounding whitespace.
			if (!db.recordExists(SLE_OPTION.value(), date)) {
				db.addSLERecord(SLE_OPTION.value(), date, fbs_fg.getText().toString().trim(), 
						gtt_fg.getText().toString().trim(), gtt_1h.getText().toString().trim(), 
		    			gtt_2h.getText().toString().trim(), ha1c.getText().toString().trim());
		    	
		    	Toast.makeText(this, "The record is added into database", 
		    			Toast.LENGTH_SHORT).show();
		    	// Recording can change the last stored date, so the countdown on the interval
		    	// button is recomputed.
		    	updateReminder(SharedPreferencesHelper.getReminderBasis(getParent(), SLE_OPTION), SharedPreferencesHelper.getReminderDate(getParent(), SLE_OPTION));
			}
			else {
				new AlertDialog.Builder(this)
	    			.setTitle("Record")
	    			.setMessage("A value already exists for the date. Would you like to update it?")
	    			.setNegativeButton(android.R.string.cancel, null)
	    			.setPositiveButton("Update", new DialogInterface.OnClickListener() {
	    				public void onClick(DialogInterface dialog, int which) {
	    					db.removeRecord(SLE_OPTION.value(), date);
	    					db.addSLERecord(SLE_OPTION.value(), date, fbs_fg.getText().toString().trim(), 
	    							gtt_fg.getText().toString().trim(), gtt_1h.getText().toString().trim(), 
	    			    			gtt_2h.getText().toString().trim(), ha1c.getText().toString().trim());
	    				
	    					Toast.makeText(getParent(), "The record is added into database", 
	    					    					    			Toast.LENGTH_SHORT).show();
	    					updateReminder(SharedPreferencesHelper.getReminderBasis(getParent(), SLE_OPTION), SharedPreferencesHelper.getReminderDate(getParent(), SLE_OPTION));
	    					db.close();
	    				}
	    			})
	    			.create().show();
			}
			db.close();
		}
		else
			Toast.makeText(this, "Please select a date to record", 
	    			Toast.LENGTH_SHORT).show();
	}
	
	public void onBack(View view) {
		Utils.hideKeyboard(this, view);
		
		HSActivity parent = (HSActivity)getParent();
		
		// Hands control back to the parent's tab at index 1; the cast requires the parent to be an
		// HSActivity.
		parent.setCurrentTab(1);
	}
    
	public void onSelectLastDateBtn(View v) {
		showDialog(DIALOG_SET_DATE);
	}
	
	public void onSelectReminderDateBtn(View v) {
		showDialog(DIALOG_SET_REMINDER_DATE);
	}
	
	@Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        
        switch(id) {
        case DIALOG_SET_DATE:
        	// The picker opens on the selected record date, or on today when none is set; the
        	// reminder picker below also starts from the record date, not from the stored reminder
        	// date.
        	Calendar ca = Calendar.getInstance();
        	if (date != null)
        		ca = date;
            dialog = new DatePickerDialog(this,
                        onDateSet,
                        ca.get(Calendar.YEAR),
                        ca.get(Calendar.MONTH),
                        ca.get(Calendar.DAY_OF_MONTH)
                        );
            break;
            
        case DIALOG_SET_REMINDER_DATE:
        	Calendar rca = Calendar.getInstance();
        	if (date != null)
        		rca = date;
            dialog = new DatePickerDialog(this,
                        onReminderSet,
                        rca.get(Calendar.YEAR),
                        rca.get(Calendar.MONTH),
                        rca.get(Calendar.DAY_OF_MONTH)
                        );
            break;
            
        default:
            break;
        }
        return dialog;
    }
    
    // the callback received when the user "sets" the date in the dialog
    DatePickerDialog.OnDateSetListener onDateSet = new DatePickerDialog.OnDateSetListener() {
    	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    		// getInstance supplies the current time of day and set overwrites only year, month and
    		// day; month is zero-based in both the picker and Calendar, so it passes through
    		// unchanged.
    		Calendar newDate = Calendar.getInstance();
    		newDate.set(year, monthOfYear, dayOfMonth);
    		date = newDate;
    		setLastDate();
    	}
    };
    
    // the callback received when the user "sets" the date in the dialog
    DatePickerDialog.OnDateSetListener onReminderSet = new DatePickerDialog.OnDateSetListener() {
    	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    		Calendar newDate = Calendar.getInstance();
    		newDate.set(year, monthOfYear, dayOfMonth);
    		// Saving basis 0 with the picked time switches to exact-date mode, which drops any
    		// interval basis.
    		SharedPreferencesHelper.setReminder(getParent(), SLE_OPTION, 0, newDate.getTimeInMillis());
    		updateReminder(0, newDate.getTimeInMillis());
    	}
    };

	/**
	 * The date parameter is the reminder time in milliseconds and hides the field of the same
	 * name. Basis 0 means exact-date mode: the interval button reads Select interval, and the
	 * reminder button shows the date when it is nonzero.
	 */
	public void updateReminder(int optionValue, long date) {
		DatabaseHelper db = new DatabaseHelper(this);
		boolean recordExist = db.containRecord(SLE_OPTION.value());
		if (recordExist) {
			Calendar lastRecord = db.getLastDate(SLE_OPTION.value());
			AlarmUtil.HS_BPM_SLE_REMINDER_OPTION option = AlarmUtil.HS_BPM_SLE_REMINDER_OPTION.toOption(optionValue);
			
			String remainder = "";
			if (optionValue != 0) {
				Calendar today = Calendar.getInstance();
				// Example: for an option whose getDays is 30 and a last record 28 days before
				// today, togo is 2, shown as (2 days to go); 1 gives day, 0 gives today, and a
				// negative overdue count adds no suffix.
				long diff =  Utils.daysBetween(lastRecord, today);
				int togo = (int)(option.getDays() - diff);
				if (togo > 1)
					remainder = " (" + String.valueOf(togo) + " days to go)";
				else if (togo == 1)
					remainder = " (" + String.valueOf(togo) + " day to go)";
				else if (togo == 0)
					remainder = " (today)";
			}
			
			String str = option.string();
			if (optionValue == 0)
				str = "Select interval";
			
			optionBtn.setText(str + remainder);
		}
		else {
			// Without any record no countdown can be measured, so the button shows the label of
			// option 0.
			optionBtn.setText(AlarmUtil.HS_BPM_SLE_REMINDER_OPTION.toOption(0).string());
		}
		
		
		// Reminder
		if (optionValue == 0 && date != 0) {
			Date reminderDate = new Date(date);
			reminderDateBtn.setText(DateFormat.getDateInstance(DateFormat.LONG).format(reminderDate));
		}
		else
			reminderDateBtn.setText("Select Exact Date");
		
		db.close();
		AlarmUtil.setupHSSLEAlarms(this);
	}
    
    /**
     * Interval reminders count from the last record date, so the chooser is offered only once at
     * least one record exists.
     */
    public void onReminderOption(View v) {
    	DatabaseHelper db = new DatabaseHelper(this);
		boolean recordExist = db.containRecord(SLE_OPTION.value());
		db.close();
		
		if (recordExist)
			showDialogButtonClick();
		else
			Toast.makeText(this, "Start record at least one Last Date to enable basis reminder", Toast.LENGTH_SHORT).show();
    }
    
    private void showDialogButtonClick() { 


               AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
               builder.setTitle("Select reminder");
               
               ArrayList<CharSequence> array = new ArrayList<CharSequence>();
               // List positions follow values() order, so the clicked index is stored and passed
               // on as the option value.
               for (AlarmUtil.HS_BPM_SLE_REMINDER_OPTION op: AlarmUtil.HS_BPM_SLE_REMINDER_OPTION.values())
            	   array.add(op.string());
               final CharSequence[] choiceList = array.toArray(new CharSequence[array.size()]);
               int selected = SharedPreferencesHelper.getReminderBasis(this, SLE_OPTION);
     
               builder.setSingleChoiceItems(choiceList, selected,
                            new DialogInterface.OnClickListener() {
            		   			@Override
            		   			public void onClick(DialogInterface dialog, int which) {
            		   				// Storing date 0 clears any exact reminder date, so the
            		   				// reminder button falls back to its prompt.
            		   				SharedPreferencesHelper.setReminder(getParent(), SLE_OPTION, which, 0);
            		   				
            		   				updateReminder(which, 0);
                                    dialog.dismiss();
            		   			}
                            }
               );
     
               AlertDialog alert = builder.create();
     
               alert.show();
     
    }

}
