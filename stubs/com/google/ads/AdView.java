// Stand-in for the ad SDK's AdView: the ad service is not rebuilt here. It is a plain grey box of
// the ad's size that shows where the ad goes; loadAd loads nothing.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
	public AdView(final Activity activity, final AdSize adSize, final String adUnitId) {
		super(activity);
		final float density = getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density)));
		setBackgroundColor(Color.LTGRAY);
	}

	public void loadAd(final AdRequest request) {
	}
}
