/*
 * Click handler that saves an operation record picked in RecordSaveDialog. It reads the site from
 * the dialog's static mSite and the chosen item from the adapter's static index and mData, then
 * fills the record and inserts it. It then broadcasts SAVE_RECORD_BROADCAST, shows a success toast
 * and closes the dialog.
 */
package com.allavio.smartlife.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.allavio.smartlife.adapter.RecordSaveDialogAdapter;
import com.allavio.smartlife.application.MyApplication;
import com.allavio.smartlife.bean.OperationRecord;
import com.allavio.smartlife.constants.BroadcastConstants;
import com.allavio.smartlife.dialog.RecordSaveDialog;
import com.allavio.superlife.R;

public class SaveRecordListener implements View.OnClickListener {
	private Context mContext;
	private OperationRecord mRecord;

	public SaveRecordListener(Context context, OperationRecord record) {

		mContext = context;

		mRecord = record;
	}

	@Override
	public void onClick(View v) {
		if (RecordSaveDialog.mSite == null) {
			ToastUtil.showShortToast(mContext, R.string.ps_operation_place);
		}else if(RecordSaveDialogAdapter.index==-1||RecordSaveDialogAdapter.mData[RecordSaveDialogAdapter.index]==null){
			ToastUtil.showShortToast(mContext, R.string.ps_operation_project);
		}else{
			//部位
			mRecord.setOperation(RecordSaveDialog.mSite);
			//项目
			mRecord.setOperationPlace(RecordSaveDialogAdapter.mData[RecordSaveDialogAdapter.index]);
			
			// The site string is also joined with a resource suffix to build the nurse-operation
			// text.
			mRecord.setNurseOperation(RecordSaveDialog.mSite+mContext.getResources().getString(R.string.NurseOperation));

			MyApplication.getOperationRecordDao(mContext).insert(mRecord);

			Intent intent = new Intent();
			intent.setAction(BroadcastConstants.SAVE_RECORD_BROADCAST);
			mContext.sendBroadcast(intent);
			
			ToastUtil
			.showShortToast(mContext, R.string.save_successfully);
			if (RecordSaveDialog.instance != null) {
				RecordSaveDialog.instance.cancel();
			}
			

		}
	}

}
