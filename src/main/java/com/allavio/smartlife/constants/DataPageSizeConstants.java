/*
 * A single int constant, PAGESIZE, set to 8 and shared through an interface.
 */
package com.allavio.smartlife.constants;

public interface DataPageSizeConstants {
	//这里是分页的长度。
		int PAGESIZE=8;
}
