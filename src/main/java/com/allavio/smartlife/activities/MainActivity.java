/*
 * Hosts three fragment pages in a ViewPager and keeps them in step with a RadioGroup of three
 * buttons, so that swiping and tapping select the same page. On creation it resets the static
 * Bluetooth scanning and connecting flags and gives LeScanCallback this activity. The back key
 * needs two presses within two seconds to end the process. When the Bluetooth request coded
 * JUDGMENT_CAN_BE_USED returns OK, a new scan starts. Both listeners funnel into selectedChage,
 * which accepts either a button id or a page index.
 */
package com.allavio.smartlife.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.allavio.smartlife.adapter.MainAtyAdapter;
import com.allavio.smartlife.bluetooth.LeScanCallback;
import com.allavio.smartlife.constants.BluetoothConstants;
import com.allavio.smartlife.util.BluetoothUtils;
import com.allavio.smartlife.util.DrenchedActivity;
import com.allavio.smartlife.util.FragmentUtils;
import com.allavio.superlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能生活之主页面
 */
@SuppressLint("HandlerLeak")
public class MainActivity extends DrenchedActivity {

	private RadioGroup main_RadioGroup;
	private RadioButton rb_main_wzmy_btn, rb_main_wxts_btn, rb_main_me_btn;
	private ViewPager main_page_viewpager;

	private List<Fragment> fragment_list = new ArrayList<Fragment>();
	/**
	 * True during the two seconds after a first back press. A second press within that window
	 * exits the process.
	 */
	private boolean exit = false;
	/**
	 * Delayed message from onKeyDown arrives here and closes the exit window by clearing the flag.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			exit = false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		// 设置蓝牙扫描状态为假
		BluetoothUtils.bluetoothScaning = false;
		// 设置蓝牙连接状态为假
		LeScanCallback.bleConnecting = false;
		// Static field through which LeScanCallback reaches this activity.
		LeScanCallback.mActivity = this;
		Log.i("info", "MainActivity  --->  onCreate");
		// ViewPager
		main_page_viewpager = (ViewPager) findViewById(R.id.main_page_viewpager);
		// RadioGroup
		main_RadioGroup = (RadioGroup) findViewById(R.id.main_grdioGroup);
		// 我的按钮
		rb_main_me_btn = (RadioButton) findViewById(R.id.main_me_btn);
		rb_main_me_btn.setEnabled(true);
		rb_main_wzmy_btn = (RadioButton) findViewById(R.id.main_wzmy_btn);
		rb_main_wxts_btn = (RadioButton) findViewById(R.id.main_wxts_btn);

		// 初始化监听器
		initControlinListen();
		// 初始化Fragment
		rb_main_me_btn.setChecked(true);
		// Insertion order fixes the page indices: 0 is the me fragment, 1 the main fragment, 2 the
		// reminder fragment. selectedChage maps them to the me, wzmy and wxts buttons in that
		// order.
		fragment_list.add(FragmentUtils.getMainViewpagerMeFragment(this));
		fragment_list.add(FragmentUtils.getMainViewpagerMainFragment());
		fragment_list.add(FragmentUtils.getMainViewpagerReminderFragment(this));
		MainAtyAdapter adapter = new MainAtyAdapter(getSupportFragmentManager(), fragment_list);
		main_page_viewpager.setAdapter(adapter);
	}

	/**
	 * 初始化监听器
	 */
	public void initControlinListen() {
		// ※ViewPager监听
		main_page_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				// Page position is 0 to 2 here, so selectedChage checks the matching radio button.
				selectedChage(position);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			public void onPageScrollStateChanged(int arg0) {

			}

		});
		// ※RadionGroup监听
		main_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			// checkedId is a view id, so selectedChage matches it against the button ids and turns
			// the page.
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 选择改变
				selectedChage(checkedId);
			}
		});
	}

	/**
	 * 按钮id切换页面，页面序号（0-2）选中对应按钮
	 */
	public void selectedChage(int index) {
		// The same value is tested both as a view id and as a page index, so one method serves
		// both listeners. The two calls stop, rather than loop, once the page and the button
		// already agree.
		if (index == rb_main_me_btn.getId()) {
			main_page_viewpager.setCurrentItem(0);
		}
		if (index == rb_main_wzmy_btn.getId()) {
			main_page_viewpager.setCurrentItem(1);
		}
		if (index == rb_main_wxts_btn.getId()) {
			main_page_viewpager.setCurrentItem(2);
		}
		// Page-index branch: checking a button fires onCheckedChanged again with that button's id,
		// which then sets the page that is already shown.
		if (index == 0) {
			rb_main_me_btn.setChecked(true);
		}
		if (index == 1) {
			rb_main_wzmy_btn.setChecked(true);
		}
		if (index == 2) {
			rb_main_wxts_btn.setChecked(true);
		}
	}

	/**
	 * 退出程序
	 */
	@Override
	@SuppressLint("ShowToast")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// First back press sets exit, shows the exitApp toast and schedules its reset after 2000
		// ms. A second press before the reset calls System.exit(0).
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exit) {
				exit = true;
				// 显示提示信息
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.exitApp), Toast.LENGTH_LONG)
						.show();
				// 2秒之后
				handler.sendEmptyMessageDelayed(0, 2000);
			} else {
				// 退出程序
				System.exit(0);
			}
			// For the back key super.onKeyDown is not called, so the default back handling in that
			// method does not run.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On request JUDGMENT_CAN_BE_USED, a cancel does nothing. On OK the scan flag is cleared before startScan
		// so that a new scan can begin.
		if (requestCode == BluetoothConstants.JUDGMENT_CAN_BE_USED && resultCode == RESULT_CANCELED)
			return;
		if (requestCode == BluetoothConstants.JUDGMENT_CAN_BE_USED && resultCode == RESULT_OK) {
			BluetoothUtils.bluetoothScaning = false;
			BluetoothUtils.startScan(this, true);
		} else {
			// Every other request code or result goes to the superclass.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
