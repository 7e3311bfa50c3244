/*
 * Starts the app from an empty launcher intent and goes through the PIN dialog: choosing and
 * confirming a PIN, then being asked again only after an absence. It also checks the tab bar's
 * labels and their order. The Summary screen's text is printed to the test output. A last test
 * covers the image in the PIN dialog.
 */
package com.welvavo.android.womenshealthscreening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
        // Each label is followed by a space, hence the trailing space.
        assertEquals("Summary Record History Notes About ", tabs.toString());
        SummaryActivity summary = page();
        assertText("summary", summary, R.id.title);
        // The printing does not affect the result; it only puts the tabs and screen text into the
        // test output.
        System.out.println("Tabs: " + tabs);
        System.out.println(screen((ViewGroup) summary.getWindow().getDecorView()));
    }

    /**
     * Walks the view tree depth first and returns the text of every TextView, one per line; a
     * ViewGroup is entered rather than read, and other views are skipped. Buttons and edit fields
     * extend TextView, so their text appears too.
     */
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

    @Test
    public void pinIsChosenConfirmedAndAskedAfterAnAbsence() {
        launch(new Intent());
        EditText field = pinDialog().findViewById(R.id.password);
        Button next = pinDialog().findViewById(R.id.btn_continue);
        field.setText("123");
        // Three and five digits both keep Continue disabled; after the five-digit entry the prompt
        // shows the length warning.
        assertFalse(next.isEnabled());
        field.setText("12345");
        assertFalse(next.isEnabled());
        assertEquals("PIN must be 4 numeric numbers", pinPrompt());
        enterPin(PIN);
        // After the mismatch, entering the first PIN once more closes the dialog, so the confirm
        // step keeps the PIN chosen first.
        enterPin("4321");
        assertEquals("PINs don't match", pinPrompt());
        enterPin(PIN);
        assertFalse(pinDialog().isShowing());

        // Switching tabs within 3 seconds asks nothing.
        tab(1);
        assertFalse(pinDialog().isShowing());

        returnAfterAWhile();
        assertEquals("Enter password to unlock", pinPrompt());
        // A wrong PIN keeps the dialog open and puts an error in the prompt.
        enterPin("0000");
        assertEquals("The password you entered is incorrect.", pinPrompt());
        enterPin(PIN);
        assertFalse(pinDialog().isShowing());

        returnAfterAWhile();
        click(pinDialog().findViewById(R.id.btn_cancel));
        // The page that asked finishes; on a device its host, the app, goes with it.
        assertTrue(page().isFinishing());
    }

    @Test
    public void unfilledAdLeavesTheClinicImage() {
        launch(new Intent());
        View image = pinDialog().findViewById(R.id.image);
        // With no ad filled, the dialog keeps its own image, and tapping it opens a web address.
        assertEquals(View.VISIBLE, image.getVisibility());
        click(image);
        assertEquals("http://clinic-site.example/", nextStarted().getDataString());
    }
}
