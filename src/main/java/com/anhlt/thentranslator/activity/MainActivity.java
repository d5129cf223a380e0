/*
 * Hosts MainFragment as the activity's whole content.
 */
package com.anhlt.thentranslator.activity;

import android.app.Activity;
import android.os.Bundle;

import com.anhlt.thentranslator.fragment.MainFragment;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the existing fragment, so adding it only on
		// first creation avoids a duplicate.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment()).commitNow();
		}
	}
}
