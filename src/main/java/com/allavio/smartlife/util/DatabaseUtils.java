/*
 * Creates one user DAO and one operation-suggestion DAO on first request and keeps them in static
 * fields. Every later call returns the same object. Only the Context of the first call reaches the
 * DAO constructor.
 */
package com.allavio.smartlife.util;

import android.content.Context;

import com.allavio.smartlife.DB.dao.OperationSuggestionDao;
import com.allavio.smartlife.DB.dao.UserDao;
import com.allavio.smartlife.DB.dao.impl.OperationSuggestionDaoImpl;
import com.allavio.smartlife.DB.dao.impl.UserDaoImpl;

/**
 * 认用来存放数据库层的引用
 */
public class DatabaseUtils {

    //用户数据库访问接口
    private static UserDao mUserDao = null;
    //操作建议数据库访问接口
    private static OperationSuggestionDao mOperationSuggestionDao = null;

    /**
     * 得到数据库访问接口，没有则创建
     *
     * @return 返回数据库访问接口
     */

    public static UserDao getUserDao(Context context) {
        // No locking is done here, so the null check and the assignment are not atomic with each
        // other.
        if (mUserDao == null) {
            mUserDao = new UserDaoImpl(context);
        }
        return mUserDao;
    }

    public static OperationSuggestionDao getOperationSuggestionDao(Context context) {
        if (mOperationSuggestionDao == null) {
            mOperationSuggestionDao = new OperationSuggestionDaoImpl(context);
        }
        return mOperationSuggestionDao;
    }

}
