/*
 * Plain holder with no methods; nothing here assigns its field.
 */
package com.allavio.smartlife.tag;

import android.widget.TextView;

/**
 * 注册界面的性别下拉列表的适配器
 */
public class RegisterSpinnerAdapterTag {
	public TextView tv;
}
