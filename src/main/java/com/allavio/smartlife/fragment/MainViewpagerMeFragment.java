/*
 * Shows the signed-in user's account page and, behind it, a pull-to-refresh list of that user's
 * operation records, all in one inflated layout where two panels swap visibility. The context
 * constructor stores the context and, when a user is signed in, loads the first page of records
 * into static fields. onCreateView then builds the views, fills the profile text and attaches the
 * refresh listeners, in that order, because the listeners need the list view that init finds. The
 * page size, context and adapter are static so the nested broadcast receiver can reload the same
 * adapter with the current page size when a save-record broadcast arrives.
 */
package com.allavio.smartlife.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allavio.smartlife.adapter.OperationRecordAdapter;
import com.allavio.smartlife.application.MyApplication;
import com.allavio.smartlife.bean.OperationRecord;
import com.allavio.smartlife.constants.BroadcastConstants;
import com.allavio.smartlife.constants.DataPageSizeConstants;
import com.allavio.smartlife.dialog.ExitAccountDialog;
import com.allavio.smartlife.util.WindowUtils;
import com.allavio.superlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面中me界面的显示内容
 */

public class MainViewpagerMeFragment extends Fragment implements View.OnClickListener {
	private View view;
	private Button mBtnExitLogin;
	private ExitAccountDialog mDialogExit;
	/**
	 * Number of records asked for from the record DAO. It starts at DataPageSizeConstants.PAGESIZE
	 * and grows by four on each pull-up. The receiver shares it, so a broadcast reload keeps the
	 * rows already paged in.
	 */
	public static int pageSize;
	private static Context mContext;
	/**
	 * Handed to a new adapter in init. The context constructor fills it only when a user is signed
	 * in; otherwise it stays an empty list.
	 */
	private static List<OperationRecord> records = new ArrayList<OperationRecord>();
	private static OperationRecordAdapter adapter;

	private PullToRefreshListView listView;


	private RelativeLayout layout1;
	private RelativeLayout layout2;
	/**
	 * The fragment manager uses this constructor when it restores the page; the main screen sets
	 * the static fields again through the other one.
	 */
	public MainViewpagerMeFragment() {
	}

