/*
 * Two opaque colour ints built with Color.argb at alpha 255.
 */
package com.allavio.smartlife.constants;

import android.graphics.Color;

public interface ColorConstants {
	int MY_GRAY = Color.argb(255, 124, 131, 129);
	int MY_BLUE = Color.argb(255, 60, 179, 194);
}
