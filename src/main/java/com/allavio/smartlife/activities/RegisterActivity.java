/*
 * Collects the registration fields: name, sex, age, email, password and a skin chosen from a
 * toggled list. registerUser builds a User from them and passes it to
 * LoginAndRegisterUtil.register. The padding and spacer sizes are fractions of the window size.
 * onCreate runs setLayoutParams, then init, then initListener, because the listeners use the views
 * that init looks up. Picking a skin stores its list position, shows its name in skin_tv, hides
 * the list and unchecks the toggle box.
 */
package com.allavio.smartlife.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allavio.smartlife.adapter.SkinListViewAdapter;
import com.allavio.smartlife.bean.User;
import com.allavio.smartlife.util.DrenchedActivity;
import com.allavio.smartlife.util.LoginAndRegisterUtil;
import com.allavio.smartlife.util.WindowUtils;
import com.allavio.superlife.R;

/**
 * -------注册Activity------
 */
public class RegisterActivity extends DrenchedActivity {
	// 声明控件
	private RadioButton boy_RadioButton, gril_RadioButton;
	private EditText passWord_editText, email_editText, age_edittext, mEdtTxtName;
	private CheckBox mChkSkin;
	private ListView mLvSkins;
	/**
	 * Skin names from the skin_spinner_data array, which also back the list adapter. A list
	 * position therefore indexes this array directly.
	 */
	private String[] mSkinLists;
	private TextView skin_tv;
	/**
	 * List position of the chosen skin. It stays 0 if the user never picks one, while skin_tv
	 * keeps the text set in the layout.
	 */
	private int skinSelectedId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 布局
		setContentView(R.layout.register_layout);
		// 设置布局参数
		setLayoutParams();
		// 初始化控件
		init();
		// 初始化监听器
		initListener();
	}

	/**
	 * 设置布局参数
	 */
	private void setLayoutParams() {
		// RelativeLayout
		RelativeLayout RelayRegister = (RelativeLayout) findViewById(R.id.Register_page_Name_Layout);
		// Left padding is one ninth and right padding one eighth of the window width, for example
		// 1080 gives 120 and 135.
		RelayRegister.setPadding(WindowUtils.getWindowWidth(this) / 9, 0, WindowUtils.getWindowWidth(this) / 8, 0);
		// TextView
		TextView tvRegister = (TextView) findViewById(R.id.tv_register);
		ViewGroup.LayoutParams params = tvRegister.getLayoutParams();
		// Title height is one tenth of the window height, for example 1920 / 10 = 192.
		params.height = WindowUtils.getWindowHeight(this) / 10;
		tvRegister.setLayoutParams(params);
		// LinearLayout
		LinearLayout layoutRegister = (LinearLayout) findViewById(R.id.register_laly_cr);
		// Top padding is a ninth and bottom padding an eighth of the window height. For 1920 this
		// gives 213, since 213.3 is truncated, and 240.
		layoutRegister.setPadding(0, WindowUtils.getWindowHeight(this) / 9, 0, WindowUtils.getWindowHeight(this) / 8);
		// TextView
		TextView passWordPadding = (TextView) findViewById(R.id.tv_register_passwordPadding);
		params = passWordPadding.getLayoutParams();
		// Each of the five spacer rows here and below is a fiftieth of the window height, for
		// example 1920 / 50 = 38, truncated from 38.4.
		params.height = WindowUtils.getWindowHeight(this) / 50;
		passWordPadding.setLayoutParams(params);
		// TextView
		TextView emailPadding = (TextView) findViewById(R.id.tv_register_emailPadding);
		params = emailPadding.getLayoutParams();
		params.height = WindowUtils.getWindowHeight(this) / 50;
		emailPadding.setLayoutParams(params);
		// TextView
		TextView agePadding = (TextView) findViewById(R.id.tv_register_agePadding);
		params = agePadding.getLayoutParams();
		params.height = WindowUtils.getWindowHeight(this) / 50;
		agePadding.setLayoutParams(params);
		// TextView
		TextView sexPadding = (TextView) findViewById(R.id.tv_register_sexPadding);
		params = sexPadding.getLayoutParams();
		params.height = WindowUtils.getWindowHeight(this) / 50;
		sexPadding.setLayoutParams(params);
		// TextView
		TextView namePadding = (TextView) findViewById(R.id.tv_register_namePadding);
		params = namePadding.getLayoutParams();
		params.height = WindowUtils.getWindowHeight(this) / 50;
		namePadding.setLayoutParams(params);
	}

	/**
	 * 初始化控件
	 */
	public void init() {
		// 获取皮肤
		mSkinLists = getResources().getStringArray(R.array.skin_spinner_data);
		// 名字输入框
		mEdtTxtName = (EditText) findViewById(R.id.Register_page_Name_edittext);
		// 男
		boy_RadioButton = (RadioButton) findViewById(R.id.Register_page_boy_RadioButton);
		// 女
		gril_RadioButton = (RadioButton) findViewById(R.id.Register_page_gril_RadioButton);
		// 默认性别
		gril_RadioButton.setChecked(true);
		// 年龄输入框
		age_edittext = (EditText) findViewById(R.id.Register_page_age_edittext);
		// 邮箱输入框
		email_editText = (EditText) findViewById(R.id.Register_page_email_editText);
		// 密码输入框
		passWord_editText = (EditText) findViewById(R.id.Register_page_passWord_editText);
		// 皮肤列表
		mLvSkins = (ListView) findViewById(R.id.Register_page_skin_ListView);
		// 皮肤列表开关
		mChkSkin = (CheckBox) findViewById(R.id.Register_page_skin_CheckBox);
		// 选中的皮肤
		skin_tv = (TextView) findViewById(R.id.Register_page_skin_tv);
		// 设置皮肤列表适配器
		mLvSkins.setAdapter(new SkinListViewAdapter(mSkinLists, this));
	}

	/**
	 * 初始化监听器
	 */
	public void initListener() {
		mChkSkin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the box shows the skin list, and unchecking it removes the list from
				// the layout.
				if (mChkSkin.isChecked()) {
					mLvSkins.setVisibility(View.VISIBLE);
				} else {
					mLvSkins.setVisibility(View.GONE);
				}
			}
		});

		mLvSkins.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 皮肤Id
				skinSelectedId = position;
				// 选项皮肤
				String selectedItemString = mSkinLists[position];
				// The adapter was built from the same mSkinLists array, so the clicked position
				// picks the matching name.
				skin_tv.setText(selectedItemString);
				// 不显示
				mLvSkins.setVisibility(View.GONE);
				// 取消选中
				if (mChkSkin.isChecked()) {
					// Unchecking fires the checkbox listener, which sets the list to GONE again.
					// The guard skips this when the box is already clear.
					mChkSkin.setChecked(false);
				}
			}
		});
	}

	/**
	 * 注册
	 * 
	 * @param view
	 */
	public void registerUser(View view) {
		// 用户名
		String name = mEdtTxtName.getText().toString();
		// 性别
		String sex;
		// Girl is checked by default in init, and any state other than boy checked records the
		// girl string.
		if (boy_RadioButton.isChecked()) {
			sex = getResources().getString(R.string.Boy);
		} else {
			sex = getResources().getString(R.string.Gril);
		}
		// 年龄
		String age_s = age_edittext.getText().toString();
		// 未填写为528，超过三位为529
		int age = 528;
		// Blank age is sent as 528 and any entry over three characters as 529. Otherwise the text
		// is parsed, so "25" becomes 25 and "1234" becomes 529.
		if (age_s != null && !"".equals(age_s)) {
			if (age_s.length() > 3) {
				age = 529;
			} else {
				age = Integer.parseInt(age_s);
			}
		}
		// 邮箱
		String email = email_editText.getText().toString();
		// 密码
		String passWord = passWord_editText.getText().toString();

		// Skin name is read back from the label, so it is whatever skin_tv shows at submit time.
		String skin = skin_tv.getText().toString();

		// 创建用户
		User user = new User(name, sex, age, email, passWord, skin, skinSelectedId);
		// 注册用户
		LoginAndRegisterUtil.register(RegisterActivity.this, user, true);
	}

	/**
	 * 返回上一页面
	 * 
	 * @param view
	 *            返回按钮
	 */
	public void onBack(View view) {
		// Leaves this screen through the normal back handling.
		onBackPressed(); // 返回按钮的点击事件
	}

}
