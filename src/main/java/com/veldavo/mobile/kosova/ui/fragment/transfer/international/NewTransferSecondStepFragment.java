/*
 * Collects the second step of an international transfer and submits it: the beneficiary data taken
 * from the first step arrives through the constructor or the arguments, and the form adds address,
 * amount, explanation, charge option, an ITRS code and reason at large amounts, an optional
 * saved-transfer name and up to two attached images. Submitting runs the field checks, then builds
 * a SwiftModel and calls SwiftService.swiftKontrol; its result fills in fees and valor and opens a
 * confirmation with intention 15. Confirming uploads the first image, then the second if there is
 * one, and then calls doSwift. Service results come back through the onEventMainThread handlers,
 * and swiftModel, the selected image strings and swiftUploadPending carry state from one step to
 * the next.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer.international;

import app.analytics2.AppConstants;
import app.ui.base.BaseFragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.BitmapUtils;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogHelper;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.model.SwiftModel;
import com.veldavo.mobile.kosova.tebservice.model.Country;
import com.veldavo.mobile.kosova.tebservice.model.InternationalQuickTransferModel;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.Secim;
import com.veldavo.mobile.kosova.tebservice.service.HavaleService;
import com.veldavo.mobile.kosova.tebservice.service.InternationalService;
import com.veldavo.mobile.kosova.tebservice.service.SwiftService;
import com.veldavo.mobile.kosova.ui.dialog.ChooseFileDialogWrapper;
import com.veldavo.mobile.kosova.ui.dialog.TermsDialogWrapper;
import com.veldavo.mobile.kosova.ui.fragment.personal.PreviewFragment;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.filters.SwiftInputFilter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import events.ConfirmEvent;

import org.angmarch.views.NiceSpinner;

/**
 * Also acts as the listener for ChooseFileDialogWrapper. The dialog's request code (200 or 201)
 * comes back in onPhotoChosen or onGalleryChosen and is then mapped to the camera codes 100/101 or
 * the gallery codes 300/301.
 */
public class NewTransferSecondStepFragment extends BaseFragment implements ChooseFileDialogWrapper.FileTypeListener
{
    /**
     * These seven values either come from the full constructor or are rebuilt in readArguments.
     * The first step's values are only read, never edited, on this screen.
     */
    private String receivingName;
    private String beneficiaryIban;
    private Country beneficiaryCountry;
    private String routingNumber;
    private String swiftCode;
    private InternationalQuickTransferModel quickTransferModel;
    private KullaniciHesap accountInfo;

    @BindView(R.id.contentView)
    View mContentView;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressBar;

    @BindView(R.id.currencyTV)
    TextView currencyTV;
    @BindView(R.id.recipientAddressTEBTextInput)
    TEBTextInputLayout recipientAddressTEBTextInput;
    @BindView(R.id.amountTEBTextInput)
    TEBTextInputLayout amountTEBTextInput;
    @BindView(R.id.explanationTEBTextInput)
    TEBTextInputLayout explanationTEBTextInput;
    @BindView(R.id.termsCheckBox)
    CheckBox termsCheckBox;
    @BindView(R.id.quickTransferCheckBox)
    CheckBox quickTransferCheckBox;
    @BindView(R.id.quickTransferNameTEBTextInput)
    TEBTextInputLayout quickTransferNameTEBTextInput;
    @BindView(R.id.itrsSpinner)
    NiceSpinner itrsSpinner;
    @BindView(R.id.itrsReasonTEBTextInput)
    TEBTextInputLayout itrsReasonTEBTextInput;
    @BindView(R.id.chargeOptionRG)
    RadioGroup chargeOptionRG;
    @BindView(R.id.ourRB)
    RadioButton ourRB;
    @BindView(R.id.sharedRB)
    RadioButton sharedRB;
    @BindView(R.id.beneficiaryRB)
    RadioButton beneficiaryRB;
    @BindView(R.id.saveQuickTransferView)
    View saveQuickTransferView;
    @BindView(R.id.documentLayout)
    View documentLayout;

    @BindView(R.id.uploadFileTextViewFirst)
    TextView uploadFileTextViewFirst;
    @BindView(R.id.uploadFileTextViewSecond)
    TextView uploadFileTextViewSecond;
    @BindView(R.id.uploadFileImageViewFirst)
    ImageView uploadFileImageViewFirst;
    @BindView(R.id.uploadFileImageViewSecond)
    ImageView uploadFileImageViewSecond;
    @BindView(R.id.uploadFileCheckBox)
    CheckBox uploadFileCheckBox;
    @BindView(R.id.previewFileLayoutFirst)
    View previewFileLayoutFirst;
    @BindView(R.id.previewFileLayoutSecond)
    View previewFileLayoutSecond;

