/*
 * Shows one key and value pair, such as a label and its detail, from XML attributes or setters.
 * The constructor reads both strings, inflates widget_details_key_value and fills the left
 * TextView with the key and the right one with the value. Each setter updates the stored string
 * and its TextView together.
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

public class KeyValueView extends RelativeLayout {
    private String keyText;
    private String valueText;

    private TextView keyTextView;
    private TextView valueTextView;

    public KeyValueView(Context context) {
        this(context, null);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read before inflation so the strings are ready when the TextViews are
        // found and filled below.
        loadAttributes(attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_details_key_value, this);

        keyTextView = (TextView) findViewById(R.id.leftTextView);
        valueTextView = (TextView) findViewById(R.id.rightTextView);

        keyTextView.setText(keyText);
        valueTextView.setText(valueText);
    }

    private void loadAttributes(AttributeSet attrs) {
        // Without attributes both strings stay null and the TextViews show empty text.
        if (attrs == null) {
            return;
        }

        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.KeyValueView);

            keyText = a.getString(0);
            valueText = a.getString(1);
        } finally {
            if (a != null) {
                // Recycling in finally releases the TypedArray even if a read throws.
                a.recycle();
            }
        }
    }

    public String getKeyText() {
        return keyText;
    }

    public String getValueText() {
        return valueText;
    }

    public void setKeyText(String keyText) {
        this.keyText = keyText;
        keyTextView.setText(keyText);
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
        valueTextView.setText(valueText);
    }
}
