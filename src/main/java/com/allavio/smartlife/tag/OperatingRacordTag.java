/*
 * Plain holder for three TextViews and a delete ImageButton; it has no behaviour.
 */
package com.allavio.smartlife.tag;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 执行方法记录界面里ListView列表项
 */
public class OperatingRacordTag {
	public TextView record_id;
	public TextView operating;
	public TextView data;
	public ImageButton delete_btn;
}
