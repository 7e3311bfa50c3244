/*
 * Shows a bundled HTML notes page in a web view. Its back handler switches the host tab screen to
 * the About tab.
 */
package com.welvavo.android.womenshealthscreening;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class HSNotesActivity extends BaseActivity
{
	private WebView mWebView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_hs_about_notes);
		
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("notes");
		
		mWebView = (WebView) findViewById(R.id.webview);
		// A transparent background lets the layout show behind the page.
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.loadUrl("file:///android_asset/hs_notes.htm");
	}
	
	/**
	 * Index 4 is the fifth tab added in HSActivity, which is About.
	 */
	public void onBack(View view)
	{		
		((HSActivity) getParent()).setCurrentTab(4);
	}
}
