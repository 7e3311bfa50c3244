/*
 * Plain pair of a date and text, shown per row by NoteAdapter.
 */
package com.welvavo.android.womenshealthscreening;

import java.util.Calendar;

public class Note
{
	public Calendar date;
	public String str;
	
	public Note(Calendar cal, String str)
	{
		this.date = cal;
		this.str = str;
	}

}
