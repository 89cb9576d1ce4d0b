/*
 * Sizes four images in proportion to a parent layout once that layout has been measured. setHeight
 * registers a one-shot global-layout listener on the parent. When it fires, the first two images
 * get one sixth of the parent's height and the third one fifth, while the fourth has its existing
 * layout params applied again unchanged.
 */
package com.allavio.smartlife.util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allavio.superlife.R;

public class MainFragmentSetHeight {
	
	  public static void setHeight(View view){
		  //获取布局
		   final RelativeLayout parentRelativeLayout=(RelativeLayout) view.findViewById(R.id.relaLayout_main_fragment);
		   /**
		    * 按比例分配图形高度
		    */
		   final ImageView parentImageView1=(ImageView) view.findViewById(R.id.img_viewpager_me_page_shuxing1);
		   final ImageView parentImageView2=(ImageView) view.findViewById(R.id.img_viewpager_me_page_shuxing2);
		   final ImageView parentImageView3=(ImageView) view.findViewById(R.id.img_viewpager_me_page_shuxing3);
		   final ImageView parentImageView4=(ImageView) view.findViewById(R.id.img_viewpager_me_page_shuxing4);
		   
		   // The params are fetched now and captured by the listener, which edits these same
		   // objects and sets them back on each image.
		   final ViewGroup.LayoutParams layoutParams1 = parentImageView1.getLayoutParams();
		   final ViewGroup.LayoutParams layoutParams2 =parentImageView2.getLayoutParams();
		   final ViewGroup.LayoutParams layoutParams3 =parentImageView3.getLayoutParams();
		   final ViewGroup.LayoutParams layoutParams4 = parentImageView4.getLayoutParams();
		   
		   
		 //得到需设置高度的View的ViewTreeObserver（观察者）
		   ViewTreeObserver vto = parentRelativeLayout.getViewTreeObserver();
		 //调用ViewTreeObserver的addOnGlobalLayoutListener()来设置监听事件
		   //给每个图形设置高度
	        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	        	 
				@Override
				public void onGlobalLayout() {
					 //获取宽高要在layout事件或者在OnWindowFocusChanged事件中
					   //计算控件宽高移除监听事件.
					parentRelativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
                      
					Log.i("info", "获得高度"+parentRelativeLayout.getHeight());
					//给四个图形设置高度
					layoutParams1.height = parentRelativeLayout.getHeight()/6;
					layoutParams2.height = parentRelativeLayout.getHeight()/6;
					layoutParams3.height =parentRelativeLayout.getHeight()/5;
					parentImageView1.setLayoutParams(layoutParams1);
					parentImageView2.setLayoutParams(layoutParams2);
					parentImageView3.setLayoutParams(layoutParams3);
					parentImageView4.setLayoutParams(layoutParams4);
					 
				}
			});  
		
	  }

}
