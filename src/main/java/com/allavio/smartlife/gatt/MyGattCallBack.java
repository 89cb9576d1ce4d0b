/*
 * Handles GATT events for one connection by printing each event to standard output. Any connection
 * state change starts service discovery. Discovery then enables notifications for the
 * characteristic that the BluetoothConstants UUIDs name. Each notified value is printed as text.
 * The read, write, RSSI and descriptor callbacks only print a marker and pass the call on to the
 * base class.
 */
package com.allavio.smartlife.gatt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.allavio.smartlife.constants.BluetoothConstants;

import java.util.UUID;

@SuppressLint("NewApi")
public class MyGattCallBack extends BluetoothGattCallback {
	
	/**
	 * Both UUIDs are kept as strings and parsed with UUID.fromString on each discovery, so a
	 * malformed constant throws IllegalArgumentException there rather than at construction.
	 */
	String serveUUID=BluetoothConstants.SERVER_UUID;
	String characteristicUUID=BluetoothConstants.CHARACTERISTIC_UUID;
	
	//成功连接Gatt后，必须执行gatt.discoverServices();
	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status,
			int newState) {
		System.out.println("来连接了");
		if (status == BluetoothGatt.GATT_SUCCESS) {
			   System.out.println("连接成功");
		   }
		// Runs for every state change, whatever status or newState is; the GATT_SUCCESS check
		// above only decides whether the success line is printed.
		gatt.discoverServices();
	}
	
	
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		System.out.println("获得某个Gatt外设提供的服务");
		
		BluetoothGattService service = gatt.getService(UUID.fromString(serveUUID));
	       BluetoothGattCharacteristic cha = service.getCharacteristic(UUID.fromString(characteristicUUID));
	       // Registers this client for onCharacteristicChanged on cha; the boolean result is
	       // ignored.
	       gatt.setCharacteristicNotification(cha,true);
	}
	
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		byte[] bs = characteristic.getValue();
		// Decodes with the platform default charset, so a one-byte value 0x31 prints as "1".
		String s = new String(bs);
		System.out.println(s);
		super.onCharacteristicChanged(gatt, characteristic);
	}


	/**
	 * From here on each callback only prints and defers to BluetoothGattCallback, so read, write,
	 * RSSI and descriptor results are otherwise not acted on.
	 */
	@Override
	public void onCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		System.out.println("读取duquduqu");
		super.onCharacteristicRead(gatt, characteristic, status);
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		System.out.println("写");
		super.onCharacteristicWrite(gatt, characteristic, status);
	}

	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		System.out.println("这个方法");
		super.onReadRemoteRssi(gatt, rssi, status);
	}

	@Override
	public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
		System.out.println("666");
		super.onReliableWriteCompleted(gatt, status);
	}


	@Override
	public void onDescriptorRead(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		System.out.println("这个读");
		super.onDescriptorRead(gatt, descriptor, status);
	}


	@Override
	public void onDescriptorWrite(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		System.out.println("这个写");
		super.onDescriptorWrite(gatt, descriptor, status);
	}

	
	
	
	
	
	
}
