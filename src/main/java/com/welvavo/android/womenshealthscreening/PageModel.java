/*
 * Holds a calendar date; editText and debugText are left null by the constructor for callers to
 * set.
 */
package com.welvavo.android.womenshealthscreening;

import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A Model class to get fields and text 
 *
 */
public class PageModel 
{
	public Calendar date;
	public EditText editText;
	public TextView debugText;

	public PageModel(Calendar cal)
	{
		this.date = cal;
	}

	public Calendar getDate() 
	{
		return date;
	}

	public void setDate(Calendar cal)
	{
		this.date = cal;
	}
}
