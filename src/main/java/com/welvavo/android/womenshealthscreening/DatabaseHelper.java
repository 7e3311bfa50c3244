package com.welvavo.android.womenshealthscreening;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;

/**
 * Screening records and personal notes. Dates are stored as epoch milliseconds and keep the time
 * of day they were picked at, so a record or note is found by its calendar day: one record per
 * type and day, one note per day. Each method opens the database itself, so the helper works
 * again after close().
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "whs.db";
	private static final int DATABASE_VERSION = 1;

	private static final String RECORDS = "records";
	private static final String NOTES = "notes";

	private static final String[] SLE_COLUMNS = { "sle_fbs_fg", "sle_gtt_fg", "sle_gtt_1h", "sle_gtt_2h", "sle_ha1c" };
	private static final String[] FSL_COLUMNS = { "fsl_total", "fsl_hdl", "fsl_ldl", "fsl_trig", "fsl_vldl", "fsl_ratio" };

	// A record of the type on the day given by the two bounds that follow
	private static final String RECORD_OF_DAY = "record = ? AND date >= ? AND date < ?";
	private static final String NOTE_OF_DAY = "date >= ? AND date < ?";

	public DatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + RECORDS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, "
				+ "record INTEGER, extra TEXT, sle_fbs_fg TEXT, sle_gtt_fg TEXT, sle_gtt_1h TEXT, sle_gtt_2h TEXT, "
				+ "sle_ha1c TEXT, fsl_total TEXT, fsl_hdl TEXT, fsl_ldl TEXT, fsl_trig TEXT, fsl_vldl TEXT, "
				+ "fsl_ratio TEXT)");
		db.execSQL("CREATE TABLE " + NOTES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, note TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/**
	 * The start of the day of cal and the start of the next day, in milliseconds.
	 */
	private static String[] day(Calendar cal)
	{
		Calendar start = Utils.startOfDay(cal);
		Calendar next = (Calendar) start.clone();
		next.add(Calendar.DATE, 1);
		return new String[] { String.valueOf(start.getTimeInMillis()), String.valueOf(next.getTimeInMillis()) };
	}

	private static String[] recordOfDay(int type, Calendar cal)
	{
		String[] day = day(cal);
		return new String[] { String.valueOf(type), day[0], day[1] };
	}

	// -------------------------------------------------------------------------
	// ---------------------------- Records
	// -------------------------------------------------------------------------

	public boolean containRecord(int type)
	{
		Cursor c = getReadableDatabase().query(RECORDS, new String[] { "_id" }, "record = ?",
				new String[] { String.valueOf(type) }, null, null, null, "1");
		boolean found = c.moveToFirst();
		c.close();
		return found;
	}

	/**
	 * The latest date recorded for the type, or null where there is none.
	 */
	public Calendar getLastDate(int type)
	{
		Cursor c = getReadableDatabase().query(RECORDS, new String[] { "date" }, "record = ?",
				new String[] { String.valueOf(type) }, null, null, "date DESC", "1");
		Calendar date = null;
		if (c.moveToFirst())
		{
			date = Calendar.getInstance();
			date.setTimeInMillis(c.getLong(0));
		}
		c.close();
		return date;
	}

	public boolean recordExists(int type, Calendar date)
	{
		Cursor c = getRecord(type, date);
		boolean found = c.moveToFirst();
		c.close();
		return found;
	}

	public void addRecord(int type, Calendar date, String extra)
	{
		ContentValues values = new ContentValues();
		values.put("extra", extra);
		insertRecord(type, date, values);
	}

	public void addSLERecord(int type, Calendar date, String fbsFg, String gttFg, String gtt1h, String gtt2h, String ha1c)
	{
		insertRecord(type, date, values(SLE_COLUMNS, fbsFg, gttFg, gtt1h, gtt2h, ha1c));
	}

	public void addFSLRecord(int type, Calendar date, String total, String hdl, String ldl, String trig, String vldl,
			String ratio)
	{
		insertRecord(type, date, values(FSL_COLUMNS, total, hdl, ldl, trig, vldl, ratio));
	}

	private static ContentValues values(String[] columns, String... values)
	{
		ContentValues content = new ContentValues();
		for (int i = 0; i < columns.length; i++)
			content.put(columns[i], values[i]);
		return content;
	}

	private void insertRecord(int type, Calendar date, ContentValues values)
	{
		values.put("date", date.getTimeInMillis());
		values.put("record", type);
		getWritableDatabase().insert(RECORDS, null, values);
	}

	/**
	 * The extra text of the type's record on that day, or an empty string.
	 */
	public String getString(int type, Calendar date)
	{
		Cursor c = getRecord(type, date);
		String extra = "";
		if (c.moveToFirst() && !c.isNull(c.getColumnIndex("extra")))
			extra = c.getString(c.getColumnIndex("extra"));
		c.close();
		return extra;
	}

	public Cursor getRecord(int type, Calendar date)
	{
		return getReadableDatabase().query(RECORDS, null, RECORD_OF_DAY, recordOfDay(type, date), null, null, null);
	}

	public void removeRecord(int type, Calendar date)
	{
		getWritableDatabase().delete(RECORDS, RECORD_OF_DAY, recordOfDay(type, date));
	}

	/**
	 * Every record, the newest first.
	 */
	public Cursor getHS()
	{
		return getReadableDatabase().query(RECORDS, null, null, null, null, null, "date DESC");
	}

	public void flushHS()
	{
		getWritableDatabase().delete(RECORDS, null, null);
	}

	// -------------------------------------------------------------------------
	// ---------------------------- Notes
	// -------------------------------------------------------------------------

	/**
	 * Every note, the newest first.
	 */
	public Cursor getNotes()
	{
		return getReadableDatabase().query(NOTES, null, null, null, null, null, "date DESC");
	}

	/**
	 * The text of that day's note, or an empty string.
	 */
	public String getNote(Calendar date)
	{
		Cursor c = getReadableDatabase().query(NOTES, new String[] { "note" }, NOTE_OF_DAY, day(date), null, null, null);
		String note = "";
		if (c.moveToFirst())
			note = c.getString(0);
		c.close();
		return note;
	}

	public void insertNote(String note, Calendar date)
	{
		ContentValues values = new ContentValues();
		values.put("date", date.getTimeInMillis());
		values.put("note", note);
		getWritableDatabase().insert(NOTES, null, values);
	}

	public void removeNote(Calendar date)
	{
		getWritableDatabase().delete(NOTES, NOTE_OF_DAY, day(date));
	}
}
