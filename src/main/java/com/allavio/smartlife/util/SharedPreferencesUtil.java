/*
 * Keeps small values in SharedPreferences and seeds the database on first run.
 * setSharedPreferencesData checks a boolean flag; while it is false it inserts seven
 * OperationSuggest rows and a test user, and sets the flag so later calls do nothing. saveUserId
 * and getUserId write and read the logged-in uid under UserConstants. The write is what login in
 * LoginAndRegisterUtil performs after a match.
 */
package com.allavio.smartlife.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.allavio.smartlife.bean.OperationSuggest;
import com.allavio.smartlife.bean.User;
import com.allavio.smartlife.constants.SharedPreferencesConstants;
import com.allavio.smartlife.constants.TestAccount;
import com.allavio.smartlife.constants.UserConstants;

@SuppressLint("WorldReadableFiles")
public class SharedPreferencesUtil {

	/**
	 * 一些预设数据
	 * @param mContext
	 */
	public static void setSharedPreferencesData(Context mContext){

		//加载预设数据到数据库

		SharedPreferences sharedPreferences = mContext.getSharedPreferences(SharedPreferencesConstants.SET_DATA, Context.MODE_PRIVATE);

		// The flag defaults to false, so a fresh install or cleared app data takes the seeding
		// branch.
		boolean isDataSet = sharedPreferences.getBoolean(SharedPreferencesConstants.SET_DATA_FLAG, false);

		if(!isDataSet){
			//没有保存过
			OperationSuggest operationSuggest = new OperationSuggest(0 ,"脸部" , 1, "去皱", "3档", "9针", "1.0-1.5", "10-15分钟", "5天一次 ", "6次/疗程");
			// Each row passes 0, an area name paired with an integer (1, 3 or 2 here), then seven
			// text fields.
			OperationSuggest operationSuggest1 = new OperationSuggest(0 ,"脸部" , 1, "平整痘印", "4档", "12针", "1.5-2.0", "10分钟", "5天一次 ", "6次/疗程");
			OperationSuggest operationSuggest2 = new OperationSuggest(0 ,"脸部" , 1, "改善红血丝", "4档", "12针", "1.0-1.5", "10-15分钟", "5天一次 ", "6次/疗程");
			OperationSuggest operationSuggest3 = new OperationSuggest(0 ,"脸部" , 1, "紧实皮肤", "3档", "9针", "0.25-1.0", "5-8分钟", "10天一次 ", "6次/疗程");
			OperationSuggest operationSuggest4 = new OperationSuggest(0 ,"脸部" , 1, "眼周", "4档", "9针", "0.25-1.0", "5-8分钟", "10天一次 ", "6次/疗程");
			
			OperationSuggest operationSuggest5 = new OperationSuggest(0 ,"身体" , 3, "改善妊娠纹", "5档", "12针", "1.5-2.0", "20分钟", "15-20天一次 ", "6次/疗程");
			OperationSuggest operationSuggest6 = new OperationSuggest(0 ,"颈部" , 2, "颈部", "4档", "12针", "1.0-1.5", "10-15分钟", "10天一次 ", "6次/疗程");
			
			
			DatabaseUtils.getOperationSuggestionDao(mContext).insert(operationSuggest);
			DatabaseUtils.getOperationSuggestionDao(mContext).insert(operationSuggest1);
			DatabaseUtils.getOperationSuggestionDao(mContext).insert(operationSuggest2);
			DatabaseUtils.getOperationSuggestionDao(mContext).insert(operationSuggest3);
			DatabaseUtils.getOperationSuggestionDao(mContext).insert(operationSuggest4);
			DatabaseUtils.getOperationSuggestionDao(mContext).insert(operationSuggest5);
			DatabaseUtils.getOperationSuggestionDao(mContext).insert(operationSuggest6);
			
			
			//保存
			SharedPreferences.Editor mEditor = sharedPreferences.edit();
			// The flag is committed only after all seven inserts, so an exception during them
			// leaves it false and the next call runs the whole block again; the test user is
			// inserted after the commit.
			mEditor.putBoolean(SharedPreferencesConstants.SET_DATA_FLAG, true);
			mEditor.commit();

			//写入测试用户到数据库
			User user = new User(TestAccount.USER_NAME, TestAccount.USER_SEX, TestAccount.USER_AGE, TestAccount.USER_EMAIL, TestAccount.USER_PASS, TestAccount.USER_SKIN, TestAccount.USER_SKIN_ID);
			DatabaseUtils.getUserDao(mContext).insertUser(user);
		}
	}

	
	
	/**
	 * 保存用户的Id值Sharedpreferences
	 * @param mContext
	 * @param uid
	 */
	@SuppressLint("CommitPrefEdits")
	public static void saveUserId(Context mContext,int uid){

		//	保存
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(UserConstants.USER, Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor =sharedPreferences.edit();
		mEditor.putInt(UserConstants.USER_ID, uid);
		// commit writes synchronously; its boolean result is not checked.
		mEditor.commit();

	}


	/**
	 * 获取登录信息
	 * @param mContext
	 */
	@SuppressLint("CommitPrefEdits")
	public static int getUserId(Context mContext){

		// Reads the same preferences file and key that saveUserId writes.
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(UserConstants.USER, Context.MODE_PRIVATE);
		// USER_ID_DEF_VALUE means no user id has been saved yet.
		int uid = sharedPreferences.getInt(UserConstants.USER_ID, UserConstants.USER_ID_DEF_VALUE);
		return uid;
	}

}
