package com.allavio.smartlife.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allavio.smartlife.adapter.TipsLvAdapter;
import com.allavio.superlife.R;

/**
 * 小贴士相关的Fragment实体类
 */

public class TipsFragment extends Fragment {
	/**
	 * Shows one array of tip strings as a list.
	 */
	private View view;
	private ListView lvTips;
	private String[] datas = null;

	/**
	 * The array is also kept in the arguments, so a fragment that the fragment manager restores
	 * through the empty constructor gets it back.
	 */
	public TipsFragment() {
	}

	public TipsFragment(String[] datas) {
		this.datas = datas;
		Bundle bundle = new Bundle();
		bundle.putStringArray("datas", datas);
		setArguments(bundle);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.warm_tips_fragment, null);
		datas = getArguments().getStringArray("datas");
		initView();
		return view;
	}
	
	/**
	 * initView()方法，关于Tips进行初始化
	 */
	private void initView() {
		lvTips=(ListView) view.findViewById(R.id.lv_tips);
		TipsLvAdapter adapter = new TipsLvAdapter(getActivity(), datas);
		lvTips.setAdapter(adapter);
	}
}
