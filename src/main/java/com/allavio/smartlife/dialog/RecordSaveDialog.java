/*
 * Lets the user pick a body area and an item for a new record. Checking face, neck or body stores
 * the area name in the static mSite. It also resets the static RecordSaveDialogAdapter.index to -1
 * and swaps the adapter's static mData for that area's string array before refreshing the list.
 * The caller supplies the OK click handler, which can read mSite and the adapter statics. The
 * static instance field lets other code reach the dialog while it is shown.
 */
package com.allavio.smartlife.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.allavio.smartlife.adapter.RecordSaveDialogAdapter;
import com.allavio.smartlife.constants.DialogConstants;
import com.allavio.smartlife.util.WindowUtils;
import com.allavio.superlife.R;

@SuppressLint("ResourceAsColor")
public class RecordSaveDialog extends Dialog implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	private Activity mActivity;

	private Button mBtn_Cancle;

	public RadioGroup mRadioGroup;

	/**
	 * This field is static, so the last chosen area outlives the dialog. The listener constructor
	 * resets it to null, so null means no area has been picked in this dialog yet.
	 */
	public static String mSite;

	public ListView mLvRecord;

	public RecordSaveDialogAdapter mAdapter;

	private Button mBtn_Ok;

	/**
	 * Set in onCreate and cleared when the dialog closes, so other code can reach the open dialog.
	 */
	public static RecordSaveDialog instance;

	private View.OnClickListener mOnOkButtonListener;

	public RecordSaveDialog(Activity activity, int themeResId) {
		super(activity, themeResId);
		this.mActivity = activity;
	}

	public RecordSaveDialog(Activity activity,
			View.OnClickListener onOkButtonListener) {
		super(activity, R.style.MyDialog);
		this.mActivity = activity;
		this.mOnOkButtonListener = onOkButtonListener;
		mSite = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// This is assigned before any view lookup, so code that reads instance during onCreate may
		// find the view fields still null.
		instance = this;

		setContentView(R.layout.save_record_dialog_layout);

		mRadioGroup = (RadioGroup) findViewById(R.id.radGrp_saveRecord_dialog);

		mBtn_Cancle = (Button) findViewById(R.id.btn_saveRecord_dialog_cancel);

		mLvRecord = (ListView) findViewById(R.id.lv_saveRecord_dialog);

		mBtn_Cancle.setOnClickListener(this);

		mRadioGroup.setOnCheckedChangeListener(this);

		mBtn_Ok = (Button) findViewById(R.id.btn_saveRecord_dialog_ok);

		mBtn_Ok.setOnClickListener(mOnOkButtonListener);

		// The adapter is created with null. onCheckedChanged later replaces the adapter's static
		// mData and calls notifyDataSetChanged.
		mAdapter = new RecordSaveDialogAdapter(mActivity, null);

		mLvRecord.setAdapter(mAdapter);

		WindowManager.LayoutParams lp = getWindow().getAttributes();

		// For example, a window width of 1080 gives 1080 * 0.8 = 864.0, which the cast turns into
		// 864 pixels.
		lp.width = (int) (WindowUtils.getWindowWidth(mActivity) * DialogConstants.SAVE_RECORD_DIALOG_WIDTH);

		getWindow().setAttributes(lp);

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStop() {
		// OK、返回键或点外部关闭时也不再保留
		instance = null;
		super.onStop();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == mBtn_Cancle.getId()) {
			// This clears instance immediately, before cancel's callbacks run; onStop clears it
			// again for every other way the dialog can close.
			instance = null;
			cancel();
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// A checkedId that matches none of the three cases leaves mSite, the index and the list
		// unchanged.
		switch (checkedId) {

		case R.id.radBtn_saveRecord_dialog_face:

			mSite = mActivity.getResources().getString(R.string.Face);
			// The index is reset on every area change, so a position chosen in the previous list
			// is not carried over into the new one.
			RecordSaveDialogAdapter.index = -1;
			RecordSaveDialogAdapter.mData = mActivity.getResources()
					.getStringArray(R.array.face_data);

			mAdapter.notifyDataSetChanged();

			break;

		case R.id.radBtn_saveRecord_dialog_neck:

			mSite = mActivity.getResources().getString(R.string.Neck);
			// The same reset applies here: the neck list starts with index -1.
			RecordSaveDialogAdapter.index = -1;
			RecordSaveDialogAdapter.mData = mActivity.getResources()
					.getStringArray(R.array.neck_data);

			mAdapter.notifyDataSetChanged();

			break;

		case R.id.radBtn_saveRecord_dialog_body:

			mSite = mActivity.getResources().getString(R.string.Body);
			// The same reset applies here: the body list starts with index -1.
			RecordSaveDialogAdapter.index = -1;
			RecordSaveDialogAdapter.mData = mActivity.getResources()
					.getStringArray(R.array.body_data);

			mAdapter.notifyDataSetChanged();

			break;

		}

	}
}
