/*
 * Creates the three main pager fragments and keeps the most recent of each in a static field, so
 * other code can reach the current instance. Each getter builds a new fragment on every call and
 * replaces the stored reference, rather than returning a cached one.
 */
package com.allavio.smartlife.util;

import android.content.Context;

import com.allavio.smartlife.fragment.MainViewpagerMainFragment;
import com.allavio.smartlife.fragment.MainViewpagerMeFragment;
import com.allavio.smartlife.fragment.MainViewpagerReminderFragment;

/**
 *
 * 一些fragment的引用
 */
public class FragmentUtils {
	// 首页fragment
	public static MainViewpagerMainFragment fragmentMain;

	// 提醒fragment
	public static MainViewpagerReminderFragment fragmentReminder;

	// 我的fragment
	public static MainViewpagerMeFragment fragmentMe;

	/**
	 * 创建一个新的我的页面的fragment并保存其引用
	 * 
	 * @return 返回我的页面
	 */
	public static MainViewpagerMeFragment getMainViewpagerMeFragment(Context context) {
			// Any earlier fragmentMe is replaced, so holders of the old reference no longer match
			// the stored one.
			fragmentMe = new MainViewpagerMeFragment(context);
		return fragmentMe;
	}

	/**
	 * 创建一个新的首页fragment并保存其引用
	 * 
	 * @return 返回首页
	 */
	public static MainViewpagerMainFragment getMainViewpagerMainFragment() {
			fragmentMain = new MainViewpagerMainFragment();
		return fragmentMain;
	}
	
	/**
	 * 创建一个新的提醒fragment并保存其引用
	 * 
	 * @return 返回提醒fragment
	 */
	public static MainViewpagerReminderFragment getMainViewpagerReminderFragment(Context context) {
			// The context argument is not passed to this constructor.
			fragmentReminder = new MainViewpagerReminderFragment();
		return fragmentReminder;
	}
}
