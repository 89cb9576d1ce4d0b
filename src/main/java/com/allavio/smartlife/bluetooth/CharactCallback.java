/*
 * Characteristic callback for the litesuits BLE library, shared through one static instance. Both
 * handlers are empty, so any result or error passed to them is discarded.
 */
package com.allavio.smartlife.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import com.litesuits.bluetooth.conn.BleCharactCallback;
import com.litesuits.bluetooth.exception.BleException;

public class CharactCallback extends BleCharactCallback {

	public static CharactCallback charactCallback = new CharactCallback();

	@Override
	public void onSuccess(final BluetoothGattCharacteristic characteristic) {

	}

	@Override
	public void onFailure(BleException exception) {
	}

}
