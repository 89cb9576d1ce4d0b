/*
 * SQLite CREATE TABLE statements for four tables, each with an autoincrementing integer primary
 * key. Most columns are declared without a type, which SQLite accepts, so those columns carry no
 * type affinity.
 */
package com.allavio.smartlife.constants;

public interface DatabaseConstants {
	String CREATE_TABLE_OPERSUGGESTION = "CREATE TABLE OPERSUGGESTION ("
			+ "OS_ID INTEGER PRIMARY KEY AUTOINCREMENT," + "TYPE,"
			+ "TYPEID INTEGER," + "OPERATION," + "SPEED," + "SUGGEST,"
			+ "DEPTH," + "TIME," + "FREQUENCY," + "TREAT)";

	String CREATE_TABLE_SKINS="CREATE TABLE SKINS_TABLE ("
			+ "S_ID INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ "SKIN,"
			+ "UID)";
	
	String CREATE_TABLE_USER="CREATE TABLE USER_TABLE ("
			+"U_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
			+"USERNAME,"
			+"USERSEX,"
			+"USERAGE INTEGER,"
			+"USEREMAIL,"
			+"USERPASSWORD,"
			+"SKIN,"
			+"SKINID INTEGER)";
	
	/**
	 * U_ID and RECORD_ID are plain INTEGER columns; no foreign key constraint ties them to the
	 * user table or any other table.
	 */
	String CREATE_TABLE_OPER_RECORD="CREATE TABLE OPER_RECORD_TABLE("
			+"R_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
			+"U_ID INTEGER,"
			+"RECORD_ID INTEGER,"
			+"DATE,"
			+"NURSEOPERATION,"
			+"OPERATIONPLACE,"
			+"OPERATIONDOCTOR,"
			+"OPERATION,"
			+"SPEED,"
			+"PIP,"
			+"DEPTH,"
			+"TIME,"
			+"OPERATIONTOTAL,"
			+"SKINATTRIBUTE)";
}
