/*
 * Records two screenings on different days, then checks the History list's order and row text. It
 * also deletes one row through its popup and a confirm dialog.
 */
package com.welvavo.android.womenshealthscreening;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

/**
 * Job 10: the History tab lists every record, newest first, and deletes one.
 */
public class HistoryTest extends AppTest {

    @Test
    public void listsRecordsAndDeletesOne() {
        start();
        BaseActivity page = recordDate("Pap Smear", daysAgo(5));
        page = openRecordPage("Blood Pressure Measurements");
        pickDate(page, R.id.lastDateBtn, daysAgo(2));
        ((EditText) page.findViewById(R.id.editText1)).setText("130/85");
        clickText("Record");

        HSHistoryActivity history = tab(2);
        ListView list = history.findViewById(R.id.listView);
        // Row 0 is the record from two days ago, ahead of the Pap smear from five days ago; a
        // record with a value shows it on a second line under the screening name.
        assertEquals(2, list.getChildCount());
        assertEquals(Util.getDateString(daysAgo(2).getTime()), text(list.getChildAt(0).findViewById(R.id.itemDate)));
        assertEquals("Blood Pressure Measurements\n130/85", text(list.getChildAt(0).findViewById(R.id.itemType)));
        assertEquals("Pap Smear", text(list.getChildAt(1).findViewById(R.id.itemType)));

        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        clickPopupItem("Delete");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Only the Pap smear record remains after the confirmed delete.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(HSUtils.HS_OPTION.PS.value(), ((Record) list.getAdapter().getItem(0)).type);
    }
}
