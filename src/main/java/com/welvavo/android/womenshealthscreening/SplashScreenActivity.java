package com.welvavo.android.womenshealthscreening;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher screen. It opens HSActivity with its own extras, so a push message that started it
 * reaches HSActivity, and finishes.
 */
public class SplashScreenActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		Intent intent = new Intent(this, HSActivity.class);
		if (getIntent().getExtras() != null)
			intent.putExtras(getIntent().getExtras());
		startActivity(intent);
		finish();
	}
}
