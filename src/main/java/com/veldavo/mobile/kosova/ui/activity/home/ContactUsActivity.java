/*
 * Shows a contact form with comment and complaint tabs and sends its four fields as one customer
 * message. A send click validates the fields, shows a loading state on the send button and runs
 * the request; the outcome returns through onEvent, which clears the loading state and shows
 * success or failure. A call button dials the call-center number.
 */
package com.veldavo.mobile.kosova.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.activity.BaseActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.tebservice.service.IletisimService;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.IntentUtil;
import com.tebkos.TebMobile.R;

public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.txtFullName)
    TEBTextInputLayout txtFullName;
    @BindView(R.id.txtPhoneNumber)
    TEBTextInputLayout txtPhoneNumber;
    @BindView(R.id.txtEmail)
    TEBTextInputLayout txtEmail;
    @BindView(R.id.txtContent)
    TEBTextInputLayout txtContent;

    @BindView(R.id.btnSend)
    Button btnSend;

    @BindView(R.id.btnCall)
    Button btnCall;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_contact_us);
    }

    @Override
    public void initViews() {

        setActionBarTitle(getString(R.string.contactus_title));
        setupBackNavigation();

        // Tabs are added in this order, which onSendClick relies on when it maps the selected
        // position to a document type.
        addTabWithTitle(tabLayout, R.string.title_comment);
        addTabWithTitle(tabLayout, R.string.title_complaint);
    }

    @OnClick(R.id.btnCall)
    public void onCallClick() {
        IntentUtil.dialPhoneNumber(getContext(), getString(R.string.call_center_phone));
    }

    @Override
    public void onNewIntent2(Intent intent) {

    }

    /**
     * Receives the finished request; hideLoading undoes the showLoading from onSendClick whatever
     * the outcome, then success opens the congratulations screen and failure shows a long snackbar
     * on the content root.
     */
    public void onEvent(IletisimService.SendMusteriMesaj event) {
        hideLoading();
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithMessage(this, getString(R.string.your_message_sent_success));
        } else {
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.could_not_send_your_message), Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.btnSend)
    public void onSendClick() {

        // The && chain stops at the first field that fails, so later fields are not validated on
        // that click; nothing is sent and no loading shows unless all four pass.
        if (txtFullName.validate() && txtPhoneNumber.validate() && txtEmail.validate() && txtContent.validate()) {
            showLoading(btnSend);

            // İlk sekme (yorum) "Y", ikinci sekme (şikayet) "S"
            String documentType = tabLayout.getSelectedTabPosition() == 0 ? "Y" : "S";
            String fullName = txtFullName.getText();
            String phoneNumber = txtPhoneNumber.getText();
            String email = txtEmail.getText();
            String message = txtContent.getText();

            IletisimService.SendMusteriMesaj sendMesaj = new IletisimService.SendMusteriMesaj(documentType, fullName, phoneNumber, email, message);
            sendMesaj.execute();
        }
    }
}
