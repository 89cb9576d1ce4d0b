/*
 * Serves a list of fragments to a ViewPager through the state-saving base adapter, so a page that
 * leaves the window is removed and rebuilt later from the same list entry.
 */
package com.allavio.smartlife.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 小贴士ViewPager的适配器。页面在移除后不保留，再次设置适配器时从列表重新取得
 */
public class TipsVpAdapter extends FragmentStatePagerAdapter {
	/**
	 * Held by reference, so a change the caller makes to this list changes what getItem and
	 * getCount return.
	 */
	private List<Fragment> mFragments;

	public TipsVpAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
