package listeners;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** Tag 1: the form was dismissed; 0: the update failed. */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener,
		ConsentInformation.OnConsentInfoUpdateFailureListener {
	public final a_2 formCallback;
	public final int tag;

	public ConsentFormListener(a_2 formCallback, int tag) {
		this.formCallback = formCallback;
		this.tag = tag;
	}

	@Override
	public void onConsentFormDismissed(FormError formError) {
		formCallback.onConsentFormResult(formError);
	}

	@Override
	public void onConsentInfoUpdateFailure(FormError formError) {
		formCallback.onConsentFormResult(formError);
	}
}
