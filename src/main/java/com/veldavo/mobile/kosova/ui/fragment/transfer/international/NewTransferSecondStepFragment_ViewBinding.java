/*
 * Wires the views of the second transfer step's layout to a NewTransferSecondStepFragment using
 * ButterKnife helpers. The constructor finds each required view by id, then casts and stores those
 * the fragment keeps as fields. It wraps seven clickable views in debouncing listeners that call
 * fragment methods and holds those seven views here for later. unbind nulls the fragment's view
 * fields, removes the listeners and clears target, and it throws if run a second time.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer.international;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

import org.angmarch.views.NiceSpinner;

public class NewTransferSecondStepFragment_ViewBinding<T extends NewTransferSecondStepFragment> implements Unbinder {
    /**
     * Non-null between construction and unbind; null marks the bindings as already cleared.
     */
    protected T target;
    /**
     * Each of these seven fields is a view that was given a listener. continueButton,
     * chargeOptionInfoIV and termsTV have no fragment field, so for them this is the only
     * reference unbind can use.
     */
    private View uploadFileFirstClick;
    private View uploadFileSecondClick;
    private View previewFirstClick;
    private View previewSecondClick;
    private View continueButtonClick;
    private View chargeOptionInfoClick;
    private View termsTextClick;

    /**
     * target is final so the anonymous listeners can capture it; they call the fragment through
     * that captured reference.
     */
    public NewTransferSecondStepFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has the wrong type,
        // naming the field in the message. The three radio buttons are stored apart from
        // chargeOptionRG, so the fragment can reach each charge option directly.
        target.chargeOptionRG = Utils.findRequiredViewAsType(source, R.id.chargeOptionRG, "field 'chargeOptionRG'", RadioGroup.class);
        target.ourRB = Utils.findRequiredViewAsType(source, R.id.ourRB, "field 'ourRB'", RadioButton.class);
        target.sharedRB = Utils.findRequiredViewAsType(source, R.id.sharedRB, "field 'sharedRB'", RadioButton.class);
        target.beneficiaryRB = Utils.findRequiredViewAsType(source, R.id.beneficiaryRB, "field 'beneficiaryRB'", RadioButton.class);
        target.recipientAddressTEBTextInput = Utils.findRequiredViewAsType(source, R.id.recipientAddressTEBTextInput, "field 'recipientAddressTEBTextInput'", TEBTextInputLayout.class);
        target.amountTEBTextInput = Utils.findRequiredViewAsType(source, R.id.amountTEBTextInput, "field 'amountTEBTextInput'", TEBTextInputLayout.class);
        target.explanationTEBTextInput = Utils.findRequiredViewAsType(source, R.id.explanationTEBTextInput, "field 'explanationTEBTextInput'", TEBTextInputLayout.class);
        target.quickTransferNameTEBTextInput = Utils.findRequiredViewAsType(source, R.id.quickTransferNameTEBTextInput, "field 'quickTransferNameTEBTextInput'", TEBTextInputLayout.class);
        target.quickTransferCheckBox = Utils.findRequiredViewAsType(source, R.id.quickTransferCheckBox, "field 'quickTransferCheckBox'", CheckBox.class);
        target.itrsSpinner = Utils.findRequiredViewAsType(source, R.id.itrsSpinner, "field 'itrsSpinner'", NiceSpinner.class);
        target.itrsReasonTEBTextInput = Utils.findRequiredViewAsType(source, R.id.itrsReasonTEBTextInput, "field 'itrsReasonTEBTextInput'", TEBTextInputLayout.class);
        target.termsCheckBox = Utils.findRequiredViewAsType(source, R.id.termsCheckBox, "field 'termsCheckBox'", CheckBox.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
        target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
        target.saveQuickTransferView = Utils.findRequiredView(source, R.id.saveQuickTransferView, "field 'saveQuickTransferView'");
        target.currencyTV = Utils.findRequiredViewAsType(source, R.id.currencyTV, "field 'currencyTV'", TextView.class);
        target.uploadFileCheckBox = Utils.findRequiredViewAsType(source, R.id.uploadFileCheckBox, "field 'uploadFileCheckBox'", CheckBox.class);
        target.documentLayout = Utils.findRequiredView(source, R.id.documentLayout, "field 'documentLayout'");
        target.uploadFileTextViewFirst = Utils.findRequiredViewAsType(source, R.id.uploadFileTextViewFirst, "field 'uploadFileTextViewFirst'", TextView.class);
        target.uploadFileTextViewSecond = Utils.findRequiredViewAsType(source, R.id.uploadFileTextViewSecond, "field 'uploadFileTextViewSecond'", TextView.class);
        // A single lookup feeds both the typed field and the listener that calls uploadFileFirst;
        // the second upload view below follows the same pattern.
        view = Utils.findRequiredView(source, R.id.uploadFileImageViewFirst, "field 'uploadFileImageViewFirst' and method 'uploadFileFirst'");
        target.uploadFileImageViewFirst = Utils.castView(view, R.id.uploadFileImageViewFirst, "field 'uploadFileImageViewFirst'", ImageView.class);
        uploadFileFirstClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadFileFirst();
            }
        });
        view = Utils.findRequiredView(source, R.id.uploadFileImageViewSecond, "field 'uploadFileImageViewSecond' and method 'uploadFileSecond'");
        target.uploadFileImageViewSecond = Utils.castView(view, R.id.uploadFileImageViewSecond, "field 'uploadFileImageViewSecond'", ImageView.class);
        uploadFileSecondClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadFileSecond();
            }
        });
        // The preview layouts are stored as plain View, so the found view is assigned without
        // castView, and any view type with this id is accepted.
        view = Utils.findRequiredView(source, R.id.previewFileLayoutFirst, "field 'previewFileLayoutFirst' and method 'previewFirst'");
        target.previewFileLayoutFirst = view;
        previewFirstClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.previewFirst();
            }
        });
        view = Utils.findRequiredView(source, R.id.previewFileLayoutSecond, "field 'previewFileLayoutSecond' and method 'previewSecond'");
        target.previewFileLayoutSecond = view;
        previewSecondClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.previewSecond();
            }
        });
        // continueButton gets only a listener here, because this fragment has no field for it,
        // unlike the first step.
        view = Utils.findRequiredView(source, R.id.continueButton, "method 'continueButtonClicked'");
        continueButtonClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.chargeOptionInfoIV, "method 'chargeOptionInfoButtonClicked'");
        chargeOptionInfoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chargeOptionInfoButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.termsTV, "method 'termsTextClicked'");
        termsTextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.termsTextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After one unbind this.target is null, so calling again throws rather than failing later
        // on the nulled click fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls all 24 view fields the constructor set, so fragment code that reads them after
        // unbind sees null.
        target.chargeOptionRG = null;
        target.ourRB = null;
        target.sharedRB = null;
        target.beneficiaryRB = null;
        target.recipientAddressTEBTextInput = null;
        target.amountTEBTextInput = null;
        target.explanationTEBTextInput = null;
        target.quickTransferNameTEBTextInput = null;
        target.quickTransferCheckBox = null;
        target.itrsSpinner = null;
        target.itrsReasonTEBTextInput = null;
        target.termsCheckBox = null;
        target.mProgressBar = null;
        target.mContentView = null;
        target.saveQuickTransferView = null;
        target.currencyTV = null;
        target.uploadFileCheckBox = null;
        target.documentLayout = null;
        target.uploadFileTextViewFirst = null;
        target.uploadFileTextViewSecond = null;
        target.uploadFileImageViewFirst = null;
        target.uploadFileImageViewSecond = null;
        target.previewFileLayoutFirst = null;
        target.previewFileLayoutSecond = null;

        // Listeners are removed first because each one holds the fragment through the captured
        // target. Leaving a listener on a view that outlives the fragment would keep the fragment
        // reachable.
        uploadFileFirstClick.setOnClickListener(null);
        uploadFileFirstClick = null;
        uploadFileSecondClick.setOnClickListener(null);
        uploadFileSecondClick = null;
        previewFirstClick.setOnClickListener(null);
        previewFirstClick = null;
        previewSecondClick.setOnClickListener(null);
        previewSecondClick = null;
        continueButtonClick.setOnClickListener(null);
        continueButtonClick = null;
        chargeOptionInfoClick.setOnClickListener(null);
        chargeOptionInfoClick = null;
        termsTextClick.setOnClickListener(null);
        termsTextClick = null;

        // Cleared last, releasing the fragment and arming the double-unbind check.
        this.target = null;
    }
}
