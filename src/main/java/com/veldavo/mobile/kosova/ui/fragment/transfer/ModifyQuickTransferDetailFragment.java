/*
 * Lets the user edit the name, description and receiving account of a saved quick transfer and
 * send the change to the server. The transfer arrives through newInstance or, after recreation,
 * from its JSON argument. setupViews shows its fixed details, onPostSetup fills the three inputs,
 * and a shared watcher keeps the continue button enabled only while some input differs from the
 * stored values. A click validates the inputs and asks for confirmation, then submitModify sends
 * one of two request types chosen by the transfer's type. The matching onEventMainThread shows the
 * outcome and leaves the screen either way.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.WebHizliIslem;
import com.veldavo.mobile.kosova.tebservice.service.HavaleService;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.filters.AlphaNumericExceptInputFilter;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;

public class ModifyQuickTransferDetailFragment extends BaseFragment {

    /**
     * Transfer being edited. It is the baseline that updateSubmitState compares against and the
     * source of the codes and number sent by submitModify. newInstance sets it directly;
     * readArguments sets it when the fragment was recreated through the empty constructor.
     */
    private WebHizliIslem quickTransfer;

    private Unbinder unbinder;

    @BindView(R.id.accountName)
    TextView accountLeftTextView1;

    @BindView(R.id.accountNo)
    TextView accountLeftTextView2;

    @BindView(R.id.accountNameSurname)
    TextView accountLeftTextView3;

    @BindView(R.id.detailSubtitleText)
    TextView subtitleText;

    @BindView(R.id.bankImageLayout)
    RelativeLayout leftImageLayout;

    @BindView(R.id.bankImageView)
    ImageView leftImageView;

    @BindView(R.id.bankLetterLabelText)
    TextView bankLetterLabel;

    @BindView(R.id.nameTebInputLayout)
    TEBTextInputLayout mNameTebInput;

    @BindView(R.id.descriptionTebInputLayout)
    TEBTextInputLayout mDescriptionTebInput;
    
    //region UI Bindables
    @BindView(R.id.receivingAccountTEBTextInput)
    TEBTextInputLayout mReceivingAccountTEBTextInput;

    @BindView(R.id.continueButton)
    Button mContinueButton;

    @BindView(R.id.progressBar)
    ProgressWheel progressBar;

    @BindView(R.id.contentView)
    View mContentView;
    /**
     * One watcher is shared by all three inputs. Only afterTextChanged acts, and it re-checks
     * every field rather than just the one that changed.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSubmitState();
        }
    };

    //endregion

    public ModifyQuickTransferDetailFragment() {}

    /**
     * The transfer is also kept in the arguments, from which a fragment that Android recreates
     * reads it.
     */
    public static ModifyQuickTransferDetailFragment newInstance(WebHizliIslem webHizliIslem) {
        ModifyQuickTransferDetailFragment fragment = new ModifyQuickTransferDetailFragment();
        fragment.setQuickTransfer(webHizliIslem);
        Bundle args = new Bundle();
        // Serialised with GsonUtil under the key "quickTransfer", the same key readArguments reads
        // back.
        args.putString("quickTransfer", GsonUtil.getInstance().toJson(webHizliIslem));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Enables the button when at least one field differs from the stored transfer. Example:
     * editing the description from "rent" to "rent 2" makes isSameDescription false, so the button
     * is on; deleting the " 2" restores equality in all three fields and turns it off. The
     * comparison is exact, so added spaces count as a change, and a null stored value never equals
     * the field text, so that field always counts as changed.
     */
    private void updateSubmitState() {
        boolean isSameName = mNameTebInput.getText().toString().equals(quickTransfer.getIslemAd());
        boolean isSameDescription = mDescriptionTebInput.getText().toString().equals(quickTransfer.getAciklama());
        boolean isSameAccount = mReceivingAccountTEBTextInput.getText().toString().equals(quickTransfer.getHesnoIBAN());
        mContinueButton.setEnabled(!isSameName || !isSameDescription || !isSameAccount);
    }

    @Override
    public void readArguments(Bundle arguments) {
        // Only deserialises when setQuickTransfer has not already supplied the object, so a fresh
        // instance keeps the one passed to newInstance.
        if (quickTransfer == null)
            quickTransfer = GsonUtil.getInstance().fromJson(arguments.getString("quickTransfer"), WebHizliIslem.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = createView(inflater, container, savedInstanceState, R.layout.fragment_modify_quick_transfer_detail_fragment);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so no view may be touched after this (a pending
        // onPostSetup is dropped); a second unbind throws.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    public void setQuickTransfer(WebHizliIslem quickTransfer) {
        this.quickTransfer = quickTransfer;
    }

    public void bindDetails(WebHizliIslem quickTransfer) {

        // Fills the read-only summary with the name, the account or IBAN, and the receiver name.
        // submitModify later reads the receiver name back from accountLeftTextView3 for EFT
        // requests.
        this.accountLeftTextView1.setText(quickTransfer.getIslemAd());
        this.accountLeftTextView2.setText(quickTransfer.getHesnoIBAN());
        this.accountLeftTextView3.setText(quickTransfer.getAliciAd());

        // Cleared first so the EFT branch, which sets no image, shows a transparent image with the
        // bank letter instead of a logo.
        leftImageView.setImageResource(android.R.color.transparent);
        if(!isIbanActivity(quickTransfer)){
            leftImageLayout.setBackgroundColor(getResources().getColor(R.color.kosova_green));
            leftImageView.setImageResource(R.drawable.teb_logo);
        }
        else {
            leftImageLayout.setBackgroundColor(getResources().getColor(ColorUtils.getBankColor(quickTransfer.getBankaKod())));
            // An empty bank name makes charAt(0) throw StringIndexOutOfBoundsException, and a null
            // one throws NullPointerException.
            bankLetterLabel.setText(String.valueOf(quickTransfer.getBankaAd().charAt(0)));
        }
    }

    /**
     * True only for a type of exactly "EFT" (case-sensitive). Any other type, including null,
     * takes the non-EFT branch in bindDetails and submitModify.
     */
    private boolean isIbanActivity(WebHizliIslem quickTransfer) {
        return "EFT".equals(quickTransfer.getTur());
    }


    @OnClick(R.id.continueButton)
    public void continueButtonClicked(){
        // The && chain stops at the first invalid field, so later fields are not validated on that
        // click. The request is sent only after the user confirms the warning dialog.
        if(mNameTebInput.validate() && mDescriptionTebInput.validate()&& mReceivingAccountTEBTextInput.validate()){
            DialogUtils.createYesNoDialog(getContext(),
                    getString(R.string.quick_transfer_change_warning),
                    getString(R.string.warning), new ResponseCallback() {
                        @Override
                        public void onSuccess(Object var) {
                            submitModify();
                        }
                    });
        }
    }

    private void submitModify() {
        dismissFocus();

        // Identifier of the stored transfer, sent as a decimal string in both request types.
        String webHizliIslemNo = Long.toString(quickTransfer.getWebHizliIslemNo());

        if (!isIbanActivity(quickTransfer)) {
            // Non-EFT request: branch code, new account, receiver name from the stored transfer,
            // description, transfer number and new name. The two constructors take the edited
            // fields in different orders, so each argument list must stay matched to its own type.
            new HavaleService.hizliIslemHavaleModify(quickTransfer.getSubeKod(),
                    mReceivingAccountTEBTextInput.getText().toString(),
                    quickTransfer.getAliciAd(),
                    mDescriptionTebInput.getText().toString(),
                    webHizliIslemNo,
                    mNameTebInput.getText().toString()).execute();
        } else {
            // EFT request: bank code, then the receiver name from the summary view, then the
            // description before the account, the reverse of the branch above.
            new HavaleService.hizliIslemEFTModify(quickTransfer.getBankaKod(),
                    accountLeftTextView3.getText().toString(),
                    mDescriptionTebInput.getText().toString(),
                    mReceivingAccountTEBTextInput.getText().toString(),
                    webHizliIslemNo,
                    mNameTebInput.getText().toString()).execute();
        }
    }

    /**
     * Receives the result of an EFT request sent by submitModify, delivered as the same request
     * type. Both outcomes end with the dialog tap calling onBackPressed, so the screen is left on
     * failure too, after showing the server's result message.
     */
    public void onEventMainThread(HavaleService.hizliIslemEFTModify event){
        onServiceFailure();
        if(event.isSuccess()){
            DialogUtils.createConfirmDialog(getActivity(), getString(R.string.quick_transfer_change_success),
                    getString(R.string.success_mark), new ResponseCallback() {
                        @Override
                        public void onSuccess(Object successtMessage) {
                            getActivity().onBackPressed();
                        }
                    });
        }
        else {
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object var) {
                    getActivity().onBackPressed();
                }
            });
        }
    }
    /**
     * Mirrors the EFT handler for the non-EFT request type, with the same dialogs and navigation.
     */
    public void onEventMainThread(HavaleService.hizliIslemHavaleModify event){
        onServiceFailure();
        if(event.isSuccess()){
            DialogUtils.createConfirmDialog(getActivity(), getString(R.string.quick_transfer_change_success),
                    getString(R.string.success_mark), new ResponseCallback() {
                        @Override
                        public void onSuccess(Object successtMessage) {
                            getActivity().onBackPressed();
                        }
                    });
        }
        else {
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object var) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

// startregion Base Methods
    @Override
    public String getToolbarTitle() {
        return getString(R.string.modify_quick_transfer_title);
    }

    @Override
    public void setupViews() {
        showBackButton();
        subtitleText.setText(getContext().getString(R.string.modify_quick_transfer_fragment_subtitle));

        // setFilters replaces any filters already on each EditText, such as a length limit from
        // the layout. This single array is shared by all three fields.
        InputFilter[] inputFilters = new InputFilter[]{ new AlphaNumericExceptInputFilter() };

        mDescriptionTebInput.getEditText().setFilters(inputFilters);
        mNameTebInput.getEditText().setFilters(inputFilters);
        mReceivingAccountTEBTextInput.getEditText().setFilters(inputFilters);

        bindDetails(quickTransfer);
        ViewAnimationUtils2.crossfadeViews(progressBar, mContentView);
        // The watchers are attached here, and the button is then forced off. It turns on only
        // after a watched field's text differs from quickTransfer.
        mNameTebInput.getEditText().addTextChangedListener(textWatcher);
        mDescriptionTebInput.getEditText().addTextChangedListener(textWatcher);
        mReceivingAccountTEBTextInput.getEditText().addTextChangedListener(textWatcher);
        mContinueButton.setEnabled(false);
    }

    @Override
    public void onPostSetup() {
        super.onPostSetup();

        // Fills the inputs with the stored values, the baseline updateSubmitState compares
        // against. Skipped when quickTransfer is null.
        if (quickTransfer != null) {
            mNameTebInput.setText(quickTransfer.getIslemAd());
            mDescriptionTebInput.setText(quickTransfer.getAciklama());
            mReceivingAccountTEBTextInput.setText(quickTransfer.getHesnoIBAN());
        }
    }

}
