package com.welvavo.android.womenshealthscreening;

import java.util.Calendar;

/**
 * One screening record: its date, its HS_OPTION value as type, the measurement text as extra,
 * and the values of a sugar levels (SLE) or fasting serum lipids (FSL) record.
 */
public class Record
{
	public Calendar date;
	public int type;
	public String extra;

	public String fastingGlucose1;
	public String fastingGlucose2;
	public String postGlucose1;
	public String postGlucose2;
	public String haemoglobin;

	public String totalCholesterol;
	public String hdlCholesterol;
	public String ldlCholesterol;
	public String trigCholesterol;
	public String vldlCholesterol;
	public String ratioCholesterol;

	public Record(Calendar cal, int type, String extra)
	{
		this.date = cal;
		this.type = type;
		this.extra = extra;
	}
}
