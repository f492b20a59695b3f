/*
 * Connects CurrencyFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the matching fragment field and routes clicks on btnRefresh to onRefreshClick;
 * unbind undoes all of it. unbind may run at most once per binding, since a second call finds
 * target null and throws.
 */
package com.veldavo.mobile.kosova.ui.activity.home.calculator.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

import org.angmarch.views.NiceSpinner;

public class CurrencyFragment_ViewBinding<T extends CurrencyFragment> implements Unbinder {
    protected T target;

    private View viewBtnRefresh;

    public CurrencyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws with the quoted description if the view is absent or of another type,
        // so a layout missing one of these ids stops the binding here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
        target.spinnerHave = Utils.findRequiredViewAsType(source, R.id.spinnerHave, "field 'spinnerHave'", NiceSpinner.class);
        target.spinnerWant = Utils.findRequiredViewAsType(source, R.id.spinnerWant, "field 'spinnerWant'", NiceSpinner.class);
        target.txtHave = Utils.findRequiredViewAsType(source, R.id.txtHave, "field 'txtHave'", TEBTextInputLayout.class);
        target.txtWant = Utils.findRequiredViewAsType(source, R.id.txtWant, "field 'txtWant'", TEBTextInputLayout.class);
        target.btnRefresh = Utils.castView(Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onRefreshClick'"), R.id.btnRefresh, "field 'btnRefresh'", ImageButton.class);

        // The button is also held in its own field so unbind can still clear its listener after
        // the fragment's field has been set to null.
        viewBtnRefresh = target.btnRefresh;
        // DebouncingOnClickListener filters out clicks arriving too soon after one already being
        // handled, before calling doClick.
        viewBtnRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefreshClick();
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.recyclerView = null;
        t.txtTitle = null;
        t.headerLayout = null;
        t.progressBar = null;
        t.spinnerHave = null;
        t.spinnerWant = null;
        t.txtHave = null;
        t.txtWant = null;
        t.btnRefresh = null;

        // Removing the listener drops the button's reference to the anonymous listener, which in
        // turn holds target.
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;

        this.target = null;
    }
}
