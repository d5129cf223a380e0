/*
 * Shows a single text view and reads the text another app passed with the process-text intent. It
 * then downloads the on-device model for the saved language pair. Once the download succeeds,
 * TaggedCallback tag 1 calls onTaskSucceeded, which translates the text into the view.
 */
package com.anhlt.thentranslator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;

import com.anhlt.thentranslator.fragment.MainFragment;

import translation.TranslationModel;

/** Translates text selected in another app. */
public class FastTransActivity extends Activity {
	public TextView result;
	public String text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		result = new TextView(this);
		setContentView(result);
		// With no extra, String.valueOf yields the text "null", which is then what gets
		// translated.
		text = String.valueOf(getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT));
		TranslationModel model = new TranslationModel(this, MainFragment.langPair(this));
		model.download().addOnSuccessListener(new TaggedCallback(1, this, model));
	}

	public static void onTaskSucceeded(FastTransActivity activity, TranslationModel model) {
		model.translate(activity.text).addOnSuccessListener(activity.result::setText);
	}
}
