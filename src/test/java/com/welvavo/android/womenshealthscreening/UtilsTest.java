/*
 * Checks that Utils.daysBetween counts calendar days crossed rather than elapsed 24-hour spans,
 * and that the sign follows the order of the arguments.
 */
package com.welvavo.android.womenshealthscreening;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The days that "(N days to go)" counts.
 */
public class UtilsTest {
    private static Calendar at(int month, int day, int hour, int minute) {
        // A fixed zone with a summer-time change makes the results independent of the machine's
        // own zone.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"));
        cal.set(2026, month, day, hour, minute, 0);
        return cal;
    }

    @Test
    public void countsWholeCalendarDays() {
        assertEquals(0, Utils.daysBetween(at(Calendar.MAY, 4, 0, 0), at(Calendar.MAY, 4, 23, 59)));
        // Two minutes across midnight count as one day.
        assertEquals(1, Utils.daysBetween(at(Calendar.MAY, 4, 23, 59), at(Calendar.MAY, 5, 0, 1)));
        assertEquals(-2, Utils.daysBetween(at(Calendar.MAY, 6, 9, 0), at(Calendar.MAY, 4, 18, 0)));
        // Across the change to summer time, 29 March 2026 has 23 hours.
        assertEquals(7, Utils.daysBetween(at(Calendar.MARCH, 25, 12, 0), at(Calendar.APRIL, 1, 12, 0)));
        // From the first day of the year at 09:00 to its last at 08:00 is an hour short of 364
        // full days, yet it counts 364, because the count goes by dates.
        assertEquals(364, Utils.daysBetween(at(Calendar.JANUARY, 1, 9, 0), at(Calendar.DECEMBER, 31, 8, 0)));
    }
}
