/*
 * Shows a list of Note objects, one row each with the date formatted by Util.getDateString and the
 * note text. It reads the list passed to the constructor instead of ArrayAdapter's own storage, so
 * count, items and rows all follow that list.
 */
package com.welvavo.android.womenshealthscreening;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class NoteAdapter extends ArrayAdapter<Note>
{
	static class ViewHolder
	{
		TextView date;
		TextView type;
		View alpha;
	}

	private Context mContext;

	private ArrayList<Note> array;

	/**
	 * Scratch reference, reassigned at the start of each getView call.
	 */
	private ViewHolder holder;

	public NoteAdapter(Context context, ArrayList<Note> array)
	{
		// Resource 0 is passed because getView inflates its own layout; the superclass list stays
		// empty, so ArrayAdapter's add or remove would not change what is shown.
		super(context, 0);

		this.mContext = context;
		this.array = array;
	}

	@Override
	public int getCount()
	{
		return array.size();
	}

	@Override
	public Note getItem(int position)
	{
		return array.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Note item = array.get(position);

		if (convertView == null)
		{
			LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflator.inflate(R.layout.hs_note_item, null);
			holder = new ViewHolder();
			holder.date = (TextView) convertView.findViewById(R.id.itemDate);
			holder.type = (TextView) convertView.findViewById(R.id.itemType);
			holder.alpha = convertView.findViewById(R.id.selectedAlpha);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// The selection overlay is hidden on every bind, reused rows included.
		holder.alpha.setVisibility(View.GONE);

		holder.date.setText(Util.getDateString(item.date.getTime()));
		holder.type.setText(item.str);

		return convertView;
	}
}
