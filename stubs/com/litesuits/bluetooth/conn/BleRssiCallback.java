/*
 * Stand-in for the LiteBluetooth library (no registry serves it): the answer to an RSSI read.
 */
package com.litesuits.bluetooth.conn;

import com.litesuits.bluetooth.exception.BleException;

public abstract class BleRssiCallback {
	public abstract void onSuccess(int rssi);

	public abstract void onFailure(BleException exception);
}
