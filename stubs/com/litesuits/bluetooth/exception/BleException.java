/*
 * Stand-in for the LiteBluetooth library (no registry serves it): a failed Bluetooth operation.
 */
package com.litesuits.bluetooth.exception;

public class BleException extends Exception {
	private static final long serialVersionUID = 1L;

	public BleException(String message) {
		super(message);
	}
}
