/*
 * Turns RSSI readings from the litesuits BLE library into a signal level sent to the main
 * fragment's bluetoothHandler. Failures are only logged.
 */
package com.allavio.smartlife.bluetooth;

import android.os.Message;
import android.util.Log;

import com.litesuits.bluetooth.conn.BleRssiCallback;
import com.litesuits.bluetooth.exception.BleException;
import com.allavio.smartlife.constants.BluetoothConstants;
import com.allavio.smartlife.fragment.MainViewpagerMainFragment;

public class RssiCallback extends BleRssiCallback {

	public static RssiCallback rssiCallback= new RssiCallback();
	
	/**
	 * Maps RSSI to a level from 3 down to 1 and sends it as BLUETOOTHRSSI_HANDLER_WHAT: -60 gives 3, -80 gives 2,
	 * -95 gives 1.
	 */
	@Override
	public void onSuccess(int rssi) {
		Log.i("info", "读取信号成功");
		if (rssi >= -75) {
			Message msg = new Message();
			msg.what = BluetoothConstants.BLUETOOTHRSSI_HANDLER_WHAT;
			msg.arg1 = 3;
			// MainViewpagerMainFragment.bluetoothHandler must be non-null here, or this call
			// throws.
			MainViewpagerMainFragment.bluetoothHandler.sendMessage(msg);
		} else if (rssi <= -76 && rssi > -90) {
			Message msg = new Message();
			msg.what = BluetoothConstants.BLUETOOTHRSSI_HANDLER_WHAT;
			msg.arg1 = 2;
			MainViewpagerMainFragment.bluetoothHandler.sendMessage(msg);
		} else if (rssi <= -90) {
			Message msg = new Message();
			msg.what = BluetoothConstants.BLUETOOTHRSSI_HANDLER_WHAT;
			msg.arg1 = 1;
			MainViewpagerMainFragment.bluetoothHandler.sendMessage(msg);
		}
	}

	@Override
	public void onFailure(BleException exception) {
		Log.i("info", "读取信号失败");
	}

	
}
