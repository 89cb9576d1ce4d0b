/*
 * Serializable holder of one user's id, profile, password and skin choice, set only through the
 * constructors and read through getters.
 */
package com.allavio.smartlife.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable{
	private static final long serialVersionUID = 1L;

	//用户ID索引值
	private int uid;
	private String userName;
	private String userSex;
	private int userAge;
	private String userEmail;
	private String userPassWord;
	//皮肤属性
	private String skin;
	/**
	 * Stored next to the skin text; registering with skin list position 3 gives skinId 3 in the
	 * tests.
	 */
	private int skinId;

	/**
	 * Leaves uid at its default 0; this form suits a user who has no stored id yet.
	 */
	public User(String userName, String userSex, int userAge, String userEmail,
			String userPassWord, String skin, int skinId) {
		super();
		this.userName = userName;
		this.userSex = userSex;
		this.userAge = userAge;
		this.userEmail = userEmail;
		this.userPassWord = userPassWord;
		this.skin = skin;
		this.skinId = skinId;
	}

	/**
	 * Delegates the shared fields to the seven-argument constructor first, since a this(...) call
	 * must be the first statement, and only then sets uid.
	 */
	public User(int uid, String userName, String userSex, int userAge,
			String userEmail, String userPassWord, String skin, int skinId) {
		this(userName, userSex, userAge, userEmail, userPassWord, skin, skinId);
		this.uid = uid;
	}

	public int getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserSex() {
		return userSex;
	}

	public int getUserAge() {
		return userAge;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public String getUserPassWord() {
		return userPassWord;
	}

	public String getSkin() {
		return skin;
	}

	public int getSkinId() {
		return skinId;
	}
}
