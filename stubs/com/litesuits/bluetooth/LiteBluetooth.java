/*
 * Stand-in for the LiteBluetooth library, which no package registry serves: a small replacement
 * written from this app's calls, over Android's own Bluetooth API. Only the members the app calls.
 */
package com.litesuits.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.litesuits.bluetooth.conn.LiteBleConnector;

import java.util.List;

public class LiteBluetooth {
	private final Context context;
	private final BluetoothManager manager;

	public LiteBluetooth(Context context) {
		this.context = context.getApplicationContext();
		manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
	}

	public LiteBleConnector newBleConnector() {
		return new LiteBleConnector(this);
	}

	/** True while a GATT device is connecting or connected. */
	public boolean isConnectingOrConnected() {
		return getConnectedDevice() != null;
	}

	/** The first GATT device that is connecting or connected, or null. */
	public BluetoothDevice getConnectedDevice() {
		List<BluetoothDevice> devices = manager.getDevicesMatchingConnectionStates(BluetoothProfile.GATT,
				new int[] { BluetoothProfile.STATE_CONNECTING, BluetoothProfile.STATE_CONNECTED });
		return devices == null || devices.isEmpty() ? null : devices.get(0);
	}

	public Context getContext() {
		return context;
	}
}
