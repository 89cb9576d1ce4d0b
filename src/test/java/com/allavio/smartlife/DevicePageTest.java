/*
 * Checks the device page's clock, option groups and record saving, with LE support and the adapter
 * on, after signing in the demo account. The clock runs on a thread inside the main page fragment,
 * so tests sleep in real time and then call idle() to let its updates reach the views. Saving goes
 * through a dialog and must land in the operation-record store for the current user and show in
 * the records list.
 */
package com.allavio.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.allavio.smartlife.activities.MainActivity;
import com.allavio.smartlife.application.MyApplication;
import com.allavio.smartlife.bean.OperationRecord;
import com.allavio.smartlife.util.DateUtils;
import com.allavio.superlife.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DevicePageTest extends AppTest {
	private MainActivity main;

	@Before
	public void bluetoothOnAndDevicePageOpen() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
		main = openDevicePage();
	}

	private void click(int id) {
		main.findViewById(id).performClick();
	}

	private int visibility(int id) {
		return main.findViewById(id).getVisibility();
	}

	private CheckBox startBox() {
		return (CheckBox) main.findViewById(R.id.main_viewpager_me_page_start_img_btn);
	}

	/** After a tick already under way, the running count no longer moves. */
	private void assertCountStaysPut() throws InterruptedException {
		// The first wait lets any tick already under way land; only then is the count sampled, and
		// a second wait of over a second must leave it unchanged.
		Thread.sleep(1200);
		idle();
		String paused = text(main, R.id.main_viewpager_me_count_Sum_tv);
		Thread.sleep(1200);
		idle();
		assertEquals(paused, text(main, R.id.main_viewpager_me_count_Sum_tv));
	}

	/**
	 * Each tick adds 540 for this gear and needle and one second to the time text: after 2.5 s at
	 * least two ticks, so 1080 shows 00:00:02; unchecking pauses and the zero button clears both.
	 */
	@Test
	public void clockRunsWithGearAndNeedlePausesAndClears() throws Exception {
		click(R.id.main_viewpager_me_page_tiaojie_btn);
		click(R.id.main_viewpager_me_page_tiaojie_Three_rb);
		click(R.id.main_viewpager_me_page_zhentou_btn);
		click(R.id.main_viewpager_me_page_zhentou_12_rb);
		startBox().setChecked(true);
		Thread.sleep(2500);
		idle();
		int count = Integer.parseInt(text(main, R.id.main_viewpager_me_count_Sum_tv));
		assertTrue(count >= 2 * 540 && count % 540 == 0);
		// Assumes fewer than ten ticks, since only one seconds digit is built.
		assertEquals("00:00:0" + count / 540, text(main, R.id.main_viewpager_me_page_time_text));

		startBox().setChecked(false);
		assertCountStaysPut();

		click(R.id.imageButton_zero);
		assertEquals("0", text(main, R.id.main_viewpager_me_count_Sum_tv));
		assertEquals("00:00:00", text(main, R.id.main_viewpager_me_page_time_text));
	}

	/**
	 * Turning the adapter off while running must not keep the clock going once start is unchecked,
	 * and the box must stay unchecked.
	 */
	@Test
	public void uncheckingWithBluetoothOffStopsTheClock() throws Exception {
		click(R.id.main_viewpager_me_page_tiaojie_Three_rb);
		click(R.id.main_viewpager_me_page_zhentou_12_rb);
		startBox().setChecked(true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
		startBox().setChecked(false);
		assertCountStaysPut();
		assertFalse(startBox().isChecked());
	}

	/**
	 * Collects live threads of the fragment's clock thread class, matched by class name.
	 */
	private static Set<Thread> clockThreads() {
		Set<Thread> threads = new HashSet<>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().endsWith("MainViewpagerMainFragment$MyThread") && t.isAlive()) {
				threads.add(t);
			}
		}
		return threads;
	}

	@Test
	public void clockThreadEndsWhenTheScreenIsDestroyed() throws Exception {
		// Threads left from earlier tests may still run, so only those started here count: exactly
		// one must appear and end within 1.5 s of the screen being destroyed.
		Set<Thread> before = clockThreads();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		idle();
		click(R.id.main_viewpager_me_page_tiaojie_Three_rb);
		click(R.id.main_viewpager_me_page_zhentou_12_rb);
		startBox().setChecked(true);
		Set<Thread> started = clockThreads();
		started.removeAll(before);
		assertEquals(1, started.size());
		controller.destroy();
		Thread.sleep(1500);
		assertFalse(started.iterator().next().isAlive());
	}

	/**
	 * Opening one option group hides the one open before it (INVISIBLE, not GONE), and pressing an
	 * open group's button again hides it.
	 */
	@Test
	public void optionGroupsOpenOneAtATime() {
		int gears = R.id.main_viewpager_me_page_tiaojie_RadioGroup;
		int needles = R.id.main_viewpager_me_page_zhentou_RadioGroup;
		int lights = R.id.main_viewpager_me_page_zhiliao_RadioGroup;
		click(R.id.main_viewpager_me_page_tiaojie_btn);
		assertEquals(View.VISIBLE, visibility(gears));
		click(R.id.main_viewpager_me_page_zhentou_btn);
		assertEquals(View.VISIBLE, visibility(needles));
		assertEquals(View.INVISIBLE, visibility(gears));
		click(R.id.main_viewpager_me_page_zhiliao_btn);
		assertEquals(View.VISIBLE, visibility(lights));
		assertEquals(View.INVISIBLE, visibility(needles));
		click(R.id.main_viewpager_me_page_zhiliao_btn);
		assertEquals(View.INVISIBLE, visibility(lights));
	}

	/**
	 * Start and save both check the gear first and then the needle; a refused start unchecks
	 * itself and a refused save shows no dialog.
	 */
	@Test
	public void startAndSaveRefuseWithoutGearOrNeedle() {
		startBox().setChecked(true);
		assertEquals("请选择档位", toast());
		assertFalse(startBox().isChecked());
		click(R.id.main_viewpager_me_page_save_btn);
		assertEquals("请选择档位", toast());

		click(R.id.main_viewpager_me_page_tiaojie_One_rb);
		startBox().setChecked(true);
		assertEquals("请选择针头", toast());
		assertFalse(startBox().isChecked());
		click(R.id.main_viewpager_me_page_save_btn);
		assertEquals("请选择针头", toast());
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * The save dialog refuses until a place and then an item are chosen; the face place offers
	 * five items, and row 1's text view takes the click.
	 */
	@Test
	public void savedRecordIsStoredAndListedAtOnce() {
		click(R.id.main_viewpager_me_page_tiaojie_Two_rb);
		click(R.id.main_viewpager_me_page_zhentou_9_rb);
		click(R.id.main_viewpager_me_page_save_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_saveRecord_dialog_ok).performClick();
		assertEquals("请选择操作部位", toast());
		dialog.findViewById(R.id.radBtn_saveRecord_dialog_face).performClick();
		dialog.findViewById(R.id.btn_saveRecord_dialog_ok).performClick();
		assertEquals("请选择操作项目", toast());
		ListView items = (ListView) dialog.findViewById(R.id.lv_saveRecord_dialog);
		assertEquals(5, items.getAdapter().getCount());
		items.getAdapter().getView(1, null, items).findViewById(R.id.tv_save_record_dialog_lv_item).performClick();
		dialog.findViewById(R.id.btn_saveRecord_dialog_ok).performClick();
		assertEquals("保存成功", toast());
		assertFalse(dialog.isShowing());

		// Reads back the records stored for the signed-in user.
		List<OperationRecord> stored = MyApplication.getOperationRecordDao(main).getOperaRecord(MyApplication.getCurrentUser().getUid(), 8);
		assertEquals(1, stored.size());
		OperationRecord r = stored.get(0);
		// The fields joined with spaces include the registered skin type, and the time and total
		// are 00:00:00 and 0 because the clock never ran.
		assertEquals("2档 9针 脸部 平整痘印 中性皮肤 00:00:00 0", r.getSpeed() + " " + r.getPip() + " "
				+ r.getOperation() + " " + r.getOperationPlace() + " " + r.getSkinAttribute() + " " + r.getTime()
				+ " " + r.getOperationTotal());
		// The record is stamped with the current date in yyyy-MM-dd form.
		assertEquals(DateUtils.formatDate("yyyy-MM-dd"), r.getDate());

		// idle() lets the records page refresh; the new entry must be listed without reopening it.
		idle();
		assertEquals(1, RecordsTest.records(main).getCount());
	}
}
