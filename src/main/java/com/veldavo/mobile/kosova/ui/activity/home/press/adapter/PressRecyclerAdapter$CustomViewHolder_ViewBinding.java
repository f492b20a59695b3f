/*
 * Binds the press row holder's views with ButterKnife: the constructor finds the title,
 * description and image views in the row and assigns them to the holder's fields. Each lookup
 * throws when the layout lacks that view, and the quoted field name appears in the message.
 */
package com.veldavo.mobile.kosova.ui.activity.home.press.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class PressRecyclerAdapter$CustomViewHolder_ViewBinding<T extends PressRecyclerAdapter.CustomViewHolder> implements Unbinder {
  protected T target;

  public PressRecyclerAdapter$CustomViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtDesc = null;
    target.imageView = null;

    this.target = null;
  }
}
