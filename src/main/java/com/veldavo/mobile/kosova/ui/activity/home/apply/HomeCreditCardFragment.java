/*
 * Collects a credit-card application from a pager of cards loaded from the service, personal
 * fields, a city spinner and, depending on the current card's code, either a gender spinner or
 * business fields. setupViews wires the adapters and starts three requests together: the card
 * list, the image link and the city list. Each result arrives through its own onEventMainThread
 * handler and fills the matching adapter. onContinueClick checks the fields and the limit rules
 * for the current card, then opens a confirmation. The ConfirmEvent handler sends the application,
 * and a successful DoBasvuru opens the congratulations screen. The pager adapter's position is the
 * shared state that all of these read through getCurrentCard.
 */
package com.veldavo.mobile.kosova.ui.activity.home.apply;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.model.KeyValueHolder;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.Il;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.BasvuruService;
import com.veldavo.mobile.kosova.tebservice.service.CommonService;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.CreditCardImageFragment;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.animation.ZoomOutPageTransformer;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.validator.Validator;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import events.ConfirmEvent;

public class HomeCreditCardFragment extends BaseFragment {

    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.circleIndicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.txtFirstName)
    TEBTextInputLayout txtFirstName;
    @BindView(R.id.txtLastName)
    TEBTextInputLayout txtLastName;
    @BindView(R.id.txtIdNumber)
    TEBTextInputLayout txtIdNumber;
    @BindView(R.id.txtPhoneNumber)
    TEBTextInputLayout txtPhoneNumber;
    @BindView(R.id.txtLimit)
    TEBTextInputLayout txtLimit;
    @BindView(R.id.txtBusinessName)
    TEBTextInputLayout txtBusinessName;
    @BindView(R.id.txtBusinessNumber)
    TEBTextInputLayout txtBusinessNumber;
    @BindView(R.id.citySpinner)
    Spinner mCitySpinner;
    @BindView(R.id.genderSpinner)
    Spinner mGenderSpinner;

    @BindView(R.id.businessCardLayout)
    LinearLayout businessCardLayout;

    /**
     * Acts as both the pager's data source and its page-change listener. It is created in
     * setupViews, and the event handlers below need it to be non-null.
     */
    private CardPagerAdapter cardAdapter;
    private SpinnerAdapter<Il> cityAdapter;
    private SpinnerAdapter<String> genderAdapter;
    /**
     * Stays false until the gender spinner reports position 0 (Male). Only the card with code "5"
     * (SheCard, for women only) checks it.
     */
    private boolean maleSelected;

    /**
     * Serves one CreditCardImageFragment per card and records the selected page, so the same
     * object decides which card the form applies to.
     */
    private class CardPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        private int position = 0;
        private List<Referans> cards = new ArrayList<>();
        /**
         * Passed to every page. It is null until GetKartImagesLink succeeds, so pages built before
         * then receive a null link.
         */
        private String imageLink;

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Needs a non-empty card list. position stays 0 until onPageSelected runs, so before any swipe this
         * returns the first card.
         */
        public Referans getCurrentCard() {
            return cards.get(position);
        }

        public void setImageLink(String imageLink) {
            this.imageLink = imageLink;
            // Because getItemPosition returns POSITION_NONE, this call makes the pager rebuild
            // every page, so pages already shown pick up the new link.
            notifyDataSetChanged();
        }

        public void setCards(List<Referans> cards) {
            // Replaces the list without resetting position. The card-list handler therefore
            // reselects the pager's current page right after calling this.
            this.cards = cards;
            notifyDataSetChanged();
        }

        // Page scrolled
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the shared image link and the card's getKriter1 value; the other
            // arguments are fixed.
            return CreditCardImageFragment.newInstance(null, null, null, imageLink, cards.get(position).getKriter1(), "");
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged recreate all pages instead
            // of keeping old ones that show stale cards or links.
            return POSITION_NONE;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        // Page selected: remember the card and show the fields it needs
        @Override
        public void onPageSelected(int position) {
            // Stored before getCurrentCard is read, so the lookup returns the newly selected
            // page's card.
            this.position = position;
            String cardCode = cardAdapter.getCurrentCard().getKodu();
            // Both groups are hidden first, so switching away from code "4" or "5" removes what
            // the last card showed. A card with any other code shows neither group.
            businessCardLayout.setVisibility(View.GONE);
            mGenderSpinner.setVisibility(View.GONE);
            if ("5".equals(cardCode)) {
                mGenderSpinner.setVisibility(View.VISIBLE);
            } else if ("4".equals(cardCode)) {
                businessCardLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.activity_home_apply_credit_card);
    }

    @Override
    public void onViewReady(View view) {

    }

    @Override
    public void setupViews() {
        InputUtil.hideKeyboardOnTouch(getActivity(), mCitySpinner);
        // Both groups start hidden. onPageSelected shows the one that card "4" or "5" needs.
        businessCardLayout.setVisibility(View.GONE);
        mGenderSpinner.setVisibility(View.GONE);
        btnContinue.requestFocus();
        String[] genderArray = getResources().getStringArray(R.array.gender_array);
        // The hint text comes from R.string.gender and the rows come from the gender_array
        // resource.
        genderAdapter = new SpinnerAdapter<>(getActivity(), getString(R.string.gender), Arrays.asList(genderArray));
        mGenderSpinner.setAdapter(genderAdapter);
        // Position 0 sets maleSelected and position 1 clears it. onContinueClick reads the flag
        // only for card "5".
        mGenderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any position other than 0 or 1 leaves maleSelected unchanged.
                if (position == 0) {
                    HomeCreditCardFragment.this.maleSelected = true;
                } else if (position == 1) {
                    HomeCreditCardFragment.this.maleSelected = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Spinner rows show each Il's getAd. The adapter is also the selection listener, so
        // getSelected later returns the chosen Il, or null when none is chosen.
        cityAdapter = new SpinnerAdapter<>(getContext(), getString(R.string.city), new SpinnerAdapter.Getter<Il>() {
            @Override
            public String getValue(Il item) {
                return item.getAd();
            }
        });
        mCitySpinner.setAdapter(cityAdapter);
        mCitySpinner.setOnItemSelectedListener(cityAdapter);
        cardAdapter = new CardPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(cardAdapter);
        // Registers the adapter for page changes, so onPageSelected keeps its position in step with the pager.
        mViewPager.addOnPageChangeListener(cardAdapter);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps up to five pages on each side of the current one alive, so swiping back does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        // Starts the card-list, image-link and city-list requests together under the value 15.
        // Each result comes back separately to the matching onEventMainThread handler below.
        Promise.when(15,
                PromiseHolder.build(new BasvuruService.GetKartList().execute(),
                        new CommonService.GetKartImagesLink().execute(),
                        new BasvuruService.GetIlList().execute()).promises);
    }

    /**
     * Runs its checks in order, and each failure returns early: the base fields, a non-empty card
     * list, a chosen city, the card-specific rules, and finally the limit bands.
     */
    @OnClick(R.id.btnContinue)
    public void onContinueClick() {
        if (!Validator.validate(txtFirstName, txtLastName, txtLimit, txtIdNumber, txtPhoneNumber)) {
            return;
        }
        // getCurrentCard indexes into the list, so an empty list has to stop here before the card
        // is read.
        if (cardAdapter.getCount() == 0) {
            return;
        }
        if (cityAdapter.getSelected() == null) {
            // Opens the city dropdown so the user can pick a city right away.
            mCitySpinner.performClick();
            return;
        }
        // These are the rows shown on the confirmation screen. Business rows are appended below
        // only for card "4".
        KeyValueHolder keyValueHolder = new KeyValueHolder()
                .add(getString(R.string.selected_card), cardAdapter.getCurrentCard().getTanimi())
                .add(getString(R.string.name), txtFirstName.getText())
                .add(getString(R.string.last_name), txtLastName.getText())
                .add(getString(R.string.id_number), txtIdNumber.getText())
                .add(getString(R.string.phone_number), txtPhoneNumber.getText())
                .add(getString(R.string.limit), txtLimit.getText());
        if ("4".equals(cardAdapter.getCurrentCard().getKodu())) {
            // For card "4" the 500 check comes before the general 200 check. A limit of 150
            // therefore shows the business-card error, not the generic limit error.
            if (NumberUtil.toDouble(txtLimit.getText()) < 500) {
                txtLimit.setError(getString(R.string.business_card_error));
                return;
            } else if (!Validator.validate(txtBusinessName, txtBusinessNumber)) {
                return;
            } else {
                keyValueHolder.add(getString(R.string.business_name), txtBusinessName.getText())
                        .add(getString(R.string.business_number), txtBusinessNumber.getText());
            }
        }
        if ("5".equals(cardAdapter.getCurrentCard().getKodu())) {
            // Makes the gender spinner visible again before checking, so the user can see the
            // selection that caused the error.
            mGenderSpinner.setVisibility(View.VISIBLE);
            // maleSelected starts false, so card "5" passes this check until gender position 0 is
            // chosen.
            if (maleSelected) {
                DialogUtils.buildAlertDialog(getActivity(), getString(R.string.she_card_error), getString(R.string.error), null);
                return;
            }
        }
        // Applies to every card: a limit of 199 is rejected, while 200 moves on to the card
        // checks.
        if (NumberUtil.toDouble(txtLimit.getText()) < 200) {
            txtLimit.setError(getString(R.string.credit_card_limit_error));
            return;
        }
        // Cards "1" and "2" are split at 1500. A limit of 1500 on card "1" is rejected here, 1499
        // on card "2" is rejected by the next check, and 1500 on card "2" passes.
        if (NumberUtil.toDouble(txtLimit.getText()) >= 1500 && "1".equals(cardAdapter.getCurrentCard().getKodu())) {
            txtLimit.setError(getString(R.string.credit_card_should_be_premium));
            return;
        }
        if (NumberUtil.toDouble(txtLimit.getText()) < 1500 && "2".equals(cardAdapter.getCurrentCard().getKodu())) {
            txtLimit.setError(getString(R.string.credit_card_should_be_star_card));
            return;
        }

        // Only opens the confirmation. The application itself is sent from the ConfirmEvent
        // handler, not from here.
        FragmentUtil.showConfirmationWithBackStack(getChildFragmentManager(), keyValueHolder.getList(), 0);
    }

    public void onEventMainThread(PromiseEvent event) {
        event.isSuccess(15);
    }

    public void onEventMainThread(BasvuruService.DoBasvuru event) {
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.your_credit_card_application_is_submitted));
        }
    }

    public void onEventMainThread(BasvuruService.GetIlList event) {
        if (event.isSuccess()) {
            cityAdapter.setDataSet((List) event.getResult());
        }
    }

    public void onEventMainThread(BasvuruService.GetKartList event) {
        if (event.isSuccess()) {
            // Replaces the pages with the loaded cards. An empty result leaves the pager with no
            // pages, and onContinueClick then stops at its count check.
            cardAdapter.setCards((List) event.getResult());
            if (event.getResult().size() > 0) {
                // The indicator is attached only once pages exist. onPageSelected is called by
                // hand because the pager does not report its first page to listeners; without this
                // call, the first card's gender or business fields would stay hidden.
                mCircleIndicator.setViewPager(mViewPager);
                cardAdapter.onPageSelected(mViewPager.getCurrentItem());
            }
        }
    }

    public void onEventMainThread(CommonService.GetKartImagesLink event) {
        if (event.isSuccess()) {
            // Setting the link rebuilds all pages, so images arrive even if the card list loaded
            // first.
            cardAdapter.setImageLink(event.getResult());
        }
    }

    public void onEventMainThread(ConfirmEvent event) {
        // Sends type "C" with the current card's code and the field values read at confirm time,
        // not the values copied into the confirmation rows. The city code relies on the city that
        // onContinueClick required before opening the confirmation. The business fields are sent
        // for every card, whatever they contain.
        new BasvuruService.DoBasvuru("C",
                cardAdapter.getCurrentCard().getKodu(),
                txtFirstName.getText(),
                txtLastName.getText(),
                txtIdNumber.getText(),
                txtPhoneNumber.getText(),
                txtLimit.getText(),
                cityAdapter.getSelected().getKod(),
                txtBusinessName.getText(),
                null,
                null,
                null,
                txtBusinessNumber.getText())
                .execute();
    }
}
