package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import app.bridge.ServiceBridge;
import consent.ConsentState;
import java.util.concurrent.atomic.AtomicReference;

// Stand-in: consent SDK entry.
public final class UserMessagingPlatform {
	public interface OnConsentFormLoadSuccessListener {
		void onConsentFormLoadSuccess(ConsentForm form);
	}

	public static ConsentState state = new ConsentState();

	public static ConsentInformation getConsentInformation(Context context) {
		return state;
	}

	/**
	 * Always shows a form here, while the UMP SDK shows one only when required.
	 */
	public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
		AtomicReference<ConsentForm> form = new AtomicReference<>();
		new ServiceBridge(form).onConsentFormLoadSuccess(new ConsentForm());
		form.get().show(activity, listener);
	}
}
