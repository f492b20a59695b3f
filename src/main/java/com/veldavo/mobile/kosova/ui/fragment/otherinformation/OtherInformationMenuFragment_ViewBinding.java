/*
 * Binds the ListView with id listView inside the given root view to the fragment's mListView
 * field, and clears that field again on unbind.
 */
package com.veldavo.mobile.kosova.ui.fragment.otherinformation;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class OtherInformationMenuFragment_ViewBinding<T extends OtherInformationMenuFragment>
        implements Unbinder {
    protected T target;

    public OtherInformationMenuFragment_ViewBinding(final T target, final View source) {
        this.target = target;

        // The string names the field in the error raised if the view is missing or is not a
        // ListView.
        target.mListView =
                Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        final T target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;

        this.target = null;
    }
}
