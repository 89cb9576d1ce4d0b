/*
 * Serializable holder for a timer reading: a seconds total, separate second, minute and hour
 * counts, and a further sum. Nothing here derives one value from another or keeps them consistent.
 * toString prints the four counts but leaves sum out.
 */
package com.allavio.smartlife.bean;

import java.io.Serializable;

/**
 * 计时时间
 */
public class TimeCount implements Serializable{
	private static final long serialVersionUID = 1L;
	
	//秒和
	private int second_sum;
	//秒
	private int second_count;
	//分钟
	private int minute_count;
	//小时
	private int hour_count;
	
	 public int getSecond_sum() {
		return second_sum;
	}

	public void setSecond_sum(int second_sum) {
		this.second_sum = second_sum;
	}

	public int getSecond_count() {
		return second_count;
	}

	public void setSecond_count(int second_count) {
		this.second_count = second_count;
	}

	public int getMinute_count() {
		return minute_count;
	}

	public void setMinute_count(int minute_count) {
		this.minute_count = minute_count;
	}

	public int getHour_count() {
		return hour_count;
	}

	public void setHour_count(int hour_count) {
		this.hour_count = hour_count;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Every count, including sum, starts at 0.
	 */
	public TimeCount() {
		super();
	}

	
	public int getSum() {
		return sum;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}

	/**
	 * Declared after its accessors. Only the five-argument constructor or setSum sets it.
	 */
	private int sum;
	//构造函数
	public TimeCount(int second_sum, int second_count, int minute_count,
			int hour_count, int sum) {
		super();
		this.second_sum = second_sum;
		this.second_count = second_count;
		this.minute_count = minute_count;
		this.hour_count = hour_count;
		this.sum = sum;
	}

	//信息打印
	@Override
	public String toString() {
		return "TimeCount [second_sum=" + second_sum + ", second_count="
				+ second_count + ", minute_count=" + minute_count
				+ ", hour_count=" + hour_count + "]";
	}
	
}
