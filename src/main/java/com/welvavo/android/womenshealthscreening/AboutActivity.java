/*
 * Builds a settings screen that runs inside a parent activity. onCreate sets the title, shows the
 * installed version and makes the logo open a web page in a browser. The other handlers each take
 * the clicked View: they open child screens through the parent, start review, feedback or sharing,
 * change the password, or wipe stored history. The package name saved in onCreate is reused later
 * by onShare to build the store link.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AboutActivity extends BaseActivity {
    /**
     * Package name of the hosting parent activity, read in onCreate and later placed into the
     * shared store link.
     */
    private String APP_PNAME;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hs_about);

        TextView title = (TextView) this.findViewById(R.id.title);
        title.setText("settings");

        // Package name and version are both read through the hosting parent activity rather than
        // this one.
        APP_PNAME = this.getParent().getPackageName();

        // Stays empty if the package lookup throws, so the label then reads just "Version ".
        String version = "";
        try {
            version = this.getParent().getPackageManager().getPackageInfo(APP_PNAME, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ImageView logo = (ImageView) this.findViewById(R.id.company_logo);
        logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example"));
                startActivity(browserIntent);
            }
        });

        TextView versiontv = (TextView) this.findViewById(R.id.versionText);
        versiontv.setText("Version " + version);
    }

    /**
     * Child screens open through the parent cast to HSActivity, so this screen must be hosted by
     * an HSActivity for these handlers to work.
     */
    public void onAbout(View v) {
        ((HSActivity) this.getParent()).startGroupActivity(null, new Intent(this, HSAboutActivity.class));
    }

    public void onNotes(View v) {
        ((HSActivity) this.getParent()).startGroupActivity(null, new Intent(this, HSNotesActivity.class));
    }

    public void onReview(View view) {
        SocialUtil.onReview(this);
    }

    public void onFeedback(View view) {
        String email = "feedback@contact.example";

        SocialUtil.onFeedback(this, email);
    }

    public void onPasswordChange(View view) {
        PasswordDialog.getInstance().showDialog(this, true);
    }

    public void onClearHistory(View v) {
        // The dialog is built on the parent's context. Cancel has no listener and only dismisses;
        // Delete clears history in the database and closes the helper right afterwards.
        new AlertDialog.Builder(this.getParent())
                .setTitle("Clear History")
                .setMessage("Are you sure you want to delete all history?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        DatabaseHelper db = new DatabaseHelper(AboutActivity.this.getParent());
                        db.flushHS();
                        db.close();
                    }
                })
                .create().show();

    }

    public void onShare(View v) {
        String APP_NAME = getResources().getString(R.string.app_name);

        // Fragments of app package names, handed to SocialUtil.filterShareWithFriends together
        // with the subject and the message text.
        ArrayList<String> filterShare = new ArrayList<String>();
        filterShare.add("com.facebook");
        filterShare.add("com.google.android.gm");
        filterShare.add("twitter");
        filterShare.add("tweet");
        filterShare.add("mms");
        filterShare.add("whatsapp");
        filterShare.add("mail");

        // The store link ends with APP_PNAME, so it is only complete once onCreate has stored the
        // package name.
        String text = "Download " + APP_NAME + " https://play.google.com/store/apps/details?id=" + APP_PNAME +
                "\n" + "Simple and easy to use yet comprehensive app to monitor your health";

        SocialUtil.filterShareWithFriends(this, "Download " + APP_NAME, text, filterShare);
    }
}
