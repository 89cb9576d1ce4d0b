/*
 * Shows one operation record in a read-only dialog that spans about 19/20 of the activity width.
 * The constructors store the record and the number to display, and onCreate fills seven text views
 * from them. The close button only dismisses the dialog. The record must be non-null before the
 * dialog is shown, because onCreate calls its getters directly.
 */
package com.allavio.smartlife.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.allavio.smartlife.bean.OperationRecord;
import com.allavio.smartlife.util.WindowUtils;
import com.allavio.superlife.R;

public class RecordDetailDialog extends Dialog implements View.OnClickListener {
	private Activity mActivity;
	private ImageButton imgBtnDimiss;

	private TextView tvIndex;
	private TextView tvOperationPlace;
	private TextView tvProgram;
	private TextView tvNeedleSpeed;
	private TextView tvSuggestedNeedle;
	private TextView tvSuggesTime;
	private TextView tvSkinType;
	private OperationRecord mRecord;
	private int dateilIndex;

	public RecordDetailDialog(Activity activity, OperationRecord record,
			int dateilIndex) {
		super(activity, R.style.MyDialog);
		mActivity = activity;
		mRecord = record;
		this.dateilIndex = dateilIndex;
	}

	public RecordDetailDialog(Activity activity, int theme, OperationRecord record,
			int dateilIndex) {
		super(activity, R.style.MyDialog);
		mActivity = activity;
		mRecord = record;
		this.dateilIndex = dateilIndex;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_operation_details_page);

		WindowManager.LayoutParams llp = this.getWindow().getAttributes();
		// Integer division runs first: a width of 1080 gives 1080 / 20 = 54, then 54 * 19 = 1026.
		// A width such as 1079 gives 53 * 19 = 1007, so the result always rounds down to a
		// multiple of 19.
		llp.width = WindowUtils.getWidth(mActivity) / 20 * 19;
		this.getWindow().setAttributes(llp);

		imgBtnDimiss = (ImageButton) findViewById(R.id.imgBtn_RecordDateil_dimiss);
		imgBtnDimiss.setOnClickListener(this);

		tvIndex = (TextView) findViewById(R.id.tv_RecordDateil_index);
		// Concatenating an empty string turns the int into text; setText(int) would instead look
		// the value up as a string resource id.
		tvIndex.setText(dateilIndex + "");

		tvOperationPlace = (TextView) findViewById(R.id.tv_RecordDateil_operationPlace);
		tvOperationPlace.setText(mRecord.getOperation());//操作

		tvProgram = (TextView) findViewById(R.id.tv_RecordDateil_pro);
		tvProgram.setText(mRecord.getOperationPlace());//方案

		tvNeedleSpeed = (TextView) findViewById(R.id.tv_RecordDateil_NeedleSpeed);
		tvNeedleSpeed.setText(mRecord.getSpeed());

		tvSuggestedNeedle = (TextView) findViewById(R.id.tv_RecordDateil_SuggestedNeedle);
		tvSuggestedNeedle.setText(mRecord.getPip());

		tvSuggesTime = (TextView) findViewById(R.id.tv_RecordDateil_SuggestTime);
		tvSuggesTime.setText(mRecord.getTime());

		tvSkinType = (TextView) findViewById(R.id.tv_RecordDateil_SkinType);
		tvSkinType.setText(mRecord.getSkinAttribute());

		// Dialog.onCreate does nothing by default, so calling super after filling the views does
		// not change the result.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == imgBtnDimiss.getId()) {
			dismiss();
		}
	}
}
