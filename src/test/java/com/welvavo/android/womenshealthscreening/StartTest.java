package com.welvavo.android.womenshealthscreening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Jobs 1 and 2: the launcher's start, the tab host and the PIN lock.
 */
public class StartTest extends AppTest {

    @Test
    public void startsOnSummaryAfterChoosingPin() {
        launch(new Intent());
        assertEquals("Choose your PIN", pinPrompt());
        enterPin(PIN);
        assertEquals("Confirm your PIN", pinPrompt());
        enterPin(PIN);
        assertFalse(pinDialog().isShowing());

        ViewGroup bar = host.findViewById(R.id.bottomBar);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++)
            tabs.append(((TextView) bar.getChildAt(i)).getText()).append(' ');
        assertEquals("Summary Record History Notes About ", tabs.toString());
        SummaryActivity summary = page();
        assertText("summary", summary, R.id.title);
        System.out.println("Tabs: " + tabs);
        System.out.println(screen((ViewGroup) summary.getWindow().getDecorView()));
    }

    private static String screen(ViewGroup group) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup)
                out.append(screen((ViewGroup) group.getChildAt(i)));
            else if (group.getChildAt(i) instanceof TextView)
                out.append(((TextView) group.getChildAt(i)).getText()).append('\n');
        }
        return out.toString();
    }
}
