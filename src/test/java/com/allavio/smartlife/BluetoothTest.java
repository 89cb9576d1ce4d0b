/*
 * Drives the Bluetooth LE path of the device page against Robolectric's shadow adapter and GATT
 * objects: scanning, picking the pen by its name, binding the LE service, discovering the expected
 * service and characteristic, writing single-digit commands, reacting to notifications and signal
 * strength, and scanning again after a drop. Before each test the adapter is on, LE is reported as
 * supported and the service is bound through a shadow binding. Several checks sleep in real time
 * before idle(), because the signal readings run on their own timing outside the main looper.
 */
package com.allavio.smartlife;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.allavio.smartlife.activities.LoginActivity;
import com.allavio.smartlife.activities.MainActivity;
import com.allavio.smartlife.bluetooth.LeScanCallback;
import com.allavio.smartlife.service.BleLeService;
import com.allavio.smartlife.thread.ReadRSSIThread;
import com.allavio.smartlife.util.BluetoothUtils;
import com.allavio.superlife.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothManager;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

public class BluetoothTest extends AppTest {
	private BluetoothAdapter adapter;
	private BleLeService service;
	private MainActivity main;

	/**
	 * A new service instance per test is handed out as the binder for any bind to BleLeService, so
	 * the app's bindService reaches this instance.
	 */
	@Before
	public void deviceAndService() {
		Context app = RuntimeEnvironment.getApplication();
		adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		service = Robolectric.buildService(BleLeService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(app, BleLeService.class), service.onBind(null));
	}

	private boolean scanning() {
		// Scanning means the app's static scan callback is currently registered with the shadow
		// adapter.
		return shadowOf(adapter).getLeScanCallbacks().contains(LeScanCallback.mLeScanCallback);
	}

	private BluetoothDevice device(String address, String name) {
		BluetoothDevice device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(name);
		return device;
	}

	/** The pen is found, the service binds and connects, and the pen offers ffe0/ffe1. */
	private BluetoothGatt connect(BluetoothDevice pen) {
		// Reporting the device to the scan callback makes the app bind and connect; idle() lets
		// that run and leaves the gatt in BleLeService.mBluetoothGatt.
		LeScanCallback.mLeScanCallback.onLeScan(pen, -50, new byte[0]);
		idle();
		BluetoothGatt gatt = BleLeService.mBluetoothGatt;
		// Uses the app's own UUIDs; the characteristic allows write and notify so the app can both
		// send commands and turn notifications on.
		BluetoothGattService ffe0 = new BluetoothGattService(BluetoothUtils.serverUUID,
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic ffe1 = new BluetoothGattCharacteristic(BluetoothUtils.charactUUID,
				BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
				BluetoothGattCharacteristic.PERMISSION_WRITE);
		ffe1.addDescriptor(new BluetoothGattDescriptor(BluetoothUtils.descriptorUUID, BluetoothGattDescriptor.PERMISSION_WRITE));
		ffe0.addCharacteristic(ffe1);
		((ShadowBluetoothGatt) shadowOf(gatt)).addDiscoverableService(ffe0);
		shadowOf(pen).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		idle();
		return gatt;
	}

	private String written(BluetoothGatt gatt) {
		// Commands go out as digit text, so the latest write decoded with the default charset is
		// the command just sent.
		return new String(((ShadowBluetoothGatt) shadowOf(gatt)).getLatestWrittenBytes());
	}

	private void click(int id) {
		main.findViewById(id).performClick();
	}

	private int signalIcon() {
		// Reads which drawable resource the signal button's background was created from.
		return shadowOf(main.findViewById(R.id.main_viewpager_me_page_lanya_btn).getBackground()).getCreatedFromResId();
	}

	@Test
	public void penIsFoundConnectedAndDrivenFromTheDevicePage() {
		main = openDevicePage();
		assertTrue(scanning());
		// A device with a different name is reported but must not lead to a connection.
		LeScanCallback.mLeScanCallback.onLeScan(device("00:11:22:33:44:00", "Other"), -40, new byte[0]);
		idle();
		assertNull(BleLeService.mBluetoothGatt);

		BluetoothGatt gatt = connect(device("00:11:22:33:44:55", "Show Young"));
		// Connecting stops the scan, stores the characteristic and writes the enable-notification
		// value to its descriptor.
		assertFalse(scanning());
		assertNotNull(BleLeService.mBleCharacteristic);
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
				((ShadowBluetoothGatt) shadowOf(gatt)).getLatestWrittenBytes());

		// Each pair maps a clicked option to the digit it must write: gear three gives 3, the two
		// lights 6 and 7, lights off 8 and gear five 5.
		String[][] choices = { { "3", "" + R.id.main_viewpager_me_page_tiaojie_Three_rb },
				{ "6", "" + R.id.main_viewpager_me_page_zhiliao_red_RadioButton },
				{ "7", "" + R.id.main_viewpager_me_page_zhiliao_blue_RadioButton },
				{ "8", "" + R.id.main_viewpager_me_page_zhiliao_close_RadioButton },
				{ "5", "" + R.id.main_viewpager_me_page_tiaojie_Five_rb } };
		for (String[] c : choices) {
			click(Integer.parseInt(c[1]));
			assertEquals(c[0], written(gatt));
		}
		// With a gear and a needle set, checking start writes 8 and unchecking writes 9.
		click(R.id.main_viewpager_me_page_zhentou_nano_rb);
		CheckBox start = (CheckBox) main.findViewById(R.id.main_viewpager_me_page_start_img_btn);
		start.setChecked(true);
		assertEquals("8", written(gatt));
		start.setChecked(false);
		assertEquals("9", written(gatt));
	}

