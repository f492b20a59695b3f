/*
 * ButterKnife binding for the detail fragment. The constructor finds the three required views in
 * source, assigns them to the fragment's fields and sends clicks on the navigate button to
 * onNavigateToPage through a debouncing listener. unbind clears the fields and the listener, and a
 * second unbind throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.notification;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class NotifiationDetailFragment_ViewBinding<T extends NotifiationDetailFragment> implements Unbinder {
  protected T target;

  private View navigatePageView;

  public NotifiationDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
    // The button view is looked up once and used both for the field and for the listener.
    View navigatePage = Utils.findRequiredView(source, R.id.navigatePageBtn, "field 'navigatePageBtn' and method 'onNavigateToPage'");
    target.navigatePageBtn = Utils.castView(navigatePage, R.id.navigatePageBtn, "field 'navigatePageBtn'", Button.class);
    // Kept so that unbind can detach the click listener after the target's field is cleared.
    navigatePageView = navigatePage;
    navigatePage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNavigateToPage();
      }
    });
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtMessage = null;
    target.navigatePageBtn = null;
    target.txtDate = null;

    navigatePageView.setOnClickListener(null);
    navigatePageView = null;

    this.target = null;
  }
}
