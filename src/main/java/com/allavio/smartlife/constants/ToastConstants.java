/*
 * One toast message string and an int alpha of 130 for the toast background.
 */
package com.allavio.smartlife.constants;

public interface ToastConstants {
	public String exitApp = "再按一次退出程序";
	public int TOAST_BACKGROUND_ALPHA=130;
}
