/*
 * Builds a fixed five-row tips list. Each row pairs a localized label with the matching entry from
 * the given string array and sets a line whose width is a fraction of the window width. The row's
 * views are looked up once and kept in a TipHolder on the view. The label and line width are
 * chosen by position, and the content text is taken from the array at that same index.
 */
package com.allavio.smartlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allavio.smartlife.util.WindowUtils;
import com.allavio.superlife.R;

import java.util.ArrayList;
import java.util.List;

public class TipsLvAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> tips = new ArrayList<String>();
	private Activity activity;
	/**
	 * Holds the content text for each row by position. getView reads indexes 0 through 4, so the
	 * array must hold at least five entries.
	 */
	private String[] datas = null;

	public TipsLvAdapter(Activity activity, String[] datas) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.datas = datas;

	}

	@Override
	public int getCount() {
		// The count is fixed at five to match the five position cases in getView, whatever the
		// length of datas.
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return tips.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TipHolder holder = null;
		if (convertView == null) {
			holder = new TipHolder();
			convertView = inflater.inflate(R.layout.warm_tips_listview_item,
					null);
			holder.tvLabel = (TextView) convertView
					.findViewById(R.id.tv_tips_item_label);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_tips_item_content);
			holder.tvLine = (TextView) convertView
					.findViewById(R.id.tv_tips_item_line);
			convertView.setTag(holder);
		} else {
			holder = (TipHolder) convertView.getTag();
		}

		//速度
		ViewGroup.LayoutParams params = holder.tvLine.getLayoutParams();
		// The line width is window width divided by 3, using integer division. A 1080-pixel window
		// gives 360.
		if (position == 0) {
			holder.tvLabel.setText(activity.getResources().getString(
					R.string.needle_speed));
			int length = WindowUtils.getWindowWidth(activity) / 3;
			params.width = length;
			holder.tvLine.setLayoutParams(params);
		}
		
		//建议
		if (position == 1) {
			holder.tvLabel.setText(activity.getResources().getString(
					R.string.suggested_needle));
			// The line width is half the window width. A 1080-pixel window gives 540.
			int length = WindowUtils.getWindowWidth(activity) / 2;
			params.width = length;
			holder.tvLine.setLayoutParams(params);
		}
		
		//频率
		if (position == 2) {
			holder.tvLabel.setText(activity.getResources().getString(
					R.string.operating_frequency));
			// The division runs before the multiplication, so a 1081-pixel window gives 1081 / 3 =
			// 360, then 720.
			int length = WindowUtils.getWindowWidth(activity) / 3 * 2;
			params.width = length;
			holder.tvLine.setLayoutParams(params);
		}
		
		//时间
		if (position == 3) {
			holder.tvLabel.setText(activity.getResources().getString(
					R.string.suggest_time));
			// The line width is half the window width, the same as row 1.
			int length = WindowUtils.getWindowWidth(activity) / 2;
			params.width = length;
			holder.tvLine.setLayoutParams(params);
		}
		
		//深度
		if(position==4){
			holder.tvLabel.setText(activity.getResources().getString(
					R.string.needle_depth));
			// The line width is a third of the window width, the same as row 0.
			int length = WindowUtils.getWindowWidth(activity) / 3 ;
			params.width = length;
			holder.tvLine.setLayoutParams(params);
		}
		
		TipHolder tag = (TipHolder) convertView.getTag();
		// Only the content text is read from datas. The label and line width come from the
		// position cases above.
		tag.tvContent.setText(datas[position]);
		return convertView;
	}

	/**
	 * Caches the label, content and line views of one row, so findViewById runs only when the row
	 * is first inflated.
	 */
	class TipHolder {
		public TextView tvLabel;
		public TextView tvContent;
		public TextView tvLine;
	}

}
