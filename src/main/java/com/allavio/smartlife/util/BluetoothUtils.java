/*
 * Holds static Bluetooth state and helpers shared by the app. The manager, adapter, LiteBluetooth
 * and connector are created on first use and then reused. Other helpers check BLE support, ask the
 * user to enable Bluetooth, and run scans through LeScanCallback that stop after SCAN_PERIOD. The
 * bluetoothScaning and LeScanCallback.bleConnecting flags keep a scan from restarting. bleHandler
 * receives the disconnect message from BleLeService, unbinds the service and scans again.
 * sendBleData forwards to the static write in BleLeService, and the UUIDs here are the ones that
 * service looks up.
 */
package com.allavio.smartlife.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.litesuits.bluetooth.LiteBluetooth;
import com.litesuits.bluetooth.conn.LiteBleConnector;
import com.allavio.smartlife.bluetooth.LeScanCallback;
import com.allavio.smartlife.constants.BluetoothConstants;
import com.allavio.smartlife.service.BleLeService;

import java.util.UUID;

/**
 * 蓝牙类的操作,提供蓝牙的各种操作方法
 */
@SuppressLint("NewApi")
public class BluetoothUtils {
	// LiteBluetooth本质是对Android原生API的简单而安全的包装
	public static LiteBluetooth mLiteBlueTooth;
	// bleDevice连接类,我们通过该连接类来连接其它设备,收发数据,监听设备
	public static LiteBleConnector mLiteBleConnector;
	/**
	 * Filled lazily by getBluetoothAdapter, openBluetooth or getOpenBluetooth; once set it is
	 * reused, so later Context arguments have no effect on it.
	 */
	private static BluetoothAdapter mBluetoothAdapter;
	public static BluetoothManager mBluetoothManager;
	// 判断蓝牙是否在扫描
	public static boolean bluetoothScaning = false;
	// 10秒后停止扫描的任务，开始新的扫描时移除上一次的
	private static Runnable mStopScanRunnable;
	// 断开连接后取消绑定服务并重新扫描
	public static Handler bleHandler = new Handler() {
		// Any message triggers this, whatever its what; unbindService throws
		// IllegalArgumentException if mServiceConnection is not bound, so each message must follow
		// a bind.
		public void handleMessage(Message msg) {
			// 取消绑定
			Log.i("info", "取消绑定");
			LeScanCallback.mActivity.unbindService(LeScanCallback.mServiceConnection);
			// Must be cleared before startScan, which refuses to scan while bleConnecting is true.
			LeScanCallback.bleConnecting = false;
			startScan(LeScanCallback.mActivity, true);
		}
	};

