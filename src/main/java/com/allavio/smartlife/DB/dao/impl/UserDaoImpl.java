/*
 * Stores and looks up users in USER_TABLE, keeping only a PBKDF2 hash of each password. insertUser
 * hashes the password with the email as salt. loginUser hashes the entered password the same way
 * and compares it in SQL, so both must see the same email text. DBHelper.onUpgrade also calls
 * hashPassWord to convert version 1 passwords. Each instance opens beauty.db at version 2 and
 * holds write and read handles.
 */
package com.allavio.smartlife.DB.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allavio.smartlife.DB.DBHelper;
import com.allavio.smartlife.DB.dao.UserDao;
import com.allavio.smartlife.bean.User;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 用户信息
 */
public class UserDaoImpl implements UserDao{
	private SQLiteDatabase dbw;
	private SQLiteDatabase dbr;

	public UserDaoImpl(Context context){
		DBHelper dbHelper = new DBHelper(context, "beauty.db", null, 2);
		dbw = dbHelper.getWritableDatabase();
		dbr = dbHelper.getReadableDatabase();
	}

	/**
	 * U_ID is null so SQLite assigns it. Age and skin id go into the SQL as numbers, and the
	 * placeholders bind name, sex, email, hashed password and skin in column order.
	 */
	@Override
	public void insertUser(User user) {
		//插入一个用户
		dbw.execSQL("INSERT INTO USER_TABLE VALUES(NULL,?,?,"
					+user.getUserAge()+",?,?,?,"
					+user.getSkinId()+")",
					new Object[]{
					String.valueOf(user.getUserName()),
					String.valueOf(user.getUserSex()),
					String.valueOf(user.getUserEmail()),
					hashPassWord(String.valueOf(user.getUserPassWord()), String.valueOf(user.getUserEmail())),
					String.valueOf(user.getSkin())});
	}

	@Override
	public User loginUser(String userEmail, String userPassWord) {
		User user = null;
		// Because the match is on the hash, a wrong password or an unknown email finds no row and
		// the method returns null. The returned User carries the stored hash, not the typed
		// password.
		Cursor c = dbr.rawQuery("SELECT * FROM USER_TABLE WHERE USEREMAIL=? AND USERPASSWORD=?", new String[]{userEmail,hashPassWord(userPassWord, userEmail)});
		if (c.moveToNext()) {
			int uid = c.getInt(c.getColumnIndex("U_ID"));
			String userName = c.getString(c.getColumnIndex("USERNAME"));
			String userSex = c.getString(c.getColumnIndex("USERSEX"));
			int userAge = c.getInt(c.getColumnIndex("USERAGE"));
			String email = c.getString(c.getColumnIndex("USEREMAIL"));
			String passWord = c.getString(c.getColumnIndex("USERPASSWORD"));
			String skin = c.getString(c.getColumnIndex("SKIN"));
			int skinId = c.getInt(c.getColumnIndex("SKINID"));

			user = new User(uid, userName, userSex, userAge, email, passWord, skin, skinId);
		}
		c.close();
		return user;
	}

	@Override
	public List<String> getEmails() {
		List<String> emails = new ArrayList<>();
		// Collects every stored email in row order. Nothing in the table forbids duplicates.
		Cursor c = dbr.rawQuery("SELECT * FROM USER_TABLE", null);
		while (c.moveToNext()) {
			String email = c.getString(c.getColumnIndex("USEREMAIL"));
			emails.add(email);
		}
		c.close();
		return emails;
	}

	@Override
	public User getUserById(int userId) {
		Cursor c = dbr.rawQuery("SELECT * FROM USER_TABLE WHERE U_ID = "+userId, null);
		User user = null;
		// Returns null when no user has this id.
		if(c.moveToNext()){
			int uid = c.getInt(c.getColumnIndex("U_ID"));
			String userName = c.getString(c.getColumnIndex("USERNAME"));
			String userSex = c.getString(c.getColumnIndex("USERSEX"));
			int userAge = c.getInt(c.getColumnIndex("USERAGE"));
			String email = c.getString(c.getColumnIndex("USEREMAIL"));
			String passWord = c.getString(c.getColumnIndex("USERPASSWORD"));
			String skin = c.getString(c.getColumnIndex("SKIN"));
			int skinId = c.getInt(c.getColumnIndex("SKINID"));

			user = new User(uid, userName, userSex, userAge, email, passWord, skin, skinId);
		}
		c.close();
		return user;
	}

	/**
	 * 密码只存散列：PBKDF2，以邮箱作盐，登录时用同样的算法比对
	 */
	public static String hashPassWord(String passWord, String email) {
		try {
			// 10000 iterations and a 256-bit key give 32 bytes. BigInteger(1, …) reads them as a
			// positive number, and %064x pads the result to exactly 64 hex digits, keeping leading
			// zeros.
			PBEKeySpec spec = new PBEKeySpec(passWord.toCharArray(), email.getBytes("UTF-8"), 10000, 256);
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
			return String.format("%064x", new BigInteger(1, hash));
		} catch (GeneralSecurityException | UnsupportedEncodingException e) {
			// A missing algorithm or encoding is turned into an unchecked exception, so callers
			// need no catch.
			throw new IllegalStateException(e);
		}
	}
}
