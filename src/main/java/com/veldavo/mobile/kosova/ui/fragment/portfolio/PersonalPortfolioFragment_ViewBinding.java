/*
 * Assigns PersonalPortfolioFragment's list and progress-wheel fields by id from the source view,
 * and on unbind nulls both fields and then target. ButterKnife.bind creates this binding in the
 * fragment's onCreateView and onDestroyView releases it; a second unbind throws
 * IllegalStateException.
 */
package com.veldavo.mobile.kosova.ui.fragment.portfolio;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class PersonalPortfolioFragment_ViewBinding<T extends PersonalPortfolioFragment> implements Unbinder {
  protected T target;

  public PersonalPortfolioFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listViewBanker = Utils.findRequiredViewAsType(source, R.id.listViewBanker, "field 'listViewBanker'", ListView.class);
    target.progressBarForPersonal = Utils.findRequiredViewAsType(source, R.id.progressBarForPersonal, "field 'progressBarForPersonal'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listViewBanker = null;
    target.progressBarForPersonal = null;

    this.target = null;
  }
}
