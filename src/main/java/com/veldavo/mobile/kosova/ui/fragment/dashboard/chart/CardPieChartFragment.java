/*
 * Shows one credit card on the dashboard as a percent ring with limit, debt and available figures,
 * or a fallback panel when there is no card or the request failed. onCreateView inflates and
 * styles the views. The fragment listens on the default EventBus only between onStart and onStop,
 * and each CardStateEvent, delivered on the main thread, hides the progress wheel and switches
 * between the two layouts. The card from the last card event is kept so the details button can
 * open it, while the change button only posts a request and waits for the next event.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.CreditCardDetailsFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.ApplyCardFragment;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import quadezo.ChartColor;
import quadezo.SpannableFactory;

import app.support.FontLoader;

import chartevents.CardStateEvent;
import chartevents.ChangeCardEvent;

import de.greenrobot.event.EventBus;

import events.ShowFragmentEvent;

/**
 * Dashboard chart of one credit card: a ring of the used and the available limit with the
 * available share in the centre, and the card's limit, debt and available figures. It fills itself
 * from the CardStateEvent that MainProductsFragment posts (a card, no card, or a failed request)
 * and asks for another card through ChangeCardEvent.
 */
public class CardPieChartFragment extends BaseChartFragment {

    private RelativeLayout cardLayout;
    private RelativeLayout noCardLayout;
    private PieChart mChart;
    private TextView txtPieCenter;
    private TextView cardNameTextView;
    private TextView cardNoTextView;
    private TextView cardLimitLabelTextView;
    private TextView cardLimitValueTextView;
    private TextView debtLabelTextView;
    private TextView debtValueTextView;
    private TextView availableLabelTextView;
    private TextView availableValueTextView;
    private TextView noCardMessageTextView;
    private Button btnCardDetails;
    private ImageButton btnChange;

