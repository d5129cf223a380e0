/*
 * Starts the consent flow. requestConsentInfoUpdate either succeeds into a tag-3 TaggedCallback
 * that loads the form, or fails into a tag-0 ConsentFormListener. Both paths end in the same form
 * callback, which holds the splash and this helper.
 */
package consent;

import android.app.Activity;

import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;

import com.anhlt.thentranslator.activity.SplashActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import listeners.ConsentFormListener;

public final class ConsentHelper {
	public final Activity activity;
	public final ConsentInformation consentInformation;

	public ConsentHelper(Activity activity) {
		this.activity = activity;
		this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
	}

	public void gatherConsent(SplashActivity splash) {
		TaggedCallback formCallback = new TaggedCallback(3, splash, this);
		consentInformation.requestConsentInfoUpdate(activity, new TaggedCallback(3, this, formCallback), new ConsentFormListener(formCallback, 0));
	}
}
