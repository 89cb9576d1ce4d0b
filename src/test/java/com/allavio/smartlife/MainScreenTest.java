/*
 * Tests the main screen of the demo account that openMain logs into before each test, reading
 * views by id through small helpers. Clicks on the bottom radio buttons and swipes of the main
 * ViewPager must stay in step. The tips page holds an inner pager with five face pages or a single
 * neck or body page, and the tests read its rows back as "label=value" text. The tests also cover
 * the timed second back press, page state kept across pager moves, activity recreation and
 * fragment detach/attach, and suggestion rows checked field by field against the DAO data.
 */
package com.allavio.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.allavio.smartlife.activities.MainActivity;
import com.allavio.smartlife.adapter.PperatorProposingAdapter;
import com.allavio.smartlife.bean.OperationSuggest;
import com.allavio.smartlife.util.DatabaseUtils;
import com.allavio.smartlife.util.FragmentUtils;
import com.allavio.superlife.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

public class MainScreenTest extends AppTest {
	/**
	 * Helpers act on whatever activity this holds, so pagesComeBackWhenTheSystemRecreatesTheScreen
	 * reassigns it to the controller's activity.
	 */
	private MainActivity main;

	@Before
	public void openMain() {
		main = loginDemo();
		idle();
	}

	/**
	 * Idles after every click so the next assertion sees the screen as the click left it; fails
	 * with a NullPointerException if the id is not in main's hierarchy.
	 */
	private void click(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	/**
	 * The cast throws ClassCastException if the id names any widget other than a RadioButton.
	 */
	private boolean checked(int id) {
		return ((RadioButton) main.findViewById(id)).isChecked();
	}

	@Test
	public void buttonsAndPagesStayInStep() throws Exception {
		ViewPager pages = (ViewPager) main.findViewById(R.id.main_page_viewpager);
		// The index in this array is the pager position each button selects: main_me_btn is page 0
		// and main_wxts_btn is page 2.
		int[] buttons = { R.id.main_me_btn, R.id.main_wzmy_btn, R.id.main_wxts_btn };
		// Button to page first, then page to button. Each order moves to a page other than the
		// current one, so every assertion follows a real change.
		for (int page : new int[] { 2, 1, 0 }) {
			click(buttons[page]);
			assertEquals(page, pages.getCurrentItem());
		}
		for (int page : new int[] { 1, 2, 0 }) {
			pages.setCurrentItem(page);
			idle();
			assertTrue(checked(buttons[page]));
		}
	}

	@Test
	public void backOnceAsksForASecondPressWithinTwoSeconds() throws Exception {
		// The first back press returns false, shows the prompt and leaves the activity running.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", toast());
		assertFalse(main.isFinishing());
		// The exit flag is read by reflection, so renaming that field breaks this test at runtime,
		// not at compile time.
		java.lang.reflect.Field exit = MainActivity.class.getDeclaredField("exit");
		exit.setAccessible(true);
		assertTrue(exit.getBoolean(main));
		// Advancing the main looper 2000 ms must clear the flag, so the reset has to be scheduled
		// no later than two seconds after the press.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertFalse(exit.getBoolean(main));
	}

	/** The five rows of the tips page on screen: label and value each. */
	private String shownTips() {
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_tips_suggest);
		PagerAdapter adapter = pager.getAdapter();
		// instantiateItem gives the fragment at the current position, and finishUpdate commits the
		// pending transaction so that page.getView() is not null.
		Fragment page = (Fragment) adapter.instantiateItem(pager, pager.getCurrentItem());
		adapter.finishUpdate(pager);
		ListView rows = (ListView) page.getView().findViewById(R.id.lv_tips);
		ListAdapter tips = rows.getAdapter();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < tips.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each index, so no row is
			// reused between reads.
			View row = tips.getView(i, null, rows);
			shown.append(((TextView) row.findViewById(R.id.tv_tips_item_label)).getText()).append('=')
					.append(((TextView) row.findViewById(R.id.tv_tips_item_content)).getText()).append(' ');
		}
		// Rows are joined as "label=value" with one space between them; trim drops the trailing
		// space.
		return shown.toString().trim();
	}

	private int image(int id) {
		// The shadow reports the drawable resource id that the ImageButton was last set from.
		return shadowOf(((ImageButton) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private int color(int id) {
		// Compared as an ARGB int, so the color must match exactly, alpha 255 included.
		return ((TextView) main.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void tipsTabsAreasAndRows() {
		click(R.id.main_wxts_btn);
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_tips_suggest);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals("针速=3档 建议针头=9针 操作频率=5天一次 建议时间=10-15分钟 进针深度=1.0-1.5", shownTips());
		click(R.id.radBtn_tips_TS);
		// radBtn_tips_TS selects face page 3, and swiping to page 1 must check radBtn_tips_EA.
		assertEquals(3, pager.getCurrentItem());
		pager.setCurrentItem(1);
		idle();
		assertTrue(checked(R.id.radBtn_tips_EA));
		assertEquals("针速=4档 建议针头=12针 操作频率=5天一次 建议时间=10分钟 进针深度=1.5-2.0", shownTips());

		click(R.id.reminder_page_neck_imageButton);
		// Choosing neck hides the face tab group, relabels the shared neck/body tab and cuts the
		// pager down to a single page.
		assertEquals(View.GONE, main.findViewById(R.id.radGrp_tips_face).getVisibility());
		assertEquals("颈部", ((TextView) main.findViewById(R.id.radBtn_tips_neck_body)).getText().toString());
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals("针速=4档 建议针头=12针 操作频率=10天一次 建议时间=10-15分钟 进针深度=1.0-1.5", shownTips());
		// The selected area shows its green icon and colored label, while the others revert to
		// their plain icons and grey text.
		assertEquals(R.drawable.green_jing_2x, image(R.id.reminder_page_neck_imageButton));
		assertEquals(R.drawable.face000_2x, image(R.id.reminder_page_face_imageButton));
		assertEquals(Color.argb(255, 60, 179, 194), color(R.id.reminder_page_neck_TextView));
		assertEquals(Color.argb(255, 124, 131, 129), color(R.id.reminder_page_face_TextView));

		click(R.id.reminder_page_body_imageButton);
		assertEquals("改善妊娠纹", ((TextView) main.findViewById(R.id.radBtn_tips_neck_body)).getText().toString());
		assertEquals("针速=5档 建议针头=12针 操作频率=15-20天一次 建议时间=20分钟 进针深度=1.5-2.0", shownTips());
		assertEquals(R.drawable.green_body_2x, image(R.id.reminder_page_body_imageButton));
		assertEquals(R.drawable.jing_2x, image(R.id.reminder_page_neck_imageButton));

		click(R.id.reminder_page_face_imageButton);
		assertEquals(View.VISIBLE, main.findViewById(R.id.radGrp_tips_face).getVisibility());
		assertEquals(5, pager.getAdapter().getCount());
		// Returning to the face area restores all five pages and reopens page 1, the face page
		// that was current before neck was chosen.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("针速=4档 建议针头=12针 操作频率=5天一次 建议时间=10分钟 进针深度=1.5-2.0", shownTips());
		assertEquals(R.drawable.green_face000_2x, image(R.id.reminder_page_face_imageButton));
	}

	@Test
	public void tipsPageKeepsItsRowsWhenTheMainPagerMovesAway() {
		click(R.id.main_wxts_btn);
		// Leaving for the account page and coming back must not reset the neck selection.
		click(R.id.reminder_page_neck_imageButton);
		click(R.id.main_me_btn);
		click(R.id.main_wxts_btn);
		assertEquals("针速=4档 建议针头=12针 操作频率=10天一次 建议时间=10-15分钟 进针深度=1.0-1.5", shownTips());
		click(R.id.reminder_page_face_imageButton);
		assertEquals(View.VISIBLE, main.findViewById(R.id.radGrp_tips_face).getVisibility());
		assertEquals(5, ((ViewPager) main.findViewById(R.id.vp_tips_suggest)).getAdapter().getCount());
		// Unlike the previous test, face page 0 comes back here, because page 0 was the one
		// current when neck was chosen.
		assertEquals("针速=3档 建议针头=9针 操作频率=5天一次 建议时间=10-15分钟 进针深度=1.0-1.5", shownTips());
	}

	@Test
	public void pagesComeBackWhenTheSystemRecreatesTheScreen() {
		// Builds a MainActivity straight through Robolectric instead of the login flow, then
		// recreate() destroys and rebuilds it the way a configuration change does.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		idle();
		click(R.id.main_wxts_btn);
		main = controller.recreate().get();
		idle();
		click(R.id.main_wxts_btn);
		assertEquals("针速=3档 建议针头=9针 操作频率=5天一次 建议时间=10-15分钟 进针深度=1.0-1.5", shownTips());
		click(R.id.main_me_btn);
		assertEquals("小美", text(main, R.id.my_zhanghao_page_name_tv));
	}

	@Test
	public void tipsPageRebuiltInPlaceKeepsFiveFacePages() {
		click(R.id.main_wxts_btn);
		// The tips fragment is reached through FragmentUtils' static field. Detaching and
		// attaching it tears down and rebuilds its view in the same activity.
		Fragment tips = FragmentUtils.fragmentReminder;
		main.getSupportFragmentManager().beginTransaction().detach(tips).commit();
		idle();
		main.getSupportFragmentManager().beginTransaction().attach(tips).commit();
		idle();
		// The rebuilt view's pager must again hold the five face pages, not the one page of
		// another area.
		assertEquals(5, ((ViewPager) tips.getView().findViewById(R.id.vp_tips_suggest)).getAdapter().getCount());
	}

	@Test
	public void suggestionsOfEachAreaShowOneRowEach() {
		// Expected operation texts per type id 1 to 3, joined by spaces. Type 1 has five rows,
		// types 2 and 3 one each.
		String[] areas = { "去皱 平整痘印 改善红血丝 紧实皮肤 眼周", "颈部", "改善妊娠纹" };
		for (int typeId = 1; typeId <= 3; typeId++) {
			List<OperationSuggest> suggestions = DatabaseUtils.getOperationSuggestionDao(main).getOperaSuggest(typeId);
			PperatorProposingAdapter adapter = new PperatorProposingAdapter(main, suggestions);
			ListView list = new ListView(main);
			StringBuilder operations = new StringBuilder();
			for (int i = 0; i < adapter.getCount(); i++) {
				View row = adapter.getView(i, null, list);
				OperationSuggest s = suggestions.get(i);
				operations.append(' ').append(rowText(row, R.id.reminder_page_listview_item_operation_tv));
				// The six getters and the six text views are concatenated in the same order, so
				// each field must land in its own view. The joined strings do not show where one
				// field ends and the next begins.
				assertEquals(s.getSpeed() + s.getSuggest() + s.getDepth() + s.getTime() + s.getFrequency() + s.getTreat(),
						rowText(row, R.id.reminder_page_listview_item_speed_tv) + rowText(row, R.id.reminder_page_listview_item_suggess_tv)
								+ rowText(row, R.id.reminder_page_listview_item_depth_tv) + rowText(row, R.id.reminder_page_listview_item_time_tv)
								+ rowText(row, R.id.reminder_page_listview_item_frequency_tv) + rowText(row, R.id.reminder_page_listview_item_treat_tv));
				float size = ((TextView) row.findViewById(R.id.reminder_page_listview_item_frequency_tv)).getTextSize();
				// The frequency view is 8sp (8 × scaledDensity px) exactly when the text is longer
				// than six characters. For example, "15-20天一次" has eight characters and gets 8sp,
				// while "5天一次" has four and keeps the default size.
				assertEquals(s.getFrequency().length() > 6, size == 8f * main.getResources().getDisplayMetrics().scaledDensity);
			}
			assertEquals(areas[typeId - 1], operations.toString().trim());
		}
	}

	private static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
