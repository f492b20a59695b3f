/*
 * ButterKnife binding for one inbox row. The constructor looks up eight required views in the row
 * and assigns them to the ViewHolder's fields; findRequiredView fails if the layout lacks an id.
 * unbind sets every field to null and throws if called again.
 */
package com.veldavo.mobile.kosova.ui.fragment.notification;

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

public class NotificationMenuFragment$PushNotificationLAdapter$ViewHolder_ViewBinding<T extends NotificationMenuFragment.PushNotificationLAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NotificationMenuFragment$PushNotificationLAdapter$ViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Field names differ from the ids: txtMessage goes to txtBildirim and txtDate to txtTarih, and
    // the same happens below with bildirimSwipe to swipeLayout and delete to btnDelete.
    target.txtBildirim = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtBildirim'", TextView.class);
    target.txtTarih = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtTarih'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.bildirimSwipe, "field 'swipeLayout'", SwipeLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'btnDelete'", Button.class);
    target.lytTopView = Utils.findRequiredViewAsType(source, R.id.lytTopView, "field 'lytTopView'", RelativeLayout.class);
    target.lytSwipeBottomView = Utils.findRequiredViewAsType(source, R.id.lytSwipeBottomView, "field 'lytSwipeBottomView'", LinearLayout.class);
    target.applyIcon = Utils.findRequiredViewAsType(source, R.id.applyIcon, "field 'applyIcon'", ImageView.class);
    // viewCircle is kept as a plain View, so it needs no cast; its background is tinted by the
    // adapter.
    target.viewCircle = Utils.findRequiredView(source, R.id.viewCircle, "field 'viewCircle'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBildirim = null;
    target.txtTarih = null;
    target.swipeLayout = null;
    target.btnDelete = null;
    target.lytTopView = null;
    target.lytSwipeBottomView = null;
    target.applyIcon = null;
    target.viewCircle = null;

    this.target = null;
  }
}