    /** The card shown, set by the last event with a card; the details button opens it. */
    private KrediKart card;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_card_piechart, container, false);
        // Binds the progress wheel of BaseChartFragment.
        ButterKnife.bind(this, v);

        cardLayout = v.findViewById(R.id.cardChartLayout);
        noCardLayout = v.findViewById(R.id.noCardLayout);
        mChart = v.findViewById(R.id.card_pie_view);
        txtPieCenter = v.findViewById(R.id.textView_cardLimitPercent);
        cardNameTextView = v.findViewById(R.id.textView_cardName);
        cardNoTextView = v.findViewById(R.id.textView_cardNo);
        cardLimitLabelTextView = v.findViewById(R.id.textView_cardLimit);
        cardLimitValueTextView = v.findViewById(R.id.textView_cardLimitValue);
        debtLabelTextView = v.findViewById(R.id.textView_cardDebt);
        debtValueTextView = v.findViewById(R.id.textView_cardDebtValue);
        availableLabelTextView = v.findViewById(R.id.textView_cardAvailable);
        availableValueTextView = v.findViewById(R.id.textView_cardAvailableValue);
        noCardMessageTextView = v.findViewById(R.id.textView_noCard);
        btnCardDetails = v.findViewById(R.id.btn_card_details);
        btnChange = v.findViewById(R.id.btnChangeCard);
        // Kept local: the apply button needs nothing after its click handler is set.
        Button btnApplyCard = v.findViewById(R.id.btn_apply_credit_card);

        btnCardDetails.setOnClickListener(view -> onDetailsClick());
        // The fragment does not choose the next card itself; the answer arrives later as a new
        // CardStateEvent.
        btnChange.setOnClickListener(view -> EventBus.getDefault().post(new ChangeCardEvent()));
        btnApplyCard.setOnClickListener(view ->
                EventBus.getDefault().post(new ShowFragmentEvent(new ApplyCardFragment(), true)));

        applyTextStyles();
        configureChart();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on start and unregistered on stop, so the handler never updates views while
        // the fragment is stopped; events posted in between do not reach this instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void onDetailsClick() {
        // Guards a tap made before any card event has arrived, while card is still null.
        if (card == null) return;
        EventBus.getDefault().post(new ShowFragmentEvent(CreditCardDetailsFragment.newInstance(card), true));
    }

    private void applyTextStyles() {
        cardNameTextView.setTypeface(FontLoader.Typeface_Black);
        cardNoTextView.setTypeface(FontLoader.Typeface_Light);
        cardLimitLabelTextView.setTypeface(FontLoader.Typeface_Light);
        debtLabelTextView.setTypeface(FontLoader.Typeface_Light);
        availableLabelTextView.setTypeface(FontLoader.Typeface_Light);
        cardLimitValueTextView.setTypeface(FontLoader.Typeface_Black);
        debtValueTextView.setTypeface(FontLoader.Typeface_Black);
        availableValueTextView.setTypeface(FontLoader.Typeface_Black);

        cardLimitValueTextView.setTextColor(ChartColor.COLOR_GRAY.getColor());
        debtValueTextView.setTextColor(ChartColor.COLOR_GRAY.getColor());
        availableValueTextView.setTextColor(ChartColor.COLOR_GRAY.getColor());
        txtPieCenter.setTextColor(ChartColor.COLOR_YELLOW.getColor());
    }

    private void configureChart() {
        // Slice values are shown as shares of their sum rather than as raw amounts.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setNoDataText("");
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        mChart.setTransparentCircleColor(Color.WHITE);
        // A hole of 80 % of the radius leaves only a thin ring.
        mChart.setHoleRadius(80f);
        mChart.setTransparentCircleRadius(40f);
        mChart.setDrawCenterText(true);
        // Starts the first slice at 12 o'clock.
        mChart.setRotationAngle(270f);
        // With rotation off, the first slice stays at the top whatever the user does.
        mChart.setRotationEnabled(false);
        mChart.getLegend().setEnabled(false);
    }

    /**
     * STATE_CARD shows the card's ring and figures, STATE_NO_CARD the panel offering a card
     * application, STATE_ERROR the same panel with the error message.
     */
    public void onEventMainThread(CardStateEvent event) {
        hideProgress();
        // Any state other than STATE_CARD, not only STATE_NO_CARD and STATE_ERROR, swaps in the
        // fallback panel; the stored card is left as it was.
        if (event.state != CardStateEvent.STATE_CARD) {
            cardLayout.setVisibility(View.GONE);
            noCardLayout.setVisibility(View.VISIBLE);
            // The event's message is used only for STATE_ERROR and only when it is not null;
            // otherwise the generic no-suitable-card string is shown.
            noCardMessageTextView.setText(event.state == CardStateEvent.STATE_ERROR && event.message != null
                    ? event.message : getString(R.string.no_suitable_credit_card));
            return;
        }
        noCardLayout.setVisibility(View.GONE);
        cardLayout.setVisibility(View.VISIBLE);
        // Stored before the figures are filled, so the details button opens the card now on
        // screen.
        card = event.card;

        // The percent goes on the first line and the available-limit label on the line below it.
        txtPieCenter.setText(SpannableFactory.formatPercentSuffixSpan((float) event.cardLimitPercent,
                "\n" + event.availableLimitLabel));
        cardNameTextView.setText(event.cardName);
        cardNoTextView.setText(StringUtil.masked(event.cardNo));
        cardLimitLabelTextView.setText(event.cardLimitLabel);
        cardLimitValueTextView.setText(NumberUtil.formatCurrency(event.totalLimit, event.currency));
        debtLabelTextView.setText(event.vacatLabel);
        debtValueTextView.setText(NumberUtil.formatCurrency(event.vacat, event.currency));
        availableLabelTextView.setText(event.availableLimitLabel);
        availableValueTextView.setText(NumberUtil.formatCurrency(event.availableLimit, event.currency));
        btnCardDetails.setVisibility(View.VISIBLE);
        btnChange.setVisibility(View.VISIBLE);

        mChart.setData(event.data);
        // Clears any slice highlight left from the previous card before the new data animates in.
        mChart.highlightValues(null);
        mChart.invalidate();
        // Every card event replays a 1.5 s grow-in of the ring, including when the same card
        // arrives again.
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
    }
}
