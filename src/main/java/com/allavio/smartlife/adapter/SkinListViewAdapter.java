/*
 * Supplies the rows of a skin list from a string array. The last entry uses a second row layout,
 * and every other entry uses the first. The view returned is always freshly inflated for its
 * position, so a row switching between the two layouts never shows the wrong one. Each row's
 * TextView is kept in a RegisterSpinnerAdapterTag so the text can be set after the layout is
 * chosen.
 */
package com.allavio.smartlife.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allavio.smartlife.tag.RegisterSpinnerAdapterTag;
import com.allavio.superlife.R;

@SuppressLint("InflateParams")
public class SkinListViewAdapter extends BaseAdapter{
	private String[] mSkinLists;
	private Context mContext;

	public SkinListViewAdapter(String[] skinList,Context context){
		this.mSkinLists=skinList;
		this.mContext=context;
	}

	@Override
	public int getCount() {
		return mSkinLists.length;
	}

	@Override
	public Object getItem(int position) {
		return mSkinLists[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_register_page_skin_spinner_item, null);
			RegisterSpinnerAdapterTag tag = new RegisterSpinnerAdapterTag();
			tag.tv = (TextView) convertView.findViewById(R.id.register_page_skin_spinner_item_tv);
			convertView.setTag(tag);
		}
		// The layout depends only on whether this is the final entry. With three skins, positions
		// 0 and 1 get the first layout and position 2 gets the second.
		if(position==mSkinLists.length-1){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.activity_register_page_skin_spinner_item2, null);
			RegisterSpinnerAdapterTag tag = new RegisterSpinnerAdapterTag();
			tag.tv = (TextView) convertView.findViewById(R.id.register_page_skin_spinner_item_tv2);
			convertView.setTag(tag);
		}else{
			convertView=LayoutInflater.from(mContext).inflate(R.layout.activity_register_page_skin_spinner_item, null);
			RegisterSpinnerAdapterTag tag = new RegisterSpinnerAdapterTag();
			tag.tv = (TextView) convertView.findViewById(R.id.register_page_skin_spinner_item_tv);
			convertView.setTag(tag);
		}
		// The tag is read back from whichever view was inflated just above, so the text goes into
		// the TextView that matches the chosen layout.
		RegisterSpinnerAdapterTag tag = (RegisterSpinnerAdapterTag) convertView.getTag();
		tag.tv.setText(mSkinLists[position]);
		return convertView;
	}

}
