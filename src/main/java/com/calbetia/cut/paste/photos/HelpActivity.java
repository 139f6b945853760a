/*
 * Shows a full-screen, portrait-locked pager of help pages with a dot indicator, and closes itself
 * when the user swipes past the last page.
 */
package com.calbetia.cut.paste.photos;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.customepager.CustomViewPager;
import com.customepager.MyFragmentPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

public class HelpActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window feature and flags must be set before setContentView, or the request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_help);
		
		final CustomViewPager pager = (CustomViewPager) findViewById(R.id.pager);
		FragmentManager fm = getSupportFragmentManager();
		MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fm);
		pager.setAdapter(pagerAdapter);
		pager.setOnSwipeOutListener(new CustomViewPager.OnSwipeOutListener() {
			
			@Override
			public void onSwipeOutAtStart() {
				
			}
			
			@Override
			public void onSwipeOutAtEnd() {
				// Swiping past the last page closes the help screen
				finish();
			}
		});
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// The indicator follows the pager's page changes, so it must be given the pager after its
		// adapter is set.
		indicator.setViewPager(pager);
	}
}
