package com.allavio.smartlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.allavio.smartlife.activities.LoginActivity;
import com.allavio.smartlife.activities.MainActivity;
import com.allavio.smartlife.activities.StartActivity;
import com.allavio.smartlife.application.MyApplication;
import com.allavio.smartlife.bluetooth.LeScanCallback;
import com.allavio.smartlife.fragment.MainViewpagerMainFragment;
import com.allavio.smartlife.service.BleLeService;
import com.allavio.smartlife.util.BluetoothUtils;
import com.allavio.smartlife.util.DatabaseUtils;
import com.allavio.smartlife.util.ToastUtil;
import com.allavio.superlife.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Resets the app's static state between tests and drives its screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * All tests share one JVM. Every static the app caches must be cleared here, or a leftover
	 * DAO, toast or Bluetooth object would carry one test's state into the next.
	 */
	@Before
	public void resetAppState() throws Exception {
		setStatic(DatabaseUtils.class, "mUserDao", null);
		setStatic(DatabaseUtils.class, "mOperationSuggestionDao", null);
		setStatic(ToastUtil.class, "mToast", null);
		setStatic(BluetoothUtils.class, "mBluetoothAdapter", null);
		MyApplication.operationRecordDao = null;
		MyApplication.setUser(null);
		BluetoothUtils.mBluetoothManager = null;
		BluetoothUtils.bluetoothScaning = false;
		BluetoothUtils.mLiteBlueTooth = null;
		BluetoothUtils.mLiteBleConnector = null;
		LeScanCallback.mActivity = null;
		LeScanCallback.mLeScanCallback = null;
		LeScanCallback.bleConnecting = false;
		BleLeService.mBluetoothGatt = null;
		BleLeService.mBleCharacteristic = null;
		LoginActivity.instance = null;
		setStatic(MainViewpagerMainFragment.class, "ble_dangwei", 0);
	}

	/**
	 * Reaches private statics. The value must fit the field type, for example 0 for an int.
	 */
	static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the launcher activity through its splash and returns the activity it opens. */
	static Activity launch() {
		Activity start = Robolectric.buildActivity(StartActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// Advances the main looper 1300 ms so that a delayed start from the splash has fired
		// before next() reads it.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1300));
		return next(start);
	}

	/** Starts the activity that the given one asked for last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) {
		// Reading an intent consumes it. Starts made through the application context are checked
		// second.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		try {
			// If nothing was started, intent is null and this throws NullPointerException.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Logs the demo account in from a first start and returns the main screen. */
	static MainActivity loginDemo() {
		LoginActivity login = (LoginActivity) launch();
		login.findViewById(R.id.tv_login).performClick();
		return next(login);
	}

	/** Logs the demo account in and turns to the device page. */
	static MainActivity openDevicePage() {
		MainActivity main = loginDemo();
		idle();
		main.findViewById(R.id.main_wzmy_btn).performClick();
		idle();
		return main;
	}

	/** Text of the toast on screen: the app's own toast view, or a plain toast's text. */
	static String toast() {
		// The app's own toast view, found by toast_message, takes priority. Otherwise the plain
		// toast text is returned.
		android.widget.Toast t = ShadowToast.getLatestToast();
		View view = t == null ? null : t.getView();
		if (view != null && view.findViewById(R.id.toast_message) != null) {
			return ((TextView) view.findViewById(R.id.toast_message)).getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
