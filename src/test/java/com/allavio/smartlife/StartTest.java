/*
 * Checks where the launch flow lands. A first launch opens a LoginActivity prefilled with the
 * TestAccount credentials, and a second launch must not seed the database again. With stored
 * preferences and user id 1, launching goes straight to MainActivity with that user as the current
 * user.
 */
package com.allavio.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.allavio.smartlife.activities.LoginActivity;
import com.allavio.smartlife.activities.MainActivity;
import com.allavio.smartlife.application.MyApplication;
import com.allavio.smartlife.constants.TestAccount;
import com.allavio.smartlife.util.DatabaseUtils;
import com.allavio.smartlife.util.SharedPreferencesUtil;
import com.allavio.superlife.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

	@Test
	public void firstStartSeedsOnceAndOpensPrefilledLogin() throws Exception {
		Activity first = launch();
		assertTrue(first instanceof LoginActivity);
		assertEquals(TestAccount.USER_EMAIL, text(first, R.id.edtTxt_login_email));
		assertEquals(TestAccount.USER_PASS, text(first, R.id.edtTxt_login_password));

		// Launches a second time so the counts prove the seeding ran only once: five type-1
		// suggestions, one each for types 2 and 3, and one user email.
		launch();
		android.content.Context app = RuntimeEnvironment.getApplication();
		assertEquals(5, DatabaseUtils.getOperationSuggestionDao(app).getOperaSuggest(1).size());
		assertEquals(1, DatabaseUtils.getOperationSuggestionDao(app).getOperaSuggest(2).size());
		assertEquals(1, DatabaseUtils.getOperationSuggestionDao(app).getOperaSuggest(3).size());
		assertEquals(1, DatabaseUtils.getUserDao(app).getEmails().size());
	}

	@Test
	public void storedUserOpensMainPageWithThatUser() throws Exception {
		// Preferences and user id 1 are written before launch, so the app starts with a stored
		// user.
		SharedPreferencesUtil.setSharedPreferencesData(RuntimeEnvironment.getApplication());
		SharedPreferencesUtil.saveUserId(RuntimeEnvironment.getApplication(), 1);
		Activity next = launch();
		assertTrue(next instanceof MainActivity);
		assertEquals(TestAccount.USER_EMAIL, MyApplication.getCurrentUser().getUserEmail());
	}
}
