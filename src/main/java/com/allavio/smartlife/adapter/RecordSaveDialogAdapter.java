/*
 * Backs a selectable list of strings in the save-record dialog. The array and the selected
 * position are static fields. Each construction replaces the array and clears the selection, so
 * the last adapter built decides what every instance shows. Tapping a row's text marks it as
 * selected and redraws the list, so only that row is blue and the rest are gray.
 */
package com.allavio.smartlife.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allavio.smartlife.util.ColorUtils;
import com.allavio.superlife.R;

public class RecordSaveDialogAdapter extends BaseAdapter {
	public static int index = -1;
	public static String[]  mData = null;
	private Context mContext;

	public RecordSaveDialogAdapter(Context context, String[] datas) {
		this.mContext = context;
		this.mData = datas;
		index=-1;
	}

	@Override
	public int getCount() {
		// A null array and an empty array both give a count of 0.
		return ((mData != null)&&(mData.length>=1)) ? mData.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return mData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.save_record_dialog_lv_item, null);
			textView = (TextView) convertView

					.findViewById(R.id.tv_save_record_dialog_lv_item);
			Holder holder = new Holder();
			holder.textView = textView;
			convertView.setTag(holder);
		}

		Holder holder = (Holder) convertView.getTag();
		String text = mData[position];
		// Short labels are spread out with a space between their first two characters, so "ab" is
		// shown as "a b".
		if(text.length()<3){
			text = text.substring(0, 1)+" "+text.substring(1, 2);
		}
		holder.textView.setText(text);
		// The listener sits on the TextView, not the row, so only a tap on the text changes the
		// selection.
		holder.textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				index = position;
				RecordSaveDialogAdapter.this.notifyDataSetChanged();
			}
		});

		// Both colors are set explicitly because a recycled row may still carry the blue color
		// from another position.
		if (index == position) {
			holder.textView.setTextColor(ColorUtils.BLUE_ME);
		} else {
			holder.textView.setTextColor(ColorUtils.GRAY);
		}
		return convertView;
	}

	class Holder {
		TextView textView;
	}
}
