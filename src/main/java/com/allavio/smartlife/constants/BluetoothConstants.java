/*
 * Bluetooth values kept as interface constants: service and characteristic UUID strings, three
 * long durations (10000, 500 and 10000), three Handler message codes and one device name string.
 */
package com.allavio.smartlife.constants;

public interface BluetoothConstants {
	public String SERVER_UUID="0000ffe0-0000-1000-8000-00805f9b34fb";
	public String CHARACTERISTIC_UUID="0000ffe1-0000-1000-8000-00805f9b34fb";
	
	public static final long SCAN_PERIOD = 1000 * 10;
	public static final long READ_RSSI_TIME = 500;
	public static final long LESAN_TIME=1000*10;
	
	public static final int JUDGMENT_CAN_BE_USED=0x300;
	public static final int BLUETOOTHRSSI_HANDLER_WHAT=0x100;
	public static final int BLUETOOTHRSSI_HANDLER_WHAT_FAILURE=0x101;
	
	public static final String BLUETOOTH_NAME="Show Young";
}
