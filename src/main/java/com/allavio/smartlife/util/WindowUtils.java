/*
 * Returns screen dimensions in pixels and caches each in a static field on first read, with 0
 * meaning not yet read. getWidth and getHeight use Display.getWidth and getHeight, while
 * getWindowWidth and getWindowHeight use DisplayMetrics; the two pairs keep separate caches. A
 * cached value is kept for the life of the process, so a later rotation does not change it.
 */
package com.allavio.smartlife.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class WindowUtils {

	private static int windowsWindth = 0;

	private static int windowsHeight = 0;
	private static int width = 0;

	private static int height = 0;

	/**
	 * 获取屏幕宽度
	 * @param mContext
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getWidth(Context mContext){
		// The WindowManager is looked up on every call, though it is only used while width is
		// still 0.
		WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		if(width==0){
			width = wm.getDefaultDisplay().getWidth();
		}
		return width;
	}


	/**
	 * 获取屏幕高度
	 * @param mContext
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getHeight(Context mContext){
		WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		if(height ==0){
			height = wm.getDefaultDisplay().getHeight();
		}
		return height;
	}

	/**
	 * 获取屏幕宽度
	 * @param context
	 * @return
	 */
	public static int getWindowWidth(Activity context) {
		if (windowsWindth == 0) {
			DisplayMetrics dm = new DisplayMetrics();  
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			windowsWindth = dm.widthPixels;
		}
		return windowsWindth;
	}

	/**
	 * 获取屏幕高度
	 * @param context
	 * @return
	 */
	public static int getWindowHeight(Activity context) {
		if (windowsHeight == 0) {
			DisplayMetrics dm = new DisplayMetrics();  
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			windowsHeight = dm.heightPixels;
		}
		return windowsHeight;
	}
}
