/*
 * Application subclass that starts the Mobile Ads SDK at process start and keeps one interstitial
 * ad that activities can show. The interstitial is requested once at startup and requested again
 * each time it is closed, so a fresh one is usually ready for the next showFullpage call.
 * initBannerAd adds a smart banner into a given view's ad container.
 */
package com.calbetia.cut.paste.photos;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MApplication extends Application{

	private InterstitialAd mInterstitialAd;

	@Override
	public void onCreate() {
		super.onCreate();
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		initFullpage();
	}


	public void initFullpage() {
		mInterstitialAd = new InterstitialAd(getApplicationContext());
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullpage_id));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		// Reloading after close means each shown ad is followed by a new request.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	public void showFullpage() {
		// Does nothing while no ad has finished loading.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	void initBannerAd(Activity ctx, View view) {
		AdView adView;

		// A null view means no banner is added.
		if (view != null) {
			adView = new AdView(ctx);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getResources().getString(R.string.banner_id));
			ViewGroup container = view != null ? (ViewGroup) view.findViewById(R.id.adView)
					: (ViewGroup) ctx.findViewById(R.id.adView);

			AdRequest adRequest = new AdRequest.Builder().build();
			// The banner is attached before its request is sent; the container must exist in the
			// given view.
			container.addView(adView);
			adView.loadAd(adRequest);
		}
	}
}
