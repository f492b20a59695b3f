/*
 * Shared base for the card option screens. It holds the card and the transaction list adapter, and
 * it wires the list, pay-debt, pay-invoice and more buttons. Subclasses create their instances
 * through setKrediKart, which writes the card as JSON under "mKrediKart", and readArguments reads
 * it back from that key. setupViews must run before any result handler in a subclass, because it
 * creates the adapter those handlers call updateData on.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.options;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.MoreButtonOnClickHandler;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.paydebt.CreditCardPayDebtFragment;
import com.veldavo.mobile.kosova.ui.fragment.payments.PaymentsFragment;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.tebkos.TebMobile.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import events.ShowFragmentEvent;
import de.greenrobot.event.EventBus;

public abstract class OptionsBaseFragment extends BaseFragment
{
    @BindView(R.id.moreButton) Button mMoreButton;
    @BindView(R.id.payDebtButton) Button mPayDebtButton;
    @BindView(R.id.payInvoice) Button mPayInvoice;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.informationView) InformationView mInformationView;
    @BindView(R.id.progressBar) ProgressWheel mProgressBar;

    /**
     * Created in setupViews, and subclasses pass it each successful result together with a display
     * mode.
     */
    protected TransactionsAdapter adapter;
    /**
     * Stays null until readArguments receives a non-null bundle.
     */
    protected KrediKart krediKart;

    @Override
    public void readArguments(Bundle args)
    {
        if (args != null)
        {
            // The key must match the one written in setKrediKart.
            krediKart = GsonUtil.getInstance().fromJson(args.getString("mKrediKart"), KrediKart.class);
        }
    }

    // Stores the card as JSON in the fragment arguments
    protected void setKrediKart(KrediKart krediKart)
    {
        Bundle args = new Bundle();
        args.putString("mKrediKart", GsonUtil.getInstance().toJson(krediKart));
        setArguments(args);
    }

    @Override
    public String getToolbarTitle() {
        // Falls back to an empty title when no card is present.
        return krediKart != null ? krediKart.getTur() : "";
    }

    @Override
    public void setupViews()
    {
        showBackButton();

        // A new adapter and layout manager are attached each time setupViews runs.
        adapter = new TransactionsAdapter(getActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        mRecyclerView.setAdapter(adapter);

        // Each button posts a ShowFragmentEvent on the default EventBus to open the next screen,
        // instead of switching screens here.
        mPayDebtButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowFragmentEvent(CreditCardPayDebtFragment.newInstance(krediKart), true));
            }
        });

        mPayInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowFragmentEvent(new PaymentsFragment(), true));
            }
        });

        // getKart reads krediKart when the button is clicked, so it sees the field's value at that
        // moment.
        mMoreButton.setOnClickListener(new MoreButtonOnClickHandler(getActivity())
        {
            @Override
            public KrediKart getKart()
            {
                return OptionsBaseFragment.this.krediKart;
            }
        });
    }
}
