/*
 * Polls the RSSI of the LiteBluetooth connection every READ_RSSI_TIME for as long as it is
 * connecting or connected. Each request goes through the shared connector, and its result is
 * handled by RssiCallback.rssiCallback. When the loop ends, a failure message is posted to
 * MainViewpagerMainFragment.bluetoothHandler.
 */
package com.allavio.smartlife.thread;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.allavio.smartlife.bluetooth.RssiCallback;
import com.allavio.smartlife.constants.BluetoothConstants;
import com.allavio.smartlife.fragment.MainViewpagerMainFragment;
import com.allavio.smartlife.util.BluetoothUtils;

/**
 * 读取蓝牙强度
 */
public class ReadRSSIThread extends Thread {

	private Activity mActivity;

	public ReadRSSIThread(Activity activity) {
		mActivity = activity;
	}

	public void run() {
		Log.i("info", "读取蓝牙信号开始");
		// BluetoothUtils.mLiteBlueTooth must be created first, for example by getLiteBluetooth;
		// the sleep comes before the request, so the first read happens one interval after start.
		while (BluetoothUtils.mLiteBlueTooth.isConnectingOrConnected()) {
			Log.i("info", "读取蓝牙信号");
			SystemClock.sleep(BluetoothConstants.READ_RSSI_TIME);
			BluetoothUtils.getBleConnector(mActivity).readRemoteRssi(
					RssiCallback.rssiCallback);
		}
		MainViewpagerMainFragment.bluetoothHandler.sendEmptyMessageDelayed(BluetoothConstants.BLUETOOTHRSSI_HANDLER_WHAT_FAILURE, 0);
	}
}
