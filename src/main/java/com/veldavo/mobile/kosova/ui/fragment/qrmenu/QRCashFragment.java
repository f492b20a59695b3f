/*
 * Lets the user pick an account and an amount, scan a QR code, and submit the scanned text with
 * the amount, the account IBAN and the last known location. setupViews fills a fixed grid of quick
 * amounts and adds an amount watcher. Together they enable continue only for a non-zero amount
 * within the account's getKrediliMevduatHesabi() value. bindAccount resets that state whenever an
 * account arrives from the arguments, the account list or the picker. Continue checks camera
 * permission and the amount, then starts QRCashReadingActivity; onActivityResult sends
 * QRService.ValidQR, whose success event opens a congratulations screen.
 */
package com.veldavo.mobile.kosova.ui.fragment.qrmenu;

import app.ui.base.BaseFragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesapLists;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.QRService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.QuickMoneyGVAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import location.LocationHelper;

import app.analytics2.Session;

import java.util.ArrayList;

import picker.AccountPickerLauncher;
import events.AccountSelectedEvent;

public class QRCashFragment extends BaseFragment {

    /**
     * These views are filled by QRCashFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.installmentSpinner) Spinner                       mInstallmentSpinner;
    @BindView(R.id.info_subtitle) TextView                           mNoSuitableAccountSubtitle;
    @BindView(R.id.info_title) TextView                              mNoSuitableAccountTitle;
    @BindView(R.id.noSuitableAccountInfoView) View                   mNoSuitableAccountInfoView;
    @BindView(R.id.contentView) View                                 mContentView;
    @BindView(R.id.accountView) AccountOrCardSelectionView           mAccountView;
    @BindView(R.id.continueButton) Button                            mContinueButton;
    @BindView(R.id.progressBar) ProgressWheel                        mProgressWheel;
    @BindView(R.id.quickMoneyGrids) GridView quickMoneyGrids;
    @BindView(R.id.amountTebInputLayout) TEBTextInputLayout          mAmountLayout;

    /**
     * Created in setupViews; fetchLastLocation dereferences it, so location can only be read after
     * setup has run.
     */
    private FusedLocationProviderClient             locationClient;
    private QuickMoneyGVAdapter                     quickMoneyAdapter;
    /**
     * Last text returned by the scanner, kept after the validation request is sent.
     */
    private String                                  qrData;
    /**
     * Filled in setupViews with 10, 20, 50, 80, 100 and 200; a grid position indexes straight into
     * this list.
     */
    private final ArrayList<Integer>                quickMoneyAmounts = new ArrayList<>();
    /**
     * Grid position of the highlighted quick amount, or -1 when none; typing an amount or binding
     * an account resets it to -1.
     */
    private       int                               quickMoneyIndex   = -1;

    /**
     * Written only when a last location is found; otherwise they keep 0.0 or their previous value,
     * which is still sent with the QR request.
     */
    private double latitude;
    private double longitude;
    /**
     * Whole units from the grid or the field; converted to cents only when the QR request is
     * built.
     */
    private double amount = 0;

    /**
     * Result code for the scanner activity; the camera and location permission requests use 2 and
     * 1 instead.
     */
    public static final int REQUEST_CODE = 123;

    /**
     * First entry of getParaTransferiEURO() from the account list, bound by useEuroAccount when
     * the promise succeeds.
     */
    private KullaniciHesap euroAccount;

    private KullaniciHesap   selectedAccount;
    /**
     * newInstance stores 0, and onPostSetup and bindAccount set it back to 0.
     */
    private int    paymentType;

    private static final String      ARG_KULLANICI_HESAP = "ARG_KULLANICI_HESAP";
    private static final String      ARG_PAYMENT_TYPE    = "ARG_PAYMENT_TYPE";

