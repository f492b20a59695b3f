/*
 * Shows a title and a subtitle taken from XML attributes or from setters. The constructor reads
 * both strings, then inflates widget_information, finds the two TextViews and shows the strings.
 * Each setter updates the stored string and its TextView together, so the getters report the last
 * value given.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import styleable.StyleableAttrs;

import com.tebkos.TebMobile.R;

public class InformationView extends RelativeLayout {
    private String titleText;
    private String subtitleText;

    private TextView titleTextView;
    private TextView subtitleTextView;

    public InformationView(Context context) {
        this(context, null);
    }

    public InformationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadAttributes(attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_information, this);

        titleTextView = (TextView) findViewById(R.id.titleTextView);
        subtitleTextView = (TextView) findViewById(R.id.subtitleTextView);

        titleTextView.setText(titleText);
        subtitleTextView.setText(subtitleText);
    }

    private void loadAttributes(AttributeSet attrs) {
        // With no AttributeSet, as from the one-argument constructor, both strings stay null and
        // TextView shows null text as empty.
        if (attrs == null) {
            return;
        }

        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.InformationView);

            // getString returns null for an attribute not set in XML; the title comes from index 1
            // and the subtitle from index 0.
            titleText  = a.getString(1);
            subtitleText = a.getString(0);
        } finally {
            if (a != null) {
                // recycle sits in finally so the TypedArray is released even if reading throws; it
                // must not be touched afterwards.
                a.recycle();
            }
        }
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
        subtitleTextView.setText(subtitleText);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        titleTextView.setText(titleText);
    }
}
