/*
 * Runs a credit card application form: it loads card types, a card image link and a city list,
 * shows the cards in a swipeable pager, checks the input by card code and submits after
 * confirmation. The three loads start together in onReady(), and their results arrive in separate
 * onEventMainThread handlers, so the pager and city spinner stay empty until then. The pager
 * adapter tracks the current page and shows the business fields or the gender spinner for the card
 * on screen. onContinueClick() opens a confirmation screen, the ConfirmEvent handler sends
 * DoBasvuru, and a successful DoBasvuru event opens a congratulations screen.
 */
package com.veldavo.mobile.kosova.ui.activity.home.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import app.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import events.ConfirmEvent;

public class HomeCreditCardActivity extends BaseActivity {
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
    @BindView(R.id.businessCardLayout)
    LinearLayout businessCardLayout;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.genderSpinner)
    Spinner mGenderSpinner;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.citySpinner)
    Spinner mCitySpinner;

    /**
     * Owns the card list and the current page index; getSelectedCard() is what validation and
     * submission read.
     */
    private CardPagerAdapter cardPagerAdapter;
    private SpinnerAdapter<String> genderAdapter;
    private SpinnerAdapter<Il> cityAdapter;
    /**
     * Starts false and is changed only by the gender spinner listener; it is read only when the
     * selected card code is "5".
     */
    private boolean maleSelected;

    @Override
    public void onReady() {
        // Starts the three requests together, grouped under the number 15, which the PromiseEvent
        // handler passes back. Each request's own result arrives at the handler that takes its
        // type.
        Promise.when(15,
                new BasvuruService.GetKartList().execute(),
                new CommonService.GetKartImagesLink().execute(),
                new BasvuruService.GetIlList().execute()
        );
    }

    @Override
    public void onNewIntent2(Intent intent) {

    }

    @Override
    public void initViews() {
        setActionBarTitle(getString(R.string.credit_card_application));
        setupBackNavigation();
        InputUtil.hideKeyboardOnTouch(getActivity(), mCitySpinner);
        // Both optional sections start hidden; onPageSelected() shows the one the current card
        // needs once cards have loaded.
        businessCardLayout.setVisibility(View.GONE);
        mGenderSpinner.setVisibility(View.GONE);
        btnContinue.requestFocus();

        String[] genderArray = getResources().getStringArray(R.array.gender_array);

        genderAdapter = new SpinnerAdapter<>(this, getString(R.string.gender), Arrays.asList(genderArray));

        mGenderSpinner.setAdapter(genderAdapter);
        mGenderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Index 0 (Male) sets maleSelected and index 1 (Female) clears it. Any other index
                // leaves it unchanged. The mapping depends on the entry order of
                // R.array.gender_array.
                if (position == 0) {
                    maleSelected = true;
                } else if (position == 1) {
                    maleSelected = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The spinner shows getAd() of each Il, and getKod() of the chosen one is what the
        // application sends.
        cityAdapter = new SpinnerAdapter<Il>(getContext(), getString(R.string.city), new SpinnerAdapter.Getter<Il>() {
            @Override
            public String getValue(Il item) {
                return item.getAd();
            }
        });

        mCitySpinner.setAdapter(cityAdapter);
        // The adapter receives its own selection callbacks, and its getSelected() is what the
        // continue and confirm steps read.
        mCitySpinner.setOnItemSelectedListener(cityAdapter);

        cardPagerAdapter = new CardPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(cardPagerAdapter);
        // The adapter listens to its own pager so its position stays in step with the page the
        // user swipes to.
        mViewPager.addOnPageChangeListener(cardPagerAdapter);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps up to five pages on each side of the current one alive, so swiping through a short
        // card list does not rebuild image fragments.
        mViewPager.setOffscreenPageLimit(5);
    }

    @OnClick(R.id.btnContinue)
    public void onContinueClick() {
        // Checks run in order and each failure returns early, so only the first problem is
        // reported; business fields are checked only for code "4".
        if (!Validator.validate(txtFirstName, txtLastName, txtIdNumber, txtPhoneNumber, txtLimit)) {
            return;
        }

        // Nothing happens while the card list is empty or not yet loaded.
        if (cardPagerAdapter.getSelectedCard() == null) {
            return;
        }
        if (cityAdapter.getSelected() == null) {
            // With no city chosen, the spinner is opened for the user instead of showing an error.
            mCitySpinner.performClick();
            return;
        }

        // Label and value rows for the confirmation screen; business rows are appended below only
        // for code "4".
        KeyValueHolder holder = new KeyValueHolder().add(getString(R.string.selected_card), cardPagerAdapter.getSelectedCard().getTanimi())
                .add(getString(R.string.name), txtFirstName.getText())
                .add(getString(R.string.last_name), txtLastName.getText())
                .add(getString(R.string.id_number), txtIdNumber.getText())
                .add(getString(R.string.phone_number), txtPhoneNumber.getText())
                .add(getString(R.string.limit), txtLimit.getText());

        // Code "4" needs a limit of at least 500, checked before the general 200 minimum. For
        // example, 150 on this card shows the business error rather than the generic one, while
        // 500 passes.
        if ("4".equals(cardPagerAdapter.getSelectedCard().getKodu())) {
            if (NumberUtil.toDouble(txtLimit.getText()) < 500) {
                txtLimit.setError(getString(R.string.business_card_error));
                return;
            }
            if (!Validator.validate(txtBusinessName, txtBusinessNumber)) {
                return;
            }
            holder.add(getString(R.string.business_name), txtBusinessName.getText())
                    .add(getString(R.string.business_number), txtBusinessNumber.getText());
        }

        // For code "5" (SheCard, for women only), the gender spinner is made visible and the
        // application is blocked while maleSelected is true.
        if ("5".equals(cardPagerAdapter.getSelectedCard().getKodu())) {
            mGenderSpinner.setVisibility(View.VISIBLE);
            if (maleSelected) {
                DialogUtils.buildAlertDialog(getActivity(), getString(R.string.she_card_error), getString(R.string.error), null);
                return;
            }
        }

        // Minimum for all cards: 199.99 fails and 200 passes.
        if (NumberUtil.toDouble(txtLimit.getText()) < 200) {
            txtLimit.setError(getString(R.string.credit_card_limit_error));
            return;
        }

        // Code "1" accepts limits from 200 up to, but not including, 1500; 1500 or more shows
        // credit_card_should_be_premium.
        if (NumberUtil.toDouble(txtLimit.getText()) >= 1500 && "1".equals(cardPagerAdapter.getSelectedCard().getKodu())) {
            txtLimit.setError(getString(R.string.credit_card_should_be_premium));
            return;
        }

        // Code "2" needs at least 1500, so 1200 on it fails. Together with the check above, 1500
        // splits codes "1" and "2" exactly.
        if (NumberUtil.toDouble(txtLimit.getText()) < 1500 && "2".equals(cardPagerAdapter.getSelectedCard().getKodu())) {
            txtLimit.setError(getString(R.string.credit_card_should_be_star_card));
            return;
        }

        // Reached only when every check passes; the ConfirmEvent handler below then submits.
        FragmentUtil.showConfirmationWithBackStack(getSupportFragmentManager(), holder.getList(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_home_apply_credit_card);
    }

    public void onEventMainThread(PromiseEvent event) {
        event.isSuccess(15);
    }

    /**
     * The indicator is attached and onPageSelected() is called only when at least one card
     * arrived, because onPageSelected() reads the card at the current index. This sets the
     * business or gender section for the first card without waiting for a swipe.
     */
    public void onEventMainThread(BasvuruService.GetKartList event) {
        if (event.isSuccess()) {
            cardPagerAdapter.setCards(event.getResult());
            if (event.getResult().size() > 0) {
                mCircleIndicator.setViewPager(mViewPager);
                cardPagerAdapter.onPageSelected(mViewPager.getCurrentItem());
            }
        }
    }

    public void onEventMainThread(BasvuruService.DoBasvuru event) {
        if (event.isSuccess()) {
            // Only a successful submission leads to the congratulations screen; a failed event
            // does nothing here.
            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.your_credit_card_application_is_submitted));
        }
    }

    public void onEventMainThread(BasvuruService.GetIlList event) {
        if (event.isSuccess()) {
            cityAdapter.setDataSet(event.getResult());
        }
    }

    public void onEventMainThread(CommonService.GetKartImagesLink event) {
        if (event.isSuccess()) {
            // The image link is applied to all pages. Whichever of this and the card list arrives
            // last, the pages are rebuilt with both.
            cardPagerAdapter.setImageType(event.getResult());
        }
    }

    public void onEventMainThread(ConfirmEvent event) {
        // Sends the form's current field values with the selected card code and city code;
        // business name and number are passed whatever the card type.
        new BasvuruService.DoBasvuru("C", cardPagerAdapter.getSelectedCard().getKodu(), txtFirstName.getText(), txtLastName.getText(),
                txtIdNumber.getText(), txtPhoneNumber.getText(), txtLimit.getText(), cityAdapter.getSelected().getKod(), txtBusinessName.getText(), null, null, null, txtBusinessNumber.getText()).execute();
    }

    /**
     * Serves one CreditCardImageFragment per Referans, records which page is current and also acts
     * as the pager's page listener.
     */
    private class CardPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        private List<Referans> cards = new ArrayList<>();
        private String imageType;
        /**
         * Index into cards of the current page; only onPageSelected() changes it.
         */
        private int position = 0;

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Referans getSelectedCard() {
            // Returns null rather than throwing while no cards are loaded, which onContinueClick()
            // checks.
            if (null == cards || cards.size() == 0) return null;

            return cards.get(position);
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
            notifyDataSetChanged();
        }

        public void setCards(List<Referans> cards) {
            this.cards = cards;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.cards.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the shared imageType, which stays null until the image link has
            // loaded, plus the card's getKriter1() value.
            return CreditCardImageFragment.newInstance(null, null, null, imageType, cards.get(position).getKriter1(), "");
        }

        // Forces every page to be recreated on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stores the index before reading the card, since getSelectedCard() uses it.
            this.position = position;
            String type = cardPagerAdapter.getSelectedCard().getKodu();

            // Both sections are hidden first, so leaving a code "4" or "5" card hides its extra
            // fields; at most one is then shown.
            businessCardLayout.setVisibility(View.GONE);
            mGenderSpinner.setVisibility(View.GONE);


            if ("5".equals(type)) {
                mGenderSpinner.setVisibility(View.VISIBLE);
            } else if ("4".equals(type)) {
                businessCardLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
