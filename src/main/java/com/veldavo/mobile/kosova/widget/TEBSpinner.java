/*
 * A spinner of Referans entries shown by their tanimi text, with a header and an inline
 * required-field error. setup filters the entries and installs the adapter and listeners. validate
 * shows the error when nothing is selected. The next touch clears it by comparing the displayed
 * text with the formatted error message.
 */
package com.veldavo.mobile.kosova.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.ui.adapter.HeaderlessSpinnerAdapter;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TEBSpinner extends AppCompatSpinner {
    /**
     * Entries kept by setup; it appends without clearing, so a second setup call adds to the
     * earlier ones.
     */
    List<Referans> items = new ArrayList<>();
    HeaderlessSpinnerAdapter<Referans> adapter;
    String label;

    public TEBSpinner(Context context) {
        super(context);
    }

    public TEBSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public TEBSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void resetBackground() {
        this.setBackground(getResources().getDrawable(R.drawable.background_spinner));
        adapter.showHeader();
    }

    public void setup(Context context, final Activity activity, final String label, List<Referans> items, final int position, final OnItemChosenListener listener) {
        this.label = label;
        // Entries whose tanimi is null or empty are dropped, so adapter positions follow this
        // filtered list rather than the caller's.
        if (items != null && items.size() > 0)
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).getTanimi() != null && !Objects.equals(items.get(i).getTanimi(), ""))
                    this.items.add(items.get(i));
        adapter = new HeaderlessSpinnerAdapter<Referans>(context, false, label, this.items, new HeaderlessSpinnerAdapter.ValueProvider<Referans>() {
            @Override
            public String getValue(Referans entity) {
                return entity.getTanimi();
            }
        });
        setAdapter(adapter);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int indexInAdapter, long idInAdapter) {
                if (adapterView.getSelectedItem() != null) {
                    // Passes the position argument from setup, not the adapter index, together
                    // with the chosen entry.
                    listener.onItemChosen(position, (Referans) adapterView.getSelectedItem());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only a spinner currently showing the error text is reset; returning false lets
                // the spinner handle the touch as usual.
                if (Objects.equals(adapter.getDisplayedText(), String.format(getContext().getString(R.string.must_be_filled_format), label)))
                    resetBackground();
                InputUtil.hideKeyboard(activity);
                return false;
            }
        });
    }

    public void showError() {
        setBackground(getResources().getDrawable(R.drawable.background_error_spinner));
        adapter.showError(String.format(getContext().getString(R.string.must_be_filled_format), label));
    }

    public interface OnItemChosenListener {
        void onItemChosen(int position, Referans selected);
    }

    public Boolean validate() {
        if (getSelectedItem() == null) {
            showError();
            return false;
        }
        return true;
    }

    public void setSelectedItem(String kod) {
        // Spinner positions are the list index plus one; the loop does not stop at a match, so
        // with duplicate codes the last one wins, and an unknown code changes nothing.
        for (int i = 0; i < items.size(); i++)
            if (Objects.equals(items.get(i).getKodu(), kod))
                setSelection(i + 1);
    }
}
