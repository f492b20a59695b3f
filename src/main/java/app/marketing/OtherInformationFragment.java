/*
 * Shows the customer's marketing consent as a checkbox and saves changes to it. onPostSetup shows
 * the progress wheel and requests the current consent. Its reply brings the content back, sets
 * savedConsent and ticks the box to match. Save stays enabled only while the box differs from
 * savedConsent. Saving shows the wheel again, sends the box state and, on success, adopts the box
 * as savedConsent and shows a confirmation dialog. A failed reply only brings the content back and
 * leaves the state as it was.
 */
package app.marketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.service.CRKService;

import app.ui.base.BaseFragment;

/**
 * Marketing preferences, opened from the Settings screen. Shows whether the customer agrees to
 * marketing communication (CRKService.GetCRKConsent, "E" yes / "H" no) and saves a change with
 * CRKService.UpdateCRKConsent, the same consent the dashboard's consent popup asks for.
 */
public class OtherInformationFragment extends BaseFragment {

    /**
     * Consent codes sent to and read from CRKService.
     */
    private static final String CONSENT_YES = "E";
    private static final String CONSENT_NO = "H";

    private ProgressWheel progressBar;
    private View contentView;
    private CheckBox consentCheckBox;
    private Button saveButton;

    /** The consent as the bank last reported it; null until it has been read. */
    private String savedConsent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_marketing_preferences);
    }

    @Override
    public void onViewReady(View rootView) {
        super.onViewReady(rootView);
        progressBar = rootView.findViewById(R.id.progressBar);
        contentView = rootView.findViewById(R.id.contentView);
        consentCheckBox = rootView.findViewById(R.id.consentCheckBox);
        saveButton = rootView.findViewById(R.id.saveButton);
    }

    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.marketing_preferences);
    }

    @Override
    public void setupViews() {
        // Save stays disabled until the first read sets savedConsent.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(this::onSaveClick);
        // Save is offered only while the box differs from what the bank has.
        consentCheckBox.setOnCheckedChangeListener((button, checked) ->
                saveButton.setEnabled(savedConsent != null && checked != CONSENT_YES.equals(savedConsent)));
    }

    @Override
    public void onPostSetup() {
        dismissFocus();
        // The reply arrives in onEventMainThread(CRKService.GetCRKConsent).
        new CRKService.GetCRKConsent().execute();
    }

    @Override
    public void dismissFocus() {
        // Fades out the content for the progress wheel. onServiceFailure does the reverse, and
        // both reply handlers call it, so the content comes back on success or failure.
        ViewAnimationUtils2.crossfadeViews(contentView, progressBar);
    }

    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.crossfadeViews(progressBar, contentView);
    }

    private void onSaveClick(View view) {
        dismissFocus();
        new CRKService.UpdateCRKConsent(consentCheckBox.isChecked() ? CONSENT_YES : CONSENT_NO).execute();
    }

    public void onEventMainThread(CRKService.GetCRKConsent event) {
        onServiceFailure();
        if (event.isSuccess()) {
            // Any result other than "E", including null, counts as no.
            savedConsent = CONSENT_YES.equals(event.getResult()) ? CONSENT_YES : CONSENT_NO;
            consentCheckBox.setChecked(CONSENT_YES.equals(savedConsent));
            // Checking the box may already run the listener, which now finds the box equal to
            // savedConsent. Disabling here also covers a box that did not change state.
            saveButton.setEnabled(false);
        }
    }

    public void onEventMainThread(CRKService.UpdateCRKConsent event) {
        onServiceFailure();
        if (event.isSuccess()) {
            // savedConsent is read from the box as it is when the reply arrives.
            savedConsent = consentCheckBox.isChecked() ? CONSENT_YES : CONSENT_NO;
            saveButton.setEnabled(false);
            DialogUtils.createMessageDialogText(getContext(), getString(R.string.marketing_preferences_saved));
        }
    }
}
