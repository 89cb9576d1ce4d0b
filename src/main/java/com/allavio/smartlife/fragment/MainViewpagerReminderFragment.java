/*
 * Shows care tips for three body areas, face, neck and body, in one ViewPager whose pages are
 * TipsFragment instances built from string-array resources. Tapping an area button highlights it,
 * clears the other two flags and refills the shared fragmentLists. Face gets five pages tied
 * two-way to the face radio group; neck or body gets one page with a single labelled radio button.
 * The area flags make a repeated tap on the selected area do nothing, and vpIndex records the last
 * face page so that switching back to face restores it. initView must run before findViewByid,
 * because the area buttons reuse the adapter and radio views it sets up.
 */
package com.allavio.smartlife.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allavio.smartlife.adapter.TipsVpAdapter;
import com.allavio.smartlife.constants.ColorConstants;
import com.allavio.smartlife.util.WindowUtils;
import com.allavio.superlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面中创建每个页面的Fragment的数据
 * 
 */
public class MainViewpagerReminderFragment extends Fragment {
	private View view;
	private ImageButton mImgbtnFace;
	private TextView mTvFace;
	private ImageButton mImgbtnNeck;
	private TextView mTvNeck;
	private ImageButton mImabtnBody;
	private TextView mTvBody;
	/**
	 * 判断是否点击了颈部
	 */
	private boolean neck_falg;
	/**
	 * 判断是否点击了脸部
	 */
	private boolean face_falg;
	/**
	 * 判断是否点击了身体
	 */
	private boolean body_falg;
	private RadioButton radBtnNB;
	private RadioGroup radGrpFace;
	private ViewPager vpTips;
	private TipsVpAdapter vpAdapter;
	/**
	 * Pages backed by vpAdapter. Every area switch clears and refills this same list in place, so
	 * the adapter sees the new pages without being rebuilt.
	 */
	List<Fragment> fragmentLists = new ArrayList<>();
	/**
	 * Text color for the unselected area labels; the selected label uses my_blue.
	 */
	private int my_gray = ColorConstants.MY_GRAY;
	private int my_blue = ColorConstants.MY_BLUE;
	
