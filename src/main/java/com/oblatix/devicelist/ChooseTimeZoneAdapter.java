/*
 * Backs the time-zone list: each row shows a zone's tz value as the title and its display name
 * below it. The row at mSelectedPos gets a check image and a selected background; every other row
 * gets neither. The selected position is fixed at construction, and the click handling lives in
 * ChooseTimeZoneActivity.
 */
package com.oblatix.devicelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.R;

import java.util.List;

public class ChooseTimeZoneAdapter extends BaseAdapter {

	private LayoutInflater layoutInflator;
	private List<TimeZoneData> data;

	public ChooseTimeZoneAdapter(Context context, List<TimeZoneData> data,int selectPos) {
		this.data = data;
		this.layoutInflator = LayoutInflater.from(context);
		this.mSelectedPos=selectPos;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0. Callers rely on the position instead.
		return 0;
	}

	private int mSelectedPos=0;
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, so everything row-specific is set again below.
		if (convertView == null) {
			convertView = layoutInflator.inflate(
					R.layout.choose_timezone_item, null);

		}
		ImageView selected_img = (ImageView) convertView
				.findViewById(R.id.selected_img);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		title.setText(data.get(position).getTzValue());
		name.setText(data.get(position).getDisPlayName());
		// Both branches set visibility and background. Otherwise a recycled view could keep the
		// previous row's check mark.
		if (position == mSelectedPos) {
			selected_img.setVisibility(View.VISIBLE);
			convertView.setBackgroundResource(R.drawable.language_bg_selected);
		} else {
			selected_img.setVisibility(View.GONE);
			convertView.setBackgroundResource(R.drawable.language_bg_selector);
		}
		return convertView;
	}

	public int getSelectedPos() {
		return mSelectedPos;
	}

	/**
	 * This does not call notifyDataSetChanged, so visible rows keep their old highlight until the
	 * caller refreshes the list.
	 */
	public void setSelectedPos(int selectedPos) {
		this.mSelectedPos = selectedPos;
	}

}
