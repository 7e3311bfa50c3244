/*
 * Tests the About tab, tab index 4, through AppTest's helpers. Each test calls start() to launch
 * the app and set the PIN, then drives the screens by clicks and reads the intents they start with
 * nextStarted(). The tests cover the version text and links, the asset pages, share filtering, the
 * PIN change and clearing the history.
 */
package com.welvavo.android.womenshealthscreening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/**
 * Job 13: the About tab.
 */
public class AboutTest extends AppTest {

    @Test
    public void showsVersionInfoPagesAndLinks() throws Exception {
        start();
        AboutActivity about = tab(4);
        assertText("Version 1.0", about, R.id.versionText);
        click(about, R.id.company_logo);
        assertEquals("http://www.studio.example", nextStarted().getDataString());

        // Each pair is a button label and the asset file that its page loads into the web view.
        String[][] pages = { { "About", "hs_about.htm" }, { "Notes", "hs_notes.htm" } };
        for (String[] info : pages) {
            clickText(info[0]);
            BaseActivity page = page();
            WebView web = page.findViewById(R.id.webview);
            assertEquals("file:///android_asset/" + info[1], shadowOf(web).getLastLoadedUrl());
            InputStream asset = host.getAssets().open(info[1]);
            // read() returns -1 at the end of the stream, so a positive first byte shows that the
            // asset exists and is not empty.
            assertTrue(asset.read() > 0);
            asset.close();
            clickText("Back");
            // Back must leave the host showing the About tab again, not close the group.
            assertTrue(page() instanceof AboutActivity);
        }

        clickText("Review");
        assertEquals("market://details?id=com.welvavo.android.womenshealthscreening", nextStarted().getDataString());
        clickText("Feedback");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@contact.example", mail.getDataString());
    }

    @Test
    public void sharesOnlyWithFilteredApps() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Of these three apps, the test expects only the notepad app to be dropped by the About
        // tab's share filters.
        for (String app : new String[] { "com.facebook.katana", "org.example.notepad", "com.whatsapp" }) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app;
            info.activityInfo.name = app + ".Share";
            // Registered before start(), so the package manager query made by Share finds these
            // apps.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(share, info);
        }
        start();
        tab(4);
        clickText("Share");

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // SocialUtil removes the first matching target as the chooser's main intent and puts the
        // rest in EXTRA_INITIAL_INTENTS. With the matches in registration order, that is facebook
        // first and one other, whatsapp.
        Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", first.getComponent().getPackageName());
        assertTrue(first.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.welvavo.android.womenshealthscreening"));
        Object[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        assertEquals("com.whatsapp", ((Intent) others[0]).getComponent().getPackageName());
    }

    @Test
    public void changesThePin() {
        start();
        tab(4);
        clickText("Change PIN");
        // A wrong original PIN re-prompts with the error text, and the flow goes on only after the
        // right one.
        assertEquals("Enter your original passcode", pinPrompt());
        enterPin("9999");
        assertEquals("The password you entered is incorrect.", pinPrompt());
        enterPin(PIN);
        assertEquals("Enter new passcode", pinPrompt());
        // The new PIN is entered twice to confirm it; a match closes the dialog.
        enterPin("5678");
        enterPin("5678");
        assertFalse(pinDialog().isShowing());

        // returnAfterAWhile moves mLastPause back 4 s, which makes the PIN prompt reappear. The
        // old PIN must now fail and the new one pass.
        returnAfterAWhile();
        enterPin(PIN);
        assertEquals("The password you entered is incorrect.", pinPrompt());
        enterPin("5678");
        assertFalse(pinDialog().isShowing());
    }

    @Test
    public void clearsHistory() {
        start();
        // Stores a Pap Smear record dated yesterday, so the clear has something to remove.
        recordDate("Pap Smear", daysAgo(1));

        tab(4);
        clickText("Clear History");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        HSHistoryActivity history = tab(2);
        // After the clear, the history list is empty and the summary shows "-", the text format()
        // gives when no last date is found.
        assertEquals(0, ((ListView) history.findViewById(R.id.listView)).getAdapter().getCount());
        SummaryActivity summary = tab(0);
        assertText("-", summary, R.id.psLast);
    }
}
