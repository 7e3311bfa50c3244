/*
 * Walks each screening page reached from the Record tab: picking a last date, recording it, the
 * reminder text that follows and what the Summary tab shows afterwards. Dates are given as days
 * before today, so the "days to go" counts are fixed. A record N days old with an interval of D
 * days shows D minus N. Pages holding measurements ask before overwriting a date already recorded,
 * and assertNoOpenDatabase checks that the page closed its database on that path.
 */
package com.welvavo.android.womenshealthscreening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

/**
 * Jobs 3 to 9: the Record tab, its screening pages and the Summary tab.
 */
public class RecordTest extends AppTest {

    @Test
    public void papSmearAndMammographyRecordDatesAndReminders() {
        start();
        String[] names = { "Pap Smear", "Mammography" };
        HSUtils.HS_OPTION[] options = { HSUtils.HS_OPTION.PS, HSUtils.HS_OPTION.MAM };
        // The same steps run for Pap smear and mammography, whose pages behave alike.
        for (int i = 0; i < 2; i++) {
            BaseActivity page = openRecordPage(names[i]);
            // Before any date is recorded, the interval button only answers with a toast.
            click(page, R.id.optionBtn);
            assertEquals("Start record at least one Last Date to enable basis reminder", toast());
            clickText("Record");
            assertEquals("Please select a date to record", toast());

            pickDate(page, R.id.lastDateBtn, daysAgo(30));
            assertText(longDate(daysAgo(30)), page, R.id.lastDateBtn);
            clickText("Record");
            assertEquals("The record is added into database", toast());
            // The default interval is two years for both.
            assertText("Two Years (700 days to go)", page, R.id.optionBtn);
            // Recording the same date a second time adds nothing and says so.
            clickText("Record");
            assertEquals("The record is exists in database", toast());

            chooseItem(page, R.id.optionBtn, 1);
            // 365 minus 30 gives 335 for One Year, as 730 minus 30 gave 700 for Two Years.
            assertText("One Year (335 days to go)", page, R.id.optionBtn);
            pickDate(page, R.id.reminderDate, daysAgo(-10));
            assertText(longDate(daysAgo(-10)), page, R.id.reminderDate);
            // Picking a reminder date by hand clears the chosen interval, so the button falls back
            // to its prompt.
            assertText("Select interval", page, R.id.optionBtn);

            click(page, R.id.toggleBtnOff1);
            // The two toggles write this screening type's alert setting into shared preferences.
            assertFalse(SharedPreferencesHelper.getRecordAlert(host, options[i]));
            click(page, R.id.toggleBtnOn1);
            assertTrue(SharedPreferencesHelper.getRecordAlert(host, options[i]));

            clickText("Back");
            assertTrue(page() instanceof RecordSettingsActivity);
        }
        SummaryActivity summary = tab(0);
        assertText(longDate(daysAgo(30)), summary, R.id.psLast);
        // The Pap smear's next date on the Summary is the hand-picked reminder, ten days ahead,
        // not one worked out from the interval.
        assertText(longDate(daysAgo(-10)), summary, R.id.psNext);
        assertText(longDate(daysAgo(30)), summary, R.id.mamLast);
    }

    @Test
    public void bloodPressureKeepsTheMeasurement() {
        start();
        BloodPressureMeasurementActivity page = openRecordPage("Blood Pressure Measurements");
        pickDate(page, R.id.lastDateBtn, daysAgo(3));
        ((EditText) page.findViewById(R.id.editText1)).setText("120/80");
        clickText("Record");
        // The default interval is yearly.
        assertText("Yearly (362 days to go)", page, R.id.optionBtn);

        clickText("Back");
        page = openRecordPage("Blood Pressure Measurements");
        // Reopening the page shows the value stored with the last record.
        assertText("120/80", page, R.id.editText1);

        SummaryActivity summary = tab(0);
        assertText(longDate(daysAgo(3)), summary, R.id.bpmLast);
        // The next date is 362 days ahead: the last date, three days ago, plus a 365-day year.
        assertText(longDate(daysAgo(-362)), summary, R.id.bpmNext);
    }

