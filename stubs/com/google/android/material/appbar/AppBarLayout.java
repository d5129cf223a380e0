package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.bridge.ServiceBridge;

// Stand-in: app bar keeping its last insets; u is its status bar drawable.
public class AppBarLayout extends LinearLayout {
	public WindowInsetsCompat lastInsets;
	public Drawable u;

	public AppBarLayout(Context context) {
		super(context);
		ViewCompat.setOnApplyWindowInsetsListener(this, new ServiceBridge(this));
	}

	public int getTopInset() {
		return lastInsets == null ? 0 : lastInsets.getSystemWindowInsetTop();
	}
}