	/**     脸部小贴士ViewPager最后选中的页面索引
	 * 		切回脸部时用来恢复ViewPager的位置
	 */
	private int vpIndex = -1;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.main_vp_reminder_fragment, null);
		initView();
		findViewByid();
		return view;
	}

	/**
	 * 关于重要温馨提示的ViewPager的初始化方法
	 */
	private void initView() {
		vpTips = (ViewPager) view.findViewById(R.id.vp_tips_suggest);
		radGrpFace = (RadioGroup) view.findViewById(R.id.radGrp_tips_face);
		radBtnNB = (RadioButton) view.findViewById(R.id.radBtn_tips_neck_body);
		// The order of these five pages must match the radio button to page mapping in both
		// listeners below, indexes 0 to 4. A new view starts from an empty list.
		fragmentLists.clear();
		fragmentLists
		.add(new TipsFragment(getActivity().getResources().getStringArray(R.array.tips_face_RW)));
		fragmentLists
		.add(new TipsFragment(getActivity().getResources().getStringArray(R.array.tips_face_EA)));
		fragmentLists
		.add(new TipsFragment(getActivity().getResources().getStringArray(R.array.tips_face_RPV)));
		fragmentLists
		.add(new TipsFragment(getActivity().getResources().getStringArray(R.array.tips_face_TS)));
		fragmentLists
		.add(new TipsFragment(getActivity().getResources().getStringArray(R.array.tips_face_Eyes)));
		vpAdapter = new TipsVpAdapter(getFragmentManager(), fragmentLists);
		vpTips.setAdapter(vpAdapter);

		radGrpFace.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int position) {
				// Acts only while the face group is shown. The five ids map to pages 0 to 4, and
				// any other id leaves the pager where it is.
				if (radGrpFace.getVisibility() == View.VISIBLE){
					if(group.getCheckedRadioButtonId()==R.id.radBtn_tips_RW){
						vpTips.setCurrentItem(0);
					}else if(group.getCheckedRadioButtonId()==R.id.radBtn_tips_EA){
						vpTips.setCurrentItem(1);
					}else if(group.getCheckedRadioButtonId()==R.id.radBtn_tips_RPV){
						vpTips.setCurrentItem(2);
					}else if(group.getCheckedRadioButtonId()==R.id.radBtn_tips_TS){
						vpTips.setCurrentItem(3);
					}else if(group.getCheckedRadioButtonId()==R.id.radBtn_tips_Eyes){
						vpTips.setCurrentItem(4);
					}
				}
			}
		});

		vpTips.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageSelected(int position) {

				// The visibility check stops the single neck or body page, at position 0, from
				// checking a face button. The pager and the radio group drive each other, and the
				// loop ends because the second call asks for a state already in place.
				if (radGrpFace.getVisibility() == View.VISIBLE) {
					if (position == 0) {
						vpIndex = 0;
						radGrpFace.check(R.id.radBtn_tips_RW);
						
					} else if (position == 1) {
						radGrpFace.check(R.id.radBtn_tips_EA);
						vpIndex = 1;
						
					} else if (position == 2) {
						radGrpFace.check(R.id.radBtn_tips_RPV);
						vpIndex = 2;
						
					} else if (position == 3) {
						radGrpFace.check(R.id.radBtn_tips_TS);
						vpIndex = 3;
						
					} else if (position == 4) {
						radGrpFace.check(R.id.radBtn_tips_Eyes);
						vpIndex = 4;
						
					}
				}
			}
			});
		// Starts on the first face tip.
		radGrpFace.check(R.id.radBtn_tips_RW);
	}

	public void findViewByid() {
		mImgbtnFace = (ImageButton) view
				.findViewById(R.id.reminder_page_face_imageButton);
		// Face starts highlighted to match the five initial face pages, but face_falg stays false,
		// so the first tap on face still rebuilds those pages.
		mImgbtnFace.setImageResource(R.drawable.green_face000_2x);
		mTvFace = (TextView) view.findViewById(R.id.reminder_page_face_TextView);
		mImgbtnFace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selecting face clears the other flags first. The branch then runs only if face
				// was not already selected, so a repeated tap keeps the current page.
				neck_falg = false;
				body_falg = false;
				if (!face_falg) {
					mImgbtnNeck.setImageResource(R.drawable.jing_2x);
					mImabtnBody.setImageResource(R.drawable.body_2x);
					mImgbtnFace.setImageResource(R.drawable.green_face000_2x);
					mTvFace.setTextColor(my_blue);
					mTvNeck.setTextColor(my_gray);
					mTvBody.setTextColor(my_gray);
					face_falg = true;
					radGrpFace.setVisibility(View.VISIBLE);
					radBtnNB.setVisibility(View.GONE);
					fragmentLists.clear();
					fragmentLists.add(new TipsFragment(getActivity().getResources()
							.getStringArray(R.array.tips_face_RW)));
					fragmentLists.add(new TipsFragment(getActivity().getResources()
							.getStringArray(R.array.tips_face_EA)));
					fragmentLists.add(new TipsFragment(getActivity().getResources()
							.getStringArray(R.array.tips_face_RPV)));
					fragmentLists.add(new TipsFragment(getActivity().getResources()
							.getStringArray(R.array.tips_face_TS)));
					fragmentLists.add(new TipsFragment(getActivity().getResources()
							.getStringArray(R.array.tips_face_Eyes)));
					// Setting the adapter again makes the pager rebuild its pages from the
					// refilled list, starting at page 0. The last face page is then restored when
					// vpIndex is 0 or more.
					vpAdapter.notifyDataSetChanged();
					vpTips.setAdapter(vpAdapter);
					if (vpIndex >= 0) {
						vpTips.setCurrentItem(vpIndex);
					}
				}
			}
		});
		mImgbtnNeck = (ImageButton) view.findViewById(R.id.reminder_page_neck_imageButton);
		mTvNeck = (TextView) view.findViewById(R.id.reminder_page_neck_TextView);
		mImgbtnNeck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				face_falg = false;
				body_falg = false;
				if (!neck_falg) {
					mImgbtnNeck.setImageResource(R.drawable.green_jing_2x);
					mImabtnBody.setImageResource(R.drawable.body_2x);
					mImgbtnFace.setImageResource(R.drawable.face000_2x);
					mTvFace.setTextColor(my_gray);
					mTvNeck.setTextColor(my_blue);
					mTvBody.setTextColor(my_gray);
					neck_falg = true;
					// Neck hides the face group and shows one radio button, labelled for neck,
					// above its single page. vpIndex is left as it was for the next return to
					// face.
					radGrpFace.setVisibility(View.GONE);
					radBtnNB.setVisibility(View.VISIBLE);
					radBtnNB.setText(getActivity().getString(R.string.NeckText));
					fragmentLists.clear();
					fragmentLists.add(new TipsFragment(getActivity().getResources()
							.getStringArray(R.array.tips_face_Neck)));
					// After the list shrinks to one page, setting the adapter again rebuilds the
					// pager around it.
					vpAdapter.notifyDataSetChanged();
					vpTips.setAdapter(vpAdapter);
				}

			}
		});
		mImabtnBody = (ImageButton) view.findViewById(R.id.reminder_page_body_imageButton);
		mTvBody = (TextView) view.findViewById(R.id.reminder_page_body_TextView);
		mImabtnBody.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				neck_falg = false;
				face_falg = false;
				if (!body_falg) {
					mImgbtnNeck.setImageResource(R.drawable.jing_2x);
					mImabtnBody.setImageResource(R.drawable.green_body_2x);
					mImgbtnFace.setImageResource(R.drawable.face000_2x);
					mTvFace.setTextColor(my_gray);
					mTvNeck.setTextColor(my_gray);
					mTvBody.setTextColor(my_blue);
					body_falg = true;
					// Body works like neck, with its own label and tip array.
					radGrpFace.setVisibility(View.GONE);
					radBtnNB.setVisibility(View.VISIBLE);
					radBtnNB.setText(getActivity().getString(R.string.Improve_Pregnancy_Scar));
					fragmentLists.clear();
					fragmentLists
							.add(new TipsFragment(getActivity().getResources()
									.getStringArray(R.array.tips_face_Body)));
					vpAdapter.notifyDataSetChanged();
					vpTips.setAdapter(vpAdapter);
				}

			}
		});
		TextView tvVpMarginTop = (TextView) view.findViewById(R.id.tv_vi_marginTop);
		ViewGroup.LayoutParams params = tvVpMarginTop.getLayoutParams();
		// The spacer above the pager is a thirtieth of the window height, so a 1920 px window
		// gives 64 px.
		params.height = WindowUtils.getWindowHeight(getActivity()) / 30;
	}

}
