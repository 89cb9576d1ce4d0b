/*
 * Fixed profile values for one account: age 18, an email address, a password, a name, a sex, a
 * skin type text and skin id 1.
 */
package com.allavio.smartlife.constants;

public interface TestAccount {
	public  int USER_AGE=18;
	public  String USER_EMAIL="test.account@mail.example";
	public  String USER_PASS="123456";
	public  String USER_NAME="小美";
	public  String USER_SEX="女";
	public  String USER_SKIN="中性皮肤";
	public  int USER_SKIN_ID=1;
}
