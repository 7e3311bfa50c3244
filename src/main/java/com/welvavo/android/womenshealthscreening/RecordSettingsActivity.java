/*
 * Each public onX(View) handler opens one screening page through open(), which asks the hosting
 * HSActivity to show it in this tab's place. onResume relabels the four user test buttons on each
 * return to the tab, so a name changed elsewhere shows up at once.
 */
package com.welvavo.android.womenshealthscreening;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvavo.android.womenshealthscreening.HSUtils.HS_OPTION;

/**
 * Record tab: one button per screening page. A page opens inside the tab host, and its Back
 * returns to this tab.
 */
public class RecordSettingsActivity extends BaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hs_record);

		((TextView) findViewById(R.id.title)).setText("record");
	}

	@Override
	public void onResume()
	{
		// Done here rather than in onCreate, so that names renamed while another page was open are
		// shown again when the tab returns.
		super.onResume();

		// The user tests show their stored names.
		((Button) findViewById(R.id.uc1btn)).setText(SharedPreferencesHelper.getRecordName(this, HS_OPTION.UC1));
		((Button) findViewById(R.id.uc2btn)).setText(SharedPreferencesHelper.getRecordName(this, HS_OPTION.UC2));
		((Button) findViewById(R.id.uc3btn)).setText(SharedPreferencesHelper.getRecordName(this, HS_OPTION.UC3));
		((Button) findViewById(R.id.uc4btn)).setText(SharedPreferencesHelper.getRecordName(this, HS_OPTION.UC4));
	}

	/**
	 * getParent() is the tab host only while this runs inside HSActivity's group. The page is
	 * started with a null id.
	 */
	private void open(Class<?> page)
	{
		((HSActivity) getParent()).startGroupActivity(null, new Intent(this, page));
	}

	public void onPapSmear(View view)
	{
		open(PapSmearActivity.class);
	}

	public void onMammography(View view)
	{
		open(MammographyActivity.class);
	}

	public void onBloodPressure(View view)
	{
		open(BloodPressureMeasurementActivity.class);
	}

	public void onSugarLevels(View view)
	{
		open(SugarLevelsEstimationActivity.class);
	}

	public void onSerumLipids(View view)
	{
		open(FastingSerumLipidsActivity.class);
	}

	public void onUC1(View view)
	{
		open(UC1Activity.class);
	}

	public void onUC2(View view)
	{
		open(UC2Activity.class);
	}

	public void onUC3(View view)
	{
		open(UC3Activity.class);
	}

	public void onUC4(View view)
	{
		open(UC4Activity.class);
	}
}
