/*
 * Shows the statements of one credit card. The card arrives as JSON in the fragment arguments and
 * is decoded in readArguments. After setup, two service calls fetch a card-image base link and the
 * statement list, and their results come back through the EventBus onEventMainThread handlers.
 * Those handlers load the card image, fill the month spinner and draw the card face, or show the
 * empty-state view when no statement comes back. Picking a month matches it to a statement's
 * getBelgeno value, and the preview button opens a PreviewFragment that runs ekstreGetir for that
 * number. The statements list, selectedMonth and statementNo are shared by the list handler, the
 * spinner listener and the click handler.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.statement;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.tebservice.model.KartHesapEkstre;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.service.CommonService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.ui.fragment.personal.PreviewFragment;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.AppConstants;

import events.ShowFragmentEvent;

import app.support.FontLoader;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Fragment whose views are bound by CreditCardStatementFragment_ViewBinding and whose data arrives
 * only through the two onEventMainThread handlers below.
 */
public class CreditCardStatementFragment extends BaseFragment {

    @BindView(R.id.monthYearSpinner)
    Spinner mMonthYearSpinner;

    @BindView(R.id.generalInformationView)
    InformationView generalInformationView;

    @BindView(R.id.statementView)
    LinearLayout mStatementView;

    @BindView(R.id.subtitleTextView)
    TextView mSubtitleTextView;

    @BindView(R.id.cardImageView)
    ImageView mCardImageView;

    @BindView(R.id.cardNoTextView)
    TextView mCardNoTextView;

    @BindView(R.id.nameTextView)
    TextView mNameTextView;

    @BindView(R.id.validDateTextView)
    TextView mValidDateTextView;

    /**
     * Set from the argument bundle in readArguments. applyCardColors, bindCardDetails, the preview
     * click and both service requests all dereference it.
     */
    public KrediKart card;

    private SpinnerAdapter<String> monthYearAdapter;
    private String cardImageLink;

    /**
     * Stays null until getHesapEkstreList succeeds. The spinner listener walks it to map a month
     * label back to a statement.
     */
    List<KartHesapEkstre> statements;
    /**
     * Label of the current spinner item, cast straight from the adapter. The preview click does
     * nothing while this is null.
     */
    private String selectedMonth;
    /**
     * The getBelgeno of the statement matched to selectedMonth. It is passed to ekstreGetir as the
     * document to preview.
     */
    private String statementNo;

    @BindView(R.id.previewButton)
    Button mPreviewButton;


    /**
     * Draws the card face. It is called only after a non-empty statement list arrives, so the face
     * stays unfilled when there are no statements.
     */
    private void bindCardDetails() {
        mCardNoTextView.setTypeface(FontLoader.Typeface_FARRINGTON);
        mCardNoTextView.setTextSize(28);

        mNameTextView.setTypeface(FontLoader.Typeface_COURIER);
        if (card.getSahip() != null) {
            String name = card.getSahip();
            // The two fields are joined with a newline and then trimmed. trim removes only outer
            // whitespace, so an empty getFirmaAdi leaves no trailing newline.
            if (card.getFirmaAdi() != null)
                name = (name + "\n" + card.getFirmaAdi()).trim();

            // Two-line text gets size 12, single-line text size 15. Example: "A" plus firm "B"
            // gives "A\nB", so 12; "A" plus an empty firm trims to "A", so 15.
            mNameTextView.setTextSize(name != null && name.contains("\n") ? 12 : 15);
            mNameTextView.setText(name);
        }

        mValidDateTextView.setTypeface(FontLoader.Typeface_FARRINGTON);
        mValidDateTextView.setTextSize(14);

        // A present number is masked by StringUtil.masked before formatting; a null number is
        // passed through unmasked.
        mCardNoTextView.setText(com.veldavo.mobile.kosova.common.util.AppSessionUtil.formatCardNumber(card.getKrediKartNo() != null ? StringUtil.masked(card.getKrediKartNo()) : card.getKrediKartNo()));
        mValidDateTextView.setText(DateUtils.toMonthYear(card.getSonKullanmaTarihi()));
    }


    /**
     * Serializes the card with Gson under the key "mKrediKart". readArguments reads the same key,
     * so the key must change in both places together.
     */
    public static CreditCardStatementFragment newInstance(KrediKart card) {

        CreditCardStatementFragment fragment = new CreditCardStatementFragment();

        com.google.gson.Gson converter = new com.google.gson.Gson();
        Bundle args = new Bundle();
        args.putString("mKrediKart", converter.toJson(card));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void readArguments(Bundle bundle) {
        // Reads from getArguments() rather than the bundle parameter, so the passed bundle is not
        // used.
        card = GsonUtil.gson.fromJson(getArguments().getString("mKrediKart"), KrediKart.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_credit_card_statement);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.credit_card_statement_fragment_title);
    }

