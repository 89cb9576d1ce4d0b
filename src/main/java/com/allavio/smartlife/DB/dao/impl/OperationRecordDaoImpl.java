/*
 * Stores, lists and deletes per-user operation records in OPER_RECORD_TABLE. Each instance opens
 * beauty.db through DBHelper at version 2 and keeps a write handle and a read handle for its
 * lifetime. Inserts and deletes use the write handle, and queries use the read handle. Listing
 * turns rows into OperationRecord objects, newest first.
 */
package com.allavio.smartlife.DB.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allavio.smartlife.DB.DBHelper;
import com.allavio.smartlife.DB.dao.OperationRecordDao;
import com.allavio.smartlife.bean.OperationRecord;

import java.util.ArrayList;
import java.util.List;

public class OperationRecordDaoImpl implements OperationRecordDao {
	private SQLiteDatabase dbw;
	private SQLiteDatabase dbr;

	public OperationRecordDaoImpl(Context context){
		// Version 2 must match the other DAOs, because it decides whether DBHelper upgrades the
		// file.
		DBHelper dbHelper = new DBHelper(context, "beauty.db", null, 2);
		dbw = dbHelper.getWritableDatabase();
		dbr = dbHelper.getReadableDatabase();
	}

	@Override
	public void insert(OperationRecord or) {
		// R_ID is null so SQLite assigns it. The uid and record id are written into the SQL as
		// numbers, and the eleven placeholders bind DATE through SKINATTRIBUTE in table column
		// order.
		dbw.execSQL("insert into OPER_RECORD_TABLE values(null"
				+","+or.getUid()
				+","+or.getRecord_id()
				+",?,?,?,?,?,?,?,?,?,?,?)",
				new Object[]{
				String.valueOf(or.getDate()),
				String.valueOf(or.getNurseOperation()),
				String.valueOf(or.getOperationPlace()),
				String.valueOf(or.getOperationDoctor()),
				String.valueOf(or.getOperation()),
				String.valueOf(or.getSpeed()),
				String.valueOf(or.getPip()),
				String.valueOf(or.getDepth()),
				String.valueOf(or.getTime()),
				String.valueOf(or.getOperationTotal()),
				String.valueOf(or.getSkinAttribute())});

	}

	@Override
	public List<OperationRecord> getOperaRecord(int uid,int size) {
		List<OperationRecord> lists = new ArrayList<>();
		// Returns this user's rows newest first, sorted by R_ID descending, with at most size of
		// them. For example, rows with R_ID 4, 7 and 9 and a size of 2 give 9, then 7.
		Cursor c = dbr.rawQuery("select * from(SELECT * FROM OPER_RECORD_TABLE WHERE U_ID=? ) ORDER BY R_ID DESC limit ? offset 0", new String[]{uid+"",size+""});
		while (c.moveToNext()) {
			int rid = c.getInt(c.getColumnIndex("R_ID"));
			int record_id = c.getInt(c.getColumnIndex("RECORD_ID"));
			String riqi = c.getString(c.getColumnIndex("DATE"));
			// Keeps the text before the first space of the stored DATE, so the value must contain
			// a space.
			String date = riqi.substring(0, riqi.indexOf(" "));
			String nurseOperation = c.getString(c.getColumnIndex("NURSEOPERATION"));
			String operationPlace = c.getString(c.getColumnIndex("OPERATIONPLACE"));
			String operationDoctor = c.getString(c.getColumnIndex("OPERATIONDOCTOR"));
			String operation = c.getString(c.getColumnIndex("OPERATION"));
			String speed = c.getString(c.getColumnIndex("SPEED"));
			String pip = c.getString(c.getColumnIndex("PIP"));
			String depth = c.getString(c.getColumnIndex("DEPTH"));
			String time = c.getString(c.getColumnIndex("TIME"));
			String operationTotal = c.getString(c.getColumnIndex("OPERATIONTOTAL"));
			String skinAttribute = c.getString(c.getColumnIndex("SKINATTRIBUTE"));
			OperationRecord record = new OperationRecord(
					rid, uid, record_id, date, nurseOperation,
					operationPlace, operationDoctor, operation, speed, pip, depth,
					time, operationTotal, skinAttribute);
			lists.add(record);
		}
		c.close();
		return lists;
	}

	@Override
	public int getRecoidByUid(int uid) {
		int index = 0;
		// Groups the rows by user and keeps the group for uid. The result is a RECORD_ID from that
		// user's rows, or 0 when the user has none.
		Cursor c = dbr.rawQuery("SELECT RECORD_ID"
				+ " FROM OPER_RECORD_TABLE"
				+ " GROUP BY U_ID"
				+ " HAVING U_ID=?", new String[]{uid+""});
		if(c.getColumnCount()>=1){
			if(c.moveToFirst())
				index = c.getInt(c.getColumnIndex("RECORD_ID"));
		}
		c.close();
		return index;
	}

	@Override
	public void deleteRecoidByRid(int rid) {
		dbw.execSQL("delete from OPER_RECORD_TABLE where R_ID="+rid);
	}
}
