/*
 * Tests whether a whole string matches a pattern, giving false for null input.
 */
package com.allavio.smartlife.util;

import java.util.regex.Pattern;

/**
 * 正则表达式工具类
 */
public class RegExpUtils {

	/**
	 * 判断整个输入是否匹配正则表达式
	 */
	public static boolean isMatches(String regex, String input) {
		return input != null && Pattern.matches(regex, input);
	}
}