    @Test
    public void sugarLevelsOfARecordedDateAreUpdated() {
        start();
        SugarLevelsEstimationActivity page = openRecordPage("Sugar Levels Estimation");
        // Field ids and the values passed to fill pair up by index.
        int[] fields = { R.id.fbs_fg, R.id.gtt_fg, R.id.gtt_1h, R.id.gtt_2h, R.id.ha1c };
        pickDate(page, R.id.lastDateBtn, daysAgo(1));
        fill(page, fields, "5.1", "5.2", "7.0", "6.1", "5.5");
        clickText("Record");
        assertEquals("The record is added into database", toast());

        fill(page, fields, "4.9", "5.0", "6.8", "6.0", "5.4");
        // A second record for the same date asks in a dialog instead of toasting, and the positive
        // button updates it.
        clickText("Record");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNoOpenDatabase();

        clickText("Back");
        page = openRecordPage("Sugar Levels Estimation");
        assertValues(page, fields, "4.9", "5.0", "6.8", "6.0", "5.4");
        DatabaseHelper db = new DatabaseHelper(host);
        Cursor records = db.getHS();
        // The update rewrote the existing row, so getHS still returns a single record.
        assertEquals(1, records.getCount());
        records.close();
        db.close();
    }

    @Test
    public void serumLipidsOfARecordedDateAreUpdated() {
        start();
        FastingSerumLipidsActivity page = openRecordPage("Fasting Serum Lipids");
        int[] fields = { R.id.totalCho, R.id.hdlCho, R.id.ldlCho, R.id.triCho, R.id.vldlCho, R.id.ratioCho };
        pickDate(page, R.id.lastDateBtn, daysAgo(2));
        fill(page, fields, "5.0", "1.5", "3.0", "1.2", "0.5", "3.3");
        clickText("Record");

        fill(page, fields, "4.5", "1.6", "2.5", "1.0", "0.4", "2.8");
        clickText("Record");
        // Cancel keeps the first values.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        clickText("Back");
        page = openRecordPage("Fasting Serum Lipids");
        // The page still shows the values of the first record.
        assertValues(page, fields, "5.0", "1.5", "3.0", "1.2", "0.5", "3.3");

        fill(page, fields, "4.5", "1.6", "2.5", "1.0", "0.4", "2.8");
        clickText("Record");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNoOpenDatabase();
        clickText("Back");
        page = openRecordPage("Fasting Serum Lipids");
        assertValues(page, fields, "4.5", "1.6", "2.5", "1.0", "0.4", "2.8");
    }

    @Test
    public void userTestsAreRenamedAndRecorded() {
        start();
        int[] buttons = { R.id.uc1btn, R.id.uc2btn, R.id.uc3btn, R.id.uc4btn };
        int[] names = { R.id.uc1name, R.id.uc2name, R.id.uc3name, R.id.uc4name };
        int[] lasts = { R.id.uc1Last, R.id.uc2Last, R.id.uc3Last, R.id.uc4Last };
        for (int i = 0; i < 4; i++) {
            // Pages are reached by the button names "User Configuration 1" to "4"; i also serves
            // as the day offset, so the first is recorded today.
            BaseActivity page = openRecordPage("User Configuration " + (i + 1));
            ((EditText) page.findViewById(R.id.testName)).setText(" Test " + i + " ");
            clickText("Save");
            // Surrounding spaces are trimmed from the saved name.
            assertText("Test " + i, page, R.id.title);
            pickDate(page, R.id.lastDateBtn, daysAgo(i));
            clickText("Record");
            assertEquals("The record is added into database", toast());
            clickText("Back");

            RecordSettingsActivity record = page();
            // The new name replaces the page's button label on the Record tab and the name on the
            // Summary.
            assertText("Test " + i, record, buttons[i]);
            SummaryActivity summary = tab(0);
            assertText("Test " + i, summary, names[i]);
            assertText(longDate(daysAgo(i)), summary, lasts[i]);
        }
    }

    /** The page closes the database after it records, also when the user chose Update. */
    private static void assertNoOpenDatabase() {
        // getActiveDatabases is a non-public static method of SQLiteDatabase, reached by
        // reflection; it lists the databases still open, so an empty list means every helper was
        // closed.
        List<SQLiteDatabase> open = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        assertEquals(0, open.size());
    }

    private static void fill(BaseActivity page, int[] fields, String... values) {
        // values must have at least as many entries as fields, or indexing fails.
        for (int i = 0; i < fields.length; i++)
            ((EditText) page.findViewById(fields[i])).setText(values[i]);
    }

    private static void assertValues(BaseActivity page, int[] fields, String... values) {
        for (int i = 0; i < fields.length; i++)
            assertText(values[i], page, fields[i]);
    }
}
