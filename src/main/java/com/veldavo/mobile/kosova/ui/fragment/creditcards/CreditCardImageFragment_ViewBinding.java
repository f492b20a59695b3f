/*
 * Connects a CreditCardImageFragment to its inflated layout. It looks up each required view by id,
 * casts it to the declared widget type and stores it in the matching fragment field, and unbind
 * later clears those fields. A lookup fails at bind time with an exception naming the field if an
 * id is missing or holds another widget class. No listeners are attached here, because the
 * fragment wires the reorder click itself in setupViews, so unbind has only fields to clear.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class CreditCardImageFragment_ViewBinding<T extends CreditCardImageFragment> implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as cleared.
     */
    protected T target;

    public CreditCardImageFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup here is typed, so each view in the layout must be the field's class or a
        // subclass of it.
        target.mCardImageView = Utils.findRequiredViewAsType(source, R.id.cardImageView, "field 'mCardImageView'", ImageView.class);
        target.mCardNoTextView = Utils.findRequiredViewAsType(source, R.id.cardNoTextView, "field 'mCardNoTextView'", TextView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'mNameTextView'", TextView.class);
        target.mValidDateTextView = Utils.findRequiredViewAsType(source, R.id.validDateTextView, "field 'mValidDateTextView'", TextView.class);
        target.reorderButton = Utils.findRequiredViewAsType(source, R.id.reorderButton, "field 'reorderButton'", LinearLayout.class);
        target.reorderContentView = Utils.findRequiredViewAsType(source, R.id.reorderContentView, "field 'reorderContentView'", RelativeLayout.class);
        target.spaceContent = Utils.findRequiredViewAsType(source, R.id.spaceContent, "field 'spaceContent'", RelativeLayout.class);
        target.cardContentView = Utils.findRequiredViewAsType(source, R.id.cardContentView, "field 'cardContentView'", RelativeLayout.class);
        target.reorderCircleContent = Utils.findRequiredViewAsType(source, R.id.reorderCircleContent, "field 'reorderCircleContent'", RelativeLayout.class);
        target.reorderTitle = Utils.findRequiredViewAsType(source, R.id.reorderTitle, "field 'reorderTitle'", TextView.class);
        target.reorderImage = Utils.findRequiredViewAsType(source, R.id.reorderImage, "field 'reorderImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields the constructor assigned, so the fragment drops its references
        // to the old layout's views.
        target.mCardImageView = null;
        target.mCardNoTextView = null;
        target.mNameTextView = null;
        target.mValidDateTextView = null;
        target.reorderButton = null;
        target.reorderContentView = null;
        target.spaceContent = null;
        target.cardContentView = null;
        target.reorderCircleContent = null;
        target.reorderTitle = null;
        target.reorderImage = null;
    }
}
