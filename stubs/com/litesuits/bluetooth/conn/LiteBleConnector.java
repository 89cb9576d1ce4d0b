/*
 * Stand-in for the LiteBluetooth library's connector (no registry serves the library): reads the
 * signal strength of the connected device through its own GATT client.
 */
package com.litesuits.bluetooth.conn;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.litesuits.bluetooth.LiteBluetooth;
import com.litesuits.bluetooth.exception.BleException;

public class LiteBleConnector {
	private final LiteBluetooth liteBluetooth;
	private BluetoothGatt gatt;
	private BleRssiCallback rssiCallback;

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
			BleRssiCallback callback = rssiCallback;
			rssiCallback = null;
			if (callback == null) {
				return;
			}
			if (status == BluetoothGatt.GATT_SUCCESS) {
				callback.onSuccess(rssi);
			} else {
				callback.onFailure(new BleException("read rssi failed, status " + status));
			}
		}
	};

	public LiteBleConnector(LiteBluetooth liteBluetooth) {
		this.liteBluetooth = liteBluetooth;
	}

	/** Asks the connected device for its RSSI; the answer reaches the callback. */
	public boolean readRemoteRssi(BleRssiCallback callback) {
		BluetoothDevice device = liteBluetooth.getConnectedDevice();
		if (device == null) {
			callback.onFailure(new BleException("no device connected"));
			return false;
		}
		if (gatt == null || !device.equals(gatt.getDevice())) {
			if (gatt != null) {
				gatt.close();
			}
			gatt = device.connectGatt(liteBluetooth.getContext(), false, gattCallback);
		}
		rssiCallback = callback;
		if (gatt == null || !gatt.readRemoteRssi()) {
			rssiCallback = null;
			callback.onFailure(new BleException("read rssi not started"));
			return false;
		}
		return true;
	}
}
