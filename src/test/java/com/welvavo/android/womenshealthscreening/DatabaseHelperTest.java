/*
 * Checks DatabaseHelper on its own against a Robolectric application context, with no page
 * involved. Records are keyed by screening type plus calendar day, and notes by day alone, so a
 * lookup at any hour of that day finds the entry. Each test writes through a fresh helper, reads
 * back at different hours and then deletes by day.
 */
package com.welvavo.android.womenshealthscreening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The rules that the pages rest on: a record or note is found by its calendar day.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private static final int PS = HSUtils.HS_OPTION.PS.value();
    private static final int MAM = HSUtils.HS_OPTION.MAM.value();

    /**
     * Calendar.set leaves the current instant's milliseconds in place, so two calls for the same
     * minute can differ by under a second; that is why the assertions below divide by 1000 and
     * compare whole seconds.
     */
    private static Calendar at(int day, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(2026, Calendar.MARCH, day, hour, minute, 0);
        return cal;
    }

    @Test
    public void recordsAreMatchedByTypeAndDay() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // A fresh database has no last date and reports no PS record.
        assertNull(db.getLastDate(PS));
        assertFalse(db.containRecord(PS));

        db.addRecord(PS, at(10, 8, 15), "first");
        db.addRecord(PS, at(12, 23, 59), "second");
        db.close();
        // The helper opens the database again after close().
        assertTrue(db.recordExists(PS, at(10, 0, 0)));
        // One second past midnight on the 12th still matches the record stored at 23:59 that day,
        // and midnight on the 10th matches the one stored at 08:15.
        assertTrue(db.recordExists(PS, at(12, 0, 1)));
        assertFalse(db.recordExists(PS, at(11, 8, 15)));
        assertFalse(db.recordExists(MAM, at(10, 8, 15)));
        assertEquals("first", db.getString(PS, at(10, 23, 0)));
        // A day with no record gives an empty string, not null.
        assertEquals("", db.getString(PS, at(11, 9, 0)));
        // The last date keeps the stored time of day, 23:59, not just the day.
        assertEquals(at(12, 23, 59).getTimeInMillis() / 1000, db.getLastDate(PS).getTimeInMillis() / 1000);

        // 07:00 is enough to remove the 23:59 record of the 12th, after which the last date falls
        // back to the 10th at 08:15.
        db.removeRecord(PS, at(12, 7, 0));
        assertEquals(at(10, 8, 15).getTimeInMillis() / 1000, db.getLastDate(PS).getTimeInMillis() / 1000);
        assertFalse(db.containRecord(MAM));
        db.close();
    }

    @Test
    public void oneNoteADayIsFoundAtAnyTimeOfThatDay() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals("", db.getNote(at(5, 12, 0)));
        db.insertNote("morning", at(5, 7, 30));
        db.insertNote("next day", at(6, 0, 0));
        // Midnight belongs to the day it starts: the 23:59 lookup on the 5th finds the morning
        // note, not the one written at 00:00 on the 6th.
        assertEquals("morning", db.getNote(at(5, 23, 59)));

        db.removeNote(at(5, 18, 0));
        assertEquals("", db.getNote(at(5, 7, 30)));
        Cursor notes = db.getNotes();
        // Only the note of the 6th is left; the cursor is closed before the helper.
        assertEquals(1, notes.getCount());
        notes.close();
        db.close();
    }
}
