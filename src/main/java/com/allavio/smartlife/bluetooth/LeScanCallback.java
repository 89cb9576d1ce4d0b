/*
 * Scans for a BLE device by name and hands it to BleLeService. One shared callback instance lives
 * in a static field. When a scan result's name matches BluetoothConstants.BLUETOOTH_NAME and no
 * connection is under way, it sets bleConnecting, stops the scan, stores the address and binds the
 * service. The ServiceConnection then initializes the service and connects to that stored address.
 */
package com.allavio.smartlife.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.allavio.smartlife.constants.BluetoothConstants;
import com.allavio.smartlife.service.BleLeService;
import com.allavio.smartlife.util.BluetoothUtils;

@SuppressLint("NewApi")
public class LeScanCallback implements BluetoothAdapter.LeScanCallback {

	public static LeScanCallback mLeScanCallback;
	
	public static Activity mActivity;
	
	private static BleLeService mBleLeService;
	
	private static String mDriveAddress;
	
	/**
	 * Set to true on the first matching device so that later scan results are ignored. Nothing in
	 * this class sets it back to false.
	 */
	public static boolean bleConnecting= false;
	
	/**
	 * The activity passed in last is kept, so the one callback runs its work on the caller's
	 * activity.
	 */
	public static LeScanCallback getMyLeScanCallback(Activity activity) 
	{
		Log.i("info", "LeScanCallback  --->  getMyLeScanCallback() ");
		mActivity = activity;
		
		if(mLeScanCallback == null)
		{
			mLeScanCallback = new LeScanCallback();
		}
		return mLeScanCallback;
	}
	
	@Override
	public void onLeScan(final BluetoothDevice device, final int rssi,
			byte[] scanRecord) {
		// Work runs on the stored activity's UI thread, which also serializes the bleConnecting
		// check-and-set across scan results. getMyLeScanCallback must have set mActivity before
		// scanning begins.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				Log.i("info", "LeScanCallback  --->  onLeScan  --->" + device.getName() + "--->" + device.getAddress());
				if ((BluetoothConstants.BLUETOOTH_NAME.equals(device.getName()))&& bleConnecting == false) {
					
					bleConnecting = true;
					
					// 停止扫描
					BluetoothUtils.startScan(mActivity, false);

					// Stored before binding, because onServiceConnected reads this address to
					// connect.
					mDriveAddress = device.getAddress();
					
					Intent gattServiceIntent = new Intent(mActivity,BleLeService.class);
					
					// BIND_AUTO_CREATE starts the service if needed, and the result arrives later
					// in mServiceConnection.
					mActivity.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
					
					Log.i("info", "LeScanCallback  --->  onLeScan  --->绑定服务");
					
				}
			}
		});
	}
	
	
	public static ServiceConnection mServiceConnection = new ServiceConnection() 
	{
		@Override
		public void onServiceConnected(ComponentName componentName,IBinder service) 
		{
			Log.i("info", "连接器服务连接");
			// This cast holds only for a binder of type BleLeService.LocalBinder. initialize is
			// called before connect.
			mBleLeService = ((BleLeService.LocalBinder) service).getService();
			mBleLeService.initialize();

			Log.i("info", "地址"+mDriveAddress);
			mBleLeService.connect(mDriveAddress);
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) 
		{
			Log.i("info", "连接器服务连接断开");
			mBleLeService = null;
		}
	};
}
