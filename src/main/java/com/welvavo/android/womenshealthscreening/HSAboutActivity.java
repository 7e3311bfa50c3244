/*
 * Shows the bundled about page from the app's assets in a WebView, and its back handler switches
 * the parent tab host to tab 4.
 */
package com.welvavo.android.womenshealthscreening;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class HSAboutActivity extends BaseActivity {
	private WebView mWebView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hs_about_about);
		
		((TextView)findViewById(R.id.title)).setText("about");
		
		mWebView = (WebView) findViewById(R.id.webview);
		// A transparent background lets the layout show behind the page.
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.loadUrl("file:///android_asset/hs_about.htm");
	}
	

	
	/**
	 * getParent() must be the HSActivity that hosts this screen as a tab.
	 */
	public void onBack(View view) {
		((HSActivity)getParent()).setCurrentTab(4);
	}
}
