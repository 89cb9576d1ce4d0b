/*
 * Tests the account page and the operation record list. Before each test, ten records for user 1
 * are inserted and the demo account logs in. The list first shows eight records with record 10 on
 * top, and a pull-up loads the rest. Tapping a row opens a detail dialog and highlights that row.
 * Deleting a record first asks for confirmation, then removes it from the database and refills the
 * page.
 */
package com.allavio.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.allavio.smartlife.activities.LoginActivity;
import com.allavio.smartlife.activities.MainActivity;
import com.allavio.smartlife.adapter.OperationRecordAdapter;
import com.allavio.smartlife.application.MyApplication;
import com.allavio.smartlife.bean.OperationRecord;
import com.allavio.smartlife.util.SharedPreferencesUtil;
import com.allavio.superlife.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RecordsTest extends AppTest {
	private MainActivity main;

	/**
	 * PullToRefreshListView wraps a ListView whose adapter is a HeaderViewListAdapter, so the
	 * app's adapter is reached by unwrapping it.
	 */
	static OperationRecordAdapter records(Activity main) {
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.my_operating_record_page_listview))
				.getRefreshableView();
		return (OperationRecordAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Before
	public void loginWithTenRecords() {
		LoginActivity login = (LoginActivity) launch();
		for (int i = 1; i <= 10; i++) {
			// Record i gets i as its thirteenth argument, the value getOperationTotal returns in
			// the assertions; record 10 is the one expected first.
			MyApplication.getOperationRecordDao(login).insert(new OperationRecord(0, 1, i, "2026-12-0" + (i % 9 + 1) + " 10:00:00",
					null, "item" + i, "123", "脸部", i % 5 + 1 + "档", "9针", "1.0", "00:0" + i % 10 + ":00", "" + i, "中性皮肤"));
		}
		// Logging in through the button hands control to the next activity, which becomes main.
		login.findViewById(R.id.tv_login).performClick();
		main = next(login);
		idle();
	}

	@Test
	public void accountAndRecordPagesSwapAndShowNewestEight() {
		View account = main.findViewById(R.id.my_zhanghao_page);
		View recordPage = main.findViewById(R.id.My_operation_record_Layout);
		assertEquals("小美", text(main, R.id.my_zhanghao_page_name_tv));
		assertEquals("中性皮肤", text(main, R.id.my_zhanghao_page_skin_tv));
		main.findViewById(R.id.My_Info_next_btn).performClick();
		assertEquals(View.GONE, account.getVisibility());
		assertEquals(View.VISIBLE, recordPage.getVisibility());
		// Only eight of the ten records are on the first page, and record 10 is first.
		assertEquals(8, records(main).getCount());
		assertEquals("10", ((OperationRecord) records(main).getItem(0)).getOperationTotal());
		main.findViewById(R.id.My_Info_Back_btn).performClick();
		assertEquals(View.VISIBLE, account.getVisibility());
		assertEquals(View.GONE, recordPage.getVisibility());
	}

	private static void pullUp(MainActivity main) {
		main.findViewById(R.id.My_Info_next_btn).performClick();
		idle();
		PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.my_operating_record_page_listview);
		// The first drag scrolls the list to its end, the second pulls up.
		for (int k = 0; k < 2; k++) {
			long t = SystemClock.uptimeMillis();
			// Each drag starts mid-width, 10 px above the bottom edge of the list.
			float x = list.getWidth() / 2f;
			float y = list.getHeight() - 10;
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			for (int i = 1; i <= 10; i++) {
				// Ten moves of 30 px, 10 ms apart, take the finger 300 px up before it lifts at t
				// + 200.
				list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
			}
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 300, 0));
			idle();
		}
		// An extra idle gives the load started by the release time to finish.
		idle();
	}

	@Test
	public void pullUpShowsFourMore() {
		pullUp(main);
		// After the pull-up, all ten inserted records are listed.
		assertEquals(10, records(main).getCount());
	}

	@Test
	public void pullUpWithoutAUserKeepsTheList() {
		// Stores user id 99, which has no inserted records, then starts the app again; the list
		// must still hold eight after the pull-up.
		SharedPreferencesUtil.saveUserId(main, 99);
		MainActivity noUser = (MainActivity) launch();
		pullUp(noUser);
		assertEquals(8, records(noUser).getCount());
	}

	@Test
	public void tappedRowIsHighlightedAndShowsItsDetails() {
		OperationRecordAdapter adapter = records(main);
		ListView list = new ListView(main);
		// Tapping row 2 opens the detail dialog, whose index field shows the position plus one,
		// "3".
		adapter.getView(2, null, list).performClick();
		Dialog detail = ShadowDialog.getLatestDialog();
		assertTrue(detail.isShowing());
		OperationRecord r = (OperationRecord) adapter.getItem(2);
		assertEquals("3", ((android.widget.TextView) detail.findViewById(R.id.tv_RecordDateil_index)).getText().toString());
		assertEquals(r.getOperation(), text(detail, R.id.tv_RecordDateil_operationPlace));
		assertEquals(r.getOperationPlace(), text(detail, R.id.tv_RecordDateil_pro));
		assertEquals(r.getSpeed(), text(detail, R.id.tv_RecordDateil_NeedleSpeed));
		assertEquals(r.getTime(), text(detail, R.id.tv_RecordDateil_SuggestTime));
		detail.findViewById(R.id.imgBtn_RecordDateil_dimiss).performClick();
		assertFalse(detail.isShowing());

		// Only the tapped row takes the highlighted background; the others keep the plain one.
		assertEquals(R.drawable.aa_2x, shadowOf(adapter.getView(2, null, list).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.aa0_2x, shadowOf(adapter.getView(1, null, list).getBackground()).getCreatedFromResId());
	}

	private static String text(Dialog dialog, int id) {
		return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void deleteAsksFirstAndRemovesOnOk() {
		OperationRecordAdapter adapter = records(main);
		ListView list = new ListView(main);
		// Cancel closes the dialog without deleting, so the query for user 1 still returns all ten
		// records.
		adapter.getView(0, null, list).findViewById(R.id.my_operating_record_delete_item_ima_btn).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定删除这条记录吗？", text(ask, R.id.tv_custom_dialog_message));
		ask.findViewById(R.id.btn_custom_dialog_cancel).performClick();
		assertFalse(ask.isShowing());
		assertEquals(10, MyApplication.getOperationRecordDao(main).getOperaRecord(1, 20).size());

		adapter.getView(0, null, list).findViewById(R.id.my_operating_record_delete_item_ima_btn).performClick();
		ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.btn_custom_dialog_ok).performClick();
		assertFalse(ask.isShowing());
		assertEquals("删除成功", toast());
		// After OK, the database holds nine records, the page is refilled to eight, and record 9
		// is now on top.
		assertEquals(9, MyApplication.getOperationRecordDao(main).getOperaRecord(1, 20).size());
		assertEquals(8, adapter.getCount());
		assertEquals("9", ((OperationRecord) adapter.getItem(0)).getOperationTotal());
	}
}
