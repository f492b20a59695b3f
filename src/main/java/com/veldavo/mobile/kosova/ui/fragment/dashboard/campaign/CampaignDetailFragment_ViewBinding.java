/*
 * Binds the title, description, apply button and image of a campaign detail layout into a
 * CampaignDetailFragment, and clears those bindings again. The constructor looks up each view by
 * id in the source view and casts it to its field's type. It also routes taps on the apply button
 * to onButtonClick through a debouncing listener. unbind() may run only once after construction,
 * since a second call finds target null and throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.campaign;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class CampaignDetailFragment_ViewBinding<T extends CampaignDetailFragment> implements Unbinder {
  protected T target;

  private View btnApplyView;

  public CampaignDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onButtonClick'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
    // The raw button view is kept here because unbind() nulls the target's btnApply field, and it
    // still needs this reference to detach the click listener.
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.txtTitle = null;
    target.txtDesc = null;
    target.btnApply = null;
    target.imageView = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the button no
    // longer keeps the fragment reachable.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;

    this.target = null;
  }
}
