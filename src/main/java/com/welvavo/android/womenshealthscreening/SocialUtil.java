package com.welvavo.android.womenshealthscreening;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Review, feedback and share actions of the About tab.
 */
public class SocialUtil {

	/**
	 * Opens the app's page in the store.
	 */
	public static void onReview(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	/**
	 * Opens a mail to the given address, its subject the app's name.
	 */
	public static void onFeedback(Activity activity, String email) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
		activity.startActivity(intent);
	}

	/**
	 * Offers a chooser of the apps that share text and whose package name contains one of the
	 * filters.
	 */
	public static void filterShareWithFriends(Activity activity, String subject, String text, ArrayList<String> filters) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");

		ArrayList<Intent> targets = new ArrayList<Intent>();
		for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(share, 0)) {
			String packageName = info.activityInfo.packageName;
			for (String filter : filters) {
				if (packageName.contains(filter)) {
					Intent target = new Intent(Intent.ACTION_SEND);
					target.setType("text/plain");
					target.setClassName(packageName, info.activityInfo.name);
					target.putExtra(Intent.EXTRA_SUBJECT, subject);
					target.putExtra(Intent.EXTRA_TEXT, text);
					targets.add(target);
					break;
				}
			}
		}

		if (targets.isEmpty()) {
			Toast.makeText(activity, "No app to share with", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent chooser = Intent.createChooser(targets.remove(0), "Share with");
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Intent[targets.size()]));
		activity.startActivity(chooser);
	}
}
