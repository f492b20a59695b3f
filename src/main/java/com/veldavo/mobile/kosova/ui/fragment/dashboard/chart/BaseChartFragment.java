/*
 * A base fragment with a progress wheel bound by id, plus methods to show it or remove it from the
 * layout. Both methods need the view bound first, because progressWheel is null before binding and
 * after unbind.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.chart;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class BaseChartFragment extends Fragment {

  @BindView(R.id.progressBar) ProgressWheel progressWheel;

  public void hideProgress() {
    progressWheel.setVisibility(View.GONE);
  }

  public void showProgress() {
    progressWheel.setVisibility(View.VISIBLE);
  }
}
