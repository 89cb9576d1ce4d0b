package com.allavio.smartlife.util;

import android.graphics.Color;

/**
 * 常用颜色的表示，建议使用10进制的RGB模式
 */
public class ColorUtils {

    //微蓝色
    public static int BLUE_ME = Color.rgb(59, 180, 194);
    //微红色
    public static int RED = Color.rgb(238, 87, 140);
    //灰色
    public static int GRAY = Color.rgb(128, 128, 128);
    //白色
    public static int WHITE = Color.rgb(255, 255, 255);

}
