/*
 * Plain holder for seven public TextView references of one row; it has no behaviour of its own.
 */
package com.allavio.smartlife.tag;

import android.widget.TextView;

/**
 * 执行方法建议界面里ListView列表项
 */
public class OperatingSuggestTag {
	public TextView treat;
	public TextView depth;
	public TextView speed;
	public TextView frequency;
	public TextView time;
	public TextView operating;
	public TextView suggess;
}
