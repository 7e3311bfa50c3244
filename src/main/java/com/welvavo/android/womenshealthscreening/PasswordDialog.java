/*
 * Shows a full-screen PIN dialog that the back key cannot close. It either creates a PIN, checks
 * the stored PIN to unlock, or checks the old PIN and then sets a new one. One static STATE
 * integer drives both the Continue button handler and the text watcher: creating goes from first
 * entry to confirmation, and changing goes from checking the old PIN into its own pair of entry
 * and confirm states. The PIN is kept in the default shared preferences under one key; it is read
 * on the calling thread and written on a background task. An ad banner loads with the dialog, and
 * an image stands in for it until an ad arrives.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class PasswordDialog implements View.OnClickListener, AdListener {

    /**
     * Preference key holding the PIN; containPassword tests only whether this key exists, to
     * choose between creating and checking.
     */
    private static final String PASSWORD = "WHDPass";
    /**
     * State codes for STATE. The starting value 0 matches no branch in the handlers, but
     * showDialog sets a real state before the dialog is shown.
     */
    private static final int STATE_INITIAL_PASSWORD = 1;
    private static final int STATE_CONFIRM = 2;
    private static final int STATE_CHECK = 3;
    private static final int STATE_CHANGE = 4;
    private static final int STATE_CHANGE_INITIAL_PASSWORD = 5;
    private static final int STATE_CHANGE_CONFIRM = 6;
    protected static Dialog passwordDialog;
    private static PasswordDialog instance;
    private static int STATE = 0;
    /**
     * First entry kept between the entry step and the confirm step, then compared with the second
     * entry.
     */
    private static String tempPassword;
    private static Context mContext;

    private AdView adView;
    private ImageView imageView;
    /**
     * Once any banner has arrived, later load failures leave the banner in place instead of going
     * back to the image.
     */
    private boolean firstAdReceived = false;

    protected PasswordDialog() {
    }

    /**
     * Creates the shared instance on first use; there is no locking around the null check.
     */
    public static PasswordDialog getInstance() {
        if (instance == null) {
            instance = new PasswordDialog();
        }
        return instance;
    }

    /**
     * Builds a new dialog only if none is showing; otherwise only the stored context changes.
     * changePassword matters only when a PIN is stored: true starts at STATE_CHANGE, false at
     * STATE_CHECK, and with no PIN creation starts. The context is cast to Activity below, so it
     * must be one.
     */
    public void showDialog(Context context, boolean changePassword) {
        this.mContext = context;
        if (passwordDialog == null || !passwordDialog.isShowing()) {

            passwordDialog = new Dialog(mContext, R.style.SplashScreen);
            passwordDialog.setContentView(R.layout.activity_password);
            // The only ways out are a correct PIN or Cancel.
            passwordDialog.setCancelable(false);

            TextView title = (TextView) passwordDialog.findViewById(R.id.title);
            title.setText("women's health screening");

            final TextView titleTextPanel = (TextView) passwordDialog.findViewById(R.id.title_text);
            final Button btnContinue = (Button) passwordDialog.findViewById(R.id.btn_continue);
            final Button btnCancel = (Button) passwordDialog.findViewById(R.id.btn_cancel);
            final EditText editView = (EditText) passwordDialog.findViewById(R.id.password);

            adView = new AdView((Activity) mContext, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
            adView.setAdListener(this);
            LinearLayout layout = (LinearLayout) passwordDialog.findViewById(R.id.adLayout);
            layout.addView(adView);
            AdRequest request = new AdRequest();
            adView.loadAd(request);

            imageView = (ImageView) passwordDialog.findViewById(R.id.image);
            imageView.setVisibility(View.VISIBLE);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel also finishes the host activity, so the screen behind the dialog is
                    // not shown without the PIN.
                    passwordDialog.dismiss();
                    ((Activity) mContext).finish();
                }
            });

            // Stays disabled until the text watcher sees valid input for the current state.
            btnContinue.setEnabled(false);
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // STATE changes before the field is cleared, so the watcher runs in the
                    // confirm state and turns Continue on even for the empty field.
                    if (STATE == STATE_INITIAL_PASSWORD || STATE == STATE_CHANGE_INITIAL_PASSWORD) {
                        titleTextPanel.setText("Confirm your PIN");
                        tempPassword = editView.getText().toString();
                        if (STATE == STATE_CHANGE_INITIAL_PASSWORD)
                            STATE = STATE_CHANGE_CONFIRM;
                        else
                            STATE = STATE_CONFIRM;
                        editView.setText("");
                        editView.requestFocus();
                        passwordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        btnContinue.setText("OK");
                    } else if (STATE == STATE_CONFIRM || STATE == STATE_CHANGE_CONFIRM) {
                        // A match saves the PIN and closes the dialog; a mismatch keeps the
                        // confirm state and selects the text so new typing replaces it. Example:
                        // "1234" then "1243" shows "PINs don't match".
                        if (editView.getText().toString().equals(tempPassword)) {
                            setPassword(mContext, tempPassword);
                            Log.d("PWD", "resultOK");
                            passwordDialog.dismiss();
                        } else {
                            titleTextPanel.setText("PINs don't match");
                            editView.selectAll();
                        }
                    } else if (STATE == STATE_CHECK) {
                        // getPassword falls back to "", but STATE_CHECK is set only when a PIN is
                        // stored.
                        if (editView.getText().toString().equals(getPassword(mContext))) {
                            Log.d("PWD", "resultOK");
                            passwordDialog.dismiss();
                        } else {
                            titleTextPanel.setText("The password you entered is incorrect.");
                            editView.setText("");
                            // Clearing the field runs the watcher with length 0, which does
                            // nothing in STATE_CHECK, so the button is turned off here and the
                            // error text stays.
                            btnContinue.setEnabled(false);
                        }
                    } else if (STATE == STATE_CHANGE) {
                        // STATE moves on before the clear, so the watcher sees length 0 in the new
                        // state and sets "Choose your PIN". The next line then replaces that text.
                        if (editView.getText().toString().equals(getPassword(mContext))) {
                            STATE = STATE_CHANGE_INITIAL_PASSWORD;
                            editView.setText("");
                            titleTextPanel.setText("Enter new passcode");
                        } else {
                            titleTextPanel.setText("The password you entered is incorrect.");
                            editView.setText("");
                            btnContinue.setEnabled(false);
                        }
                    }
                }
            });

            // The state is picked before show() and before any listener can run.
            if (containPassword(mContext)) {
                if (changePassword) {
                    STATE = STATE_CHANGE;
                    titleTextPanel.setText("Enter your original passcode");
                } else {
                    STATE = STATE_CHECK;
                    titleTextPanel.setText("Enter password to unlock");
                }
            } else {
                STATE = STATE_INITIAL_PASSWORD;
                titleTextPanel.setText("Choose your PIN");
            }

            // Any editor action, such as Done, hides the keyboard; returning false lets the
            // default handling go on.
            editView.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editView.getApplicationWindowToken(), 0);
                    return false;
                }
            });

            editView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // During entry only a length of exactly 4 turns Continue on; "123" or "12345"
                    // shows the hint and keeps it off. Only the length is checked here.
                    if (STATE == STATE_INITIAL_PASSWORD || STATE == STATE_CHANGE_INITIAL_PASSWORD) {
                        if (s.length() == 0) {
                            titleTextPanel.setText("Choose your PIN");
                            btnContinue.setEnabled(false);
                        } else if (s.length() == 4) {
                            titleTextPanel.setText("Press continue when done");
                            btnContinue.setEnabled(true);
                        } else {
                            titleTextPanel.setText("PIN must be 4 numeric numbers");
                            btnContinue.setEnabled(false);
                        }
                    } else if (STATE == STATE_CONFIRM || STATE == STATE_CHANGE_CONFIRM) {
                        // In the confirm states any edit turns Continue on, and the click handler
                        // decides by comparing with tempPassword.
                        btnContinue.setEnabled(true);
                        titleTextPanel.setText("Confirm your PIN");
                    } else if (STATE == STATE_CHECK) {
                        // An empty field here leaves both the button and the message as they were.
                        if (s.length() > 0) {
                            btnContinue.setEnabled(true);
                            titleTextPanel.setText("Enter password to unlock");
                        }
                    } else if (STATE == STATE_CHANGE) {
                        if (s.length() > 0) {
                            btnContinue.setEnabled(true);
                            titleTextPanel.setText("Enter your original passcode");
                        }
                    }
                }
            });

            // Focus and the keyboard setting come after show() so the keyboard opens with the
            // dialog.
            passwordDialog.show();
            editView.requestFocus();
            passwordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Writes the PIN on a background thread with commit(); the caller does not wait for the write
     * to finish.
     */
    private static void setPassword(final Context context, final String value) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                sp.edit().putString(PASSWORD, value).commit();

                return null;
            }
        }.execute();
    }

    /**
     * Only whether the key exists counts, so a stored empty string would still count as a PIN.
     */
    private static boolean containPassword(Context context) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sp.contains(PASSWORD);
    }

    private static String getPassword(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Returns "" when the key is missing.
        return sp.getString(PASSWORD, "");
    }

    @Override
    public void onDismissScreen(Ad arg0) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        // After the first banner has arrived, failures are ignored so the banner stays up.
        if (firstAdReceived)
            return;
        adView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // On a network error the image does nothing when tapped; on other errors tapping it goes
        // to onClick below.
        if (errorCode == AdRequest.ErrorCode.NETWORK_ERROR) {
            //no network, do nothing
            imageView.setOnClickListener(null);
        } else
            imageView.setOnClickListener(this);
    }

    @Override
    public void onLeaveApplication(Ad arg0) {
    }

    @Override
    public void onPresentScreen(Ad arg0) {
    }

    @Override
    public void onReceiveAd(Ad arg0) {
        // Marks success so that onFailedToReceiveAd stops switching back to the image.
        firstAdReceived = true;
        imageView.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://clinic-site.example/"));
        mContext.startActivity(intent);
    }

}
