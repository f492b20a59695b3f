/*
 * Looks up each view of the splash screen layout by id, casts it to its field type and stores it
 * on the SplashActivity passed in, using ButterKnife's helper methods. Five clickable views also
 * get a debouncing click listener that calls a no-argument method on that activity, and those five
 * views are kept in private fields. unbind() later nulls every field it set on the activity and
 * detaches those listeners. It therefore relies on the constructor having run first, and it may
 * run only once per binding.
 */
package com.veldavo.mobile.kosova.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.ScaledVideoView;
import com.tebkos.TebMobile.R;

import me.relex.circleindicator.CircleIndicator;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  protected T target;

  /**
   * Held only so unbind() can remove the click listener; the same View object is also stored on
   * target.langBtn.
   */
  private View langBtnView;

  private View socialBtnView;

  private View faqNewBtnView;

  private View dimmedOverlayView;

  /**
   * The info button has no field on the activity, so this reference is the only way unbind() can
   * reach it.
   */
  private View infoBtnView;

  /**
   * Every lookup is required: if an id is absent from source or the view has another type, the
   * helper throws at once, and the quoted description names the field or method in that error.
   * Binding therefore stops at the first missing view instead of leaving a null field behind.
   */
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.txtTest = Utils.findRequiredViewAsType(source, R.id.txtTest, "field 'txtTest'", TextView.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", ScaledVideoView.class);
    target.locatorLayout = Utils.findRequiredViewAsType(source, R.id.locatorLayout, "field 'locatorLayout'", LinearLayout.class);
    target.calculatorLayout = Utils.findRequiredViewAsType(source, R.id.calculatorLayout, "field 'calculatorLayout'", LinearLayout.class);
    target.campaignsLayout = Utils.findRequiredViewAsType(source, R.id.campaignsLayout, "field 'campaignsLayout'", LinearLayout.class);
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.newsLayout, "field 'newsLayout'", LinearLayout.class);
    target.activeCampaignsLayout = Utils.findRequiredViewAsType(source, R.id.activeCampaignsLayout, "field 'activeCampaignsLayout'", LinearLayout.class);
    target.smartkeyLayout = Utils.findRequiredViewAsType(source, R.id.smartkeyLayout, "field 'smartkeyLayout'", LinearLayout.class);
    target.contactUsLayout = Utils.findRequiredViewAsType(source, R.id.contactUsLayout, "field 'contactUsLayout'", LinearLayout.class);
    target.txtLocator = Utils.findRequiredViewAsType(source, R.id.txtLocator, "field 'txtLocator'", TextView.class);
    target.txtCalculator = Utils.findRequiredViewAsType(source, R.id.txtCalculator, "field 'txtCalculator'", TextView.class);
    target.txtCampaigns = Utils.findRequiredViewAsType(source, R.id.txtCampaigns, "field 'txtCampaigns'", TextView.class);
    target.txtNews = Utils.findRequiredViewAsType(source, R.id.txtNews, "field 'txtNews'", TextView.class);
    target.txtSmartKey = Utils.findRequiredViewAsType(source, R.id.txtSmartKey, "field 'txtSmartKey'", TextView.class);
    target.txtActiveCampaigns = Utils.findRequiredViewAsType(source, R.id.txtActiveCampaigns, "field 'txtActiveCampaigns'", TextView.class);
    target.txtContactUs = Utils.findRequiredViewAsType(source, R.id.txtContactUs, "field 'txtContactUs'", TextView.class);
    // Views that are both a field and a click target are found untyped first and then cast, so the
    // same View instance can take the listener and be kept for unbind().
    view = Utils.findRequiredView(source, R.id.langBtn, "field 'langBtn' and method 'changeLang'");
    target.langBtn = Utils.castView(view, R.id.langBtn, "field 'langBtn'", Button.class);
    langBtnView = view;
    // The debouncing listener ignores further debounced clicks until the main thread has run the
    // re-enable step posted after the first one, so a fast double tap reaches changeLang() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLang();
      }
    });
    view = Utils.findRequiredView(source, R.id.socialBtn, "field 'socialBtn' and method 'onSocialClick'");
    target.socialBtn = Utils.castView(view, R.id.socialBtn, "field 'socialBtn'", Button.class);
    socialBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocialClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.faqNewBtn, "field 'faqNewBtn' and method 'faqClick'");
    target.faqNewBtn = Utils.castView(view, R.id.faqNewBtn, "field 'faqNewBtn'", Button.class);
    faqNewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faqClick();
      }
    });
    // The layout id bottom_sheet differs from the field name; the quoted string only affects the
    // error text.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.dimmedView, "field 'dimmedView' and method 'onPressEvent'");
    target.dimmedView = Utils.castView(view, R.id.dimmedView, "field 'dimmedView'", RelativeLayout.class);
    dimmedOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPressEvent();
      }
    });
    // Only a listener is bound here, so no cast is done and any View type is accepted for infoBtn.
    view = Utils.findRequiredView(source, R.id.infoBtn, "method 'onInfoClickNew'");
    infoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClickNew();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding throws instead of silently doing nothing, which flags a repeated unbind()
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from keeping the old view tree reachable after
    // unbinding.
    target.viewPager = null;
    target.txtTest = null;
    target.circleIndicator = null;
    target.imgBg = null;
    target.topLayout = null;
    target.videoView = null;
    target.locatorLayout = null;
    target.calculatorLayout = null;
    target.campaignsLayout = null;
    target.newsLayout = null;
    target.activeCampaignsLayout = null;
    target.smartkeyLayout = null;
    target.contactUsLayout = null;
    target.txtLocator = null;
    target.txtCalculator = null;
    target.txtCampaigns = null;
    target.txtNews = null;
    target.txtSmartKey = null;
    target.txtActiveCampaigns = null;
    target.txtContactUs = null;
    target.langBtn = null;
    target.socialBtn = null;
    target.faqNewBtn = null;
    target.bottomSheet = null;
    target.dimmedView = null;

    // Each anonymous listener captured target, so removing it drops the view's reference back to
    // the activity; the field is then nulled as well.
    langBtnView.setOnClickListener(null);
    langBtnView = null;
    socialBtnView.setOnClickListener(null);
    socialBtnView = null;
    faqNewBtnView.setOnClickListener(null);
    faqNewBtnView = null;
    dimmedOverlayView.setOnClickListener(null);
    dimmedOverlayView = null;
    infoBtnView.setOnClickListener(null);
    infoBtnView = null;

    this.target = null;
  }
}
