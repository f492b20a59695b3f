/*
 * Binds the seven view fields of a TransactionsRecyclerAdapter.CustomViewHolder to views found
 * under a row's root view, and clears them again on unbind. Utils.findRequiredViewAsType throws
 * when an id is missing or its view has the wrong type, naming the quoted field in the message.
 * unbind may run only once.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class TransactionsRecyclerAdapter$CustomViewHolder_ViewBinding<T extends TransactionsRecyclerAdapter.CustomViewHolder> implements Unbinder {
  /**
   * It is set by the constructor and nulled by unbind, which marks the bindings as cleared.
   */
  protected T target;

  public TransactionsRecyclerAdapter$CustomViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTransactionInfo = Utils.findRequiredViewAsType(source, R.id.transaction_info, "field 'mTransactionInfo'", TextView.class);
    target.mCicleLogo = Utils.findRequiredViewAsType(source, R.id.circleLogo, "field 'mCicleLogo'", ImageView.class);
    target.debitLogo = Utils.findRequiredViewAsType(source, R.id.debitLogo, "field 'debitLogo'", ImageView.class);
    target.catLogo = Utils.findRequiredViewAsType(source, R.id.catLogo, "field 'catLogo'", ImageView.class);
    target.mTransactionPrice = Utils.findRequiredViewAsType(source, R.id.transaction_price, "field 'mTransactionPrice'", TextView.class);
    target.mPosInfo = Utils.findRequiredViewAsType(source, R.id.pos_info, "field 'mPosInfo'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTransactionInfo = null;
    target.mCicleLogo = null;
    target.debitLogo = null;
    target.catLogo = null;
    target.mTransactionPrice = null;
    target.mPosInfo = null;
    target.dateText = null;

    // Dropping the reference lets the holder be collected and makes later unbind calls fail fast.
    this.target = null;
  }
}