	/**
	 * The pen offers only an unrelated service, so the app must disconnect, keep no
	 * characteristic, unbind its service connection and scan again.
	 */
	@Test
	public void aPenWithoutTheServiceIsDroppedAndScannedForAgain() {
		main = openDevicePage();
		BluetoothDevice pen = device("00:11:22:33:44:55", "Show Young");
		LeScanCallback.mLeScanCallback.onLeScan(pen, -50, new byte[0]);
		idle();
		ShadowBluetoothGatt gatt = (ShadowBluetoothGatt) shadowOf(BleLeService.mBluetoothGatt);
		gatt.addDiscoverableService(new BluetoothGattService(
				UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY));
		// Reports the connection without the expected service, so discovery sees only the
		// unrelated one.
		gatt.notifyConnection(pen.getAddress());
		idle();
		assertFalse(gatt.isConnected());
		assertNull(BleLeService.mBleCharacteristic);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections()
				.contains(LeScanCallback.mServiceConnection));
		assertTrue(scanning());
	}

	@Test
	public void aLaterActivityThatScansGetsTheScanResults() {
		main = openDevicePage();
		// The first scan is started for main; after a later activity starts another, results must
		// reach the later one.
		BluetoothUtils.startScan(main, false);
		main.finish();
		LoginActivity later = Robolectric.buildActivity(LoginActivity.class).setup().get();
		BluetoothUtils.startScan(later, true);
		connect(device("00:11:22:33:44:55", "Show Young"));
		assertSame(later, LeScanCallback.mActivity);
		assertNotNull(BleLeService.mBleCharacteristic);
	}

	@Test
	public void notificationsCheckGearAndLight() {
		main = openDevicePage();
		BluetoothGatt gatt = connect(device("00:11:22:33:44:55", "Show Young"));
		BluetoothGattCharacteristic ffe1 = BleLeService.mBleCharacteristic;
		// Each pair is the digit the pen notifies and the option that must end up checked: gears 1
		// and 4, then the light digits also used as commands.
		int[][] cases = { { 1, R.id.main_viewpager_me_page_tiaojie_One_rb }, { 4, R.id.main_viewpager_me_page_tiaojie_Four_rb },
				{ 6, R.id.main_viewpager_me_page_zhiliao_red_RadioButton },
				{ 7, R.id.main_viewpager_me_page_zhiliao_blue_RadioButton },
				{ 8, R.id.main_viewpager_me_page_zhiliao_close_RadioButton } };
		for (int[] c : cases) {
			ffe1.setValue(("" + c[0]).getBytes());
			((ShadowBluetoothGatt) shadowOf(gatt)).getGattCallback().onCharacteristicChanged(gatt, ffe1);
			idle();
			assertTrue("" + c[0], ((RadioButton) main.findViewById(c[1])).isChecked());
		}
	}

	@Test
	public void rssiSetsSignalIconAndDisconnectScansAgain() throws Exception {
		main = openDevicePage();
		BluetoothDevice pen = device("00:11:22:33:44:55", "Show Young");
		BluetoothGatt gatt = connect(pen);
		// Each strength reading maps to its own icon, from -60 for the strongest down to -95 for
		// the weakest.
		int[][] levels = { { -60, R.drawable.xinhao_2x }, { -80, R.drawable.xinhao2_2x }, { -95, R.drawable.xinhao1_2x } };
		for (int[] level : levels) {
			((ShadowBluetoothGatt) shadowOf(gatt)).setRssi(level[0]);
			// Sleeps in real time so the periodic signal read picks up the new value before idle()
			// applies the icon.
			Thread.sleep(700);
			idle();
			assertEquals("" + level[0], level[1], signalIcon());
		}

		// After a drop the app must unbind its connection and scan again.
		shadowOf(pen).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
		idle();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections()
				.contains(LeScanCallback.mServiceConnection));
		assertTrue(scanning());
		// Once the service is unbound the gatt must be gone and the icon must fall back to the
		// no-signal image.
		service.onUnbind(null);
		Thread.sleep(700);
		idle();
		assertNull(BleLeService.mBluetoothGatt);
		assertEquals(R.drawable.xinhao0_2x, signalIcon());
	}

	/**
	 * With LE reported missing, opening the page shows the unsupported toast and registers no scan
	 * callback.
	 */
	@Test
	public void withoutBleNothingScans() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
		main = openDevicePage();
		assertEquals("不支持ble蓝牙", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
	}

	/**
	 * With the adapter off the page asks the system to enable Bluetooth; a RESULT_OK reply, with
	 * the adapter now on, must start the scan.
	 */
	@Test
	public void bluetoothOffAsksToTurnItOnAndScansOnOk() {
		shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
		main = openDevicePage();
		Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
		assertFalse(scanning());
		shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
		shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
		assertTrue(scanning());
	}

	@Test
	public void liteBluetoothThreadReadsSignalUntilTheLinkEnds() throws Exception {
		main = openDevicePage();
		// Sets up the alternate Bluetooth helper, whose thread reads signal from devices the
		// manager reports as connected over GATT.
		BluetoothUtils.getLiteBluetooth(main);
		BluetoothManager manager = (BluetoothManager) main.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothDevice pen = device("00:11:22:33:44:66", "Show Young");
		shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, pen);
		ReadRSSIThread thread = new ReadRSSIThread(main);
		thread.start();
		Thread.sleep(700);
		((ShadowBluetoothGatt) shadowOf(shadowOf(pen).getBluetoothGatts().get(0))).setRssi(-85);
		Thread.sleep(700);
		idle();
		assertEquals(R.drawable.xinhao2_2x, signalIcon());

		// Resetting the shadow manager drops the connected device, which must end the thread
		// within two seconds and reset the icon to no signal.
		ShadowBluetoothManager.reset();
		thread.join(2000);
		assertFalse(thread.isAlive());
		idle();
		assertEquals(R.drawable.xinhao0_2x, signalIcon());
	}
}
