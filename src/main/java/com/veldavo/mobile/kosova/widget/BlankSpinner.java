/*
 * Wraps a Spinner from widget_blank_spinner together with an image used as an error border, and
 * forwards adapter, listener, selection and position calls to the Spinner. ButterKnife fills both
 * fields in init, which every constructor calls.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tebkos.TebMobile.R;

/**
 * BlankSpinner wraps a spinner and can show an error border around it.
 */
public class BlankSpinner extends ConstraintLayout {

    /**
     * Package-private so the binding class can assign it directly.
     */
    @BindView(R.id.blankSpinner)
    Spinner blankSpinner;

    @BindView(R.id.errorBorderView)
    ImageView errorBorderIV;

    public BlankSpinner(Context context) {
        super(context);
        init(context, null);
    }

    public BlankSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BlankSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public int getSelectedItemPosition() {
        return blankSpinner.getSelectedItemPosition();
    }

    public void hideError() {
        // GONE also frees the border's layout space.
        errorBorderIV.setVisibility(View.GONE);
    }

    public void init(Context context, AttributeSet attrs) {
        // Inflate layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout is added to this view and this is returned, so bind
        // finds the ids inside this widget.
        View v = inflater.inflate(R.layout.widget_blank_spinner, this, true);

        ButterKnife.bind(this, v);
    }

    public void showError() {
        errorBorderIV.setVisibility(View.VISIBLE);
    }

    public void setAdapter(SpinnerAdapter adapter) {
        blankSpinner.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        blankSpinner.setOnItemSelectedListener(listener);
    }

    public void setSelection(int currency) {
        blankSpinner.setSelection(currency);
    }
}
