/*
 * Shows the result screen after an operation. onNewIntent2 stores a success flag, a message, an
 * Islem decoded from JSON and an account number from the intent, and initViews uses these to
 * choose the text, the icon and which panels are shown. Leaving the screen, by the button or by
 * back, either asks DekontService to mail a receipt or calls goToNextScreen, which may first send
 * a rating through NPSService. Both services answer through the onEventMainThread handlers, which
 * continue navigation only on success. The operation held in the Session singleton decides whether
 * a rating is sent, and it is reset to NULL once the rating is stored.
 */
package com.veldavo.mobile.kosova.ui.activity.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.common.util.AppSessionUtil;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.service.event.ServiceFailureEvent;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.service.DekontService;
import com.veldavo.mobile.kosova.tebservice.service.NPSService;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.activity.home.SplashActivity;
import com.veldavo.mobile.kosova.widget.KosovaRatingBar;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.AppConstants;
import app.analytics2.ResponseCallback;
import app.analytics2.Session;
import app.ui.activity.BaseActivity;

public class CongratulationsActivity extends BaseActivity {

    /**
     * Intent extra keys read by onNewIntent2; ARG_ISLEM carries the Islem as a JSON string, not as
     * a Parcelable.
     */
    public static final String ARG_ISLEM = "ARG_ISLEM";
    public static final String ARG_SUCCESS = "ARG_SUCCESS";
    public static final String ARG_MESSAGE = "ARG_MESSAGE";
    public static final String ARG_HES_NO = "ARG_HES_NO";
    private Islem islem;
    private String message;
    private String hesNo;
    private boolean success;

    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.textView)
    TextView mTextView;

    @BindView(R.id.mailView)
    View mMailView;
    @BindView(R.id.accountOpeningView)
    View mAccountOpeningView;
    @BindView(R.id.mailCheckBox)
    CheckBox mMailCheckBox;
    @BindView(R.id.mailEditText)
    EditText mMailEditText;
    @BindView(R.id.button)
    Button mButton;

    @BindView(R.id.kosovaRatingBar)
    KosovaRatingBar mRatingBar;
    @BindView(R.id.commentEditText)
    EditText mCommentEditText;

    @BindView(R.id.accountNumberText)
    TextView mAccountNumberText;
    @BindView(R.id.copyIcon)
    ImageView mCopyIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_congratulations);
    }

    @Override
    public void onNewIntent2(Intent intent) {
        if (intent != null) {
            // A missing ARG_SUCCESS counts as success, so only callers that pass false get the
            // error icon.
            success = intent.getBooleanExtra(ARG_SUCCESS, true);
            message = intent.getStringExtra(ARG_MESSAGE);
            // A missing ARG_ISLEM leaves islem null, because Gson returns null for null JSON, and
            // that selects the message-only branch of initViews.
            islem = GsonUtil.getInstance().fromJson(intent.getStringExtra(ARG_ISLEM), Islem.class);
            hesNo = intent.getStringExtra(ARG_HES_NO);
        }
    }

    @Override
    public void initViews() {


        // Ratings of 0 (none) and 5 hide and clear the comment box, so a comment is only kept for
        // ratings 1 to 4; for example, a 3 shows the box, and changing it to 5 wipes what was
        // typed.
        mRatingBar.setCustomEventListener(new KosovaRatingBar.RatingListener() {
            @Override
            public void onEvent(int result) {
                if (result == 5 || result == 0) {
                    mCommentEditText.setText("");
                    mCommentEditText.setVisibility(View.GONE);
                } else {
                    mCommentEditText.setVisibility(View.VISIBLE);
                }
            }
        });

        // The account-opening panel stays hidden unless an account number arrived.
        mAccountOpeningView.setVisibility(View.GONE);
        // Without an Islem there is no receipt to mail, so the mail panel is hidden, except for
        // SMS top-up limits, where the checkbox shows without the address field.
        if (islem == null) {
            if (message == null) {
                message = getString(R.string.success_mark);
            }

            mMailView.setVisibility(View.GONE);
            mTextView.setText(message);

            if (Session.getInstance().getOperation().type == AppConstants.PaymentType.SMS_TOPUP_LIMITS) {
                mMailView.setVisibility(View.VISIBLE);
                mMailEditText.setVisibility(View.GONE);
            }

            // An account number replaces any message that was passed with the account-opened text
            // and shows the number itself.
            if (hesNo != null) {
                mAccountOpeningView.setVisibility(View.VISIBLE);
                message = getString(R.string.account_opened_success);
                mTextView.setText(message);
                mAccountNumberText.setText(hesNo);
            }

        } else {
            if (islem.getMesaj() == null) {
                islem.setMesaj(getString(R.string.success_mark));
            }

            mTextView.setText(islem.getMesaj());
            // Prefills the customer's e-mail address from the pending request, or leaves it empty
            // when there is none.
            mMailEditText.setText(Session.getInstance().getPendingRequest() != null ? Session.getInstance().getPendingRequest().email : "");
            // Transaction numbers below 1 have no receipt, so the mail option is hidden.
            if (islem.getIslemNo() < 1) {
                mMailView.setVisibility(View.GONE);
            }
        }

        // Only the icon changes on failure; the text still comes from the message or the Islem.
        if (!success) {
            mImageView.setImageResource(R.drawable.hata_icon);
        }
    }

    private boolean backPressed = false;

    @Override
    public void onBackPressed() {
        // Back does what the button does instead of finishing the activity, so the receipt, rating
        // and navigation steps still run.
        backPressed = true;
        onButtonClick();
    }

    @OnClick(R.id.button)
    void onButtonClick() {
        if (islem != null) {
            // When mail is ticked, navigation waits for the SendIslemDekont success event; a
            // failure arrives as a ServiceFailureEvent instead.
            if (mMailCheckBox.isChecked()) {
                String mail = mMailEditText.getText().toString();
                new DekontService.SendIslemDekont(islem.getIslemNo(), islem.getIslemTarih(), islem.getSube(), mail).execute();
            } else
                goToNextScreen(Session.getInstance().isPendingActive());
        } else {
            boolean isActive = Session.getInstance().isPendingActive();
            goToNextScreen(isActive);
        }
    }

    @OnClick(R.id.copyIcon)
    void onCopyClick() {
        if (hesNo != null) {

            // Trimmed so that surrounding spaces are not copied; the toast reports whether the
            // clipboard service was reached.
            String accountNumber = hesNo.trim();
            String copy = "";
            Object manager = this.getSystemService(CLIPBOARD_SERVICE);
            if (manager != null) {
                ClipboardManager clipboard = (ClipboardManager) manager;
                ClipData clip = ClipData.newPlainText(getString(R.string.account_new_number), accountNumber);
                clipboard.setPrimaryClip(clip);

                copy = getString(R.string.account_number_coppied);
            } else
                copy = "Can not copy right now";

            Toast.makeText(this, copy, Toast.LENGTH_SHORT).show();
        }
    }

    public void goToNextScreen(boolean isActive) {
        Class goToMain = SplashActivity.class;
        // A pending operation with a non-zero rating sends the score and returns, and navigation
        // then happens in the AddNPSScore handler. Otherwise the target is MainActivity when the
        // pending session is active and SplashActivity when it is not; for example, type NULL with
        // an inactive session goes to SplashActivity.
        if (Session.getInstance().getOperation().type != AppConstants.PaymentType.NULL) {
            if (mRatingBar.getCurrentRate() != 0) {

                String paymentTypeCode = String.valueOf(Session.getInstance().getOperation().getType().getCode());
                String subParamCode = Session.getInstance().getOperation().getMessage();
                String npsScore = String.valueOf(mRatingBar.getCurrentRate());
                String npsText = mCommentEditText.getText().toString();
                new NPSService.AddNPSScore(paymentTypeCode, subParamCode, null, npsScore, null, npsText).execute();
                return;
            } else {
                if (isActive) {
                    goToMain = MainActivity.class;
                }
            }
        } else {
            if (isActive) {
                goToMain = MainActivity.class;
            }
        }

        ActivityUtil.goToRootActivity(goToMain, getActivity());
    }

    @Override
    public void onEventMainThread(ServiceFailureEvent event) {
        hideLoading();
        // resource stays -1 only on the paths that return before the alert is built, so getString
        // never receives -1.
        int resource = -1;
        // Code 1 ends the session and restarts, codes 2 to 5 pick a localized error text for the
        // alert, code 6 shows the server's own message, and any other code is ignored.
        switch (event.failureCode) {
            case 1:
                AppSessionUtil.logoutAndRestart(this);
                return;
            case 2:
                resource = R.string.service_unknown_response;
                break;
            case 3:
                resource = R.string.service_internet_connection_offline;
                break;
            case 4:
                resource = R.string.service_failed_to_connect;
                break;
            case 5:
                resource = R.string.service_unknown_error;
                break;
            case 6:
                // Confirming calls goToNextScreen again; if the rating is still non-zero and the
                // operation was not reset, this sends the score once more.
                DialogUtils.createMessageDialogWithCallback(getContext(), event.message, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        boolean isActive = Session.getInstance().isPendingActive();
                        goToNextScreen(isActive);
                    }
                });
                return;
            default:
                return;
        }

        DialogUtils.buildAlertDialog(this, getString(resource), getString(R.string.error), null);
    }

    public void onEventMainThread(DekontService.SendIslemDekont event) {
        if (event.isSuccess()) {
            boolean isActive = Session.getInstance().isPendingActive();
            goToNextScreen(isActive);
        }
    }

    public void onEventMainThread(NPSService.AddNPSScore event) {
        if (event.isSuccess()) {
            // Resetting the operation to NULL makes any later goToNextScreen call skip the rating
            // branch.
            Session.getInstance().setOperation(new Session.PendingOperation(AppConstants.PaymentType.NULL, null));

            boolean isActive = Session.getInstance().isPendingActive();
            Class targetRootActivity = isActive ? MainActivity.class : SplashActivity.class;
            ActivityUtil.goToRootActivity(targetRootActivity, getActivity());
        }
    }
}
