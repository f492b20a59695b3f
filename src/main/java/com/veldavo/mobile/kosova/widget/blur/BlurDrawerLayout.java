package com.veldavo.mobile.kosova.widget.blur;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import blur.BlurActionBarDrawerToggle;
import blur.BlurDrawerHost;
import res.Styleable;

/**
 * Convenience class for the BlurActionBarDrawerToggle
 */
public class BlurDrawerLayout extends DrawerLayout {

	private BlurActionBarDrawerToggle blurToggle;


	/**
	 * Only the two-argument constructor builds the toggle, so a layout made through this or the
	 * three-argument constructor returns null from getBlurActionBarDrawerToggle().
	 */
	public BlurDrawerLayout(Context context) {
		super(context);
	}

	public BlurDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BlurDrawerLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);

		// Attributes are read by index from Styleable.BlurDrawerLayout; unset resource ids come
		// back as 0, and the radius and downscale factor fall back to the toggle's defaults.
		final TypedArray a = context.obtainStyledAttributes(attrs, Styleable.BlurDrawerLayout, 0, 0);
		try {
			// Try fetching all the needed parameters
			int openDrawerContentDescRes = a.getResourceId(4, 0);
			int closeDrawerContentDescRes = a.getResourceId(1, 0);
			int blurRadius = a.getInteger(0, BlurActionBarDrawerToggle.DEFAULT_BLUR_RADIUS);
			float downscaleFactor = a.getFloat(2, BlurActionBarDrawerToggle.DEFAULT_DOWNSCALEFACTOR);
			int toolbarId = a.getResourceId(5, 0);

			// The context must be an Activity that also implements BlurDrawerHost, or these casts
			// throw ClassCastException.
			Activity activity = (Activity) context;

			// If there is a toolbar defined -> use it
			Toolbar toolbar = (Toolbar) activity.findViewById(toolbarId);

			// Construct the toggle
			if (toolbar != null) {
				blurToggle = new BlurActionBarDrawerToggle(activity, this, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes, (BlurDrawerHost) context);
			} else {
				blurToggle = new BlurActionBarDrawerToggle(activity, this, openDrawerContentDescRes, closeDrawerContentDescRes, (BlurDrawerHost) context);
			}
			blurToggle.setBlurRadius(blurRadius);
			blurToggle.setDownscaleFactor(downscaleFactor);

			setDrawerListener(blurToggle);

			// Defer the syncState to a later pass of the message loop.
			post(new Runnable() {
				@Override
				public void run() {
					blurToggle.syncState();
				}
			});
		} finally {
			// Return the TypedArray
			a.recycle();
		}
	}

	/**
	 * @return The {@link BlurActionBarDrawerToggle} linked to this {@link DrawerLayout}
	 */
	public BlurActionBarDrawerToggle getBlurActionBarDrawerToggle() {
		return blurToggle;
	}
}
