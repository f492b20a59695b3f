/*
 * Binds MainActivity's view fields by id and wires three clickable views to its handlers, then
 * undoes all of it in unbind. Each lookup is required, so a missing view, or one of the wrong
 * type, fails at construction with a message naming the field and method. The three clicked views
 * are kept so unbind can detach their listeners; unbind clears every bound field and works only
 * once, throwing on a second call.
 */
package com.veldavo.mobile.kosova.ui.activity.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.tebkos.TebMobile.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View homeHeaderView;

  private View logoutView;

  private View settingsView;

  /**
   * source is the root view searched for every id; binding follows the field order and stops at
   * the first missing or mistyped view.
   */
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerListView = Utils.findRequiredViewAsType(source, R.id.drawerListView, "field 'mDrawerListView'", ListView.class);
    target.nav_view = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", NavigationView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtDrawerTotalAssets = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'txtDrawerTotalAssets'", TextView.class);
    // One lookup serves both the field and the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.homeHeaderLayout, "field 'homeHeaderLayout' and method 'onHomeClick'");
    target.homeHeaderLayout = Utils.castView(view, R.id.homeHeaderLayout, "field 'homeHeaderLayout'", RelativeLayout.class);
    homeHeaderView = view;
    // Debounced: taps that arrive before the listener re-enables itself on the main thread are
    // dropped, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onLogoutClick'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", LinearLayout.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.logoutText = Utils.findRequiredViewAsType(source, R.id.logoutText, "field 'logoutText'", TextView.class);
    target.logoutIcon = Utils.findRequiredViewAsType(source, R.id.logoutIcon, "field 'logoutIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settingsButton, "field 'settingsButton' and method 'settingsButtonClick'");
    target.settingsButton = Utils.castView(view, R.id.settingsButton, "field 'settingsButton'", LinearLayout.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsButtonClick();
      }
    });
    target.settingsText = Utils.findRequiredViewAsType(source, R.id.settingsText, "field 'settingsText'", TextView.class);
    target.settingsIcon = Utils.findRequiredViewAsType(source, R.id.settingsIcon, "field 'settingsIcon'", ImageView.class);
    target.homepageText = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'homepageText'", TextView.class);
    target.topParentView = Utils.findRequiredViewAsType(source, R.id.topParentView, "field 'topParentView'", RelativeLayout.class);
    target.wellcomeContentView = Utils.findRequiredViewAsType(source, R.id.wellcomeContentView, "field 'wellcomeContentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views.
    target.mDrawerLayout = null;
    target.mDrawerListView = null;
    target.nav_view = null;
    target.txtName = null;
    target.txtDrawerTotalAssets = null;
    target.homeHeaderLayout = null;
    target.btnLogout = null;
    target.logoutText = null;
    target.logoutIcon = null;
    target.settingsButton = null;
    target.settingsText = null;
    target.settingsIcon = null;
    target.homepageText = null;
    target.topParentView = null;
    target.wellcomeContentView = null;

    // Listeners are detached before the saved views are released, so these views no longer call
    // into the activity.
    homeHeaderView.setOnClickListener(null);
    homeHeaderView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;

    // Marks this binder as used, for the check at the top of unbind.
    this.target = null;
  }
}
