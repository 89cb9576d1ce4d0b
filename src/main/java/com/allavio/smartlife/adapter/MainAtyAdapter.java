/*
 * Feeds a fixed list of fragments to a ViewPager, one page per list entry, and keeps every page
 * attached by ignoring the pager's destroy requests.
 */
package com.allavio.smartlife.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 主页面ViewPager的适配器，每页一个Fragment。页面建好后在主页面打开期间一直保留
 */
public class MainAtyAdapter extends FragmentPagerAdapter {
	private List<Fragment> mFragments;

	public MainAtyAdapter(FragmentManager fm, List<Fragment> fragments) {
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

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 不移除页面：页面只建一次视图
	}
}
