/*
 * A LinearLayout that inflates a fixed layout into itself and shows three strings, two on the left
 * and one on the right. The strings come first from XML attributes and can later be replaced
 * through setters. Each setter updates both the stored string and its TextView, so the getters and
 * the screen stay in step.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import styleable.StyleableAttrs;

import com.tebkos.TebMobile.R;

public class CreditCardDetailsOption extends LinearLayout {

    private TextView leftTextView1;

    private TextView leftTextView2;

    private TextView rightTextView;

    private String leftText1;

    private String leftText2;

    private String rightText;

    public CreditCardDetailsOption(Context context) {
        this(context, null);
    }

    public CreditCardDetailsOption(Context context,
                                   AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditCardDetailsOption(Context context,
                                   AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read before inflation so the strings are ready when the TextViews are
        // found and filled below.
        loadAttributes(attrs);

        // Passing this as root attaches the inflated children to this layout, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_credit_cards_option, this);

        leftTextView1 = findViewById(R.id.leftTextView1);
        leftTextView2 = findViewById(R.id.leftTextView2);
        rightTextView = findViewById(R.id.rightTextView);

        leftTextView1.setText(leftText1);
        leftTextView2.setText(leftText2);
        rightTextView.setText(rightText);
    }

    private void loadAttributes(AttributeSet attrs) {
        // With no attributes, as from the one-argument constructor, all three strings stay null
        // and setText(null) shows empty text.
        if (attrs == null) {
            return;
        }

        final TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableAttrs.CreditCardDetailsOption);

        try {
            // Indices 0, 1 and 2 follow the order of the styleable array and map to the first
            // left, second left and right texts. An attribute left unset yields null.
            leftText1 = array.getString(0);
            leftText2 = array.getString(1);
            rightText = array.getString(2);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            array.recycle();
        }
    }

    /**
     * Getters return the last value set or read from XML, not the TextView's current content.
     */
    public String getLeftText1() {
        return leftText1;
    }

    public String getLeftText2() {
        return leftText2;
    }

    public String getRightText() {
        return rightText;
    }

    /**
     * Setters write into the TextViews found in the constructor, so they work only on a fully
     * constructed widget.
     */
    public void setLeftText1(String leftText1) {
        this.leftText1 = leftText1;
        leftTextView1.setText(this.leftText1);
    }

    public void setLeftText2(String leftText2) {
        this.leftText2 = leftText2;
        leftTextView2.setText(this.leftText2);
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        rightTextView.setText(this.rightText);
    }
}