    /**
     * With camera permission already granted the scanner opens at once; otherwise the answer
     * returns to onRequestPermissionsResult under code 2, which opens the scanner only on grant.
     */
    private void checkCameraPermission() {
        // Check if the CAMERA permission is already granted
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted, proceed to the QR scanner
            openQrScanner();
        } else {
            // Request the CAMERA permission
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
        }
    }

    /**
     * Can only disable continue, never enable it. Example: with a balance of 5, every amount from
     * 10 to 200 is higher, so the button goes off. With 15, the loop stops at 10 and the button
     * keeps its state.
     */
    private void updateContinueButtonState(double accountBalance) {
        boolean areAmountsHigher = true;  // Assume all amounts are higher until proven otherwise

        for (int quickAmount : quickMoneyAmounts) {
            if (accountBalance >= quickAmount) {
                areAmountsHigher = false;
                break;  // No need to check further, we found one that is not higher
            }
        }

        if (areAmountsHigher) {
            // All quickMoneyAmounts are higher than accountBalance
            mContinueButton.setEnabled(false);
        }
    }

    /**
     * Every scan attempt passes through the camera permission check first.
     */
    @OnClick(R.id.continueButton)
    public void continueButtonOnClick(View view) {
        checkCameraPermission();
    }

    /**
     * When NumberUtil.isTruncateWithValue rejects the amount for 10, the rule dialog is shown and
     * the scanner does not open; otherwise its result returns under REQUEST_CODE to
     * onActivityResult.
     */
    private void openQrScanner(){
        if(!NumberUtil.isTruncateWithValue(amount, 10)){
            String amountMultiplyRule = String.format(getContext().getString(R.string.amount_multiply_rule_with_value), "10");
            DialogUtils.createMessageDialogText(getContext(), amountMultiplyRule);
            return;
        }

        startActivityForResult(new Intent(getActivity(), QRCashReadingActivity.class), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 2 answers checkCameraPermission and code 1 answers onResume; an empty grantResults
        // array counts as a denial.
        if (requestCode == 2) {
            // Check if the CAMERA permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, proceed to the QR scanner
                openQrScanner();
            } else {
                // Permission denied, show an error dialog
                DialogUtils.createMessageDialogWithButton(getContext(), R.string.permission_camera_qr, R.string.error, null);
            }
        } else if (requestCode == 1) {
            // Check if the location permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, get the location
                fetchLastLocation();
            } else {
                // Permission denied, log the error
                Log.e("LocationError", "Location permission denied.");
            }
        }
    }

    /**
     * Runs on every resume, so the location is refreshed each time the screen returns, and
     * permission is asked for again while it is missing.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Check if the location permission is granted
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted, get the location
            fetchLastLocation();
        } else {
            // Request the location permission
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * Rechecks permission so that a call without a grant only logs. The last location is read
     * asynchronously; success goes to handleLocation and failure to logLocationError.
     */
    private void fetchLastLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e("LocationError", "Location permission is not granted");
            return;
        }

        locationClient.getLastLocation()
                .addOnSuccessListener(this::handleLocation)
                .addOnFailureListener(QRCashFragment::logLocationError);
    }

    /**
     * The fused client can deliver null when no location is known; latitude and longitude then
     * stay unchanged.
     */
    private void handleLocation(Location location) {
        String locationMessage;
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationMessage = "Latitude: " + latitude + ", Longitude: " + longitude;
        } else {
            locationMessage = "Location not found.";
        }
        Log.d("Location", locationMessage);
    }

    private static void logLocationError(Exception e) {
        Log.e("LocationError", "Location doesn't find: " + e.getMessage());
    }

    /**
     * 0 hides the spinner with GONE; any other value shows it.
     */
    public void setInstallmentSpinnerVisible(int value) {
        mInstallmentSpinner.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Accepts a tapped amount only when it is at most the selected account's
     * getKrediliMevduatHesabi(); other taps change nothing. Example: with 60 available, tapping 50
     * marks that cell yellow, sets amount to 50.0 and enables continue, while tapping 80 is
     * ignored.
     */
    private void onQuickMoneySelected(AdapterView parent, View view, int position, long rowId) {
        // Turns the previously marked cell back to green before the new one is marked; that cell
        // is found by the stored position among the grid's children.
        if (quickMoneyIndex != -1 && quickMoneyAmounts.get(position) <= selectedAccount.getKrediliMevduatHesabi()) {
            View selectedView = quickMoneyGrids.getChildAt(quickMoneyIndex);
            RelativeLayout contentView = selectedView.findViewById(R.id.contentView);
            contentView.setBackgroundColor(getContext().getResources().getColor(R.color.kosova_green));
        }

        if (selectedAccount != null && quickMoneyAmounts.get(position) <= selectedAccount.getKrediliMevduatHesabi()) {
            quickMoneyIndex = position;

            RelativeLayout contentView = view.findViewById(R.id.contentView);
            contentView.setBackgroundColor(getContext().getResources().getColor(R.color.kosova_yellow));

            boolean isButtonEnabled = false;
            amount = Double.valueOf(quickMoneyAmounts.get(position));

            // Every quick amount is non-zero and the outer test already checked the account value,
            // so this is true whenever this branch runs.
            if (amount != 0 && selectedAccount.getKrediliMevduatHesabi() >= amount) {
                isButtonEnabled = true;
            }

            EditText amountView = mAmountLayout.getEditText();

            Editable amountEdit = amountView.getText();

            // Clearing drops any typed amount in favour of the grid choice. The watcher's
            // empty-text branch disables continue without touching quickMoneyIndex, so the button
            // state is set after the clear.
            amountEdit.clear();

            mContinueButton.setEnabled(isButtonEnabled);
        }
    }

    /**
     * Opens the account picker; the chosen account comes back through AccountSelectedEvent.
     */
    private static void onAccountClick(View view) {
        AccountPickerLauncher.launch(0, 4);
    }

    /**
     * Stores the account as JSON and a payment type of 0; readArguments reverses this, so a
     * non-null account here is bound directly in onPostSetup without loading the account list.
     */
    public static QRCashFragment newInstance(KullaniciHesap hesap) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_KULLANICI_HESAP, GsonUtil.getInstance().toJson(hesap));
        arguments.putInt(ARG_PAYMENT_TYPE, 0);

        QRCashFragment fragment = new QRCashFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void useEuroAccount() {
        if (euroAccount != null) {
            bindAccount(euroAccount);
        }
    }

    /**
     * Acts only on RESULT_OK from the scanner; a closed or failed scan sends nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == getActivity().RESULT_OK) {
            // Example: an amount of 50 gives 5000, formatted as 000000005000. The request carries
            // the scanned text, that string, the IBAN and both coordinates as text; its result
            // arrives in onEventMainThread for QRService.ValidQR.
            qrData = data.getStringExtra(QRCashReadingActivity.QR_DATA);
            // Amount in cents, zero-padded to 12 digits
            String formatAmount = String.format("%012.0f", amount * 100);
            (new QRService.ValidQR(qrData, formatAmount, selectedAccount.getIBAN(), String.valueOf(latitude), String.valueOf(longitude))).execute();
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.qr_title);
    }

    @Override
    public void readArguments(Bundle args) {
        // A missing account string leaves selectedAccount null, which makes onPostSetup request
        // the account list.
        if (args != null) {
            if (args.getString(ARG_KULLANICI_HESAP) != null) {
                selectedAccount = GsonUtil.getInstance().fromJson(args.getString(ARG_KULLANICI_HESAP), KullaniciHesap.class);
            }
            paymentType = args.getInt(ARG_PAYMENT_TYPE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_qrcash_menu, true);
    }

    @Override
    public void setupViews() {
        locationClient = LocationHelper.createLocationClient(requireActivity());
        Session.getInstance().setAuthenticated(false);

        mNoSuitableAccountTitle.setText(R.string.no_account_found);
        mNoSuitableAccountSubtitle.setText(R.string.you_dont_have_any_account_to_cardless_cash);


        // Continue starts disabled; the grid handler, the amount watcher and bindAccount change it
        // afterwards.
        mContinueButton.setEnabled(false);

        quickMoneyAmounts.add(10);
        quickMoneyAmounts.add(20);
        quickMoneyAmounts.add(50);
        quickMoneyAmounts.add(80);
        quickMoneyAmounts.add(100);
        quickMoneyAmounts.add(200);

        // The adapter starts with 0.0 until bindAccount passes the account value in through
        // setAmount.
        quickMoneyAdapter = new QuickMoneyGVAdapter(getContext(), quickMoneyAmounts, 0.0);
        quickMoneyGrids.setAdapter(quickMoneyAdapter);
        quickMoneyGrids.setOnItemClickListener(this::onQuickMoneySelected);

        mAmountLayout.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                boolean isButtonEnabled = false;
                // Empty text disables continue. Otherwise commas and dots are dropped before
                // parsing, so 1,000 becomes 1000.0, and continue is enabled when that amount is
                // non-zero and within the account value. Typing also clears any grid highlight by
                // resetting quickMoneyIndex and refreshing the adapter.
                if (text.length() == 0) {
                    mContinueButton.setEnabled(false);
                } else {
                    // Strip separators before parsing
                    String str = text.toString();
                    str = str.replace(",", "").replace(".", "");
                    amount = Double.valueOf(str);

                    if (amount != 0 && selectedAccount != null && selectedAccount.getKrediliMevduatHesabi() >= amount) {
                        isButtonEnabled = true;
                    }

                    mContinueButton.setEnabled(isButtonEnabled);

                    if (quickMoneyIndex != -1) {
                        quickMoneyIndex = -1;
                        quickMoneyAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        mAccountView.setOnClickListener(QRCashFragment::onAccountClick);
    }

    @Override
    public void onPostSetup() {
        // With an account from the arguments it is bound at once. Otherwise the account list
        // request is registered, and the same id 0 given to Promise.when is the one checked in
        // onEventMainThread for PromiseEvent.
        PromiseHolder promises = new PromiseHolder();
        if (paymentType == 0 && selectedAccount != null) {
            bindAccount(selectedAccount);
        } else {
            paymentType = 0;
            promises.register((new HesaplarimService.GetAllHesapLists()).execute());
        }

        Promise.when(0, promises.promises);
    }

    /**
     * Resets the screen for a new account: amount 0, empty field, continue off and no highlight.
     * It then stores the account, gives its getKrediliMevduatHesabi() value to the adapter, and
     * disables continue again when no quick amount fits. Reached from onPostSetup, useEuroAccount
     * and AccountSelectedEvent.
     */
    public void bindAccount(final KullaniciHesap account) {
        setInstallmentSpinnerVisible(0);
        paymentType = 0;

        if (account == null) {
            mAccountView.setLeftText1(getString(R.string.error));
        } else {
            mAccountView.setLeftText1(account.getHesapTuru());
            mAccountView.setLeftText2(" ");
            mAccountView.setLeftText3(String.valueOf(account.getFormatHesapNo()));
            mAccountView.setRightText2(NumberUtil.formatCurrency(String.valueOf(account.getKrediliMevduatHesabi()), account.getParaKodu()));
        }
        amount = 0.0;
        EditText amountView = mAmountLayout.getEditText();

        Editable amountEdit = amountView.getText();

        amountEdit.clear();
        mContinueButton.setEnabled(false);
        quickMoneyIndex = -1;
        quickMoneyAdapter.notifyDataSetChanged();

        selectedAccount = account;
        double kreditalimit = account.getKrediliMevduatHesabi();
        quickMoneyAdapter.setAmount(kreditalimit);

        updateContinueButtonState(kreditalimit);
    }

    /**
     * Swaps the progress wheel for the content and binds the stored account; nothing is bound if
     * the list handler found no account.
     */
    public void onEventMainThread(PromiseEvent event) {
        if (event.isSuccess(0)) {
            ViewAnimationUtils2.crossfadeViews(this.mProgressWheel, this.mContentView);

            this.useEuroAccount();
        }
    }

    /**
     * Keeps the first getParaTransferiEURO() entry for binding; an empty list replaces the account
     * view and continue button with the no-account info view and shows a dialog.
     */
    public void onEventMainThread(HesaplarimService.GetAllHesapLists event) {
        if (event.isSuccess()) {
            KullaniciHesapLists lists = (KullaniciHesapLists) event.getResult();
            if (lists.getParaTransferiEURO().size() > 0) {
                this.euroAccount = (KullaniciHesap) lists.getParaTransferiEURO().get(0);
            } else {
                mNoSuitableAccountInfoView.setVisibility(View.VISIBLE);
                mAccountView.setVisibility(View.GONE);
                mContinueButton.setVisibility(View.GONE);
                DialogUtils.createMessageDialogText(this.getActivity(), getString(R.string.no_suitable_account));
            }
        }
    }

    /**
     * A successful submission opens the congratulations screen with the submitted message.
     */
    public void onEventMainThread(QRService.ValidQR event) {
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.qr_application_is_submitted));
        }
    }

    /**
     * Picker results that are not KullaniciHesap are ignored.
     */
    public void onEventMainThread(AccountSelectedEvent event) {
        if (event.getAccount() instanceof KullaniciHesap) {
            this.bindAccount((KullaniciHesap) event.getAccount());
        }
    }
}
