/*
 * Writes operation-guidance rows to OPERSUGGESTION and reads back every row for one type id as
 * OperationSuggest objects. Like the other DAOs, it opens beauty.db through DBHelper at version 2
 * and keeps write and read handles for its lifetime.
 */
package com.allavio.smartlife.DB.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allavio.smartlife.DB.DBHelper;
import com.allavio.smartlife.DB.dao.OperationSuggestionDao;
import com.allavio.smartlife.bean.OperationSuggest;

import java.util.ArrayList;
import java.util.List;

public class OperationSuggestionDaoImpl implements OperationSuggestionDao {
	private SQLiteDatabase dbw;
	private SQLiteDatabase dbr;

	public OperationSuggestionDaoImpl(Context context){
		DBHelper dbHelper = new DBHelper(context, "beauty.db", null, 2);
		dbw = dbHelper.getWritableDatabase();
		dbr = dbHelper.getReadableDatabase();
	}

	@Override
	public void insert(OperationSuggest os) {
		// OS_ID is null so SQLite assigns it. TYPE is the first placeholder, TYPEID is written
		// into the SQL as a number, and the next seven placeholders follow the table's column
		// order, OPERATION through TREAT.
		dbw.execSQL("insert into operSuggestion values(null,?,"
				+os.getTypeId()+",?,?,?,?,?,?,?)",
				new Object[]{
				String.valueOf(os.getType()),
				String.valueOf(os.getOperation()),
				String.valueOf(os.getSpeed()),
				String.valueOf(os.getSuggest()),
				String.valueOf(os.getDepth()),
				String.valueOf(os.getTime()),
				String.valueOf(os.getFrequency()),
				String.valueOf(os.getTreat())});

	}

	@Override
	public List<OperationSuggest> getOperaSuggest(int typeId) {
		List<OperationSuggest> lists = new ArrayList<>();
		// Rows come back in the order SQLite yields them, and the list is empty when no row has
		// this type id. OS_ID is not read.
		Cursor c = dbr.rawQuery("SELECT * FROM OPERSUGGESTION WHERE TYPEID=?", new String[]{typeId+""});

		while (c.moveToNext()) {
			String type = c.getString(c.getColumnIndex("TYPE"));
			int type_Id = c.getInt(c.getColumnIndex("TYPEID"));
			String operation = c.getString(c.getColumnIndex("OPERATION"));
			String speed = c.getString(c.getColumnIndex("SPEED"));
			String suggest = c.getString(c.getColumnIndex("SUGGEST"));
			String depth = c.getString(c.getColumnIndex("DEPTH"));
			String time = c.getString(c.getColumnIndex("TIME"));
			String frequency = c.getString(c.getColumnIndex("FREQUENCY"));
			String treat = c.getString(c.getColumnIndex("TREAT"));
			OperationSuggest os = new OperationSuggest(type_Id, type, typeId, operation, speed, suggest, depth, time, frequency, treat);
			lists.add(os);
		}
		c.close();
		return lists;
	}
}
