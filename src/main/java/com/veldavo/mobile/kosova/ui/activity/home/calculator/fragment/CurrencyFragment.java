/*
 * Shows exchange rates and converts an amount between two currencies chosen in spinners.
 * setupViews wires the listeners and starts the rate fetch. onEventMainThread passes a successful
 * result to populateRates, which fills rates, both spinners and the rate list. After that, each
 * change to the amount, to either spinner or a click on the swap button goes through rateAt and
 * showConversion into computeConversion. computeConversion converts through EUR, and the formatted
 * result is written to txtWant. Until a fetch succeeds rates is null, so conversions leave txtWant
 * as it is.
 */
package com.veldavo.mobile.kosova.ui.activity.home.calculator.fragment;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.tebservice.model.DovizOran;
import com.veldavo.mobile.kosova.tebservice.service.CalculatorService;
import com.veldavo.mobile.kosova.ui.adapter.CurrencyRecyclerAdapter;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.simple.SimpleTextWatcher;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class CurrencyFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.headerLayout)
    LinearLayout headerLayout;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;
    @BindView(R.id.spinnerHave)
    NiceSpinner spinnerHave;
    @BindView(R.id.spinnerWant)
    NiceSpinner spinnerWant;
    @BindView(R.id.txtHave)
    TEBTextInputLayout txtHave;
    @BindView(R.id.txtWant)
    TEBTextInputLayout txtWant;
    @BindView(R.id.btnRefresh)
    ImageButton btnRefresh;

    /**
     * Index 0 is a EUR entry built locally with only its code set. Later indexes hold the fetched
     * rates in the same order as the spinner labels, so a spinner position is also a rates index.
     * Null until the first successful fetch.
     */
    private List<DovizOran> rates;

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_calculator_currency);
    }

    @Override
    public void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // The title shows a loading message and the header stays hidden until onEventMainThread
        // gets a successful result.
        txtTitle.setText(getString(R.string.teb_foreign_exchange_rates_loading));
        headerLayout.setVisibility(View.INVISIBLE);

        txtHave.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // Runs on every edit; the text is read as a double with 0.0 as the fallback
                // argument, then converted with the current spinner selections.
                convertAmount(NumberUtil.toDouble(value, 0.0));
            }
        });

        spinnerHave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The new position comes from the callback while the other side is read from its
                // spinner, since only this selection changed.
                convertAtIndexes(position, spinnerWant.getSelectedIndex());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerWant.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                convertAtIndexes(spinnerHave.getSelectedIndex(), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The result arrives later in onEventMainThread; nothing here waits for it.
        new CalculatorService.FetchGunlukDovizKurList().execute();
    }

    @Override
    public void onViewReady(View rootLayout) {

    }

    public void onEventMainThread(CalculatorService.FetchGunlukDovizKurList e) {
        // On failure nothing changes: the loading title and progress wheel stay, and rates keeps
        // its previous value.
        if (e.isSuccess()) {
            headerLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txtTitle.setText(String.format("%s %s", DateUtils.getCurrentDate(), getString(R.string.teb_foreign_exchange_rates)));
            populateRates(e.getResult());
        }
    }

    @OnClick(R.id.btnRefresh)
    public void onRefreshClick() {
        int index1 = spinnerHave.getSelectedIndex();
        int index2 = spinnerWant.getSelectedIndex();

        // Swaps the have and want selections, then recomputes the current amount in the new
        // direction.
        spinnerHave.setSelectedIndex(index2);
        spinnerWant.setSelectedIndex(index1);

        convertAmount(NumberUtil.toDouble(txtHave.getText(), 0.0));
    }

    private void convertAmount(double base) {
        showConversion(base, rateAt(spinnerHave.getSelectedIndex()), rateAt(spinnerWant.getSelectedIndex()));
    }

    /**
     * Leaves txtWant untouched when either rate is missing, for example before rates load or when
     * an index is past the end of the list.
     */
    private void showConversion(double base, DovizOran baseCurrency, DovizOran counterCurrency) {
        if (baseCurrency != null && counterCurrency != null) {
            double converted = computeConversion(base, baseCurrency, counterCurrency);
            txtWant.setText(NumberUtil.formatMoney(converted));
        }
    }

    private void convertAtIndexes(int baseCurrencyIndex, int counterCurrencyIndex) {
        DovizOran baseCurrency = rateAt(baseCurrencyIndex);
        DovizOran counterCurrency = rateAt(counterCurrencyIndex);

        showConversion(NumberUtil.toDouble(txtHave.getText(), 0.0), baseCurrency, counterCurrency);
    }

    /**
     * A non-EUR amount is divided by its tebAlis to reach EUR, and a EUR amount is multiplied by
     * the target's tebSatis. Example: 100 of X with tebAlis 0.9 gives 100 / 0.9 = 111.11 EUR, and
     * into Y with tebSatis 1.2 that becomes 133.33. EUR 100 into Y gives 120. Returns 0 if either
     * rate is null.
     */
    private double computeConversion(double base, DovizOran baseCurrency, DovizOran counterCurrency) {
        double converted = 0;

        if (baseCurrency != null && counterCurrency != null) {
            // Compared by reference: the same spinner index on both sides yields the same entry.
            // This also covers EUR to EUR, whose placeholder has only its code set.
            if (baseCurrency == counterCurrency) converted = base;
            else {
                // euro is not in list
                if (!"EUR".equals(baseCurrency.getParaKodu())) {
                    if ("EUR".equals(counterCurrency.getParaKodu())) converted = base / baseCurrency.getTebAlis();
                    else converted = base / baseCurrency.getTebAlis() * counterCurrency.getTebSatis();
                } else converted = base * counterCurrency.getTebSatis();
            }
        }

        return converted;
    }

    private DovizOran rateAt(int position) {
        DovizOran rate = null;
        // Any position at or past the end of the list, or any position while rates is null, gives
        // null.
        if (rates != null && position < rates.size()) rate = rates.get(position);
        return rate;
    }

    private void populateRates(List<DovizOran> result) {
        // Rebuilt from scratch on each successful fetch, replacing the previous list.
        rates = new ArrayList<>();
        // EUR comes first as the base currency, followed by the fetched rates
        DovizOran eur = new DovizOran();
        eur.setParaKodu("EUR");
        rates.add(eur);
        List<String> labels = new ArrayList<>();
        labels.add("EUR");
        for (DovizOran d : result) {
            rates.add(d);
            labels.add(d.getParaKodu());
        }
        spinnerHave.attachDataSource(labels);
        spinnerWant.attachDataSource(labels);
        // The adapter gets only the fetched rates, without the EUR entry.
        recyclerView.setAdapter(new CurrencyRecyclerAdapter(result));
    }
}
