/*
 * Stand-in for the LiteBluetooth library (no registry serves it): the answer to a characteristic
 * operation.
 */
package com.litesuits.bluetooth.conn;

import android.bluetooth.BluetoothGattCharacteristic;

import com.litesuits.bluetooth.exception.BleException;

public abstract class BleCharactCallback {
	public abstract void onSuccess(BluetoothGattCharacteristic characteristic);

	public abstract void onFailure(BleException exception);
}
