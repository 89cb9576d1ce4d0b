package com.allavio.smartlife.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

/**
 * 获取时间的工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

	/**
	 * Shared static formatter replaced on each call; concurrent calls can race on it.
	 */
	private static SimpleDateFormat sf;

    /**
     * 获取当前系统时间，自定义模式
     * 例如：2016-05-05 02：44：18，以下模式输入参数：yyyy-MM-dd hh:mm:ss
     * 例如：2016年05月05日,以下模式输入参数：yyyy年MM月dd日
     *
     * @param str 输入的格式
     * @return 自定义的时间
     */
    public static String formatDate( String str ) {
        // Uses the default locale and time zone; an invalid pattern throws
        // IllegalArgumentException.
        sf = new SimpleDateFormat(str);
        return sf.format(System.currentTimeMillis());
    }

}
