/*
 * Shows the login screen and sizes several of its views from the window dimensions. It pre-fills
 * the email and password fields from intent extras when they are present. The login button passes
 * the typed text to LoginAndRegisterUtil.login, and the register button opens RegisterActivity.
 * onCreate must set the content view before initView and setLayoutParmas, because both look up
 * views by id.
 */
package com.allavio.smartlife.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavio.smartlife.constants.IntentConstants;
import com.allavio.smartlife.util.DrenchedActivity;
import com.allavio.smartlife.util.LoginAndRegisterUtil;
import com.allavio.smartlife.util.WindowUtils;
import com.allavio.superlife.R;

public class LoginActivity extends DrenchedActivity {
	// 声明控件
	private EditText passWord_EditText, email_EditText;
	/**
	 * Static handle to the most recently created LoginActivity, assigned in onCreate. Nothing in
	 * this class ever resets it to null.
	 */
	public static LoginActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// 布局
		setContentView(R.layout.login_layout);
		// 通过id查找控件
		initView();
		// 设置布局参数
		setLayoutParmas();
	}

	/**
	 * 设置布局参数
	 */
	private void setLayoutParmas() {
		LinearLayout lalyLogin = (LinearLayout) findViewById(R.id.laly_login_login);
		ViewGroup.LayoutParams params = lalyLogin.getLayoutParams();
		// Login panel gets four fifths of the window width. Integer division runs first, so for a
		// width of 1080 this gives 1080 / 5 * 4 = 216 * 4 = 864.
		params.width = WindowUtils.getWindowWidth(this) / 5 * 4;
		lalyLogin.setLayoutParams(params);
		ImageView ivFace = (ImageView) findViewById(R.id.prt_login_face_2x_iv);
		params = ivFace.getLayoutParams();
		// Face image becomes a square three eighths of the window width, for example 1080 / 8 * 3
		// = 135 * 3 = 405 for both sides.
		params.width = WindowUtils.getWindowWidth(this) / 8 * 3;
		params.height = WindowUtils.getWindowWidth(this) / 8 * 3;
		ivFace.setLayoutParams(params);
		TextView tvLogin = (TextView) findViewById(R.id.tv_login);
		params = tvLogin.getLayoutParams();
		// Login label is one eighth of the window height, for example 1920 / 8 = 240.
		params.height = WindowUtils.getWindowHeight(this) / 8;
		tvLogin.setLayoutParams(params);
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		// 邮箱输入框
		email_EditText = (EditText) findViewById(R.id.edtTxt_login_email);
		// 密码输入框
		passWord_EditText = (EditText) findViewById(R.id.edtTxt_login_password);

		// 获取默认邮箱
		String email = getIntent().getStringExtra(IntentConstants.SEND_USER_EMAIL);
		// 获取默认密码
		String passWord = getIntent().getStringExtra(IntentConstants.SEND_USER_PASS);
		// 如果不为空
		if (email != null)
			// 则设置默认邮箱
			email_EditText.setText(email);
		// 如果不为空
		if (passWord != null)
			// 则设置默认密码
			passWord_EditText.setText(passWord);
	}

	/**
	 * 登录
	 * 
	 * @param view
	 */
	public void login(View view) {
		// 登录
		LoginAndRegisterUtil.login(email_EditText.getText().toString(), passWord_EditText.getText().toString(), this);
	}

	/**
	 * 注册
	 * 
	 * @param view
	 */
	public void register(View view) {
		// 获取意图
		Intent intent = new Intent(this, RegisterActivity.class);
		// 跳转到注册页面
		startActivity(intent);
	}
}
