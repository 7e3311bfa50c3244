/*
 * Formats a Date as fixed US-English text, either as weekday, month, day and year or as day and
 * short month, with a new formatter for each call.
 */
package com.welvavo.android.womenshealthscreening;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {
	
	public static String getDateString(Date item){
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.US);
		return sdf.format(item);
	}
	
	public static String getShortDateString(Date item){
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM", Locale.US);
		return sdf.format(item);
	}
	
}