    private TermsDialogWrapper termsDialog;
    private ChooseFileDialogWrapper fileChooserDialog;

    /**
     * Both codes go to fileChooserDialog.showDialog and to requestPermissions. They name the slot,
     * first or second, that a chosen image will fill.
     */
    private final int firstFileRequestCode = 200;
    private final int secondFileRequestCode = 201;
    /**
     * Built in checkSwiftFee from the form. It is then filled with fee and valor data from
     * swiftKontrol, with the document number and saved-transfer name in executeSwiftTransfer, and
     * finally sent by doSwift.
     */
    private SwiftModel swiftModel;

    /**
     * An amount at or above this value turns on the ITRS fields. For example, 10000 enables them
     * and 9999.99 does not.
     */
    private final Double largeAmountLimit = 10000d;

    /**
     * The default matches the OUR code. Only onChargeOptionSelected changes it.
     */
    ChargeOption chargeOption = ChargeOption.OUR;
    private Secim selectedItrs;
    private boolean itrsEnabled = false;
    private String firstFilePath = null;
    private String secondFilePath = null;
    /**
     * False while the first upload of a submission is running. It is true once the second upload
     * has been started, so that the next successful upload result goes on to the transfer rather
     * than starting another upload.
     */
    private Boolean swiftUploadPending = false;

    /**
     * Both stay null until getMaxFileSize succeeds. onUploadToggled will not show the document
     * section while the text is null, so the size checks in onActivityResult run only after the
     * limit is known.
     */
    private String maxFileSizeText = null;
    private Double maxFileSizeBytes = null;

    /**
     * Keeps the values both in fields, which readArguments then skips, and in the arguments
     * Bundle. Objects are stored there as JSON from GsonUtil.
     */
    public NewTransferSecondStepFragment(String receivingName, String beneficiaryIban, Country beneficiaryCountry, String routingNumber, String swiftCode, InternationalQuickTransferModel quickTransferModel, KullaniciHesap accountInfo)
    {
        this.receivingName = receivingName;
        this.beneficiaryIban = beneficiaryIban;
        this.beneficiaryCountry = beneficiaryCountry;
        this.routingNumber = routingNumber;
        this.swiftCode = swiftCode;
        this.quickTransferModel = quickTransferModel;
        this.accountInfo = accountInfo;
        // Also kept in the arguments, from which a fragment that Android recreates reads them.
        Bundle args = new Bundle();
        args.putString("receivingName", receivingName);
        args.putString("beneficiaryIban", beneficiaryIban);
        args.putString("beneficiaryCountry", GsonUtil.getInstance().toJson(beneficiaryCountry));
        args.putString("routingNumber", routingNumber);
        args.putString("swiftCode", swiftCode);
        args.putString("quickTransferModel", GsonUtil.getInstance().toJson(quickTransferModel));
        args.putString("accountInfo", GsonUtil.getInstance().toJson(accountInfo));
        setArguments(args);
    }

