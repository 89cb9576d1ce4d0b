/*
 * Fills reminder list rows, one row per OperationSuggest entry, each showing seven text fields. A
 * new row is inflated only when no recycled view is passed in. Its TextViews are looked up once
 * and cached in an OperatingSuggestTag stored on the view. Every call then rewrites all seven
 * fields from the entry at the given position, so recycled rows never keep old text.
 */
package com.allavio.smartlife.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allavio.smartlife.bean.OperationSuggest;
import com.allavio.smartlife.tag.OperatingSuggestTag;
import com.allavio.superlife.R;

import java.util.List;

public class PperatorProposingAdapter extends BaseAdapter{
	private Context context;
	/**
	 * The list is held by reference rather than copied, so the caller's changes show up after the
	 * adapter is notified.
	 */
	private List<OperationSuggest> lists;

	public PperatorProposingAdapter(Context context, List<OperationSuggest> lists){
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The view lookups happen only on first inflation. Later calls reuse the tag and skip
		// findViewById.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.reminder_page_listview_item, null);
			OperatingSuggestTag tag = new OperatingSuggestTag();
			tag.operating = (TextView) convertView.findViewById(R.id.reminder_page_listview_item_operation_tv);
			tag.speed = (TextView) convertView.findViewById(R.id.reminder_page_listview_item_speed_tv);
			tag.suggess = (TextView) convertView.findViewById(R.id.reminder_page_listview_item_suggess_tv);
			tag.depth = (TextView) convertView.findViewById(R.id.reminder_page_listview_item_depth_tv);
			tag.time = (TextView) convertView.findViewById(R.id.reminder_page_listview_item_time_tv);
			tag.frequency= (TextView) convertView.findViewById(R.id.reminder_page_listview_item_frequency_tv);
			tag.treat= (TextView) convertView.findViewById(R.id.reminder_page_listview_item_treat_tv);

			convertView.setTag(tag);
		}
		// The tag always exists at this point, because every view reaching here was either
		// inflated above with a tag attached or recycled from an earlier call.
		OperatingSuggestTag tag = (OperatingSuggestTag) convertView.getTag();
		tag.operating.setText(lists.get(position).getOperation());
		tag.speed.setText(lists.get(position).getSpeed());
		tag.suggess.setText(lists.get(position).getSuggest());
		tag.depth.setText(lists.get(position).getDepth());
		tag.time.setText(lists.get(position).getTime());
		// Frequency text longer than 6 characters is shrunk to size 8 so it fits. Shorter text
		// gets the layout's size 14 back, so a recycled view does not keep the smaller size.
		if(lists.get(position).getFrequency().length()>6){
			tag.frequency.setTextSize(8);
		}else{
			tag.frequency.setTextSize(14);
		}

		tag.frequency.setText(lists.get(position).getFrequency());
		tag.treat.setText(lists.get(position).getTreat());

		return convertView;
	}

}
