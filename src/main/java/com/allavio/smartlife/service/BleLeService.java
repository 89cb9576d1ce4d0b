/*
 * Bound Android service that owns one BLE GATT connection. A client binds, gets the instance
 * through LocalBinder, and calls initialize() before connect(address). On connect the callback
 * discovers services. Discovery then checks for the service and characteristic, enables
 * notifications, stores the characteristic for writeCharacteristic and starts a ReadRssiThread.
 * RSSI readings are grouped into three levels, and notifications "1" to "8" become handler
 * messages for MainViewpagerMainFragment.bluetoothHandler. A disconnect is posted to
 * BluetoothUtils.bleHandler, which unbinds the service, and onUnbind then closes the GATT and
 * clears the static state.
 */
package com.allavio.smartlife.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.allavio.smartlife.constants.BluetoothConstants;
import com.allavio.smartlife.fragment.MainViewpagerMainFragment;
import com.allavio.smartlife.util.BluetoothUtils;

@SuppressLint("NewApi")
public class BleLeService extends Service {
	/**
	 * Static so that writeCharacteristic and ReadRssiThread can reach the connection without an
	 * instance; connect sets it and close clears it.
	 */
	public static BluetoothGatt mBluetoothGatt;
	/**
	 * Nothing in this class sets it to false, so each ReadRssiThread loop ends only when it finds
	 * mBluetoothGatt null.
	 */
	private boolean bleReadRssiThread = true;
	/**
	 * Last signal level sent (1 to 3), with -1 for none; every integer RSSI falls in one of the
	 * three ranges, so the first reading after start or after close always sends a level.
	 */
	private int rssi = -1;
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Non-null only after discovery has found the service and characteristic; until then
	 * writeCharacteristic does nothing.
	 */
	public static BluetoothGattCharacteristic mBleCharacteristic;

	// 内部类 可以继承某个类或者实现某个接口 内部类中可以方法外部类中私有的
	// 通过Binder返回一个service实例,可以使得外部元素同service元素交互
	@Override
	// 创建服务的时候调用
	public void onCreate() {
		Log.i("info", "服务创建啊");
		super.onCreate();
	}

