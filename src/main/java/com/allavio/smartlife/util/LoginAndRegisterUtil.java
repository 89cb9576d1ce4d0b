/*
 * Validates login and registration input and reports each failed check as a toast. login looks the
 * credentials up through the user DAO. On a match it stores the user in MyApplication, saves its
 * uid with SharedPreferencesUtil.saveUserId, opens MainActivity and finishes the activity held in
 * LoginActivity.instance. register checks the User fields in a fixed order: name, sex, age, email
 * format, email uniqueness, password, skin. It stops at the first failing check except uniqueness,
 * and on success inserts the user and opens LoginActivity with the email and password as extras.
 */
package com.allavio.smartlife.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.allavio.smartlife.activities.LoginActivity;
import com.allavio.smartlife.activities.MainActivity;
import com.allavio.smartlife.application.MyApplication;
import com.allavio.smartlife.bean.User;
import com.allavio.smartlife.constants.IntentConstants;
import com.allavio.smartlife.constants.ToastLocation;
import com.allavio.superlife.R;

import java.util.List;

public class LoginAndRegisterUtil {

	
	/*
	 * 登录
	 */
	public static void login(String userEmail, String userPass,Context mContext){

		// Null and empty input are both rejected here, before any database query runs.
		if(userEmail != null && !"".equals(userEmail)){

			if(userPass != null && !"".equals(userPass)){

				//获取用户数据
				User user=DatabaseUtils.getUserDao(mContext).loginUser(userEmail, userPass);
				// A null result from loginUser means no user matched this email and password pair.
				if(user == null){
					ToastUtil.showShortToast(mContext, R.string.ERROR_incorrect_username_or_password,ToastLocation.TOP);
				}else{
					//保存数据到MyApplication
					MyApplication.setUser(user);
					//保存用户的Uid到Sharedpreferences
					SharedPreferencesUtil.saveUserId(mContext, user.getUid());
					//登陆成功
					ToastUtil.showShortToast(mContext, R.string.login_success,ToastLocation.TOP);
					//跳转到主界面
					Intent intent=new Intent(mContext , MainActivity.class);
					// The new activity is started before the login screen is finished, and finish
					// is called on the static LoginActivity.instance rather than on mContext.
					mContext.startActivity(intent);
					//结束登录界面
					LoginActivity.instance.finish();
				}
			}else{
				//密码为空
				ToastUtil.showShortToast(mContext, R.string.password_can_not_be_empty,ToastLocation.TOP);
			}

		}else{
			//邮箱为空
			ToastUtil.showShortToast(mContext, R.string.email_can_not_be_empty,ToastLocation.TOP);
		}

	}
	

	/*
	 * 注册
	 */
	public static void  register(Activity mContext,User user,boolean checkbox_flag){
		// Set false when the email already exists; the later checks still run and show their own
		// messages, but the insert is skipped.
		boolean add_user_flag = true;

		//姓名
		String name=user.getUserName();
		if(name != null && !"".equals(name)){

			//性别
			String sex = user.getUserSex();
			if(sex == null){
				ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.sex_tip));
			}else{

				// The values 528 and 529 each get their own message before the range check. Any
				// other age must match the regex, which accepts 1 to 150 with no leading zero, so
				// 0 and 151 fail while 150 passes.
				int age = user.getUserAge();
				//年龄
				if(age ==  528){
					ToastUtil.showShortToast(mContext,  mContext.getResources().getString(R.string.age_tip));
				}else if(age == 529){
					ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.age_out));
				}else if(!RegExpUtils.isMatches("^(?:[1-9][0-9]?|1[0-4][0-9]|150)$", age+"")){
					ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.age_check));
				}else {

					String email = user.getUserEmail();
					if(email != null && !"".equals(email)){

						if(!RegExpUtils.isMatches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$", email)){
							//邮箱验证

							ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.email_check));
						}else{
							/*
							 * 输入框都通过了正则表达式
							 */
							//查询邮箱是否注册过
							List<String> list = DatabaseUtils.getUserDao(mContext).getEmails();
							// Exact, case-sensitive comparison against every stored email; the
							// first match ends the loop.
							if(list != null && list.size()>0){
								for (String string : list) {

									if(string.equals(email)){
										add_user_flag =false;
										ToastUtil.showShortToast(mContext, R.string.email_out);
										break;
									}
								}

							}

							String passWord=user.getUserPassWord();
							if(passWord != null && !"".equals(passWord)){

								// Length bounds are inclusive: 6 and 16 characters pass, 5 and 17
								// fail.
								if(passWord.length() >=6 && passWord.length() <=16){

									String skin = user.getSkin();
									if(skin == null || "".equals(skin)){
										ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.skin_tip));
									}else{

										if(add_user_flag){
											//可以添加到数据库
											DatabaseUtils.getUserDao(mContext).insertUser(user);

											//提醒注册成功
											ToastUtil.showShortToast(mContext,  mContext.getResources().getString(R.string.register_success));

											//跳转到登录，把邮箱和密码保存到Intent
											Intent intent=new Intent(mContext, LoginActivity.class);
											// The extras carry the new email and password to
											// LoginActivity; mContext.finish then closes the
											// registering activity.
											intent.putExtra(IntentConstants.SEND_USER_EMAIL, email);
											intent.putExtra(IntentConstants.SEND_USER_PASS, passWord);
											mContext.startActivity(intent);
											mContext.finish();
										}
									}

								}else{
									//密码长度不符合
									ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.passWord_check));
								}

							}else{
								ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.password_can_not_be_empty));
							}
						}
					}else{
						//邮箱不能为空
						ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.email_can_not_be_empty));
					}
				}
			}


		}else{
			//姓名不能为空
			ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.name_tip));
		}
	}
}
