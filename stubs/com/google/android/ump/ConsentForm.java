package com.google.android.ump;

import android.app.Activity;

// Stand-in: consent form, dismissed when shown.
public final class ConsentForm {
	public interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError formError);
	}

	/**
	 * Reports dismissal at once with no error, unlike the UMP SDK, which first shows the form.
	 */
	public void show(Activity activity, OnConsentFormDismissedListener listener) {
		listener.onConsentFormDismissed(null);
	}
}