    /**
     * A fragment created through this constructor has no fields set. readArguments fills them from
     * the Bundle.
     */
    public NewTransferSecondStepFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_new_transfer_second, true);
    }

    @Override
    public void readArguments(Bundle arguments)
    {
        // A null accountInfo shows that the instance came from the no-argument constructor. Values
        // set by the full constructor are used as they are, without being parsed again.
        if (accountInfo == null) {
            receivingName = arguments.getString("receivingName");
            beneficiaryIban = arguments.getString("beneficiaryIban");
            beneficiaryCountry = GsonUtil.getInstance().fromJson(arguments.getString("beneficiaryCountry"), Country.class);
            routingNumber = arguments.getString("routingNumber");
            swiftCode = arguments.getString("swiftCode");
            quickTransferModel = GsonUtil.getInstance().fromJson(arguments.getString("quickTransferModel"), InternationalQuickTransferModel.class);
            accountInfo = GsonUtil.getInstance().fromJson(arguments.getString("accountInfo"), KullaniciHesap.class);
        }
    }

    @Override
    public String getToolbarTitle()
    {
        return getString(R.string.new_transfer_fragment_title);
    }

    /**
     * Hides the form behind the progress wheel while a service call runs. onServiceFailure
     * crossfades back, and every service handler that follows a dismissFocus calls it first.
     */
    @Override
    public void dismissFocus()
    {
        super.dismissFocus();
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressBar);
    }

    @Override
    public void onServiceFailure()
    {
        ViewAnimationUtils2.crossfadeViews(mProgressBar, mContentView);
    }

    @Override
    public void setupViews()
    {
        // All four free-text fields get a SwiftInputFilter, which limits what can be typed into
        // them.
        recipientAddressTEBTextInput.setInputFilter(new SwiftInputFilter());
        explanationTEBTextInput.setInputFilter(new SwiftInputFilter());
        quickTransferNameTEBTextInput.setInputFilter(new SwiftInputFilter());
        itrsReasonTEBTextInput.setInputFilter(new SwiftInputFilter());

        termsDialog = new TermsDialogWrapper(requireActivity(), getString(R.string.terms_and_conditions));
        // Dismissing the terms dialog is the only way the terms box becomes checked; see
        // onTermsCheckClicked.
        termsDialog.dialog.setOnDismissListener(di -> onTermsDialogDismissed(di));
        chargeOptionRG.setOnCheckedChangeListener((group, checkedId) -> onChargeOptionSelected(group, checkedId));
        amountTEBTextInput.addTextWatcher(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The length check keeps an empty field from being parsed. Each edit re-evaluates
                // the limit, so lowering the amount below 10000 clears any ITRS choice and reason
                // already made.
                setItrsEnabled((s.length() > 0) && (NumberUtil.toDouble(amountTEBTextInput.getText()) >= largeAmountLimit));
            }
        });
        quickTransferCheckBox.setOnCheckedChangeListener((button, checked) -> onQuickTransferToggled(button, checked));
        termsCheckBox.setOnClickListener(view -> onTermsCheckClicked(view));
        // Tapping the spinner only hides the keyboard. Opening it depends on the clickable state
        // that setItrsEnabled sets.
        itrsSpinner.setOnClickListener(view -> hideKeyboard(view));
        // Starts with the ITRS fields off and cleared until an amount reaches largeAmountLimit.
        setItrsEnabled(false);
        if (accountInfo != null)
            currencyTV.setText(accountInfo.getParaKodu());

        uploadFileCheckBox.setOnCheckedChangeListener((button, checked) -> onUploadToggled(button, checked));

        fileChooserDialog = new ChooseFileDialogWrapper(requireContext());
        fileChooserDialog.setListener(this);
    }

    @Override
    public void onPostSetup()
    {
        // A saved quick transfer pre-fills the form and locks the address. Checking a radio button
        // fires chargeOptionRG's listener once setupViews has attached it, which is how
        // chargeOption follows the saved code. A code matching none of the three leaves the
        // default OUR in place.
        if (quickTransferModel != null)
        {
            recipientAddressTEBTextInput.setText(quickTransferModel.getAliciAdr());
            explanationTEBTextInput.setText(quickTransferModel.getAciklama());
            if (Objects.equals(quickTransferModel.getKomSec(), ChargeOption.OUR.getCode()))
                ourRB.setChecked(true);
            else if (Objects.equals(quickTransferModel.getKomSec(), ChargeOption.SHARED.getCode()))
                sharedRB.setChecked(true);
            else if (Objects.equals(quickTransferModel.getKomSec(), ChargeOption.BENEFICIARY.getCode()))
                beneficiaryRB.setChecked(true);

            recipientAddressTEBTextInput.setEnabled(false);
            // The save-as-quick-transfer option is hidden because the data already comes from a
            // saved transfer.
            saveQuickTransferView.setVisibility(View.GONE);
        }
        // The ITRS list is loaded on each setup. The spinner stays empty until the FetchITRSList
        // handler fills it.
        new HavaleService.FetchITRSList().execute();
    }

    private void onUploadToggled(CompoundButton button, boolean checked)
    {
        // When the limit is not yet loaded, the box is unchecked again and the limit is requested.
        // Unchecking re-enters this method with checked false, which hides the section. The
        // getMaxFileSize handler later checks the box itself, and that call comes back here with
        // the limit known, showing the section.
        if (checked)
            if (maxFileSizeText == null)
            {
                uploadFileCheckBox.setChecked(false);
                new InternationalService.getMaxFileSize().execute();
            } else
                documentLayout.setVisibility(View.VISIBLE);
        else
            documentLayout.setVisibility(View.GONE);
    }

    private void onTermsCheckClicked(View view)
    {
        // A tap that would check the box is undone and the dialog is shown instead. The box is
        // checked in onTermsDialogDismissed unless the user declined, while a tap that unchecks it
        // is kept.
        if (termsCheckBox.isChecked())
        {
            termsCheckBox.setChecked(false);
            termsDialog.showAcceptDialog();
        }
    }

    private void onQuickTransferToggled(CompoundButton button, boolean checked)
    {
        // Unchecking clears the name, so a hidden name is never validated or sent.
        if (!checked)
            quickTransferNameTEBTextInput.setText("");
        quickTransferNameTEBTextInput.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    private void onChargeOptionSelected(RadioGroup group, int checkedId)
    {
        RadioButton rb = group.findViewById(checkedId);

        ChargeOption option;
        // The option follows the button's position in the group: 0 is OUR, 1 is SHARED and 2 is
        // BENEFICIARY. Any other index, such as -1 when the id is not a child, leaves chargeOption
        // unchanged.
        switch (group.indexOfChild(rb))
        {
            case 0:
                option = ChargeOption.OUR;
                break;
            case 1:
                option = ChargeOption.SHARED;
                break;
            case 2:
                option = ChargeOption.BENEFICIARY;
                break;
            default:
                return;
        }

        chargeOption = option;
    }

    private void onTermsDialogDismissed(DialogInterface dialogInterface)
    {
        if (!termsDialog.declined && !termsCheckBox.isChecked())
            termsCheckBox.setChecked(true);
    }

    /**
     * Enabling only unlocks the inputs. Disabling also resets the spinner to its placeholder text,
     * empties the reason and drops selectedItrs, so the SwiftModel built next gets "" for both
     * ITRS values.
     */
    private void setItrsEnabled(boolean value)
    {
        itrsReasonTEBTextInput.setEnabled(value);
        itrsSpinner.setClickable(value);
        itrsEnabled = value;
        if (!value)
        {
            itrsSpinner.setText(getString(R.string.itrs_code));
            // The reason field is written only when it is not already empty.
            if (!"".equals(itrsReasonTEBTextInput.getEditText().getText().toString()))
                itrsReasonTEBTextInput.getEditText().setText("");
            selectedItrs = null;
        }
    }

    @OnClick(R.id.chargeOptionInfoIV)
    public void chargeOptionInfoButtonClicked()
    {
        DialogHelper.showMessageDialog(requireContext(), getString(R.string.charge_option_info));
    }

    @OnClick(R.id.uploadFileImageViewFirst)
    public void uploadFileFirst()
    {
        // The same icon either picks or removes an image, depending on whether that slot is
        // filled.
        if (firstFilePath == null)
            fileChooserDialog.showDialog(firstFileRequestCode);
        else
            clearFirstFile();
    }

    @OnClick(R.id.uploadFileImageViewSecond)
    public void uploadFileSecond()
    {
        if (secondFilePath == null)
            fileChooserDialog.showDialog(secondFileRequestCode);
        else
            clearSecondFile();
    }

    /**
     * Clearing the first image also clears the second. The second slot therefore never stays
     * filled on its own, and proceedWithTransfer only needs to check the first.
     */
    private void clearFirstFile()
    {
        firstFilePath = null;
        uploadFileTextViewFirst.setText(getString(R.string.select_first_file));
        uploadFileTextViewFirst.setTextColor(ColorUtils.resolveColor(R.color.place_autocomplete_search_hint, requireContext()));
        uploadFileImageViewFirst.setImageResource(R.drawable.degistir_ikonu);
        uploadFileImageViewFirst.setColorFilter(getResources().getColor(R.color.kosova_gray_button));
        previewFileLayoutFirst.setVisibility(View.GONE);

        clearSecondFile();
    }

    private void clearSecondFile()
    {
        secondFilePath = null;
        uploadFileTextViewSecond.setText(getString(R.string.select_second_file));
        uploadFileTextViewSecond.setTextColor(ColorUtils.resolveColor(R.color.place_autocomplete_search_hint, requireContext()));
        uploadFileImageViewSecond.setImageResource(R.drawable.degistir_ikonu);
        uploadFileImageViewSecond.setColorFilter(getResources().getColor(R.color.kosova_gray_button));
        previewFileLayoutSecond.setVisibility(View.GONE);
    }

    /**
     * The argument is the string made by BitmapUtils.encodeBitmapPng in onActivityResult, not a
     * file location. It is later passed to uploadBelge and to PreviewFragment.imagePath.
     */
    private void showFirstFileSelected(String content)
    {
        firstFilePath = content;
        uploadFileTextViewFirst.setText(getString(R.string.file_is_selected));
        uploadFileTextViewFirst.setTextColor(ColorUtils.resolveColor(R.color.kosova_yellow, requireContext()));
        uploadFileImageViewFirst.setImageResource(R.drawable.carpi);
        uploadFileImageViewFirst.setColorFilter(getResources().getColor(R.color.kosova_yellow));
        previewFileLayoutFirst.setVisibility(View.VISIBLE);
    }

    private void showSecondFileSelected(String content)
    {
        secondFilePath = content;
        uploadFileTextViewSecond.setText(getString(R.string.file_is_selected));
        uploadFileTextViewSecond.setTextColor(ColorUtils.resolveColor(R.color.kosova_yellow, requireContext()));
        uploadFileImageViewSecond.setImageResource(R.drawable.carpi);
        uploadFileImageViewSecond.setColorFilter(getResources().getColor(R.color.kosova_yellow));
        previewFileLayoutSecond.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard(View view)
    {
        InputUtil.hideKeyboard(requireActivity());
    }

    @OnClick(R.id.termsTV)
    public void termsTextClicked()
    {
        termsDialog.showAcceptDialog();
    }

    @OnClick(R.id.continueButton)
    public void continueButtonClicked()
    {
        // The && operators stop at the first field that fails validate(). The ITRS checks run only
        // when the amount has enabled them, and a missing spinner choice then stops submission
        // with a message.
        if (recipientAddressTEBTextInput.validate() && amountTEBTextInput.validate() && explanationTEBTextInput.validate())
        {
            if (itrsEnabled)
            {
                if (itrsReasonTEBTextInput.validate())
                {
                    if (selectedItrs == null)
                    {
                        DialogUtils.createMessageDialogText(getActivity(), getString(R.string.itrs_code_must_be_selected));
                        return;
                    }
                } else
                    return;
            }

            validateAndSubmit();
        }
    }

    /**
     * Terms must be accepted. The quick-transfer name is validated only when that box is checked.
     */
    private void validateAndSubmit()
    {
        if (termsCheckBox.isChecked())
        {
            if (quickTransferCheckBox.isChecked())
            {
                if (quickTransferNameTEBTextInput.validate())
                    proceedWithTransfer();
            } else
                proceedWithTransfer();
        } else
            DialogUtils.createMessageDialogText(getContext(), getString(R.string.swift_not_agree_terms));
    }

    private void proceedWithTransfer()
    {
        // With uploads on, at least the first image is required. The second is optional.
        if (uploadFileCheckBox.isChecked())
        {
            if (firstFilePath == null)
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.file_selection_error));
            else
                checkSwiftFee();
        } else
            checkSwiftFee();
    }

    private void checkSwiftFee()
    {
        // Resets the upload chain for this submission before any upload can start.
        swiftUploadPending = false;
        dismissFocus();
        // Null optional values become "" so the model never holds null for routing number or ITRS
        // data. For example, with no ITRS chosen, both ITRS arguments are "".
        swiftModel = new SwiftModel(
                accountInfo.getHesapNo(),
                accountInfo.getUrunSubeno(),
                amountTEBTextInput.getTextAsDouble(),
                accountInfo.getParaKodu(),
                beneficiaryCountry.getUlkeKodu(),
                swiftCode,
                routingNumber != null ? routingNumber : "",
                receivingName,
                recipientAddressTEBTextInput.getText(),
                beneficiaryIban,
                chargeOption.getCode(),
                explanationTEBTextInput.getText(),
                selectedItrs != null ? selectedItrs.getNo() : "",
                itrsReasonTEBTextInput.getText() != null ? itrsReasonTEBTextInput.getText() : ""
        );
        // The answer arrives in the swiftKontrol handler, which adds the fees and valor and then
        // shows the summary.
        new SwiftService.swiftKontrol(swiftModel).execute();
    }

    /**
     * Builds label and value rows from swiftModel after swiftKontrol has filled it in. The
     * country, routing number, ITRS and quick-transfer rows appear only when their values are
     * present.
     */
    private void showTransferSummary()
    {
        Resources resources = getResources();
        ArrayList<SimplePair> summary = new ArrayList<>();
        summary.add(new SimplePair(resources.getString(R.string.account_number), String.valueOf(accountInfo.getFormatHesapNo())));

        if (beneficiaryCountry != null)
            summary.add(new SimplePair(resources.getString(R.string.beneficiary_country), beneficiaryCountry.getUlkeAdi()));

        summary.add(new SimplePair(resources.getString(R.string.swift_code), swiftCode));
        summary.add(new SimplePair(resources.getString(R.string.receiving_name), receivingName));
        summary.add(new SimplePair(resources.getString(R.string.recipient_address), swiftModel.getAliciAdr()));
        summary.add(new SimplePair(getString(R.string.beneficiary_iban_and_account_number), beneficiaryIban));

        if (routingNumber != null)
            summary.add(new SimplePair(resources.getString(R.string.routing_number), routingNumber));

        summary.add(new SimplePair(resources.getString(R.string.charge_option), chargeOption.getCode()));
        summary.add(new SimplePair(resources.getString(R.string.currency), accountInfo.getParaKodu()));
        summary.add(new SimplePair(resources.getString(R.string.amount), swiftModel.getTutar().toString()));
        summary.add(new SimplePair(resources.getString(R.string.explanation), swiftModel.getAciklama()));
        // The ITRS row joins the code and the spinner name, so a code "101" named "X" shows as
        // "101 - X".
        if (swiftModel.getItrsCode() != null && !Objects.equals(swiftModel.getItrsCode(), ""))
            summary.add(new SimplePair(resources.getString(R.string.itrs_code), swiftModel.getItrsCode() + " - " + selectedItrs.getAdi()));
        if (swiftModel.getItrsReason() != null && !Objects.equals(swiftModel.getItrsReason(), ""))
            summary.add(new SimplePair(resources.getString(R.string.itrs_reason), swiftModel.getItrsReason()));
        summary.add(new SimplePair(resources.getString(R.string.teb_commission), String.valueOf(swiftModel.getKomTut())));
        summary.add(new SimplePair(resources.getString(R.string.correspondent_bank_charges), String.valueOf(swiftModel.getKomAliciBankTut())));
        // The total is the sum of the two fee values, so 5.0 and 12.5 give 17.5.
        summary.add(new SimplePair(resources.getString(R.string.total_fee), String.valueOf(swiftModel.getKomTut() + swiftModel.getKomAliciBankTut())));
        summary.add(new SimplePair(resources.getString(R.string.execution_date), swiftModel.getValor()));

        // A saved quick transfer's name takes precedence over a newly entered one.
        if (quickTransferModel != null)
            summary.add(new SimplePair(resources.getString(R.string.quick_transfer_name), quickTransferModel.getAd()));
        else if (quickTransferCheckBox.isChecked())
            summary.add(new SimplePair(resources.getString(R.string.quick_transfer_name), quickTransferNameTEBTextInput.getText()));
        // Intention id 15 is the same value that the ConfirmEvent handler checks for before it
        // starts the upload or the transfer.
        FragmentUtil.showConfirmation(requireActivity().getSupportFragmentManager(), this, summary, 15);
    }

    public void onEventMainThread(HavaleService.FetchITRSList event)
    {
        List<String> transformed = new ArrayList<>();
        // The display list keeps the order of event.getResult(), so a spinner position indexes
        // straight into that list in onItemSelected.
        for (Secim secim : event.getResult())
            transformed.add(secim.getAdi());
        itrsSpinner.attachDataSource(new LinkedList<>(transformed));
        // Resetting the text to the placeholder leaves selectedItrs null until the user picks an
        // item.
        itrsSpinner.setText(getString(R.string.itrs_code));
        itrsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                selectedItrs = event.getResult().get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }

    public void onEventMainThread(InternationalService.getMaxFileSize event)
    {
        // The unchecked-box condition matches onUploadToggled, which unchecks the box before
        // asking. The result is applied only while that state holds, and it then turns the box on
        // for the user.
        if (event.isSuccess() && event.getResult() != null && !uploadFileCheckBox.isChecked())
        {
            maxFileSizeText = event.getResult();
            // The server gives the limit in KB, and the checks compare an image's encoded size in
            // KB with it.
            maxFileSizeBytes = Double.parseDouble(event.getResult());
            uploadFileCheckBox.setChecked(true);
            documentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the form first, whether the call succeeded or not. The fee strings are parsed into
     * doubles and stored on swiftModel, which showTransferSummary reads.
     */
    public void onEventMainThread(SwiftService.swiftKontrol event)
    {
        onServiceFailure();
        if (event.isSuccess())
        {
            swiftModel.setKomTut(Double.parseDouble(event.getResult().getTebCommission()));
            swiftModel.setKomAliciBankTut(Double.parseDouble(event.getResult().getCorrespondentBankCharges()));
            swiftModel.setValor(event.getResult().getValor());
            showTransferSummary();
        }
    }


    /**
     * On success, String.format puts the call's result into the swift_congrat message.
     */
    public void onEventMainThread(SwiftService.doSwift event)
    {
        onServiceFailure();
        if (event.isSuccess())
            CongratulationsLauncher.startWithMessage(requireActivity(), String.format(getString(R.string.swift_congrat), event.getResult()));
    }

    public void onEventMainThread(ConfirmEvent event)
    {
        // Starts the upload chain when the attachment box is checked, and otherwise transfers
        // directly. Passing -1 as the first argument marks that no earlier upload result exists.
        if (event.getIntentionId() == 15)
        {
            dismissFocus();
            if (uploadFileCheckBox.isChecked())
                new SwiftService.uploadBelge(-1, firstFilePath).execute();
            else
                executeSwiftTransfer(-1);
        }
    }

    public void onEventMainThread(SwiftService.uploadBelge event)
    {
        if (event.isSuccess())
        {
            // After the first upload, a missing second image lets the transfer go ahead with the
            // first result. Otherwise the second upload starts, carrying the first result, and
            // sets the flag so that its own result goes on to the transfer. On failure the flag is
            // cleared so the next attempt starts again with the first image.
            if (swiftUploadPending || secondFilePath == null)
                executeSwiftTransfer(event.getResult());
            else
            {
                swiftUploadPending = true;
                new SwiftService.uploadBelge(event.getResult(), secondFilePath).execute();
            }
        } else if (event.isFailure())
            swiftUploadPending = false;
    }

    /**
     * Attaches the upload result, or -1, to the model, and the saved-transfer name. A newly
     * entered name takes precedence over the name of a loaded quick transfer.
     */
    private void executeSwiftTransfer(Integer result)
    {
        swiftModel.setBelgeGorNo(result);
        if (quickTransferCheckBox.isChecked())
            swiftModel.setHizliIslemAdi(quickTransferNameTEBTextInput.getText());
        else if (quickTransferModel != null)
            swiftModel.setHizliIslemAdi(quickTransferModel.getAd());

        new SwiftService.doSwift(swiftModel).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Camera results (100 for the first slot, 101 for the second) are read from
        // cameraImagePath, which createImageFile set, because the capture went to that file
        // through EXTRA_OUTPUT and data is not used.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 100 || requestCode == 101))
        {
            String filePath = null;
            try
            {
                filePath = cameraImagePath;
                File newFile = new File(filePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(filePath, null);
                bitmap = correctImageOrientation(bitmap, newFile.getPath());
                filePath = BitmapUtils.encodeBitmapPng(bitmap);

                // Encoded length in KB against the limit in KB. For example, a server value of
                // "2048" lets a 3,000,000-character encoding (about 2930) go on to the
                // downsampled retry.
                if (((double) filePath.getBytes().length / 1024) > maxFileSizeBytes)
                {
                    // inSampleSize 2 makes BitmapFactory decode at half width and half height,
                    // roughly a quarter of the pixels, and the image is encoded again.
                    options.inSampleSize = 2;
                    bitmap = BitmapFactory.decodeFile(cameraImagePath, options);
                    bitmap = correctImageOrientation(bitmap, newFile.getPath());
                    filePath = BitmapUtils.encodeBitmapPng(bitmap);
                }
                // A second result still over the limit is rejected with the limit text. A result
                // within the limit fills the slot that the request code names. Any exception on
                // this path is only printed, and no slot changes.
                if (((double) filePath.getBytes().length / 1024) > maxFileSizeBytes)
                    DialogUtils.createMessageDialogText(getActivity(), String.format(getString(R.string.image_is_bigger_than), maxFileSizeText));
                else if (!StringUtil.isNullOrEmpty(filePath))
                {
                    if (requestCode == 100)
                        showFirstFileSelected(filePath);
                    else
                        showSecondFileSelected(filePath);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else if ((requestCode == 300 || requestCode == 301) && resultCode == Activity.RESULT_OK)
        {
            try
            {
                if (data != null && data.getData() != null)
                {
                    Uri contentURI = data.getData();
                    InputStream inputStream = requireActivity().getContentResolver().openInputStream(contentURI);
                    String filePath;
                    try
                    {
                        byte[] imageArray = readStream(inputStream);
                        filePath = BitmapUtils.encodeBitmapPng(BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length));
                    } finally
                    {
                        inputStream.close();
                    }
                    if (((double) filePath.getBytes().length / 1024) > maxFileSizeBytes)
                    {
                        // The stream is opened again because the first one was fully read and
                        // closed. The downsampled decode needs fresh input.
                        inputStream = requireActivity().getContentResolver().openInputStream(contentURI);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                        filePath = BitmapUtils.encodeBitmapPng(bitmap);
                        inputStream.close();
                    }
                    // The same limit check as the camera branch, then the slot is chosen by 300 or
                    // 301.
                    if (((double) filePath.getBytes().length / 1024) > maxFileSizeBytes)
                        DialogUtils.createMessageDialogText(getActivity(), String.format(getString(R.string.image_is_bigger_than), maxFileSizeText));
                    else if (!StringUtil.isNullOrEmpty(filePath))
                    {
                        if (requestCode == 300)
                            showFirstFileSelected(filePath);
                        else
                            showSecondFileSelected(filePath);
                    }
                }

            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by createImageFile before the camera starts and read when its result returns.
     */
    String cameraImagePath;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // The permission request used the dialog's code, 200 or 201, so the camera starts for the
        // same slot once permission is granted. A denial does nothing.
        if ((requestCode == firstFileRequestCode || requestCode == secondFileRequestCode) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            launchCamera(requestCode);
    }

    @Override
    public void onPhotoChosen(Integer requestCode)
    {
        if (!hasCameraPermission())
            requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
        else
            launchCamera(requestCode);
    }

    @Override
    public void onGalleryChosen(Integer requestCode)
    {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        // Maps the dialog code to the gallery codes: 200 becomes 300, and any other value becomes
        // 301.
        startActivityForResult(galleryIntent, requestCode == firstFileRequestCode ? 300 : 301);
    }

    /**
     * Receives the dialog code (200/201) and starts the capture under 100 for 200, or 101
     * otherwise. The shared output URI comes from FileProvider with the authority in
     * R.string.content_provider.
     */
    private void launchCamera(Integer requestCode)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Create the File where the photo should go
        File photoFile = null;
        try
        {
            photoFile = createImageFile();
        } catch (IOException ex)
        {
            ex.printStackTrace();
        }
        // Continue only if the File was successfully created
        if (photoFile != null)
        {
            Uri photoURI = FileProvider.getUriForFile(requireContext(), getString(R.string.content_provider), photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            startActivityForResult(intent, requestCode == firstFileRequestCode ? 100 : 101);
        }
    }

    private File createImageFile() throws IOException
    {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // File.createTempFile adds its own unique part between the prefix and suffix. Two captures
        // in the same second therefore still get different files in the app's external Pictures
        // directory.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File imagePath = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                imagePath     /* directory */
        );
        cameraImagePath = image.getAbsolutePath();
        return image;
    }

    @OnClick(R.id.previewFileLayoutFirst)
    public void previewFirst()
    {
        // Opens the preview only for a filled slot, handing PreviewFragment the stored image
        // string. replaceFragmentRemovingPrevious swaps it into R.id.fragmentContainer.
        if (firstFilePath != null)
        {
            PreviewFragment previewFragment = new PreviewFragment();
            previewFragment.previewType = AppConstants.PreviewType.PreviewFile;
            previewFragment.imagePath = firstFilePath;
            FragmentUtil.replaceFragmentRemovingPrevious(previewFragment, this, R.id.fragmentContainer, requireActivity().getSupportFragmentManager(), true);
        }
    }

    @OnClick(R.id.previewFileLayoutSecond)
    public void previewSecond()
    {
        if (secondFilePath != null)
        {
            PreviewFragment previewFragment = new PreviewFragment();
            previewFragment.previewType = AppConstants.PreviewType.PreviewFile;
            previewFragment.imagePath = secondFilePath;
            FragmentUtil.replaceFragmentRemovingPrevious(previewFragment, this, R.id.fragmentContainer, requireActivity().getSupportFragmentManager(), true);
        }
    }

    /**
     * Each option carries the code sent in SwiftModel, shown in the summary, and matched against a
     * saved quick transfer's getKomSec in onPostSetup.
     */
    public enum ChargeOption
    {
        OUR("OUR"),
        SHARED("SHA"),
        BENEFICIARY("BEN");

        private final String code;

        ChargeOption(String value)
        {
            this.code = value;
        }

        public String getCode()
        {
            return code;
        }
    }
}
