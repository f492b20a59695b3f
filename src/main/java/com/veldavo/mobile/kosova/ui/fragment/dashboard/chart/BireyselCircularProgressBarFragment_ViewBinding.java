/*
 * Connects BireyselCircularProgressBarFragment to its inflated layout. The constructor looks up
 * each annotated view by id, casts it and assigns it to the fragment's field, then wires the three
 * buttons to the fragment's click methods. Lookups go through Utils.findRequired methods, so a
 * missing view or a wrong type fails at bind time with a message naming the field. unbind undoes
 * the constructor: it nulls every field it set and detaches the click listeners, so neither the
 * fragment nor this binding keeps the old view tree.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.chart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.tebkos.TebMobile.R;

/**
 * The type parameter lets the base binding hold the fragment as its target while this class adds
 * the fragment's own fields.
 */
public class BireyselCircularProgressBarFragment_ViewBinding<T extends BireyselCircularProgressBarFragment> extends BaseChartFragment_ViewBinding<T> {

    public BireyselCircularProgressBarFragment_ViewBinding(T target, View source) {
        // The base binding runs first and sets up the fields that BaseChartFragment declares.
        super(target, source);

        target.textViewCarLoan = Utils.findRequiredViewAsType(source, R.id.textView_carloan, "field 'textViewCarLoan'", TextView.class);
        target.textViewCarLoanValue = Utils.findRequiredViewAsType(source, R.id.textView_carloan_value, "field 'textViewCarLoanValue'", TextView.class);
        target.textViewRemainingDebt = Utils.findRequiredViewAsType(source, R.id.textView_remainingDept, "field 'textViewRemainingDebt'", TextView.class);
        target.textViewRemainingDebtValue = Utils.findRequiredViewAsType(source, R.id.textView_remainingvalue, "field 'textViewRemainingDebtValue'", TextView.class);
        target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textView_amount, "field 'textViewAmount'", TextView.class);
        target.textViewAmountValue = Utils.findRequiredViewAsType(source, R.id.textView_amountvalue, "field 'textViewAmountValue'", TextView.class);
        target.textViewInstalments = Utils.findRequiredViewAsType(source, R.id.textView_instalments, "field 'textViewInstalments'", TextView.class);
        target.textViewInstalmentsValue = Utils.findRequiredViewAsType(source, R.id.textView_instalmentsvalue, "field 'textViewInstalmentsValue'", TextView.class);
        target.txtPieCenter = Utils.findRequiredViewAsType(source, R.id.textView_limitpercent, "field 'txtPieCenter'", TextView.class);
        View view;
        // The description names both the field and the method, so a failure shows which binding
        // needed the view.
        view = Utils.findRequiredView(source, R.id.btn_loan_details, "field 'btnLoanDetails' and method 'onDetailsClick'");
        target.btnLoanDetails = Utils.castView(view, R.id.btn_loan_details, "field 'btnLoanDetails'", Button.class);
        // Kept so that unbind can remove the listener set next.
        loanDetailsView = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks until the
        // main thread runs its reset, so a fast double tap calls onDetailsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetailsClick();
            }
        });
        target.mChart = Utils.findRequiredViewAsType(source, R.id.pie_view, "field 'mChart'", PieChart.class);
        view = Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'onChangeClick'");
        target.btnChange = Utils.castView(view, R.id.btnChange, "field 'btnChange'", ImageButton.class);
        changeView = view;
        // Same debouncing as above, routed to onChangeClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply_loan, "field 'btnApplyLoan' and method 'onApplyClick'");
        target.btnApplyLoan = Utils.castView(view, R.id.btn_apply_loan, "field 'btnApplyLoan'", Button.class);
        applyView = view;
        // Same debouncing again, routed to onApplyClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyClick();
            }
        });
        target.relativeLayoutLoan = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayoutLoan'", RelativeLayout.class);
        target.relativeLayoutNoLoan = Utils.findRequiredViewAsType(source, R.id.relativeLayout3, "field 'relativeLayoutNoLoan'", RelativeLayout.class);
        target.relativeLayoutMain = Utils.findRequiredViewAsType(source, R.id.relativelayout_piechart, "field 'relativeLayoutMain'", RelativeLayout.class);
    }
    /**
     * The three clickable views, kept only so that unbind can clear their listeners.
     */
    private View loanDetailsView;
    private View changeView;
    private View applyView;

    @Override
    public void unbind() {
        // The fragment is read from the base class's target before super.unbind() runs, so the
        // nulling below still reaches it.
        BireyselCircularProgressBarFragment target = (BireyselCircularProgressBarFragment) this.target;

        super.unbind();

        // Every field set in the constructor goes back to null, so any later access from the
        // fragment sees null rather than an old view.
        target.textViewCarLoan = null;
        target.textViewCarLoanValue = null;
        target.textViewRemainingDebt = null;
        target.textViewRemainingDebtValue = null;
        target.textViewAmount = null;
        target.textViewAmountValue = null;
        target.textViewInstalments = null;
        target.textViewInstalmentsValue = null;
        target.txtPieCenter = null;
        target.btnLoanDetails = null;
        target.mChart = null;
        target.btnChange = null;
        target.btnApplyLoan = null;
        target.relativeLayoutLoan = null;
        target.relativeLayoutNoLoan = null;
        target.relativeLayoutMain = null;
        // Removing each listener drops the view's reference to an anonymous class that holds the
        // fragment; the stored view field is cleared right after.
        loanDetailsView.setOnClickListener(null);
        this.loanDetailsView = null;
        changeView.setOnClickListener(null);
        this.changeView = null;
        applyView.setOnClickListener(null);
        this.applyView = null;
    }
}
