package com.welvavo.android.womenshealthscreening;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Starts the app as the launcher does and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PIN = "1234";

    protected ActivityController<HSActivity> hostController;
    protected HSActivity host;

    @Before
    public void setUpHost() {
        // LocalActivityManager runs embedded activities only with this flag off on SDK 35.
        FeatureFlags flags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
        FakeFeatureFlagsImpl fake = new FakeFeatureFlagsImpl(flags);
        fake.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", fake);
        // The app's tasks finish before the next step, as they would while a user reads the screen.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The PIN dialog is a singleton: a dialog of an earlier test is not this test's.
        PasswordDialog.passwordDialog = null;
    }

    /** Launches SplashScreenActivity with the extras and follows it into HSActivity. */
    protected HSActivity launch(Intent extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtras(extras);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        hostController = Robolectric.buildActivity(HSActivity.class, next).setup();
        host = hostController.get();
        idle();
        return host;
    }

    /** Launches the app, then chooses and confirms the PIN. */
    protected HSActivity start() {
        launch(new Intent());
        enterPin(PIN);
        enterPin(PIN);
        return host;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog pinDialog() {
        return PasswordDialog.passwordDialog;
    }

    protected static String pinPrompt() {
        return text(pinDialog().findViewById(R.id.title_text));
    }

    protected static void enterPin(String pin) {
        ((EditText) pinDialog().findViewById(R.id.password)).setText(pin);
        click(pinDialog().findViewById(R.id.btn_continue));
    }

    /** The activity that the tab host shows. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T page() {
        return (T) host.getLocalActivityManager().getCurrentActivity();
    }

    protected <T extends Activity> T tab(int index) {
        host.setCurrentTab(index);
        idle();
        return page();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static void assertText(String expected, Activity activity, int id) {
        assertEquals(expected, text(activity, id));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view that shows the text, on the page that the tab host shows. */
    protected void clickText(String label) {
        click(find(page().getWindow().getDecorView(), label));
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Opens a screening page from the Record tab. */
    protected <T extends Activity> T openRecordPage(String button) {
        tab(1);
        clickText(button);
        return page();
    }

    /** Records the date on a screening page opened from the Record tab. */
    protected <T extends Activity> T recordDate(String button, Calendar date) {
        T page = openRecordPage(button);
        pickDate(page, R.id.lastDateBtn, date);
        clickText("Record");
        return page;
    }

    /** Picks the date in the date picker that the button opens. */
    protected static void pickDate(Activity page, int button, Calendar date) {
        click(page, button);
        DatePickerDialog dialog = (DatePickerDialog) latestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Picks an item of the single-choice list that the button opens. */
    protected static void chooseItem(Activity page, int button, int item) {
        click(page, button);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    protected static void clickDialogButton(int which) {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Calendar daysAgo(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -days);
        return cal;
    }

    protected static String longDate(Calendar cal) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(cal.getTime());
    }

    /** Clicks the item of the latest popup that shows the title. */
    protected static void clickPopupItem(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click((View) find(popup.getContentView(), title).getParent());
    }

    /** The next activity that the app started, from any of its screens. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Leaves the app and comes back more than 3 seconds later. */
    protected void returnAfterAWhile() {
        hostController.pause();
        ((WHSApplication) host.getApplication()).mLastPause -= 4000;
        hostController.resume();
        idle();
    }
}
