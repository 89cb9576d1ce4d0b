/*
 * Holds process-wide state in static fields: the current user, a list of operation suggestions,
 * and a lazily created operation record DAO. Nothing here fills them, so each stays null until
 * set.
 */
package com.allavio.smartlife.application;

import android.app.Application;
import android.content.Context;

import com.allavio.smartlife.DB.dao.OperationRecordDao;
import com.allavio.smartlife.DB.dao.impl.OperationRecordDaoImpl;
import com.allavio.smartlife.bean.OperationSuggest;
import com.allavio.smartlife.bean.User;

import java.util.List;

public class MyApplication extends Application {
	private static List<OperationSuggest> lists;
	
	private static User user;
	public static User getCurrentUser(){
		return user;
	}
	
	public static void setUser(User u){
		MyApplication.user = u;
	}
	
	public static OperationRecordDao operationRecordDao;
	public static OperationRecordDao getOperationRecordDao(Context context)
	{
		// The DAO is built on the first call with that call's context. Later calls return the same
		// instance and ignore their context argument.
		if(operationRecordDao == null)
			operationRecordDao = new OperationRecordDaoImpl(context);
		
		return operationRecordDao;
	}


	public static List<OperationSuggest> getLists() {
		return lists;
	}

	public static void setLists(List<OperationSuggest> lists) {
		MyApplication.lists = lists;
	}

	

}
