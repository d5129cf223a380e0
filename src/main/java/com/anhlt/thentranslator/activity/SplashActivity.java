/*
 * Starts two independent flows on create: a startup-config fetch whose result lands in
 * onStartupResult, and consent gathering that ends in either loadAds or openNextScreen. The
 * navigated flag guards the move to MainActivity so it happens at most once, whichever flow
 * reaches it first.
 */
package com.anhlt.thentranslator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import adtypes.BannerAd;

import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;

import app.bridge.ServiceBridge;

import bannerads.BannerLoader;

import consent.ConsentHelper;

import java.util.Set;

import providers.BannerProvider;

import startup.StartupConfig;

public class SplashActivity extends Activity {
	/**
	 * Set to true just before openNextScreen. Each caller checks it first, because openNextScreen
	 * itself does not.
	 */
	public boolean navigated;
	public StartupConfig config;
	public BannerAd banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = new StartupConfig(this);
		config.fetch().addOnSuccessListener(new TaggedCallback(2, this, config));
		new ConsentHelper(this).gatherConsent(this);
	}

	public void loadAds() {
		BannerProvider provider = new ServiceBridge(new BannerLoader());
		// The banner is kept on the activity, but the screen moves on right away without waiting
		// for it.
		banner = provider.provideBanner();
		if (!navigated) {
			navigated = true;
			openNextScreen();
		}
	}

	public void openNextScreen() {
		startActivity(new Intent(this, MainActivity.class));
		// finish takes the splash off the back stack, so Back does not return to it.
		finish();
	}

	public static void onStartupResult(SplashActivity activity, StartupConfig config, Set keys) {
		config.keys = keys;
	}
}
