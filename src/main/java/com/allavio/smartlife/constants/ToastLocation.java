/*
 * Two distinct int codes that name toast positions: top and center.
 */
package com.allavio.smartlife.constants;

public interface ToastLocation {
	int TOP = 0x221;
	int CENTER=0x220;
}
