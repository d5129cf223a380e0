package consent;

import android.app.Activity;
import app.bridge.ServiceBridge;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

// Stand-in: consent state; ads only when a test sets adsAllowed.
public final class ConsentState implements ConsentInformation {
	public final Object lock = new Object();
	public boolean updating;
	public boolean adsAllowed;
	public FormError updateError;

	@Override
	public void requestConsentInfoUpdate(Activity activity, OnConsentInfoUpdateSuccessListener success,
			OnConsentInfoUpdateFailureListener failure) {
		synchronized (lock) {
			updating = true;
		}
		new ServiceBridge(this).onConsentInfoUpdateSuccess();
		if (updateError == null) success.onConsentInfoUpdateSuccess();
		else failure.onConsentInfoUpdateFailure(updateError);
	}

	@Override
	public boolean canRequestAds() {
		// Returns only adsAllowed, false until set; UMP derives this from the consent status it
		// gathered.
		return adsAllowed;
	}
}
