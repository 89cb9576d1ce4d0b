/*
 * Empty class: it declares no fields, methods or constructors of its own.
 */
package com.allavio.smartlife.util;

public class ContextUtil {

}
