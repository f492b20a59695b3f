/*
 * Wires a TEBTextViewLayout's three TextView fields to the views with matching ids under source,
 * and clears them again on unbind.
 */
package com.veldavo.mobile.kosova.widget.input;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class TEBTextViewLayout_ViewBinding<T extends TEBTextViewLayout> implements Unbinder {
	protected T target;

	public TEBTextViewLayout_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if a view is missing or of the wrong type, and the string
		// names the field in that error.
		target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
		target.txtViewContent = Utils.findRequiredViewAsType(source, R.id.txtViewContent, "field 'txtViewContent'", TextView.class);
		target.txtViewError = Utils.findRequiredViewAsType(source, R.id.txtViewError, "field 'txtViewError'", TextView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		// A second unbind throws because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.txtTitle = null;
		target.txtViewContent = null;
		target.txtViewError = null;

		this.target = null;
	}
}
