/*
 * Adds notes on two days through the day pager opened from the Notes tab. Then it checks that the
 * tab lists them newest first and that tapping a row reopens its day with the note loaded. It also
 * checks that saving again replaces the note rather than adding one, and that a long press
 * deletes. Pages are found by their date label, and every move of the pager is followed by settle
 * so the shown date has caught up.
 */
package com.welvavo.android.womenshealthscreening;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import java.time.Duration;
import java.util.Calendar;

/**
 * Jobs 11 and 12: the Notes tab and the day pages.
 */
public class NotesTest extends AppTest {

    @Test
    public void writesListsReopensReplacesAndDeletesNotes() {
        start();
        HSPersonalNotesActivity notes = tab(3);
        clickText("Add");
        DayCalendarPageActivity day = page();
        // Today is the last day: there is no next one.
        assertEquals(View.INVISIBLE, day.findViewById(R.id.nextBtn).getVisibility());
        assertText(Util.getShortDateString(daysAgo(0).getTime()), day, R.id.nowText);
        // A drag past the last day settles back on today.
        ViewPager pager = day.findViewById(R.id.viewpager);
        pager.beginFakeDrag();
        pager.fakeDragBy(-50);
        pager.endFakeDrag();
        settle(pager);
        // A negative fake drag pulls toward a later page, but the pager stays at position 2,
        // today's page and the last it offers.
        assertEquals(2, pager.getCurrentItem());
        assertText(Util.getShortDateString(daysAgo(0).getTime()), day, R.id.nowText);
        save(day, daysAgo(0), "today's note");

        // One step back makes a later day exist, so the next button shows again.
        click(day, R.id.prevBtn);
        settle(day.findViewById(R.id.viewpager));
        assertText(Util.getShortDateString(daysAgo(1).getTime()), day, R.id.nowText);
        assertEquals(View.VISIBLE, day.findViewById(R.id.nextBtn).getVisibility());
        save(day, daysAgo(1), "yesterday's note");
        clickText("Back");

        ListView list = notes.findViewById(R.id.listView);
        // Today's note comes first, ahead of yesterday's.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("today's note", ((Note) list.getAdapter().getItem(0)).str);
        assertEquals("yesterday's note", ((Note) list.getAdapter().getItem(1)).str);

        // Tapping the second row opens the day page on yesterday with its note already in the
        // field.
        list.performItemClick(list.getChildAt(1), 1, 0);
        idle();
        day = page();
        assertEquals("yesterday's note", pageOf(day, daysAgo(1)).getText().toString());
        save(day, daysAgo(1), "a new note for yesterday");
        clickText("Back");
        // Saving over yesterday's note still leaves two notes; the row now carries the new text.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("a new note for yesterday", ((Note) list.getAdapter().getItem(1)).str);

        // The long press goes straight to the list's listener rather than through a touch gesture.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        clickPopupItem("Delete");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("a new note for yesterday", ((Note) list.getAdapter().getItem(0)).str);
    }

    /**
     * Lets the pager's scroll run to its end. Robolectric draws no frames, and a frame is where the
     * pager moves its scroll on and ends it.
     */
    private static void settle(View pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the scroller's time has run out, the first call moves the scroll to its end, and
        // the second finds the scroller finished and completes the scroll; idle then runs what
        // that posted.
        pager.computeScroll();
        pager.computeScroll();
        idle();
    }

    private static void save(DayCalendarPageActivity day, Calendar date, String note) {
        EditText text = pageOf(day, date);
        text.setText(note);
        // The save button is looked up in the note field's parent, so each page saves its own day.
        click(((View) text.getParent()).findViewById(R.id.saveBtn));
    }

    /** The note field of the pager's page for the date. */
    private static EditText pageOf(DayCalendarPageActivity day, Calendar date) {
        ViewGroup pager = day.findViewById(R.id.viewpager);
        // The pager holds only some pages as children, in no set order, so each child's date label
        // is compared with the wanted date; a date without a live page fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (text(page.findViewById(R.id.date)).equals(Util.getDateString(date.getTime())))
                return page.findViewById(R.id.notes);
        }
        throw new AssertionError("no page for " + date.getTime());
    }
}
