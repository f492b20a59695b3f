/*
 * Connects PressActivity's annotated view fields and its header click handler to views in the
 * inflated layout, and clears them again on unbind. The constructor must run after the layout
 * exists, and unbind may run only once.
 */
package com.veldavo.mobile.kosova.ui.activity.home.press;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.sdk.widget.ControllableAppBarLayout;
import com.tebkos.TebMobile.R;

public class PressActivity_ViewBinding<T extends PressActivity> implements Unbinder {
  protected T target;

  private View view1;

  public PressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails straight away if the id is absent or the view has a different
    // type, so layout changes must keep these ids and types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", ControllableAppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.headerLayout, "field 'headerLayout' and method 'onHeaderLayoutClick'");
    target.headerLayout = Utils.castView(view, R.id.headerLayout, "field 'headerLayout'", RelativeLayout.class);
    // The header view is kept so that unbind can detach its click listener.
    view1 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap opens the detail screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.progressBar = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.imageView = null;
    target.coordinatorLayout = null;
    target.appbarLayout = null;
    target.collapsingToolbar = null;
    target.headerLayout = null;

    view1.setOnClickListener(null);
    view1 = null;

    this.target = null;
  }
}
