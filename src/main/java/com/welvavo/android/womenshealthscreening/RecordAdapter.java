/*
 * Binds Record objects to history rows. getCount and getItem read the list given to the
 * constructor, not ArrayAdapter's own storage, so ArrayAdapter's add or remove would not change
 * what is shown. getView fills a recycled or new row through its ViewHolder, then builds the row
 * text from getName and getValues.
 */
package com.welvavo.android.womenshealthscreening;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Serves records straight from the given list, as NoteAdapter does for notes. Each row shows the
 * date, the type's name (the stored name for UC1 to UC4) and the record's values.
 */
public class RecordAdapter extends ArrayAdapter<Record>
{
	static class ViewHolder
	{
		TextView date;
		TextView type;
		View alpha;
	}

	private Context mContext;

	private ArrayList<Record> array;

	/**
	 * Shared by all getView calls and reassigned on each one, so it only ever holds the holder of
	 * the row being bound.
	 */
	private ViewHolder holder;

	public RecordAdapter(Context context, ArrayList<Record> array)
	{
		// Resource id 0 is never used, since getView inflates hs_history_item itself.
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
	public Record getItem(int position)
	{
		return array.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Record item = array.get(position);

		// A recycled row carries its ViewHolder as its tag, so findViewById runs once per inflated
		// row, not once per bind.
		if (convertView == null)
		{
			LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflator.inflate(R.layout.hs_history_item, null);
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

		// Hidden on every bind, so a recycled row never shows the overlay.
		holder.alpha.setVisibility(View.GONE);

		holder.date.setText(Util.getDateString(item.date.getTime()));
		// The type's name, then a second line of values. An FSL record with total "190" and hdl
		// "50" shows "Total: 190  HDL: 50 …".
		holder.type.setText(getName(item.type) + getValues(item));

		return convertView;
	}

	private String getName(int type)
	{
		HSUtils.HS_OPTION option = HSUtils.HS_OPTION.toOption(type);
		switch (option)
		{
			case UC1:
			case UC2:
			case UC3:
			case UC4:
				// The four user tests show the names stored in preferences; every other option
				// shows its fixed string.
				return SharedPreferencesHelper.getRecordName(mContext, option);
			default:
				return option.string();
		}
	}

	private String getValues(Record item)
	{
		// SLE and FSL rows show their own columns and ignore extra; a null column prints as "null"
		// through string concatenation.
		if (item.type == HSUtils.HS_OPTION.SLE.value())
			return "\nFBS: " + item.fastingGlucose1 + "  GTT fasting: " + item.fastingGlucose2
					+ "  GTT 1h: " + item.postGlucose1 + "  GTT 2h: " + item.postGlucose2
					+ "  HbA1c: " + item.haemoglobin;
		if (item.type == HSUtils.HS_OPTION.FSL.value())
			return "\nTotal: " + item.totalCholesterol + "  HDL: " + item.hdlCholesterol
					+ "  LDL: " + item.ldlCholesterol + "  TG: " + item.trigCholesterol
					+ "  VLDL: " + item.vldlCholesterol + "  Ratio: " + item.ratioCholesterol;
		// Other types add extra on its own line only when it is non-empty; otherwise the row shows
		// the name alone.
		if (item.extra != null && item.extra.length() > 0)
			return "\n" + item.extra;
		return "";
	}
}
