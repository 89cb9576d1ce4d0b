/*
 * Base FragmentActivity for screens that draw under the system bars. On API levels above 18 it
 * makes the status and navigation bars translucent. It then tints them black through
 * SystemBarTintManager before normal creation continues. Subclasses get this by extending it and
 * calling super.onCreate.
 */
package com.allavio.smartlife.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 沉侵式状态
 */
@SuppressLint("InlinedApi")
public class DrenchedActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Greater than 18 means API 19 and later; older versions skip all tinting and keep their
		// default bars.
		if (Build.VERSION.SDK_INT > 18) {
			int color = Color.rgb(0, 0, 0);
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(
					DrenchedActivity.this);
			// enable status bar tint
			tintManager.setStatusBarTintEnabled(true);
			// enable navigation bar tint
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setStatusBarAlpha(0);

			tintManager.setTintColor(color);
		}
		// The window flags are set before super.onCreate and so before any subclass sets its
		// content view.
		super.onCreate(savedInstanceState);

	}

}
