/*
 * Exercises sign-in, registration and sign-out end to end under Robolectric, starting each flow
 * from the launcher through the launch and next helpers. The checks cover toasts, whether screens
 * finish, the user id saved in shared preferences, the current user held by MyApplication and the
 * rows in the user database. Each test depends on the static reset done before it, so state from
 * one test does not carry into the next.
 */
package com.allavio.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.allavio.smartlife.DB.DBHelper;
import com.allavio.smartlife.activities.LoginActivity;
import com.allavio.smartlife.activities.MainActivity;
import com.allavio.smartlife.activities.RegisterActivity;
import com.allavio.smartlife.application.MyApplication;
import com.allavio.smartlife.bean.User;
import com.allavio.smartlife.constants.TestAccount;
import com.allavio.smartlife.util.DatabaseUtils;
import com.allavio.smartlife.util.SharedPreferencesUtil;
import com.allavio.superlife.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

	/**
	 * Clicking login without typing anything must sign in the demo account; the second launch then
	 * skips the login screen because the saved id is still there.
	 */
	@Test
	public void demoAccountLogsInAndNextStartSkipsLogin() {
		LoginActivity login = (LoginActivity) launch();
		login.findViewById(R.id.tv_login).performClick();
		assertEquals("登录成功", toast());
		assertTrue(login.isFinishing());
		assertTrue(next(login) instanceof MainActivity);
		// The saved id must equal the signed-in user's uid; -1 means nobody is saved, as the
		// refusal and logout tests check.
		int uid = SharedPreferencesUtil.getUserId(login);
		assertEquals(MyApplication.getCurrentUser().getUid(), uid);
		assertTrue(launch() instanceof MainActivity);
	}

	@Test
	public void passwordsAreStoredHashedAndAnEarlierPlainOneStillLogsIn() {
		Context app = RuntimeEnvironment.getApplication();
		// Writes a version-1 row with a plain password before the app starts; after launch()
		// neither this row nor the demo row may still hold its plain password.
		SQLiteDatabase earlier = new DBHelper(app, "beauty.db", null, 1).getWritableDatabase();
		earlier.execSQL("INSERT INTO USER_TABLE VALUES(NULL,?,?,40,?,?,?,0)",
				new Object[] { "老", "女", "old@b.cn", "oldpass", "干性皮肤" });
		earlier.close();
		LoginActivity login = (LoginActivity) launch();
		Cursor c = SQLiteDatabase.openDatabase(app.getDatabasePath("beauty.db").getPath(), null, 0)
				.rawQuery("SELECT USERPASSWORD FROM USER_TABLE", null);
		// Two rows: the one inserted here plus the demo account that the app adds on first start.
		assertEquals(2, c.getCount());
		while (c.moveToNext()) {
			assertFalse(c.getString(0), c.getString(0).equals("oldpass") || c.getString(0).equals(TestAccount.USER_PASS));
		}
		c.close();
		((EditText) login.findViewById(R.id.edtTxt_login_email)).setText("old@b.cn");
		((EditText) login.findViewById(R.id.edtTxt_login_password)).setText("oldpass");
		// Signing in with the earlier plain password must still work after the stored value was
		// changed.
		login.findViewById(R.id.tv_login).performClick();
		assertEquals("老", MyApplication.getCurrentUser().getUserName());
	}

	/**
	 * Each case is email, password and expected toast, covering empty email, empty password and a
	 * wrong password; after all three the screen stays, nothing is started and no id is saved.
	 */
	@Test
	public void loginRefusesEmptyFieldsAndWrongPassword() {
		LoginActivity login = (LoginActivity) launch();
		EditText email = (EditText) login.findViewById(R.id.edtTxt_login_email);
		EditText pass = (EditText) login.findViewById(R.id.edtTxt_login_password);
		String[][] cases = { { "", "123456", "邮箱不能为空" }, { TestAccount.USER_EMAIL, "", "密码不能为空" },
				{ TestAccount.USER_EMAIL, "654321", "邮箱或密码错误" } };
		for (String[] c : cases) {
			email.setText(c[0]);
			pass.setText(c[1]);
			login.findViewById(R.id.tv_login).performClick();
			assertEquals(c[2], toast());
		}
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals(-1, SharedPreferencesUtil.getUserId(login));
	}

	/**
	 * Reaches registration through the login screen's register link, the same path a user takes.
	 */
	private static RegisterActivity openRegister() {
		LoginActivity login = (LoginActivity) launch();
		login.findViewById(R.id.tv_login_register).performClick();
		return next(login);
	}

	/**
	 * A negative skin leaves the skin list alone; otherwise the checkbox opens the list and the
	 * row at that position is clicked, which closes the list and unchecks the box again.
	 */
	private static void fill(Activity page, String name, String age, String email, String pass, int skin) {
		((EditText) page.findViewById(R.id.Register_page_Name_edittext)).setText(name);
		((EditText) page.findViewById(R.id.Register_page_age_edittext)).setText(age);
		((EditText) page.findViewById(R.id.Register_page_email_editText)).setText(email);
		((EditText) page.findViewById(R.id.Register_page_passWord_editText)).setText(pass);
		if (skin >= 0) {
			((CheckBox) page.findViewById(R.id.Register_page_skin_CheckBox)).setChecked(true);
			ListView skins = (ListView) page.findViewById(R.id.Register_page_skin_ListView);
			// performItemClick needs a row view, so one is built from the adapter for that
			// position, which is also passed as the row id.
			skins.performItemClick(skins.getAdapter().getView(skin, null, skins), skin, skin);
		}
	}

	@Test
	public void goodFormRegistersAndOpensPrefilledLogin() {
		RegisterActivity page = openRegister();
		CheckBox box = (CheckBox) page.findViewById(R.id.Register_page_skin_CheckBox);
		ListView skins = (ListView) page.findViewById(R.id.Register_page_skin_ListView);
		box.setChecked(true);
		assertEquals(View.VISIBLE, skins.getVisibility());
		box.setChecked(false);
		assertEquals(View.GONE, skins.getVisibility());

		// Skin position 3 must set the skin label shown on the form and, as checked after login, a
		// skinId of 3.
		fill(page, "小丽", "25", "li@mail.cn", "abcdef", 3);
		assertEquals("混合性皮肤", text(page, R.id.Register_page_skin_tv));
		assertEquals(View.GONE, skins.getVisibility());
		assertFalse(box.isChecked());
		// registerUser is called directly with null as the clicked view.
		page.registerUser(null);
		assertEquals("注册成功", toast());
		assertTrue(page.isFinishing());

		// Registration hands the new email and password to the login screen, which must show them
		// in its fields.
		LoginActivity login = next(page);
		assertEquals("li@mail.cn", text(login, R.id.edtTxt_login_email));
		assertEquals("abcdef", text(login, R.id.edtTxt_login_password));
		login.findViewById(R.id.tv_login).performClick();
		// The toast after this login must use top gravity.
		assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());
		assertTrue(next(login) instanceof MainActivity);
		assertEquals("小丽", MyApplication.getCurrentUser().getUserName());
		assertEquals(3, MyApplication.getCurrentUser().getSkinId());
	}

	@Test
	public void eachRegisterRuleShowsItsMessage() {
		RegisterActivity page = openRegister();
		// Stores an account up front so the taken-email case has something to clash with.
		DatabaseUtils.getUserDao(page).insertUser(new User("B", "女", 30, "taken@b.cn", "abcdef", "干性皮肤", 0));
		// Each row is name, age, email, password, skin position (-1 for none) and expected
		// message; age 1000 must hit the three-digit rule while 151 hits the 1-to-150 rule, and
		// passwords of 5 and 17 characters both fall outside 6 to 16.
		String[][] cases = { { "A", "25", "a@b.cn", "abcdef", "-1", "请选择肤质" },
				{ "", "25", "a@b.cn", "abcdef", "1", "请输入姓名" },
				{ "A", "", "a@b.cn", "abcdef", "1", "请输入年龄" },
				{ "A", "1000", "a@b.cn", "abcdef", "1", "年龄不能超过三位数" },
				{ "A", "151", "a@b.cn", "abcdef", "1", "年龄须在1到150之间" },
				{ "A", "25", "", "abcdef", "1", "邮箱不能为空" },
				{ "A", "25", "a@b", "abcdef", "1", "邮箱格式不正确" },
				{ "A", "25", "taken@b.cn", "abcdef", "1", "该邮箱已被注册" },
				{ "A", "25", "a@b.cn", "", "1", "密码不能为空" },
				{ "A", "25", "a@b.cn", "12345", "1", "密码须为6到16位" },
				{ "A", "25", "a@b.cn", "12345678901234567", "1", "密码须为6到16位" } };
		for (String[] c : cases) {
			fill(page, c[0], c[1], c[2], c[3], Integer.parseInt(c[4]));
			page.registerUser(null);
			// The failing email and age label a broken assertion.
			assertEquals(c[2] + "/" + c[1], c[5], toast());
			assertFalse(page.isFinishing());
		}
		// No case may insert a row: two emails means only the demo account and the one added
		// above.
		assertEquals(2, DatabaseUtils.getUserDao(page).getEmails().size());
	}

	/**
	 * Cancel must close the dialog and keep the main screen; OK must finish it, clear the saved id
	 * to -1 and lead to the login screen on the next launch too.
	 */
	@Test
	public void logoutCancelKeepsUserAndOkOpensLogin() {
		MainActivity main = loginDemo();
		// Runs queued main-thread work before the account page is used.
		idle();
		main.findViewById(R.id.btn_zhanghao_exitLogin).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_exitAcctount_dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.findViewById(R.id.btn_zhanghao_exitLogin).performClick();
		// The dialog object found after the first click is reused here, so the page must show that
		// same instance again.
		dialog.findViewById(R.id.btn_exitAcctount_dialog_ok).performClick();
		assertTrue(main.isFinishing());
		assertEquals(-1, SharedPreferencesUtil.getUserId(main));
		assertTrue(next(main) instanceof LoginActivity);
		assertTrue(launch() instanceof LoginActivity);
	}
}