	public MainViewpagerMeFragment(Context context) {
		mContext =context;
		pageSize=DataPageSizeConstants.PAGESIZE;
		if(MyApplication.getCurrentUser()!=null){
		records =MyApplication.getOperationRecordDao(mContext).getOperaRecord(MyApplication.getCurrentUser().getUid(),pageSize);

		}
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_operating_record_page, null);
		init();
		initRecordPageInfo();
		initListener();
		return view;
	}

	public void init() {
		mBtnExitLogin = (Button) view.findViewById(R.id.btn_zhanghao_exitLogin);
		mBtnExitLogin.setOnClickListener(this);
		LinearLayout  lalyAccount = (LinearLayout) view.findViewById(R.id.laly_account_info);
		ViewGroup.LayoutParams layoutParams = lalyAccount
				.getLayoutParams();
		// The account panel is three quarters of the window width. Division comes first, so a 1080
		// px window gives 1080/4 = 270, times 3 = 810 px.
		layoutParams.width = WindowUtils.getWindowWidth(getActivity())/4*3;
		lalyAccount.setLayoutParams(layoutParams);

		ImageButton ImgBtnAccount = (ImageButton) view.findViewById(R.id.imgBtn_account_img);
		ViewGroup.LayoutParams layoutParams2 = ImgBtnAccount.getLayoutParams();
		// The avatar button is square, at three eighths of the window width: 1080/8 = 135, times 3
		// = 405 px for both sides.
		layoutParams2.width = WindowUtils.getWindowWidth(getActivity())/8*3;
		layoutParams2.height = WindowUtils.getWindowWidth(getActivity())/8*3;
		ImgBtnAccount.setLayoutParams(layoutParams2);

		listView = (PullToRefreshListView) view.findViewById(R.id.my_operating_record_page_listview);
		// Kept in a static field so the receiver below can swap its records; each new view
		// replaces it.
		adapter = new OperationRecordAdapter(getActivity(), records);
		listView.setAdapter(adapter);

		layout1=(RelativeLayout) view.findViewById(R.id.my_zhanghao_page);
		layout2=(RelativeLayout) view.findViewById(R.id.My_operation_record_Layout);
		ImageButton My_Info_next_btn  = (ImageButton) view.findViewById(R.id.My_Info_next_btn);
		My_Info_next_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The account panel and the record panel share one layout, and the next and back
				// buttons swap which one is visible.
				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);

			}
		});

		ImageButton My_Info_Back_btn  = (ImageButton) view.findViewById(R.id.My_Info_Back_btn);
		My_Info_Back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layout1.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.GONE);

			}
		});

		setTextInfo();
	}

	public void initListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down loads nothing new; the empty task only ends the refresh once this
				// listener has returned.
				new FinishRefresh().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Each pull-up asks for four more records and re-queries from the first one rather
				// than appending, so after two pulls the query returns up to PAGESIZE plus 8 rows.
				// The count grows even with no user signed in, and the adapter is still told to
				// redraw.
				pageSize += 4;
				if(MyApplication.getCurrentUser()!=null){
				adapter.mRecords = MyApplication.getOperationRecordDao(mContext).getOperaRecord(MyApplication.getCurrentUser().getUid(),pageSize);
				}
				adapter.notifyDataSetChanged();
				new FinishRefresh().execute();
			}
		});
	}

	public void initRecordPageInfo() {
		TextView sex_TextView = (TextView) view.findViewById(R.id.my_my_operating_record_page_sex_TextView);
		TextView age_TextView = (TextView) view.findViewById(R.id.my_my_operating_record_page_age_TextView);
		TextView email_TextView = (TextView) view.findViewById(R.id.my_my_operating_record_page_email_TextView);
		if(MyApplication.getCurrentUser()!=null) {
			sex_TextView.setText(MyApplication.getCurrentUser().getUserSex());
			age_TextView.setText(MyApplication.getCurrentUser().getUserAge() + "");
			String e = MyApplication.getCurrentUser().getUserEmail();
			String t = "";
			// Long addresses are cut. Over 22 characters keeps the first 18 and adds three dots,
			// so a 30-character address shows as 21 characters; 22 or fewer are shown whole.
			if (e.length() > 22){
				t = e.substring(0, 18) + "...";
				email_TextView.setText(t);
			}else {
				email_TextView.setText(e);
			}
		}
	}

	/**
	 * doInBackground returns at once, so onPostExecute calls onRefreshComplete on the main thread
	 * right afterwards, closing the pull indicator.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			listView.onRefreshComplete();
		}
	}

	private TextView zhanghao_page_name_tv;
	private TextView zhanghao_page_sex_tv;
	private TextView zhanghao_page_age_tv;
	private TextView zhanghao_page_email_tv;
	private TextView zhanghao_page_skin_tv;
	/**
	 * Fills the account panel and is called from init, so the view must already be inflated.
	 * Nothing is set when no user is signed in.
	 */
	public void setTextInfo()
	{
		if(MyApplication.getCurrentUser()!=null) {
			zhanghao_page_name_tv = (TextView) view.findViewById(R.id.my_zhanghao_page_name_tv);
			zhanghao_page_name_tv.setText(MyApplication.getCurrentUser().getUserName());
			zhanghao_page_sex_tv = (TextView) view.findViewById(R.id.my_zhanghao_page_sex_tv);
			zhanghao_page_sex_tv.setText(MyApplication.getCurrentUser().getUserSex());
			zhanghao_page_age_tv = (TextView) view.findViewById(R.id.my_zhanghao_page_age_tv);
			zhanghao_page_age_tv.setText(MyApplication.getCurrentUser().getUserAge() + "");
			zhanghao_page_email_tv = (TextView) view.findViewById(R.id.my_zhanghao_page_email_tv);
			zhanghao_page_email_tv.setText(MyApplication.getCurrentUser().getUserEmail());
			zhanghao_page_skin_tv = (TextView) view.findViewById(R.id.my_zhanghao_page_skin_tv);
			zhanghao_page_skin_tv.setText(MyApplication.getCurrentUser().getSkin());
		}
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == mBtnExitLogin.getId()) {
			// The dialog is built on the first tap and reused after that.
			if (mDialogExit == null) {
				mDialogExit = new ExitAccountDialog(getActivity());
			}
			mDialogExit.show();
		}
	}

	/**
	 * Reads the static adapter, context and page size, so it reloads the list of the most recently
	 * created view.
	 */
	public static class ContentBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (BroadcastConstants.SAVE_RECORD_BROADCAST.equals(intent.getAction())) {
				// The adapter's static index is reset to -1, then the records are re-queried with
				// the current pageSize so that rows paged in by pull-up stay visible.
				OperationRecordAdapter.index=-1;
				if(MyApplication.getCurrentUser()!=null){
				adapter.mRecords = MyApplication.getOperationRecordDao(mContext).getOperaRecord(MyApplication.getCurrentUser().getUid(),pageSize);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

}
