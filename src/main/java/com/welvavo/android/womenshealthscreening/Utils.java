package com.welvavo.android.womenshealthscreening;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Calendar;

public class Utils {

	public static void hideKeyboard(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Whole calendar days from the day of start to the day of end, whatever their times of day;
	 * negative when end is the earlier day.
	 */
	public static long daysBetween(Calendar start, Calendar end) {
		long millis = startOfDay(end).getTimeInMillis() - startOfDay(start).getTimeInMillis();
		// A day across a daylight saving change is an hour longer or shorter.
		return Math.round(millis / (24 * 60 * 60 * 1000.0));
	}

	/**
	 * Midnight at the start of the given day, as a new Calendar.
	 */
	public static Calendar startOfDay(Calendar cal) {
		Calendar day = (Calendar) cal.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}
}
