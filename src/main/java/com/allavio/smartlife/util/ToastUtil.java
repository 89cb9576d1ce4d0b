/*
 * Shows short custom toasts through one shared Toast that is reused while visible. Each call
 * inflates toast_layout with a translucent background and the message, cancels any pending hide
 * and creates the Toast if none exists. It then sets gravity and view, schedules mHideRunnable
 * 1000 ms later and shows the toast. mHideRunnable cancels the toast and clears mToast, so the
 * next call after a hide builds a new Toast. The four overloads differ only in taking a resource
 * id or a string and in where the toast is placed.
 */
package com.allavio.smartlife.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allavio.smartlife.constants.ToastConstants;
import com.allavio.smartlife.constants.ToastLocation;
import com.allavio.superlife.R;

@SuppressLint("InflateParams")
public class ToastUtil {
	private static Toast mToast;
	/**
	 * The no-argument Handler binds to the Looper of the thread that loads this class, so the
	 * class must first be used on a thread with a Looper.
	 */
	private static Handler mHandler = new Handler();
	private static Runnable mHideRunnable = new Runnable() {
		public void run() {
			// mToast is set before every post and earlier posts are removed first, so it is
			// non-null here.
			mToast.cancel();
			mToast = null;
		}
	};

	@SuppressLint("NewApi")
	public static void showShortToast(Context context, int resid) {

		String message = context.getResources().getString(resid);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.toast_layout, null);
		// Alpha runs from 0 (transparent) to 255 (opaque); the value comes from ToastConstants.
		view.getBackground().setAlpha(ToastConstants.TOAST_BACKGROUND_ALPHA);

		TextView textView = (TextView) view.findViewById(R.id.toast_message);

		textView.setText(message);

		// Removing the pending hide before reposting restarts the 1000 ms timer: calls at 0 and
		// 600 ms hide the toast at 1600 ms.
		mHandler.removeCallbacks(mHideRunnable);
		// A reused toast gets the newly inflated view, so it shows the new text.
		if (mToast == null) {
			mToast = new Toast(context);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		// Without a location argument the toast sits at the bottom, 120 px up.
		mToast.setGravity(Gravity.BOTTOM, 0, 120);
		mToast.setView(view);

		mHandler.postDelayed(mHideRunnable, 1000);
		mToast.show();

	}
	public static void showShortToast(Context context, String message) {
		
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.toast_layout, null);
		view.getBackground().setAlpha(ToastConstants.TOAST_BACKGROUND_ALPHA);
		
		TextView textView = (TextView) view.findViewById(R.id.toast_message);
		
		textView.setText(message);
		
		mHandler.removeCallbacks(mHideRunnable);
		if (mToast == null) {
			mToast = new Toast(context);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.setGravity(Gravity.BOTTOM, 0, 120);
		mToast.setView(view);
		
		mHandler.postDelayed(mHideRunnable, 1000);
		mToast.show();
		
	}
	public static void showShortToast(Context context, String message ,int location) {
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.toast_layout, null);

		TextView textView = (TextView) view.findViewById(R.id.toast_message);
		view.getBackground().setAlpha(ToastConstants.TOAST_BACKGROUND_ALPHA);
		
		textView.setText(message);
		
		mHandler.removeCallbacks(mHideRunnable);
		if (mToast == null) {
			mToast = new Toast(context);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		// TOP puts it at the top, CENTER at the center, and any other value at the bottom 150 px
		// up.
		if (location ==ToastLocation.TOP) {
			mToast.setGravity(Gravity.TOP, 0, 70);
			
		}else if(location ==ToastLocation.CENTER){
			mToast.setGravity(Gravity.CENTER, 0, 0);
			
		}else{
			mToast.setGravity(Gravity.BOTTOM, 0, 150);
			
		}
		mToast.setView(view);
		
		mHandler.postDelayed(mHideRunnable, 1000);
		mToast.show();
		
	}
	
	public static void showShortToast(Context context, int resId ,int location) {
		
		String message = context.getResources().getString(resId);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.toast_layout, null);
		view.getBackground().setAlpha(ToastConstants.TOAST_BACKGROUND_ALPHA);
		
		TextView textView = (TextView) view.findViewById(R.id.toast_message);
		
		textView.setText(message);
		
		mHandler.removeCallbacks(mHideRunnable);
		if (mToast == null) {
			mToast = new Toast(context);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		// Same placement as the string overload, except the fallback is 120 px up instead of 150.
		if (location ==ToastLocation.TOP) {
			mToast.setGravity(Gravity.TOP, 0, 70);
			
		}else if(location ==ToastLocation.CENTER){
			mToast.setGravity(Gravity.CENTER, 0, 0);
			
		}else{
			mToast.setGravity(Gravity.BOTTOM, 0, 120);
			
		}
		mToast.setView(view);
		
		mHandler.postDelayed(mHideRunnable, 1000);
		mToast.show();
		
	}
	
}
