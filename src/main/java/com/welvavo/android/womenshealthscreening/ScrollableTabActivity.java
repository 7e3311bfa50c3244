package com.welvavo.android.womenshealthscreening;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Tab host: an ActivityGroup whose LocalActivityManager runs each tab's activity, and every page
 * given to startGroupActivity, inside this window, so that their getParent() is this activity.
 * Subclasses add their tabs, then commit(), and give the bottom bar's background in bottomBar().
 */
public abstract class ScrollableTabActivity extends ActivityGroup
{
	private FrameLayout content;
	private LinearLayout bar;

	private final ArrayList<String> titles = new ArrayList<String>();
	private final ArrayList<Integer> inactiveIcons = new ArrayList<Integer>();
	private final ArrayList<Integer> activeIcons = new ArrayList<Integer>();
	private final ArrayList<Intent> intents = new ArrayList<Intent>();
	private final ArrayList<TextView> tabs = new ArrayList<TextView>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		content = new FrameLayout(this);
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		bar = new LinearLayout(this);
		bar.setId(R.id.bottomBar);
		bar.setBackgroundResource(bottomBar());
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(root);
	}

	public void addTab(String title, int inactiveIcon, int activeIcon, Intent intent)
	{
		titles.add(title);
		inactiveIcons.add(inactiveIcon);
		activeIcons.add(activeIcon);
		intents.add(intent);
	}

	/**
	 * Puts the added tabs into the bottom bar and opens the first one.
	 */
	public void commit()
	{
		for (int i = 0; i < titles.size(); i++)
		{
			final int index = i;
			TextView tab = new TextView(this);
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					setCurrentTab(index);
				}
			});
			bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			tabs.add(tab);
		}
		setCurrentTab(0);
	}

	public void setCurrentTab(int index)
	{
		for (int i = 0; i < tabs.size(); i++)
		{
			int icon = (i == index) ? activeIcons.get(i) : inactiveIcons.get(i);
			tabs.get(i).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
		}
		startGroupActivity(titles.get(index), intents.get(index));
	}

	/**
	 * Runs the activity of the intent under the given id and shows its window in place of the one
	 * shown before. An id already running is brought back as it was.
	 */
	public void startGroupActivity(String id, Intent intent)
	{
		Window window = getLocalActivityManager().startActivity(id, intent);
		content.removeAllViews();
		content.addView(window.getDecorView(), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * The drawable behind the tab bar.
	 */
	public abstract int bottomBar();
}
