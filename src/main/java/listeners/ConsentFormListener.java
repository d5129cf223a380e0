/*
 * Adapts the consent library's dismissal and update-failure listeners to one TaggedCallback. Both
 * methods simply forward the error, which may be null, to onConsentFormResult, so the splash
 * decides the next step the same way in either case.
 */
package listeners;

import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** Tag 1: the form was dismissed; 0: the update failed. */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener,
		ConsentInformation.OnConsentInfoUpdateFailureListener {
	public final TaggedCallback formCallback;
	public final int tag;

	public ConsentFormListener(TaggedCallback formCallback, int tag) {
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
