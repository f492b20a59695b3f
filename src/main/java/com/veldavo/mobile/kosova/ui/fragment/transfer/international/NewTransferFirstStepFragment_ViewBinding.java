/*
 * Wires the views of an inflated layout to fields and click handlers of a
 * NewTransferFirstStepFragment using ButterKnife helpers. The constructor looks up each required
 * view in source by id and casts it where the field has a narrower type. It stores the view on the
 * fragment and, for clickable views, installs a debouncing listener that calls the matching
 * fragment method. Each clickable view is also kept in a private field here so unbind can later
 * detach its listener. unbind must follow the constructor once; a second call throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer.international;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class NewTransferFirstStepFragment_ViewBinding<T extends NewTransferFirstStepFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null here as the sign that bindings
     * were already cleared.
     */
    protected T target;
    /**
     * These ten fields each hold a view that received a click listener, so unbind can remove it.
     * Some of these views, such as swiftInfoIV, have no fragment field at all, so this is the only
     * reference to them.
     */
    private View fromAccountViewClick;
    private View quickTransferViewClick;
    private View beneficiaryCountryTVClick;
    private View swiftInformationClick;
    private View continueButtonClick;
    private View swiftInfoIconClick;
    private View bankNameInfoIconClick;
    private View ibanInfoIconClick;
    private View beneficiaryCountryETClick;
    private View searchButtonClick;

    /**
     * target is final because each anonymous listener below captures it and calls methods on that
     * captured reference, not on this.target. The local view is reused for every lookup that needs
     * both a field and a listener.
     */
    public NewTransferFirstStepFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the description string
        // names the field and method so the error shows which binding failed. castView then throws
        // if the view is not an AccountOrCardSelectionView.
        view = Utils.findRequiredView(source, R.id.fromAccountView, "field 'mFromAccountView' and method 'fromAccountViewClicked'");
        target.mFromAccountView = Utils.castView(view, R.id.fromAccountView, "field 'mFromAccountView'", AccountOrCardSelectionView.class);
        fromAccountViewClick = view;
        // DebouncingOnClickListener passes a click on to doClick unless it is suppressing a repeat
        // that follows closely after another click. A quick double tap therefore does not run
        // fromAccountViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fromAccountViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.quickTransferView, "field 'quickTransferView' and method 'quickTransferViewClicked'");
        target.quickTransferView = Utils.castView(view, R.id.quickTransferView, "field 'quickTransferView'", AccountOrCardSelectionView.class);
        quickTransferViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.quickTransferViewClicked();
            }
        });
        // Views without a click handler are found and cast in one call. Fields typed as plain
        // View, such as mContentView and routingNumberLayout, need no cast.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
        target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
        target.beneficiaryNameTEBTextInput = Utils.findRequiredViewAsType(source, R.id.beneficiaryNameTEBTextInput, "field 'beneficiaryNameTEBTextInput'", TEBTextInputLayout.class);
        target.beneficiaryIBANTEBTextInput = Utils.findRequiredViewAsType(source, R.id.beneficiaryIBANTEBTextInput, "field 'beneficiaryIBANTEBTextInput'", TEBTextInputLayout.class);
        target.routingNumberTEBTextInput = Utils.findRequiredViewAsType(source, R.id.routingNumberTEBTextInput, "field 'routingNumberTEBTextInput'", TEBTextInputLayout.class);
        target.routingNumberLayout = Utils.findRequiredView(source, R.id.routingNumberLayout, "field 'routingNumberLayout'");
        target.swiftCodeTEBTextInput = Utils.findRequiredViewAsType(source, R.id.swiftCodeTEBTextInput, "field 'swiftCodeTEBTextInput'", TEBTextInputLayout.class);
        // The view with id beneficiaryCountryTV is stored in beneficiaryCountryTEBTextInput and
        // must be a TEBTextInputLayout. Together with beneficiaryCountryET below, two views open
        // the same countryModalClicked handler.
        view = Utils.findRequiredView(source, R.id.beneficiaryCountryTV, "field 'beneficiaryCountryTEBTextInput' and method 'countryModalClicked'");
        target.beneficiaryCountryTEBTextInput = Utils.castView(view, R.id.beneficiaryCountryTV, "field 'beneficiaryCountryTEBTextInput'", TEBTextInputLayout.class);
        beneficiaryCountryTVClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.countryModalClicked();
            }
        });
        target.beneficiaryCountryTitleTV = Utils.findRequiredViewAsType(source, R.id.beneficiaryCountryTitleTV, "field 'beneficiaryCountryTitleTV'", TextView.class);
        target.bankNameTEBTextInputLayout = Utils.findRequiredViewAsType(source, R.id.bankNameTEBTextInputLayout, "field 'bankNameTEBTextInputLayout'", TEBTextInputLayout.class);
        target.searchContainer = Utils.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
        target.bankNameInfoContainer = Utils.findRequiredView(source, R.id.bankNameInfoContainer, "field 'bankNameInfoContainer'");
        target.transferTypeRG = Utils.findRequiredViewAsType(source, R.id.transferTypeRG, "field 'transferTypeRG'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.swiftInformationTV, "field 'swiftInformationTV' and method 'swiftInformationClicked'");
        target.swiftInformationTV = Utils.castView(view, R.id.swiftInformationTV, "field 'swiftInformationTV'", TextView.class);
        swiftInformationClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.swiftInformationClicked();
            }
        });
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.quickTransferContainer = Utils.findRequiredView(source, R.id.quickTransferContainer, "field 'quickTransferContainer'");
        view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'continueButtonClicked'");
        target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
        continueButtonClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueButtonClicked();
            }
        });
        target.swiftTopView = Utils.findRequiredView(source, R.id.swiftTopView, "field 'swiftTopView'");
        target.beneficiaryNameTitleTV = Utils.findRequiredViewAsType(source, R.id.beneficiaryNameTitleTV, "field 'beneficiaryNameTitleTV'", TextView.class);
        target.ibanInfoContainer = Utils.findRequiredView(source, R.id.ibanInfoContainer, "field 'ibanInfoContainer'");
        // From here on the views get listeners only and are not stored on the fragment, so the
        // fragment cannot reach these five views through its fields.
        view = Utils.findRequiredView(source, R.id.swiftInfoIV, "method 'swiftInformationIconClicked'");
        swiftInfoIconClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.swiftInformationIconClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bankNameInfoTV, "method 'bankNameInformationIconClicked'");
        bankNameInfoIconClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bankNameInformationIconClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ibanInformationIV, "method 'ibanInformationIconClicked'");
        ibanInfoIconClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ibanInformationIconClicked();
            }
        });
        // Second route to countryModalClicked; unbind must remove the listeners of both this view
        // and beneficiaryCountryTV.
        view = Utils.findRequiredView(source, R.id.beneficiaryCountryET, "method 'countryModalClicked'");
        beneficiaryCountryETClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.countryModalClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.searchButton, "method 'searchButtonClicked'");
        searchButtonClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind this.target is null, so a second call throws here instead of
        // failing later on the already-nulled click fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every view field the constructor set on the fragment; fragment code that reads
        // these fields after unbind sees null.
        target.mFromAccountView = null;
        target.quickTransferView = null;
        target.mProgressBar = null;
        target.mContentView = null;
        target.beneficiaryNameTEBTextInput = null;
        target.beneficiaryIBANTEBTextInput = null;
        target.routingNumberTEBTextInput = null;
        target.routingNumberLayout = null;
        target.swiftCodeTEBTextInput = null;
        target.beneficiaryCountryTEBTextInput = null;
        target.beneficiaryCountryTitleTV = null;
        target.bankNameTEBTextInputLayout = null;
        target.searchContainer = null;
        target.bankNameInfoContainer = null;
        target.transferTypeRG = null;
        target.swiftInformationTV = null;
        target.emptyView = null;
        target.quickTransferContainer = null;
        target.continueButton = null;
        target.swiftTopView = null;
        target.beneficiaryNameTitleTV = null;
        target.ibanInfoContainer = null;

        // Each listener is removed before its field is dropped. The anonymous listener holds the
        // fragment through the captured target, and would otherwise keep it reachable from a view
        // that outlives it.
        fromAccountViewClick.setOnClickListener(null);
        fromAccountViewClick = null;
        quickTransferViewClick.setOnClickListener(null);
        quickTransferViewClick = null;
        beneficiaryCountryTVClick.setOnClickListener(null);
        beneficiaryCountryTVClick = null;
        swiftInformationClick.setOnClickListener(null);
        swiftInformationClick = null;
        continueButtonClick.setOnClickListener(null);
        continueButtonClick = null;
        swiftInfoIconClick.setOnClickListener(null);
        swiftInfoIconClick = null;
        bankNameInfoIconClick.setOnClickListener(null);
        bankNameInfoIconClick = null;
        ibanInfoIconClick.setOnClickListener(null);
        ibanInfoIconClick = null;
        beneficiaryCountryETClick.setOnClickListener(null);
        beneficiaryCountryETClick = null;
        searchButtonClick.setOnClickListener(null);
        searchButtonClick = null;

        // Cleared last; this releases the fragment and arms the check at the top of unbind.
        this.target = null;
    }
}
