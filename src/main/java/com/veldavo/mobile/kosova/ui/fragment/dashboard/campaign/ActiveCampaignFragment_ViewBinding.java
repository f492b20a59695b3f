/*
 * Looks up ActiveCampaignFragment's four bound views by id in the given layout and assigns them to
 * its fields. unbind clears them and throws if it is called again.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.campaign;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.tebkos.TebMobile.R;

import me.relex.circleindicator.CircleIndicator;

public class ActiveCampaignFragment_ViewBinding<T extends ActiveCampaignFragment> implements Unbinder {
  protected T target;

  public ActiveCampaignFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    target.informationView = Utils.findRequiredViewAsType(source, R.id.informationView, "field 'informationView'", InformationView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.circleIndicator = null;
    target.progressBar = null;
    target.informationView = null;

    this.target = null;
  }
}
