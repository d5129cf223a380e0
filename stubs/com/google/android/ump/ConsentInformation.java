package com.google.android.ump;

import android.app.Activity;

// Stand-in: consent information.
public interface ConsentInformation {
	interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError formError);
	}

	/**
	 * Takes no ConsentRequestParameters, unlike the UMP SDK's version.
	 */
	void requestConsentInfoUpdate(Activity activity, OnConsentInfoUpdateSuccessListener success,
			OnConsentInfoUpdateFailureListener failure);

	boolean canRequestAds();
}
