/*
 * The fully qualified class name of a service, kept as a string constant.
 */
package com.allavio.smartlife.constants;

public interface ServiceConstants {
	public  String BLUETOOTH_SERVICE_NAME="com.allavio.smartlife.service.BleLeService";
}
