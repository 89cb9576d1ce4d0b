/*
 * Creates and upgrades the SQLite database that the DAO classes open. onCreate builds the
 * operation-guidance, user, skin and operation-record tables, and onUpgrade migrates older
 * databases. The DAOs open it as version 2, so a database created at version 1 passes through
 * onUpgrade once, before any of their queries run.
 */
package com.allavio.smartlife.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allavio.smartlife.DB.dao.impl.UserDaoImpl;

public class DBHelper extends SQLiteOpenHelper{

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
		super(context, name, factory, version);
	}

	/**
	 * Runs only when the database file is new. The DAOs' INSERT ... VALUES statements list no
	 * column names, so they depend on the column order defined here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//操作指导信息表
		db.execSQL("CREATE TABLE OPERSUGGESTION (OS_ID INTEGER PRIMARY KEY AUTOINCREMENT" +
				",TYPE" +
				",TYPEID INTEGER" +
				",OPERATION" +
				",SPEED" +
				",SUGGEST" +
				",DEPTH" +
				",TIME" +
				",FREQUENCY" +
				",TREAT)");
		//用户表
		db.execSQL("CREATE TABLE USER_TABLE (U_ID INTEGER PRIMARY KEY AUTOINCREMENT" +
				",USERNAME" +
				",USERSEX" +
				",USERAGE INTEGER" +
				",USEREMAIL" +
				",USERPASSWORD" +
				",SKIN" +
				",SKINID INTEGER)");
		//肤质信息表
		db.execSQL("CREATE TABLE SKINS_TABLE (S_ID INTEGER PRIMARY KEY AUTOINCREMENT" +
				",SKIN" +
				",UID)");
		//操作记录表
		db.execSQL("CREATE TABLE OPER_RECORD_TABLE("
				+ "R_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "U_ID INTEGER,"
				+ "RECORD_ID INTEGER,"
				+ "DATE,"
				+ "NURSEOPERATION,"
				+ "OPERATIONPLACE,"
				+ "OPERATIONDOCTOR,"
				+ "OPERATION,"
				+ "SPEED,"
				+ "PIP,"
				+ "DEPTH,"
				+ "TIME,"
				+ "OPERATIONTOTAL,"
				+ "SKINATTRIBUTE"
				+ ")");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//版本1的密码是明文，换成散列
		if (oldVersion < 2) {
			// Version 1 stored plain-text passwords. Each row's password (column 2) is hashed with
			// its email (column 1) as salt, which is the same call insertUser and loginUser make.
			// The version check keeps this from running again on values that are already hashed.
			Cursor c = db.rawQuery("SELECT U_ID,USEREMAIL,USERPASSWORD FROM USER_TABLE", null);
			while (c.moveToNext()) {
				db.execSQL("UPDATE USER_TABLE SET USERPASSWORD=? WHERE U_ID=?",
						new Object[]{UserDaoImpl.hashPassWord(c.getString(2), c.getString(1)), c.getInt(0)});
			}
			c.close();
		}
	}
}
