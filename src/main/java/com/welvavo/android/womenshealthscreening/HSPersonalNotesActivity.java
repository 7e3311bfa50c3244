/*
 * Lists personal notes read from the database on every resume, opens a day calendar page for a
 * note, and deletes notes on request. A tap, or onAdd for a new note, starts
 * DayCalendarPageActivity through the host's startGroupActivity, passing a date in epoch
 * milliseconds. A long press stores the row, highlights it and shows a Delete quick action. After
 * confirmation, removeNote deletes the note by date and reloads the list.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class HSPersonalNotesActivity extends BaseActivity
{
	private ListView listView;
	private ArrayList<Note> array;
	private NoteAdapter adapter;
    
	// List item the quick action was opened for
	private int selected;
	/**
	 * The long-pressed row; its overlay is hidden by the dismiss listener.
	 */
	private View selectedView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_hs_notes);
		
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("personal medical notes");
		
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
					// The note is resolved from the position stored by the long press, before the
					// confirmation dialog is shown.
					final Note item = adapter.getItem(selected);
					new AlertDialog.Builder(getParent()).setTitle("Delete")
						.setMessage("Do you want to remove this Note?")
						.setNegativeButton(android.R.string.cancel, null)
						.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								removeNote(item);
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
				Note item = adapter.getItem(position);
				
				Intent intent = new Intent(HSPersonalNotesActivity.this, DayCalendarPageActivity.class);
				// Passes the note's day as epoch milliseconds under the "date" key.
				intent.putExtra("date", item.date.getTimeInMillis());
				((HSActivity) getParent()).startGroupActivity(null, intent);
			}			
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				selected = position;
				selectedView = view;
				
				selectedView.findViewById(R.id.selectedAlpha).setVisibility(View.VISIBLE);
	            selectedView.invalidate();

	            quickAction.show(view);
				quickAction.setAnimStyle(QuickAction.ANIM_REFLECT);
				quickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {					
					@Override
					public void onDismiss() {
						selectedView.findViewById(R.id.selectedAlpha).setVisibility(View.GONE);
					}
				});
				
				// Returning true consumes the long press, so the tap listener does not also open
				// the calendar page.
				return true;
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
		DatabaseHelper db = new DatabaseHelper(this);
		Cursor c = db.getNotes();
		
		array = new ArrayList<Note>();		
		// An empty cursor yields an empty list, because moveToFirst leaves it after the last row.
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Calendar cal = Calendar.getInstance();
			// The date column stores epoch milliseconds and is turned back into a Calendar.
			cal.setTime(new Date(c.getLong(c.getColumnIndex("date"))));
			
			String note = c.getString(c.getColumnIndex("note"));
			Note record = new Note(cal, note);
			
			array.add(record);
		}
		c.close();
		db.close();
		
		adapter = new NoteAdapter(this, array);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	public void onAdd(View view)
	{
		Intent intent = new Intent(this, DayCalendarPageActivity.class);
		// A new note starts from the current time.
		intent.putExtra("date", Calendar.getInstance().getTimeInMillis());
		((HSActivity) getParent()).startGroupActivity(null, intent);
	}
	
	private void removeNote(Note note)
	{
		DatabaseHelper db = new DatabaseHelper(this);
		// Deletion is keyed on the note's date alone.
		db.removeNote(note.date);
		db.close();
		
		updateDBArray();
	}
}
