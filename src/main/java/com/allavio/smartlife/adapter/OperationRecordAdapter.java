/*
 * Shows a user's operation records as numbered list rows and handles deleting a record or opening
 * its detail from a row. getView fills a recycled row, and it binds a delete handler and a
 * row-click handler for that position on each call. Deleting removes the record through the
 * application's operation-record DAO and then reloads the list for the current user. The static
 * index marks the last tapped row, which gets a highlighted background.
 */
package com.allavio.smartlife.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.allavio.smartlife.application.MyApplication;
import com.allavio.smartlife.bean.OperationRecord;
import com.allavio.smartlife.dialog.CustomDialog;
import com.allavio.smartlife.dialog.RecordDetailDialog;
import com.allavio.smartlife.fragment.MainViewpagerMeFragment;
import com.allavio.smartlife.tag.OperatingRacordTag;
import com.allavio.superlife.R;

import java.util.List;

public class OperationRecordAdapter extends BaseAdapter {
	/**
	 * Position of the highlighted row, or -1 for none. It is static, so it is shared by every
	 * instance; the constructor and a successful delete both reset it to -1.
	 */
	public static int index = -1;
	public List<OperationRecord> mRecords;
	private Activity activity;
	/**
	 * One dialog builder serves every row. Its title and message are set once in the constructor,
	 * and its buttons are rebound on each delete tap so the confirm action targets the row that
	 * was tapped.
	 */
	CustomDialog.Builder builder;

	public OperationRecordAdapter(Activity activity, List<OperationRecord> records) {
		index=-1;
		this.activity = activity;
		this.mRecords=records;

		builder = new CustomDialog.Builder(activity);
		builder.setMessage(activity.getResources().getString(R.string.confirmDelete));
		builder.setTitle(activity.getResources().getString(R.string.delete));
	}


	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.my_operating_record_page_listview_item, null);
			OperatingRacordTag tag = new OperatingRacordTag();
			tag.delete_btn = (ImageButton) convertView
					.findViewById(R.id.my_operating_record_delete_item_ima_btn);
			tag.record_id = (TextView) convertView
					.findViewById(R.id.my_operating_record_index);
			tag.data = (TextView) convertView
					.findViewById(R.id.my_operating_record_date);
			tag.operating = (TextView) convertView
					.findViewById(R.id.my_operating_record_operation);
			convertView.setTag(tag);
		}
		OperatingRacordTag tag = (OperatingRacordTag) convertView.getTag();
		// Rows are numbered from 1, so position 0 shows "1".
		tag.record_id.setText(position + 1 + "");
		tag.data.setText(mRecords.get(position).getDate() + "");
		// The operation value is followed by a space and a localized suffix string.
		tag.operating.setText(mRecords.get(position).getOperation() + " "+activity.getResources().getString(R.string.NurseOperation));

		// The listener is replaced on every getView call, so a recycled row's button deletes the
		// record at its current position rather than the one it first showed.
		tag.delete_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.setPositiveButton(activity.getResources().getString(R.string.sure),
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The record is deleted by its rid. The list is then replaced by a
								// fresh query for the current user, limited to
								// MainViewpagerMeFragment.pageSize, instead of removing the single
								// entry from the old list.
								MyApplication.getOperationRecordDao(activity).deleteRecoidByRid(mRecords.get(position).getRid());
								mRecords =MyApplication.getOperationRecordDao(activity).getOperaRecord(MyApplication.getCurrentUser().getUid(), MainViewpagerMeFragment.pageSize);
								notifyDataSetChanged();
								Toast.makeText(activity, activity.getResources().getString(R.string.delete_successfully), Toast.LENGTH_SHORT).show();
								// The old highlight position may no longer point to the same
								// record after the reload, so the highlight is cleared.
								index = -1;
								dialog.dismiss();
							}
						});

				builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

				builder.create().show();
			}
		});

		// A row tap opens the detail dialog with the same 1-based number shown in the row. It then
		// marks the row as highlighted and redraws so the previous highlight is cleared.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OperationRecord item = mRecords.get(position);
				new RecordDetailDialog(activity, 
						item,position+1).show();
				index = position;
				notifyDataSetChanged();
			}
		});

		// The background is set on both branches because a recycled row may still carry the
		// highlighted background from an earlier position.
		if (index == position) {
			convertView.setBackground(activity.getResources().getDrawable(R.drawable.aa_2x));
		} else {
			convertView.setBackground(activity.getResources().getDrawable(R.drawable.aa0_2x));
		}
		return convertView;
	}


	@Override
	public int getCount() {
		return mRecords.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mRecords.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

}
