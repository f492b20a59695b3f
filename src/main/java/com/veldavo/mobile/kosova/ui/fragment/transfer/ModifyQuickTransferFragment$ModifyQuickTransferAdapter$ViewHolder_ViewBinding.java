/*
 * Binds the row views of the quick-transfer list's ViewHolder and releases them again. The
 * constructor looks up each view in the inflated row by id and assigns it to the matching holder
 * field. unbind sets every one of those fields back to null and drops the target. unbind works
 * only once: after the target is cleared, a second call throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.tebkos.TebMobile.R;

public class ModifyQuickTransferFragment$ModifyQuickTransferAdapter$ViewHolder_ViewBinding<T extends ModifyQuickTransferFragment.ModifyQuickTransferAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  public ModifyQuickTransferFragment$ModifyQuickTransferAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the row has no view with that id, or the view has another type,
    // Butter Knife throws with the quoted field name in its message. So a constructed holder never
    // has these fields null.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.bildirimSwipe, "field 'swipeLayout'", SwipeLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'btnDelete'", Button.class);
    target.lytTopView = Utils.findRequiredViewAsType(source, R.id.lytTopView, "field 'lytTopView'", RelativeLayout.class);
    target.leftImageLayout = Utils.findRequiredViewAsType(source, R.id.leftImageLayout, "field 'leftImageLayout'", RelativeLayout.class);
    target.lytSwipeBottomView = Utils.findRequiredViewAsType(source, R.id.lytSwipeBottomView, "field 'lytSwipeBottomView'", LinearLayout.class);
    target.leftImageView = Utils.findRequiredViewAsType(source, R.id.leftImageView, "field 'leftImageView'", ImageView.class);
    target.bankLetterLabel = Utils.findRequiredViewAsType(source, R.id.bankLetterLabel, "field 'bankLetterLabel'", TextView.class);
    target.accountLeftTextView1 = Utils.findRequiredViewAsType(source, R.id.accountLeftTextView1, "field 'accountLeftTextView1'", TextView.class);
    target.accountLeftTextView2 = Utils.findRequiredViewAsType(source, R.id.accountLeftTextView2, "field 'accountLeftTextView2'", TextView.class);
    target.accountLeftTextView3 = Utils.findRequiredViewAsType(source, R.id.accountLeftTextView3, "field 'accountLeftTextView3'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checking before clearing makes a second unbind throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeLayout = null;
    target.btnDelete = null;
    target.lytTopView = null;
    target.leftImageLayout = null;
    target.lytSwipeBottomView = null;
    target.leftImageView = null;
    target.bankLetterLabel = null;
    target.accountLeftTextView1 = null;
    target.accountLeftTextView2 = null;
    target.accountLeftTextView3 = null;

    // Cleared after the fields, so the null check above catches any later call.
    this.target = null;
  }
}