	// onBind方法返回一个binder对象
	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets the same LocalBinder, whose getService returns this instance.
		return mBinder;
	}

	@SuppressLint("NewApi")
	public void initialize() {
		// The manager is cached, but the adapter is fetched again on each call; connect
		// dereferences mBluetoothAdapter, so initialize must come first.
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) this
					.getSystemService(Context.BLUETOOTH_SERVICE);
		}
		mBluetoothAdapter = mBluetoothManager.getAdapter();
	}

	/**
	 * Always returns true, because the outcome arrives later through mGattCallback;
	 * getRemoteDevice throws IllegalArgumentException for a malformed address, and autoConnect
	 * false makes a direct attempt.
	 */
	public boolean connect(final String address) {
		
		final BluetoothDevice device = mBluetoothAdapter
				.getRemoteDevice(address);
		Log.i("info", "开始连接3");
		mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
		return true;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// 当服务关闭的时候，关闭蓝牙gatt通信服务
		close();
		Log.i("info", "服务断开");
		return super.onUnbind(intent);
	}
	@SuppressLint("NewApi")
	public void close() {
		// Reset so that the next connection reports its signal level even if it matches the last
		// one.
		rssi=-1;
		// With no connection there is nothing to close, so only the characteristic reference is
		// dropped.
		if (mBluetoothGatt == null) {
			if(mBleCharacteristic!=null){
				mBleCharacteristic=null;
			}
			return;
		}
		// A closed BluetoothGatt can't be reused; clearing mBluetoothGatt also makes
		// ReadRssiThread send its failure message and exit on its next pass.
		mBluetoothGatt.close();
		mBleCharacteristic=null;
		mBluetoothGatt=null;
		
	}
	@SuppressLint("NewApi")
	public static void writeCharacteristic(byte[] data) {
		// Until discovery has stored the characteristic, data is dropped without notice, and the
		// boolean from writeCharacteristic is not passed back.
		if(mBluetoothGatt!=null&&mBleCharacteristic!=null){
			mBleCharacteristic.setValue(data);
			mBluetoothGatt.writeCharacteristic(mBleCharacteristic);
		}
	}
	 @SuppressLint("NewApi")
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                                int newState) {

				// Only newState decides the branch; status is not examined.
				if (newState == BluetoothProfile.STATE_CONNECTED) {
					Log.i("info", "连接成功");
					gatt.discoverServices();
				} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
					Log.i("info", "断开连接");
					// Hands the unbind and rescan to bleHandler's looper instead of doing them
					// inside the GATT callback.
					BluetoothUtils.bleHandler.sendEmptyMessageDelayed(0, 0);
				}

			}

			@Override
			public void onServicesDiscovered(BluetoothGatt gatt, int status) {
				Log.i("info", "获取服务");
				// A failed discovery or a device without the service is disconnected, which unbinds
				// the service and scans again.
				BluetoothGattService service = gatt.getService(BluetoothUtils.serverUUID);
				if (status != BluetoothGatt.GATT_SUCCESS || service == null
						|| service.getCharacteristic(BluetoothUtils.charactUUID) == null) {
					gatt.disconnect();
					return;
				}
				// The repeated getService/getCharacteristic lookups give the same objects that
				// were checked just above.
				gatt.setCharacteristicNotification(
						gatt.getService(BluetoothUtils.serverUUID)
								.getCharacteristic(BluetoothUtils.charactUUID),
						true);
				// 带写的服务
				mBleCharacteristic = gatt.getService(BluetoothUtils.serverUUID)
						.getCharacteristic(BluetoothUtils.charactUUID);
				// 写入通知描述符，设备才会发送通知
				BluetoothGattDescriptor descriptor = mBleCharacteristic.getDescriptor(BluetoothUtils.descriptorUUID);
				descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				gatt.writeDescriptor(descriptor);
				// A new polling thread starts on each successful discovery, and it runs until
				// mBluetoothGatt becomes null.
				new ReadRssiThread().start();
			}
			@SuppressLint("NewApi")
			@Override
			public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

				Log.i("info", "获取蓝牙信号" + rssi);
				Message msg = new Message();
				// BLUETOOTHRSSI_HANDLER_WHAT carries a signal level in arg1: 3 strong, 2 medium,
				// 1 weak.
				msg.what = BluetoothConstants.BLUETOOTHRSSI_HANDLER_WHAT;
				// The field BleLeService.this.rssi keeps the level last sent, so a level is sent only
				// when it changes. Example: -80 is in (-90, -76], so level 2 is sent.
				if (rssi >= -75) {
					if(BleLeService.this.rssi!=3){
						BleLeService.this.rssi=3;
						msg.arg1 = 3;
						MainViewpagerMainFragment.bluetoothHandler.sendMessage(msg);
					}
					
				} else if (rssi <= -76 && rssi > -90) {
					if(BleLeService.this.rssi!=2){
						BleLeService.this.rssi=2;
						msg.arg1 = 2;
						MainViewpagerMainFragment.bluetoothHandler.sendMessage(msg);
					}
					
				} else if (rssi <= -90) {
					if(BleLeService.this.rssi!=1){
						BleLeService.this.rssi=1;
						msg.arg1 = 1;
						MainViewpagerMainFragment.bluetoothHandler.sendMessage(msg);
					}
					
				}

			}

			@Override
			public void onCharacteristicChanged(BluetoothGatt gatt,
                                                BluetoothGattCharacteristic characteristic) {
				// The payload must match a case exactly: "1" sends message 1, while "10" or "1\n"
				// match nothing and are dropped.
				String data = new String(characteristic.getValue());
				Log.i("info", "MyLiteBleGattCallback  --->  onCharacteristicChanged  --->接收数据" + data);

				// Each accepted digit becomes the message what with the same number, from 1 to 8.
				switch (data) {
				case "1":
					MainViewpagerMainFragment.bluetoothHandler.sendEmptyMessage(1);
					break;
				case "2":
					MainViewpagerMainFragment.bluetoothHandler.sendEmptyMessage(2);
					break;
				case "3":
					MainViewpagerMainFragment.bluetoothHandler.sendEmptyMessage(3);
					break;
				case "4":
					MainViewpagerMainFragment.bluetoothHandler.sendEmptyMessage(4);
					break;
				case "5":
					MainViewpagerMainFragment.bluetoothHandler.sendEmptyMessage(5);
					break;
				case "6":
					MainViewpagerMainFragment.bluetoothHandler.sendEmptyMessage(6);
					break;
				case "7":
					MainViewpagerMainFragment.bluetoothHandler.sendEmptyMessage(7);
					break;
				case "8":
					MainViewpagerMainFragment.bluetoothHandler.sendEmptyMessage(8);
					break;
				}
			}
		};
	
	// 借助这个方法，得到一个Service本身，可以让该Service和外界进行交互
	public class LocalBinder extends Binder {
		
		/** 
         * 获取当前Service的实例 
         */  
		public BleLeService getService() {
			return BleLeService.this;
		}
	}

	private final IBinder mBinder = new LocalBinder();

	// 读取信号强度线程
	class ReadRssiThread extends Thread {
		/**
		 * One readRemoteRssi request per READ_RSSI_TIME while a connection exists; each answer
		 * comes back through onReadRemoteRssi in mGattCallback.
		 */
		public void run() {
			while (bleReadRssiThread) {
				// 取一次引用，close()在主线程置空时不会在这里空指针
				BluetoothGatt gatt = mBluetoothGatt;
				if (gatt != null) {
					// 申请读取蓝牙信号
					gatt.readRemoteRssi();
					SystemClock.sleep(BluetoothConstants.READ_RSSI_TIME); // 睡眠0.5秒
				} else {
					// 没有连接就手机返回主界面
					MainViewpagerMainFragment.bluetoothHandler.sendEmptyMessageDelayed(BluetoothConstants.BLUETOOTHRSSI_HANDLER_WHAT_FAILURE, 0);
					// The only way out while bleReadRssiThread stays true, so the failure message
					// is sent once, when the connection is first found gone.
					break;
				}
			}
		}
	}

}
