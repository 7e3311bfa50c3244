/*
 * Base for the app's screens that asks for the password again after the app has been away. onPause
 * stores the current time in the shared WHSApplication, and onResume compares the clock against
 * it.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class BaseActivity extends Activity {
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("WHD", "onResume " + this.getClass().getName());

		WHSApplication app = ((WHSApplication) this.getApplication());

		Log.d("WHD", "elepse time " + String.valueOf(System.currentTimeMillis() - app.mLastPause));

		// The lock dialog shows when more than 3000 ms have passed since any screen paused. For
		// example, a pause at 10000 ms and a resume at 11500 ms skip it, so moving between screens
		// does not prompt.
		if (System.currentTimeMillis() - app.mLastPause > 3000) {
			PasswordDialog.getInstance().showDialog(this, false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		((WHSApplication) this.getApplication()).mLastPause = System.currentTimeMillis();
		Log.d("WHS", "Update Last Pause = " + String.valueOf(System.currentTimeMillis()));
	}

	// Back button is ignored
	@Override
	public void onBackPressed() {
		return;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("WHS", "onActivityResult resultCode = " + String.valueOf(resultCode));
		Log.d("WHS", "onActivityResult requestCode = " + String.valueOf(requestCode));

		// Close application on reject
		if (requestCode == 0 && resultCode != Activity.RESULT_OK)
			this.finish();
	}
}
