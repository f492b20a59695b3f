/*
 * Links a phone row holder's radio button, phone input and check image to their views, and routes
 * clicks on the radio button to the holder's radioClicked. Clicks pass through a debouncing
 * listener, which drops rapid repeat clicks. unbind clears the fields and removes the click
 * listener, and may be called only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class ShareCodeFragment$ContactPhoneAdapter$ViewHolder_ViewBinding<T extends ShareCodeFragment.ContactPhoneAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View selectRadioView;

    public ShareCodeFragment$ContactPhoneAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler. The description names both, so
        // an error for a missing view covers each use.
        view = Utils.findRequiredView(source, R.id.selectRadioBtn, "field 'selectRadioBtn' and method 'radioClicked'");
        target.selectRadioBtn = Utils.castView(view, R.id.selectRadioBtn, "field 'selectRadioBtn'", RadioButton.class);
        selectRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.radioClicked();
            }
        });
        target.phoneNumberTebInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberTebInputLayout, "field 'phoneNumberTebInputLayout'", TEBTextInputLayout.class);
        target.teyitCheckImageView = Utils.findRequiredViewAsType(source, R.id.teyitCheckImageView, "field 'teyitCheckImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.selectRadioBtn = null;
        target.phoneNumberTebInputLayout = null;
        target.teyitCheckImageView = null;

        // Removing the listener stops the view from calling back into a holder that has been
        // released.
        selectRadioView.setOnClickListener(null);
        selectRadioView = null;

        this.target = null;
    }
}
