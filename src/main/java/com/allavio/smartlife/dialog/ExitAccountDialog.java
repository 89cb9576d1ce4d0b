/*
 * Confirms logging out with a two-button dialog sized to 70% of the activity's window width.
 * Cancel only closes the dialog. OK writes the default user id -1 through SharedPreferencesUtil,
 * closes the dialog, finishes the host activity and starts LoginActivity. The host therefore has
 * to be the Activity that should leave the screen on logout.
 */
package com.allavio.smartlife.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.allavio.smartlife.activities.LoginActivity;
import com.allavio.smartlife.constants.DialogConstants;
import com.allavio.smartlife.constants.UserConstants;
import com.allavio.smartlife.util.SharedPreferencesUtil;
import com.allavio.smartlife.util.WindowUtils;
import com.allavio.superlife.R;

public class ExitAccountDialog extends Dialog implements View.OnClickListener {
	private Button mBtnCancel;
	private Button mBtnOk;
	private Activity mActivity;

	public ExitAccountDialog(Activity activity) {
		super(activity, R.style.MyDialog);
		mActivity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.exit_account_dialog_layout);

		mBtnCancel = (Button) findViewById(R.id.btn_exitAcctount_dialog_cancel);

		mBtnCancel.setOnClickListener(this);

		mBtnOk = (Button) findViewById(R.id.btn_exitAcctount_dialog_ok);

		mBtnOk.setOnClickListener(this);

		WindowManager.LayoutParams lp = getWindow().getAttributes();

		// The cast truncates toward zero; for example, a width of 1080 gives 1080 * 0.7 = 756.0,
		// which becomes 756.
		lp.width = (int) (WindowUtils.getWindowWidth(mActivity) * DialogConstants.Exit_login_dialog_width);

		getWindow().setAttributes(lp);

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == mBtnCancel.getId()) {
			dismiss();
		}

		if (v.getId() == mBtnOk.getId()) {
			// Writing USER_ID_DEF_VALUE marks that no user is logged in.
			SharedPreferencesUtil.saveUserId(mActivity, UserConstants.USER_ID_DEF_VALUE);
			dismiss();
			// Finishing first removes the current activity from the back stack, so pressing back
			// from LoginActivity does not return to it; the finishing activity can still issue the
			// start request.
			mActivity.finish();
			mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
		}

	}

}
