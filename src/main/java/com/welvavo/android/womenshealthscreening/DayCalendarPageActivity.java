/*
 * Shows a swipeable three-page view of daily notes, one day per page, with each note read from and
 * saved to the database. initPageModel fills the three page models with consecutive days around
 * the date passed in the intent; if the day after that date is later than now, the date goes on
 * the right page instead of the middle. When a swipe settles, the page-change listener shifts all
 * three dates by one day, reloads the pages and jumps back to the middle page. Moving forward is
 * refused once the new right-hand date would be later than now. The header labels and buttons show
 * the neighbouring dates, and each page's save button starts a background task for that page's
 * date.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class DayCalendarPageActivity extends BaseActivity {
	private ViewPager viewPager;
	private static final int PAGE_LEFT = 0;
	private static final int PAGE_MIDDLE = 1;
	private static final int PAGE_RIGHT = 2;

	private Context mContext;
	/**
	 * Last position reported by onPageSelected; the idle handler reads it to decide which way the
	 * dates shift.
	 */
	private int mSelectedPageIndex = PAGE_MIDDLE;
	/**
	 * Slot index equals pager position, and the three dates are always consecutive days, both
	 * after initPageModel and after every shift.
	 */
	private PageModel[] mPageModel = new PageModel[3];
	private Date date;
	private Calendar cal;
	private Calendar prevCal;
	private Calendar nextCal;
	/**
	 * Recomputed each time the pager goes idle; false means the forward shift was refused and the
	 * pager stays on the right page.
	 */
	private boolean scrollAllow;
	private boolean initWithRight;

	private TextView prev;
	private TextView now;
	private TextView next;
	private Button prevBtn;
	private Button nextBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daycalendar);
		
		((TextView)findViewById(R.id.title)).setText("personal medical notes");
		
		prev = (TextView)findViewById(R.id.prevText);
		prev.setOnClickListener(onPrev);
		now = (TextView)findViewById(R.id.nowText);
		next = (TextView)findViewById(R.id.nextText);
		next.setOnClickListener(onNext);
		prevBtn = (Button)findViewById(R.id.prevBtn);
		prevBtn.setOnClickListener(onPrev);
		nextBtn = (Button)findViewById(R.id.nextBtn);
		nextBtn.setOnClickListener(onNext);
		
	}
	
    @Override
    protected void onNewIntent(Intent intent) {
    	// Replacing the stored intent lets the following onResume read the new "date" extra
    	// instead of the one the activity was first started with.
    	setIntent(intent);
    	super.onNewIntent(intent);
    }
	
	public void onBack(View view) {
		Utils.hideKeyboard(this, view);
		((HSActivity)getParent()).setCurrentTab(3);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		Bundle extras = getIntent().getExtras();
		// Needs intent extras; "date" holds epoch milliseconds, and a missing key reads as 0.
		date = new Date(extras.getLong("date"));

		cal = Calendar.getInstance();
		cal.setTime(date);
		// Page models are rebuilt on every resume, so the pager always restarts at the intent's
		// date.
		initPageModel(cal);

		mContext = this;

		// A fresh adapter makes the pager inflate new page views bound to the rebuilt models.
		MypagerAdaper adapter = new MypagerAdaper();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(adapter);
		// The date is the newest allowed day, so there is no later page: the next label is blank
		// and the next button hidden.
		if(initWithRight) {
			viewPager.setCurrentItem(PAGE_RIGHT, false);
			prevCal = (Calendar) cal.clone();
			prevCal.add(Calendar.DAY_OF_YEAR, -1);
			prev.setText(Util.getShortDateString (prevCal.getTime()));
			now.setText(Util.getShortDateString(cal.getTime()));
			next.setText("");
			nextBtn.setVisibility(View.INVISIBLE);
		} else {
			viewPager.setCurrentItem(PAGE_MIDDLE, false);
			prevCal = (Calendar) cal.clone();
			prevCal.add(Calendar.DAY_OF_YEAR, -1);
			prev.setText(Util.getShortDateString (prevCal.getTime()));
			now.setText(Util.getShortDateString(cal.getTime()));
			nextCal = (Calendar) cal.clone();
			nextCal.add(Calendar.DAY_OF_YEAR, +1);
			next.setText(Util.getShortDateString (nextCal.getTime()));
			nextBtn.setVisibility(View.VISIBLE);
		}
		// The listener below missed the page set above, so the selected index starts from the pager.
		mSelectedPageIndex = viewPager.getCurrentItem();
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int state) {
				// Shifting only once the pager is idle means the dates change after the swipe
				// animation has finished.
				if (state == ViewPager.SCROLL_STATE_IDLE) {

					PageModel leftPage = mPageModel[PAGE_LEFT];
					PageModel middlePage = mPageModel[PAGE_MIDDLE];
					PageModel rightPage = mPageModel[PAGE_RIGHT];
					Calendar oldLeftIndex = leftPage.getDate();
					Calendar oldMiddleIndex = middlePage.getDate();
					Calendar oldRightIndex = rightPage.getDate();
					// Example: pages hold days 3, 4, 5 and the user swiped left to day 3; the
					// models become 2, 3, 4 and the pager jumps back to the middle, which still
					// shows day 3.
					if (mSelectedPageIndex == PAGE_LEFT) {
						Calendar temp = (Calendar)oldLeftIndex.clone();
						temp.add(Calendar.DAY_OF_YEAR, -1);
						leftPage.setDate(temp);
						middlePage.setDate(oldLeftIndex);
						rightPage.setDate(oldMiddleIndex);
						
						setContent(PAGE_RIGHT);
						setContent(PAGE_MIDDLE);
						setContent(PAGE_LEFT);
						scrollAllow = true;
					} else if (mSelectedPageIndex == PAGE_RIGHT){
						Calendar temp = (Calendar)oldRightIndex.clone();
						temp.add(Calendar.DAY_OF_YEAR, +1);
						
						// Example: if the right page holds today, temp is tomorrow, which is after
						// now, so nothing shifts and the user stays on today.
						if(!temp.after(Calendar.getInstance())) {
							rightPage.setDate(temp);
							leftPage.setDate(oldMiddleIndex);
							middlePage.setDate(oldRightIndex);
							
							setContent(PAGE_LEFT);
							setContent(PAGE_MIDDLE);
							setContent(PAGE_RIGHT);
							scrollAllow = true;
						} else {
							scrollAllow = false;
						}
					} else if(mSelectedPageIndex == PAGE_MIDDLE) {
						scrollAllow = true;
					}
					if(scrollAllow) {
						// Jumping without animation hides the reset; the jump also fires
						// onPageSelected, which sets mSelectedPageIndex back to the middle.
						viewPager.setCurrentItem(PAGE_MIDDLE, false);
						prev.setText(Util.getShortDateString (leftPage.getDate().getTime()));
						now.setText(Util.getShortDateString(middlePage.getDate().getTime()));
						next.setText(Util.getShortDateString (rightPage.getDate().getTime()));
						nextBtn.setVisibility(View.VISIBLE);
					} else {
						// The right page is current here, so the middle and right dates become the
						// prev and now labels.
						prev.setText(Util.getShortDateString (middlePage.getDate().getTime()));
						now.setText(Util.getShortDateString(rightPage.getDate().getTime()));
						next.setText("");
						nextBtn.setVisibility(View.INVISIBLE);
					}
				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			public void onPageSelected(int position) {
				mSelectedPageIndex = position;
			}

		});
	}

	/**
	 * Updates an already created page in place through the views stored on its model by
	 * instantiateItem, so it must only be called for pages the adapter has instantiated.
	 */
	private void setContent (int index) {
		PageModel model = mPageModel[index];
		DatabaseHelper db = new DatabaseHelper(mContext);
		model.editText.setText(db.getNote(model.date));
		model.debugText.setText(Util.getDateString(model.date .getTime()));
		db.close();
	}

	private class MypagerAdaper extends PagerAdapter {

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			PageModel currentPage = mPageModel[position];
			return Util.getShortDateString(currentPage.getDate().getTime());
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return mPageModel.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = getLayoutInflater().inflate(R.layout.content, null);
			final EditText note = (EditText) view.findViewById(R.id.notes);
			TextView tv = (TextView) view.findViewById(R.id.date);
			final PageModel currentPage = mPageModel[position];
			// Storing the views on the model is what lets setContent refresh this page later
			// without reinflating it.
			currentPage.editText = note;
			currentPage.debugText = tv;

			DatabaseHelper db = new DatabaseHelper(mContext);

			note.setText(db.getNote(currentPage.date));

			tv.setText(Util.getDateString (currentPage.date.getTime()));

			db.close();

			Button btn = (Button) view.findViewById(R.id.saveBtn);
			btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// currentPage.date is read at click time, so after a shift the save goes to
					// the date the page shows now.
					SaveNoteTask task = new SaveNoteTask(currentPage.date);
					task.execute(note.getText().toString().trim());
				}
			});

			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}
	}

	/**
	 * Runs the save off the UI thread: the date's stored note is removed, then the new text is
	 * inserted.
	 */
	private class SaveNoteTask extends AsyncTask<String, Void, Void> {

		ProgressDialog dialog;
		Calendar date;

		SaveNoteTask(Calendar cal) {
			date = cal;
		}

		@Override
		public void onPreExecute() {
			dialog = ProgressDialog.show(mContext, "", "Saving...");
			// A non-cancelable dialog blocks input until onPostExecute dismisses it.
			dialog.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			DatabaseHelper db = new DatabaseHelper(mContext);
			db.removeNote(date);
			db.insertNote(params[0], date);
			db.close();
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * Example: cal is today at 10:00 and now is 15:00; test is tomorrow at 10:00, after now, so
	 * the models get today-2, today-1 and today. For a date a week ago they get cal-1, cal and
	 * cal+1.
	 */
	private void initPageModel(Calendar cal) {
		Calendar test = (Calendar) cal.clone();
		test.add(Calendar.DAY_OF_YEAR, 1);
		if(test.after(Calendar.getInstance())) {
			for (int i = 0; i < mPageModel.length; i++) {
				Calendar temp = (Calendar) cal.clone();
				temp.add(Calendar.DAY_OF_YEAR, i - 2);
				mPageModel[i] = new PageModel(temp);
			}
			initWithRight = true;
		} else {
			for (int i = 0; i < mPageModel.length; i++) {
				Calendar temp = (Calendar) cal.clone();
				temp.add(Calendar.DAY_OF_YEAR, i - 1);
				mPageModel[i] = new PageModel(temp);
			}
			initWithRight = false;
		}
	}

	View.OnClickListener onPrev = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// From the right page, the previous day is the middle page; otherwise go left and let
			// the idle handler recentre.
			if(viewPager.getCurrentItem() == PAGE_RIGHT){
				viewPager.setCurrentItem(PAGE_MIDDLE, true);
			} else {
				viewPager.setCurrentItem(PAGE_LEFT, true);	
			}
		}
	};

	View.OnClickListener onNext = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Always aims at the right page; the limit on future dates is enforced in the idle
			// handler.
			viewPager.setCurrentItem(PAGE_RIGHT, true);
		}
	};
	
}
