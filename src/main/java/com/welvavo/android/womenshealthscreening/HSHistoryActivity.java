/*
 * Lists saved screening records and lets the user delete one through a quick-action popup. The
 * list is rebuilt from the database on every resume, so records added on another tab appear when
 * returning. A tap stores the row's position and view, highlights the row and shows the popup.
 * Choosing Delete opens a confirmation dialog, and removeRecord then deletes by type and date and
 * reloads. Glucose or cholesterol values are read only for rows of the SLE or FSL option.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HSHistoryActivity extends BaseActivity
{
	private ListView listView;
	/**
	 * Replaced wholesale on each reload, together with the adapter built on it.
	 */
	private ArrayList<Record> array;
	private RecordAdapter adapter;
    
	// List item the quick action was opened for
	private int selected;
	/**
	 * The row whose highlight overlay is shown; the dismiss listener reads this field to hide it
	 * again.
	 */
	private View selectedView;
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_hs_history);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("history");
		
		// Use Quick Action
		final ActionItem delete = new ActionItem();
		delete.setTitle("Delete");
		delete.setIcon(getResources().getDrawable(R.drawable.delete_icon));	
				
		final QuickAction quickAction = new QuickAction(this);
		quickAction.addActionItem(delete);
		
		//setup the action item click listener
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener()
		{
			@Override
			public void onItemClick(int pos)
			{
				// Handle the action
				if (pos == 0) {
					// The record is looked up when Delete is chosen, using the position stored by
					// the last tap.
					final Record item = adapter.getItem(selected);
					// The dialog uses the parent tab host activity as its context, because this
					// screen runs inside it.
					new AlertDialog.Builder(getParent()).setTitle("Delete")
						.setMessage("Do you want to remove this record?")
						.setNegativeButton(android.R.string.cancel, null)
						.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								removeRecord(item);
							}
						}).create().show();							
				}
			}
		});
		
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{				
				selected = position;
				selectedView = view;
				
				// The overlay stays visible while the popup is open, marking which row the action
				// applies to.
				selectedView.findViewById(R.id.selectedAlpha).setVisibility(View.VISIBLE);
	            selectedView.invalidate();

	            quickAction.show(view);
				quickAction.setAnimStyle(QuickAction.ANIM_REFLECT);
				// A fresh dismiss listener is set on every tap; because it reads the field, it
				// always hides the most recently tapped row.
				quickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {					
					@Override
					public void onDismiss() {
						selectedView.findViewById(R.id.selectedAlpha).setVisibility(View.GONE);
					}
				});
			}
		});
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		updateDBArray();
	}
	
	private void updateDBArray()
	{
		// The helper is opened per load and closed once the cursor has been read.
		DatabaseHelper db = new DatabaseHelper(this);
		Cursor c = db.getHS();
		
		array = new ArrayList<Record>();		
		// On an empty cursor, moveToFirst leaves the cursor after the last row, so the loop body
		// never runs and the list stays empty.
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Calendar cal = Calendar.getInstance();
			// The date column holds epoch milliseconds.
			cal.setTime(new Date(c.getLong(c.getColumnIndex("date"))));
			
			int option = c.getInt(c.getColumnIndex("record"));
			String extra = c.getString(c.getColumnIndex("extra"));			
			Record record = new Record(cal, option, extra);
			
			// Read the extra values for this option
			if (option == HSUtils.HS_OPTION.SLE.value()) {
				record.fastingGlucose1 = c.getString(c.getColumnIndex("sle_fbs_fg"));
				record.fastingGlucose2 = c.getString(c.getColumnIndex("sle_gtt_fg"));
				record.postGlucose1 = c.getString(c.getColumnIndex("sle_gtt_1h"));
				record.postGlucose2 = c.getString(c.getColumnIndex("sle_gtt_2h"));
				record.haemoglobin = c.getString(c.getColumnIndex("sle_ha1c"));
			}
			
			if (option == HSUtils.HS_OPTION.FSL.value()) {
				record.totalCholesterol = c.getString(c.getColumnIndex("fsl_total"));
				record.hdlCholesterol = c.getString(c.getColumnIndex("fsl_hdl"));
				record.ldlCholesterol = c.getString(c.getColumnIndex("fsl_ldl"));
				record.trigCholesterol = c.getString(c.getColumnIndex("fsl_trig"));
				record.vldlCholesterol = c.getString(c.getColumnIndex("fsl_vldl"));
				record.ratioCholesterol = c.getString(c.getColumnIndex("fsl_ratio"));
			}
			
			array.add(record);
		}
		c.close();
		db.close();
		
		// A new adapter is attached each time rather than updating the old one, so positions
		// always match the current list.
		adapter = new RecordAdapter(this, array);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	public void onHome(View view)
	{
	}
	
	private void removeRecord(Record item)
	{
		DatabaseHelper db = new DatabaseHelper(this);
		// Deletion is keyed on both the record's option type and its date.
		db.removeRecord(item.type, item.date);
		db.close();
		
		updateDBArray();
	}
}
