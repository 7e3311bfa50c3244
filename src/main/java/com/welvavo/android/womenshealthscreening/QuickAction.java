package com.welvavo.android.womenshealthscreening;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup shown under a view, listing its action items. A tap on an item tells the listener the
 * item's position and closes the popup.
 */
public class QuickAction
{
	public interface OnActionItemClickListener
	{
		void onItemClick(int pos);
	}

	/** Grows the popup from the top, as it opens below its row. */
	public static final int ANIM_REFLECT = 4;

	private final LayoutInflater inflater;
	private final PopupWindow window;
	private final ViewGroup track;
	private OnActionItemClickListener listener;
	private int count = 0;

	public QuickAction(Context context)
	{
		inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.popup, null);
		track = (ViewGroup) root.findViewById(R.id.tracks);

		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup close it.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setOutsideTouchable(true);
	}

	public void addActionItem(ActionItem action)
	{
		View item = inflater.inflate(R.layout.action_item, track, false);
		((ImageView) item.findViewById(R.id.iv_icon)).setImageDrawable(action.getIcon());
		((TextView) item.findViewById(R.id.tv_title)).setText(action.getTitle());

		final int pos = count++;
		item.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
					listener.onItemClick(pos);
				window.dismiss();
			}
		});
		track.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener)
	{
		this.listener = listener;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener)
	{
		window.setOnDismissListener(listener);
	}

	public void setAnimStyle(int animStyle)
	{
		if (animStyle == ANIM_REFLECT)
			window.setAnimationStyle(R.style.Animations_PopDownMenu_Reflect);
	}

	public void show(View anchor)
	{
		window.showAsDropDown(anchor);
	}
}
