/*
 * Builds the translate screen in code: an input, a button that flips the language pair, a
 * translate button and an output view. Translation goes first through ServiceBridge, and on
 * success the response text fills the output. On failure an on-device TranslationModel for the
 * same pair is downloaded, and TaggedCallback tag 0 then translates the current input with it. The
 * chosen direction lives in Prefs under TypeTranslate and is shared with FastTransActivity through
 * langPair.
 */
package com.anhlt.thentranslator.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;

import app.bridge.ServiceBridge;
import app.bridge.TranslateResponse;
import app.telemetry.schema.Prefs;

import rest.ResponseCallback;

import translation.TranslationModel;

public class MainFragment extends Fragment {
	public EditText input;
	public Button swap;
	public Button translate;
	public TextView output;

	public static String langPair(Context context) {
		// A missing key counts as true, so before any swap the pair is "en|th".
		return Prefs.getBoolean(context, "TypeTranslate", true) ? "en|th" : "th|en";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		input = new EditText(context);
		swap = new Button(context);
		swap.setText(langPair(context));
		swap.setOnClickListener(view -> {
			// Stores true exactly when the current pair is th|en, which flips it: th|en becomes
			// en|th and the reverse.
			Prefs.putBoolean(context, "TypeTranslate", langPair(context).equals("th|en"));
			swap.setText(langPair(context));
		});
		translate = new Button(context);
		translate.setText("Translate");
		translate.setOnClickListener(view -> translate(context));
		output = new TextView(context);
		root.addView(input);
		root.addView(swap);
		root.addView(translate);
		root.addView(output);
		return root;
	}

	private void translate(Context context) {
		ServiceBridge.getInstance(context.getApplicationContext()).translate(context, new ResponseCallback() {
			@Override
			public void onResponse(Object body) {
				output.setText(((TranslateResponse) body).translatedText);
			}

			@Override
			public void onFailure(Throwable error) {
				// Offline or failed: the device model translates.
				TranslationModel model = new TranslationModel(context, langPair(context));
				model.download().addOnSuccessListener(new TaggedCallback(0, MainFragment.this, model));
			}
		}, input.getText().toString());
	}

	public static void onTaskSucceeded(MainFragment fragment, TranslationModel model) {
		model.translate(fragment.input.getText().toString()).addOnSuccessListener(fragment.output::setText);
	}
}
