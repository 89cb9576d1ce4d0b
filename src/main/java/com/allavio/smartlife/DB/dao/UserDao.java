/*
 * Declares user storage: adding accounts, listing emails, logging in by email and password, and
 * looking a user up by id.
 */
package com.allavio.smartlife.DB.dao;

import com.allavio.smartlife.bean.User;

import java.util.List;

public interface UserDao {
	//插入一个用户
	public void insertUser(User user);
	//获取所有的email
	public List<String> getEmails();
	//用户登陆
	public User loginUser(String userEmail,String userPassWord);
	//根据用户id获取用户信息
	public User getUserById(int userId);
}