	// 我们提供的蓝牙通讯UUID
	public static UUID serverUUID = UUID
			.fromString(BluetoothConstants.SERVER_UUID);
	public static UUID charactUUID = UUID
			.fromString(BluetoothConstants.CHARACTERISTIC_UUID);
	// 通知开关的描述符(Client Characteristic Configuration)
	public static UUID descriptorUUID = UUID
			.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/**
	 * 打开蓝牙
	 */
	public static void openBluetooth(Activity activity) {
		// 判断设备是否支持BLE蓝牙
		if (!activity.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(activity, "不支持蓝牙", Toast.LENGTH_SHORT).show();
		} else {
			if (mBluetoothManager == null) {
				mBluetoothManager = (BluetoothManager) activity
						.getSystemService(Context.BLUETOOTH_SERVICE);
			}
			if (mBluetoothAdapter == null) {
				mBluetoothAdapter = mBluetoothManager.getAdapter();
			}
			// The user's answer arrives in the activity's onActivityResult with request code 512;
			// this method does not wait for it.
			if (!mBluetoothAdapter.isEnabled()) {
				Intent enableIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				activity.startActivityForResult(enableIntent,
						512);
			}
			
		}

	}
	/**
	 * 获取蓝牙适配器,没有则初始化
	 */
	@SuppressLint("NewApi")
	public static BluetoothAdapter getBluetoothAdapter(Context context) {
		// Only the first Context is used to fetch the manager; later calls return the cached
		// adapter.
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) context
					.getSystemService(Context.BLUETOOTH_SERVICE);
		}
		if (mBluetoothAdapter == null) {
			mBluetoothAdapter = mBluetoothManager.getAdapter();
		}
		return mBluetoothAdapter;

	}
	
	/**
     * 首先判断设备是否支持BLE蓝牙设备
     * 
     * 用于判断当前设备是否支持蓝牙设备,如果蓝牙不支持,则无法使用我们的APP服务
     */
	public static boolean judgmentCanBeUsed(Activity activity) {
		// 通过context获取手机蓝牙管理器
		if (supportBluetooh(activity)) {

			if (!getBluetoothAdapter(activity).isEnabled()) {
				//如果蓝牙没开启,则开启蓝牙
				Intent enableBtIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				// Returns false at once; the user's answer arrives later in onActivityResult with
				// code JUDGMENT_CAN_BE_USED.
				activity.startActivityForResult(enableBtIntent,
						BluetoothConstants.JUDGMENT_CAN_BE_USED);
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
    /**
     * 用户在打开APP的时候对设备是否支持BLE蓝牙进行监测，如果不支持的话我们的APP无法运行
     */
	public static boolean supportBluetooh(Context context) {

		if (!context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE))// 判断设备是否支持BLE蓝牙
		{
			Toast.makeText(context, "不支持ble蓝牙", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			// 获取到蓝牙适配器
			if (getBluetoothAdapter(context) == null) {
				// The feature flag can be present while getAdapter still returns null, so both
				// checks are needed before the adapter is used.
				Toast.makeText(context, "不支持蓝牙", Toast.LENGTH_SHORT).show();
				return false;
			} else {
				// 如果设备支持蓝牙,则进行下一步
				return true;
			}
		}
	}


	/**
	 * The first Activity passed creates the connector through getLiteBluetooth; later calls ignore
	 * the argument.
	 */
	public static LiteBleConnector getBleConnector(Activity activity) {
		if (mLiteBleConnector == null) {
			mLiteBleConnector = getLiteBluetooth(activity).newBleConnector();
		}
		return mLiteBleConnector;
	}

	@SuppressLint("NewApi")
	public static LiteBluetooth getLiteBluetooth(Activity activity) {
		// Runs on every call, even when the instance is cached, so it may show a toast or launch
		// the enable-Bluetooth prompt each time.
		openBluetooth(activity);
		if (mLiteBlueTooth == null) {
			mLiteBlueTooth = new LiteBluetooth(activity);
		}
		return mLiteBlueTooth;
	}

	/**
	 * 开始扫描蓝牙查看是否有我们的设备
	 * 
	 * @param enable 为true时开始扫描,为false时停止扫描
	 */
	@SuppressWarnings("deprecation")
	public static void startScan(final Activity activity, boolean enable) {
		// 如果蓝牙开启就进行下一步
		if (getBluetoothAdapter(activity).isEnabled()) {
			// 判断是否需要扫描
			if (enable) {
				// A scan already running or a connection under way leaves the call as a no-op
				// apart from the log line.
				if (bluetoothScaning == false
						&& LeScanCallback.bleConnecting == false) {
					// 未来10秒之后停止扫描
					bleHandler.removeCallbacks(mStopScanRunnable);
					mStopScanRunnable = new Runnable() {
						@Override
						public void run() {
							// The flag check skips stopLeScan when startScan(activity, false) has
							// already stopped the scan.
							if (bluetoothScaning) {
								Log.i("info", "停止扫苗");
								bluetoothScaning = false;
								// 停止扫描
								getBluetoothAdapter(activity).stopLeScan(
										LeScanCallback.getMyLeScanCallback(activity));
							}
						}
					};
					bleHandler.postDelayed(mStopScanRunnable, BluetoothConstants.SCAN_PERIOD);
					bluetoothScaning = true;
					// stopLeScan matches by callback object, so stopping works only if
					// getMyLeScanCallback returns the same instance passed here.
					getBluetoothAdapter(activity).startLeScan(
							LeScanCallback.getMyLeScanCallback(activity));
					Log.i("info", "bluetooth  --->  开始扫描");
				} else {
					Log.i("info", "已经在扫描中了");
				}
			} else {
				// Net effect is bluetoothScaning false; the still-posted stop task then finds the
				// flag false and does nothing, unless a newer scan has replaced it.
				bluetoothScaning = true;
				Log.i("info", "已经在扫描中");
				bluetoothScaning = false;
				getBluetoothAdapter(activity).stopLeScan(
						LeScanCallback.getMyLeScanCallback(activity));
			}

		}
	}

	/**
	 * 返回蓝牙是否开启
	 */
	public static boolean getOpenBluetooth(Activity activity) {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) activity
					.getSystemService(Context.BLUETOOTH_SERVICE);
		}
		if (mBluetoothAdapter == null) {
			mBluetoothAdapter = mBluetoothManager.getAdapter();
		}
		if (mBluetoothAdapter.isEnabled()) {
			return true;
		}
		return false;
	}

	public static void sendBleData(byte[] data) {
		// Data is dropped without notice while BleLeService has no connection or characteristic.
		BleLeService.writeCharacteristic(data);
	}

}
