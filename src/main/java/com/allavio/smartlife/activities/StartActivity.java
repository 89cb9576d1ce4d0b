/*
 * Splash screen: it writes the preference data, then reads the stored user id. With a stored id it
 * waits 600 ms, loads that User from the local database into MyApplication and opens MainActivity.
 * Otherwise it waits 1200 ms and opens LoginActivity with the TestAccount email and password as
 * pre-fill extras. Both branches finish the splash, and onDestroy drops any message not yet
 * delivered.
 */
package com.allavio.smartlife.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.allavio.smartlife.application.MyApplication;
import com.allavio.smartlife.bean.User;
import com.allavio.smartlife.constants.IntentConstants;
import com.allavio.smartlife.constants.TestAccount;
import com.allavio.smartlife.constants.UserConstants;
import com.allavio.smartlife.util.DatabaseUtils;
import com.allavio.smartlife.util.SharedPreferencesUtil;
import com.allavio.superlife.R;

/**
 * 
 * <p>
 * ------------欢迎界面----------
 * </p>
 */
@SuppressLint("HandlerLeak")
public class StartActivity extends Activity {
	// 声明一个用户ID
	private int userId;
	/**
	 * Message code for a stored user. The handler treats every other code as the login path.
	 */
	private int handlerWhatUserStateTrue = 0x201;
	private int handlerWhatUserStatefalse = 0x200;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == handlerWhatUserStateTrue) {
				// 从本地数据库获取用户
				User user = DatabaseUtils.getUserDao(getApplicationContext()).getUserById(userId);
				MyApplication.setUser(user);

				Intent intent = new Intent(getApplicationContext(), MainActivity.class);

				startActivity(intent);
				// Finishing keeps the splash out of the back stack.
				finish();
			} else {
				Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
				intent.putExtra(IntentConstants.SEND_USER_EMAIL, TestAccount.USER_EMAIL);
				intent.putExtra(IntentConstants.SEND_USER_PASS, TestAccount.USER_PASS);
				startActivity(intent);
				finish();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 布局
		setContentView(R.layout.start_layout);
		Log.i("info", "StartActivity  --->  onCreate");
		// 设置数据
		SharedPreferencesUtil.setSharedPreferencesData(this);

		// 获取用户Id
		userId = SharedPreferencesUtil.getUserId(getApplicationContext());
		// USER_ID_DEF_VALUE means no stored user. A known user waits 600 ms on the splash, an unknown one waits
		// 1200 ms.
		if (userId != UserConstants.USER_ID_DEF_VALUE) {
			handler.sendEmptyMessageDelayed(handlerWhatUserStateTrue, 600);
		} else {
			handler.sendEmptyMessageDelayed(handlerWhatUserStatefalse, 1200);
		}
	}

	@Override
	protected void onDestroy() {
		// 欢迎界面被关闭后不再跳转
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
