/*
 * Shows the details of one SWIFT transfer and lets the user ask to cancel it. The transfer comes
 * either from the constructor or, after the screen is recreated, from the JSON kept in the
 * arguments. setupViews then fills three header text views and builds a list of label and value
 * rows, which SwiftDetailAdapter shows in the RecyclerView. The transfer's getDurum status code
 * decides the status row, the header image and whether the cancel button is shown. A confirmed
 * cancel runs an InternationalService.iptalSwift request with the transfer's getTalimatNo value,
 * and a successful result event opens a congratulations screen.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer.international;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.veldavo.mobile.kosova.tebservice.model.SwiftTransfer;
import com.veldavo.mobile.kosova.tebservice.service.InternationalService;
import com.veldavo.mobile.kosova.ui.adapter.SwiftDetailAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SwiftDetailFragment extends BaseFragment {

    @BindView(R.id.leftTV1)
    TextView leftTV1;
    @BindView(R.id.leftTV2)
    TextView leftTV2;
    @BindView(R.id.rightTV1)
    TextView rightTV1;

    /**
     * Arguments key under which the constructor stores the transfer as JSON.
     */
    private static final String ARG_TRANSFER = "ARG_SWIFT_TRANSFER";

    /**
     * Null until the constructor sets it or readArguments restores it; setupViews and
     * updateCancelVisibility check it for null, while populateDetails relies on setupViews having
     * checked first.
     */
    private SwiftTransfer transfer;

    /**
     * Used by the FragmentManager when it recreates the screen; the transfer then comes back from
     * the arguments in readArguments.
     */
    public SwiftDetailFragment() {
    }

    /**
     * The transfer is also kept in the arguments as JSON, so a recreated screen shows the same
     * transfer.
     */
    public SwiftDetailFragment(SwiftTransfer transfer) {
        this.transfer = transfer;
        Bundle args = new Bundle();
        args.putString(ARG_TRANSFER, GsonUtil.getInstance().toJson(transfer));
        setArguments(args);
    }
    @Override
    public void readArguments(Bundle bundle) {
        // Restores only when no transfer was set directly, so an instance built with the
        // one-argument constructor keeps its own object; if the key is missing, the field stays
        // null and setupViews builds no rows.
        if (transfer == null && bundle.getString(ARG_TRANSFER) != null) {
            transfer = GsonUtil.getInstance().fromJson(bundle.getString(ARG_TRANSFER), SwiftTransfer.class);
        }
    }

    @BindView(R.id.swiftDetailsRV)
    RecyclerView swiftDetailsRV;
    @BindView(R.id.cancelButton)
    Button cancelButton;
    @BindView(R.id.swiftTypeIV)
    ImageView swiftTypeIV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_swift_detail, true);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.monitor_detail);
    }

    /**
     * Shows the cancel button only while the status code equals the PROCESSED filter code; any
     * other code, or a null transfer, sets GONE so the button also takes no layout space.
     */
    public void updateCancelVisibility() {
        if (transfer != null && Objects.equals(transfer.getDurum(), MonitoringFragment.MonitoringFilter.PROCESSED.code))
            cancelButton.setVisibility(View.VISIBLE);
        else
            cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void setupViews() {
        // Runs before the null check, so the button is still hidden when there is no transfer.
        updateCancelVisibility();
        if (transfer != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            swiftDetailsRV.setLayoutManager(layoutManager);
            populateDetails();
        }
    }

    /**
     * Builds the rows in display order: fixed fields, the optional routing and ITRS rows, the fee
     * rows, the status row, then the residency rows. An optional row is left out rather than shown
     * blank: routing when it is null, and the ITRS code and reason when null or empty. Each call
     * sets a new adapter, which replaces any earlier list.
     */
    private void populateDetails() {
        leftTV1.setText(transfer.getAliciAd());
        leftTV2.setText(transfer.getTarih());
        rightTV1.setText(NumberUtil.formatCurrency(String.valueOf(transfer.getTutar()), transfer.getParaKod()));
        List<KeyValuePair> list = new ArrayList<>();
        list.add(new KeyValuePair(getString(R.string.account_number), transfer.getBorcluHesNo()));
        list.add(new KeyValuePair(getString(R.string.country), transfer.getAliciUlkeAd()));
        list.add(new KeyValuePair(getString(R.string.swift_code), transfer.getSwiftKod()));
        if (transfer.getRoutingNo() != null)
            list.add(new KeyValuePair(getString(R.string.routing_number), transfer.getRoutingNo()));
        list.add(new KeyValuePair(getString(R.string.receiving_name), transfer.getAliciAd()));
        list.add(new KeyValuePair(getString(R.string.recipient_address), transfer.getAliciAdr()));
        list.add(new KeyValuePair(getString(R.string.beneficiary_iban_and_account_number), transfer.getAliciHesNo()));
        list.add(new KeyValuePair(getString(R.string.charge_option), transfer.getKomisyonSecim()));
        list.add(new KeyValuePair(getString(R.string.currency), transfer.getParaKod()));
        list.add(new KeyValuePair(getString(R.string.amount), transfer.getTutar()));
        list.add(new KeyValuePair(getString(R.string.explanation), transfer.getAciklama()));
        if (transfer.getItrsKod() != null && !Objects.equals(transfer.getItrsKod(), ""))
            list.add(new KeyValuePair(getString(R.string.itrs_code), transfer.getItrsKod()));
        if (transfer.getItrsAck() != null && !Objects.equals(transfer.getItrsAck(), ""))
            list.add(new KeyValuePair(getString(R.string.itrs_reason), transfer.getItrsAck()));
        // Fee amounts go through ensureDecimal, so a whole value such as 25 is shown as 25.0.
        list.add(new KeyValuePair(getString(R.string.teb_commission), ensureDecimal(transfer.getTebKomisyonTutar())));
        list.add(new KeyValuePair(getString(R.string.correspondent_bank_charges), ensureDecimal(transfer.getMuhabirKomisyonTutar())));
        list.add(new KeyValuePair(getString(R.string.total_fee), ensureDecimal(transfer.getKomisyonTutar())));
        list.add(new KeyValuePair(getString(R.string.execution_date), transfer.getValorTar()));

        // Each known status adds a status row with that filter's title and sets the matching
        // header image. The three checks are separate ifs; a code that matches none of them adds
        // no row and leaves the image as the layout set it.
        if (Objects.equals(transfer.getDurum(), MonitoringFragment.MonitoringFilter.CANCELED.code)) {
            list.add(new KeyValuePair(getString(R.string.msg_status), getString(MonitoringFragment.MonitoringFilter.CANCELED.titleRes.intValue())));
            swiftTypeIV.setImageResource(R.drawable.canceled_transfer);
        }
        if (Objects.equals(transfer.getDurum(), MonitoringFragment.MonitoringFilter.APPROVED.code)) {
            list.add(new KeyValuePair(getString(R.string.msg_status), getString(MonitoringFragment.MonitoringFilter.APPROVED.titleRes.intValue())));
            swiftTypeIV.setImageResource(R.drawable.approved_transfer);
        }
        if (Objects.equals(transfer.getDurum(), MonitoringFragment.MonitoringFilter.PROCESSED.code)) {
            list.add(new KeyValuePair(getString(R.string.msg_status), getString(MonitoringFragment.MonitoringFilter.PROCESSED.titleRes.intValue())));
            swiftTypeIV.setImageResource(R.drawable.processed_transfer);
        }

        // The sender letter code picks the resident or the non-resident format, filled with the
        // sender's country name; any other value, including null, adds no row.
        if (Objects.equals(transfer.getGonBilgi(), "I"))
            list.add(new KeyValuePair(getString(R.string.ordering_customer_information), String.format(getString(R.string.resident), transfer.getGonderenUlkeAd())));
        else if (Objects.equals(transfer.getGonBilgi(), "D"))
            list.add(new KeyValuePair(getString(R.string.ordering_customer_information), String.format(getString(R.string.non_resident), transfer.getGonderenUlkeAd())));
        // The beneficiary code has four recognised letters, each with its own format filled with
        // the beneficiary's country name; other values, including null, add no row.
        if (Objects.equals(transfer.getAliciBilgi(), "I"))
            list.add(new KeyValuePair(getString(R.string.beneficiary_information), String.format(getString(R.string.resident), transfer.getAliciUlkeAd())));
        else if (Objects.equals(transfer.getAliciBilgi(), "D"))
            list.add(new KeyValuePair(getString(R.string.beneficiary_information), String.format(getString(R.string.non_resident), transfer.getAliciUlkeAd())));
        else if (Objects.equals(transfer.getAliciBilgi(), "U"))
            list.add(new KeyValuePair(getString(R.string.beneficiary_information), String.format(getString(R.string.unmik), transfer.getAliciUlkeAd())));
        else if (Objects.equals(transfer.getAliciBilgi(), "K"))
            list.add(new KeyValuePair(getString(R.string.beneficiary_information), String.format(getString(R.string.kfor), transfer.getAliciUlkeAd())));

        SwiftDetailAdapter swiftDetailAdapter = new SwiftDetailAdapter(getContext(), list);
        swiftDetailsRV.setAdapter(swiftDetailAdapter);
    }
    /**
     * Appends .0 when the string has no dot, so 1500 becomes 1500.0 while 12.50 is left as it is.
     * The argument must be non-null, because contains is called on it.
     */
    private String ensureDecimal(String s) {
        return !s.contains(".") ? s + ".0" : s;
    }

    /**
     * Asks for confirmation first; the cancel request is only built and run from the dialog
     * callback's onSuccess.
     */
    @OnClick(R.id.cancelButton)
    public void cancelButtonClicked() {
        DialogUtils.createCustomYesNoDialog(getActivity(),
                getString(R.string.cancel_transfer_form), "",
                getString(R.string.yes), getString(R.string.no), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Sends getTalimatNo of the displayed transfer; transfer is set here,
                        // because the button is only visible when it is non-null.
                        InternationalService.iptalSwift iptalSwift = new InternationalService.iptalSwift(transfer.getTalimatNo());
                        iptalSwift.execute();
                    }
                });
    }

    /**
     * Receives the cancel request's result by its event type; a failed result shows nothing here,
     * and a successful one opens the congratulations screen with the cancel message.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(InternationalService.iptalSwift event){
        if (event.isSuccess())
            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.cancel_congrat_transfer_form));
    }
}