    /**
     * Card types BUSINESS, PREMIUM and INFINITE get white text; every other type, including a null
     * one, gets black, because the literal's equals is null-tolerant.
     */
    public void applyCardColors() {
        int color;
        if ("BUSINESS".equals(card.getTur()) || "PREMIUM".equals(card.getTur()) || "INFINITE".equals(card.getTur())) {
            color = R.color.white;
        } else {
            color = R.color.black;
        }
        mCardNoTextView.setTextColor(getResources().getColor(color));
        mValidDateTextView.setTextColor(getResources().getColor(color));
        mNameTextView.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setupViews() {

        generalInformationView.setTitleText(getContext().getString(R.string.credit_card_statement));
        generalInformationView.setSubtitleText(getContext().getString(R.string.no_credit_card_statement));

        applyCardColors();

        // The spinner starts with only the "Select Month" prompt; the labels are used as-is and
        // are filled in when the statement list arrives.
        monthYearAdapter = new SpinnerAdapter<>(getActivity(), "Select Month", s -> s);
        mMonthYearSpinner.setAdapter(monthYearAdapter);

        mMonthYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedMonth = (String) parent.getItemAtPosition(position);
                // Stops at the first statement whose month label matches. If two statements share
                // a label, the earlier one in the list supplies statementNo.
                for (KartHesapEkstre ekstre : statements) {
                    if (DateUtils.toMonthYearName(ekstre.getEkstreTar()).equals(selectedMonth)) {
                        statementNo = ekstre.getBelgeno();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick(R.id.previewButton)
    public void previewButtoOnClick(View v) {
        if (selectedMonth == null) {
            return;
        }
        PreviewFragment fragment = new PreviewFragment();
        fragment.serviceMode = AppConstants.FunctionKind.Callable;
        fragment.service = new KartlarimService.ekstreGetir(statementNo, card.getKrediKartNo());
        // Lowercases the label and removes spaces; for example, a label "Ab Cd" becomes "abcd".
        String fileName = selectedMonth.toLowerCase().replace(" ", "");
        // Prefixes the lowercased localized statement string, giving a name such as
        // "<statement>_abcd.pdf".
        fragment.fileName = getString(R.string.statement).toLowerCase() + "_" + fileName + ".pdf";
        fragment.previewType = AppConstants.PreviewType.Statement;

        EventBus.getDefault().post(new ShowFragmentEvent(fragment, true));
    }

    @Override
    public void onPostSetup() {
        super.onPostSetup();
        new CommonService.GetKartImagesLink().execute();
        new KartlarimService.getHesapEkstreList(card.getKrediKartNo()).execute();
    }

    /**
     * Loads the image only on success and when both the base link and getImagePath are non-null.
     * Base L and path P give L + P + ".png", with any "http:" rewritten to "https:".
     */
    public void onEventMainThread(CommonService.GetKartImagesLink event) {
        if (event.isSuccess()) {
            this.cardImageLink = event.getResult();
            if (cardImageLink != null && card.getImagePath() != null) {
                String url = String.format("%s%s.png", cardImageLink, card.getImagePath()).replace("http:", "https:");
                Glide.with(this).load(url).into(mCardImageView);
            }
        }

    }

    /**
     * On success with statements, it adds one label per statement in list order, so spinner
     * entries follow the list, and then draws the card. On an empty or null list it shows the
     * information view and hides the statement area and subtitle. On failure nothing changes.
     */
    public void onEventMainThread(KartlarimService.getHesapEkstreList event) {
        if (event.isSuccess()) {
            statements = (List<KartHesapEkstre>) event.getResult();
            if (statements != null && !statements.isEmpty()) {
                List<String> dates = new ArrayList<>();
                for (KartHesapEkstre ekstre : statements) {
                    dates.add(DateUtils.toMonthYearName(ekstre.getEkstreTar()));
                }
                monthYearAdapter.setDataSet(dates);
                monthYearAdapter.notifyDataSetChanged();
                bindCardDetails();
            } else {
                generalInformationView.setVisibility(View.VISIBLE);
                mStatementView.setVisibility(View.GONE);
                mSubtitleTextView.setVisibility(View.GONE);
            }
        }
    }

}
