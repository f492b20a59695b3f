/*
 * Shows two date-and-time strings from the login log, one for the last successful login and one
 * for the failed-attempt record. onPostSetup starts LoginService.GetSifreLogList, and its result
 * arrives in onEvent. That handler parses the first result entry as Irtibat and the second as
 * SifreLog, joining each record's date and time with a single space. It then hands both strings to
 * the UI thread for display. When the call fails, both views keep their layout defaults.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.logininformation;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.veldavo.mobile.kosova.tebservice.model.Irtibat;
import com.veldavo.mobile.kosova.tebservice.model.SifreLog;
import com.veldavo.mobile.kosova.tebservice.service.LoginService;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.tebkos.TebMobile.R;

public class LoginInformationFragment extends BaseFragment {

    @BindView(R.id.loginInfoFailValue)
    TextView loginInfoFail;

    @BindView(R.id.loginInfoSuccessValue)
    TextView loginInfoSuccess;


    @Override
    public void readArguments(Bundle arg) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_login_information);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void onPostSetup() {
        new LoginService.GetSifreLogList().execute();
    }

    /**
     * Called through EventBus on the posting thread rather than the UI thread, which is why the
     * view updates below go through runOnUiThread. The result list must hold at least two entries:
     * index 0 is the login record and index 1 is the failure record.
     */
    public void onEvent(LoginService.GetSifreLogList eventResult) {

        if (eventResult.isSuccess()) {
            Irtibat irtibat = GsonUtil.getInstance().fromJson(eventResult.getResult().get(0).getValue(), Irtibat.class);
            final String loginInfoDate = irtibat.getLoginTarihi() + " " + irtibat.getLoginSaati();


            SifreLog sifreLog = GsonUtil.getInstance().fromJson(eventResult.getResult().get(1).getValue(), SifreLog.class);
            final String failInfoDate = sifreLog.getIslemTarihi() + " " + sifreLog.getIslemSaati();


            // Both strings are computed before posting, so the Runnable only touches the views.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginInfoFail.setText(failInfoDate);
                    loginInfoSuccess.setText(loginInfoDate);

                }
            });
        }
    }

}
