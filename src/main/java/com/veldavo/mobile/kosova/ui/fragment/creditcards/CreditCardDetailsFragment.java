/*
 * Drives a credit-card screen: a swipeable card carousel with limits and statement amounts, a
 * spending chart split into bar pages and a category grid, and three month pages of transactions.
 * Work runs as a chain of EventBus responses: the card list triggers a reorder-request check,
 * which binds the selected card and requests category totals and transactions, whose
 * merchant-image response finally builds the transaction and bar pagers. Bar and grid selections
 * share selectedPositions and selectedCategoryId and filter the month lists through the detail
 * pager. setupMonthTabs must run before transactions are parsed, and setupDetailPager before any
 * filtering.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import app.ui.base.BaseFragment;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.CategoryData;
import com.veldavo.mobile.kosova.model.CustomBarData;
import com.veldavo.mobile.kosova.model.Transaction;
import com.veldavo.mobile.kosova.tebservice.model.BonusKartDetay;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartAylik;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartAylikKategori;
import com.veldavo.mobile.kosova.tebservice.model.Merchant;
import com.veldavo.mobile.kosova.tebservice.model.SonUcAyOdeme;
import com.veldavo.mobile.kosova.tebservice.service.CardSettingsService;
import com.veldavo.mobile.kosova.tebservice.service.CommonService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.tebservice.service.KrediKartAylikService;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.ApplyCardFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.options.LastStatementBalanceFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.options.NextStatementTransactionsFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.options.TransactionsSinceLastStatementFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.paydebt.CreditCardPayDebtFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.statement.CreditCardStatementFragment;
import com.veldavo.mobile.kosova.ui.fragment.payments.InstitutionPaymentsFragment;
import com.veldavo.mobile.kosova.widget.BarView;
import com.veldavo.mobile.kosova.widget.CategoryGroupView;
import com.veldavo.mobile.kosova.widget.NotFoundBarView;
import com.veldavo.mobile.sdk.adapter.CommonPagerAdapter;
import com.veldavo.mobile.sdk.animation.ZoomOutPageTransformer;
import com.veldavo.mobile.sdk.model.PagerModel;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.LocaleHelper;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.veldavo.mobile.sdk.widget.AppBarStateChangeListener;
import com.tebkos.TebMobile.R;

import app.analytics2.AppConstants;


import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import de.greenrobot.event.EventBus;

import me.relex.circleindicator.CircleIndicator;

import events.ShowFragmentEvent;
import app.event.TransactionsPageEvent;

/**
 * Hooks from BaseFragment (readArguments, setupViews, onPostSetup) and the onEvent handlers all
 * read and write the shared selection and page-height fields, so a change to one path usually
 * needs checking against the others.
 */
public class CreditCardDetailsFragment extends BaseFragment {
    @BindView(R.id.notFoundBarView)
    NotFoundBarView notFoundBarView;
    @BindView(R.id.progressBarForBarView)
    ProgressWheel progressBarForBarView;
    @BindView(R.id.progressBarForList)
    ProgressWheel progressBarForList;
    @BindView(R.id.circleIndicatorForCategory)
    CircleIndicator circleIndicatorForCategory;
    @BindView(R.id.circleIndicatorForCategoryDetail)
    CircleIndicator circleIndicatorForCategoryDetail;
    @BindView(R.id.categoryView)
    RelativeLayout categoryView;
    @BindView(R.id.detailArrow)
    ImageView detailArrow;
    @BindView(R.id.viewPagerCat)
    ViewPager viewPagerCat;
    @BindView(R.id.viewPagerCatDetail)
    ViewPager viewPagerCatDetail;
    @BindView(R.id.nodataForDetail)
    TextView nodataForDetail;
    @BindView(R.id.barViewHeader)
    LinearLayout barViewHeader;
    @BindView(R.id.clearFilter)
    LinearLayout clearFilter;
    @BindView(R.id.showCatImage)
    ImageView showCatImage;
    @BindView(R.id.tabLayoutMonths)
    TabLayout tabLayoutMonths;
    @BindView(R.id.seeAllContent)
    LinearLayout seeAllContent;
    @BindView(R.id.seeAllButton)
    LinearLayout seeAllButton;
    @BindView(R.id.reorderInfoLayout)
    LinearLayout reorderInfoLayout;


    @BindView(R.id.bonusInformationCardView)
    CardView mBonusInformationCardView;

    @BindView(R.id.cardInformationCardView)
    CardView mCardInformationCardView;

    @BindView(R.id.paymentInformationCardView)
    CardView mPaymentInformationCardView;

    @BindView(R.id.contentView)
    View mContentView;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.circleIndicator)
    CircleIndicator mCircleIndicator;

    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;

    @BindView(R.id.parallaxView)
    View parallaxView;

    @BindView(R.id.scrollView)
    View scrollView;

    @BindView(R.id.noCreditCard)
    View noCreditCard;

    @BindView(R.id.avaiblableLimitTextView)
    TextView mAvaiblableLimitTextView;

    @BindView(R.id.lastPaymentTextView)
    TextView mLastPaymentTextView;

    @BindView(R.id.statementDebtTextView)
    TextView mStatementDebtTextView;

    @BindView(R.id.creditCardDetailsView)
    View mCreditCardDetailsView;

    @BindView(R.id.payDebtButton)
    Button mPayDebtButton;

    @BindView(R.id.payInvoice)
    Button mPayInvoice;

    @BindView(R.id.statementButton)
    Button mStatementButton;

    @BindView(R.id.moreButton)
    Button mMoreButton;

    @BindView(R.id.transactionsSinceLastStatement)
    CreditCardDetailsOption mTransactionsSinceLastStatement;

    @BindView(R.id.lastStatementBalance)
    CreditCardDetailsOption mLastStatementBalance;

    @BindView(R.id.nextStatementTransactions)
    CreditCardDetailsOption mNextStatementTransactions;

    private KrediKart selectedCard;
    private KrediKart argCard;
    private int selectedCardIndex;
    private CreditCardPagerAdapter cardPagerAdapter;
    private CommonPagerAdapter categoryPagerAdapter;

    private CommonPagerAdapter detailPagerAdapter;

    private boolean categoryLoadedFlag = true;
    private boolean barsLoadedFlag = true;
    private boolean transactionsLoadedFlag = true;
    private boolean categoryGridShown = false;

    /**
     * Each slot holds an absolute bar index, 0 to 11, rather than a position on the page; readers
     * reduce it with % 4 before passing it to a BarView, so 9 on page 2 becomes position 1.
     */
    public int[] selectedPositions = {-1, -1, -1}; // Keeps track of multi fragments bar selected positions for highlight
    /**
     * Despite the name, both selection handlers store an absolute bar index here, not a category
     * id; -1 means nothing is selected, and the page-lookup loops compare it against
     * selectedPositions.
     */
    public int selectedCategoryId = -1;

    /**
     * Pixel heights for the three transaction pages, filled by updatePageHeight and copied into
     * the detail pager's layout params whenever the tab changes or a filter is cleared.
     */
    private int currentMonthPageHeight = 0;
    private int previousMonthPageHeight = 0;
    private int twoMonthsAgoPageHeight = 0;

    /**
     * Month number from DateUtils.getCurrentMonth; it stays -1 until setupMonthTabs runs, and
     * addMonthTransactions measures each transaction's month offset against it.
     */
    private int currentMonth = -1;

    /**
     * Index of the selected month tab and detail page, 0 for the current month, 1 for the previous
     * one and 2 for two months ago.
     */
    private int selectedTab = 0;

    /**
     * Bar page shown in viewPagerCat; onCategoryBarSelected multiplies it by itemsPerPage to turn
     * a position on the page into an absolute bar index.
     */
    public int currentCategoryPage = 0;

    private final int itemsPerPage = 4;
    /**
     * Set by buildBarPages to 1, 2 or 3 before createBarArgs reads it to decide where each page's
     * slice of barData ends.
     */
    private int pageCount = 3;

    /**
     * False for the first load after onPostSetup and true once the user swipes to another card,
     * which makes refreshContent rebind the existing pager instead of building a new one.
     */
    private boolean refreshNeeded = false;

    private CreditCardDetailsViewHolder detailsHelper;

    /**
     * Set to allCards by the first reorder-check response, so the carousel and allCards refer to
     * the same list afterwards.
     */
    private List<KrediKart> cards;

    /**
     * Sum of the amounts of every category that got a real bar; each bar page receives it as
     * BAR_AMOUNT.
     */
    private double totalAmount = 0;
    /**
     * Merchant ids collected while parsing transactions; the set drops duplicates, and its
     * contents are joined with commas for the merchant-image request.
     */
    private final HashSet<String> merchantIds = new HashSet<>();
    private ArrayList<Merchant> merchants = new ArrayList<>();

    //Filtering members
    ArrayList<Transaction> currentTransactions = new ArrayList<>();
    /**
     * Unfiltered transactions per month; filtering builds new lists from these and never changes
     * them, so clearing a filter can rebuild the pages straight from them.
     */
    ArrayList<Transaction> previousTransactions = new ArrayList<>();
    ArrayList<Transaction> twoMonthsAgoTransactions = new ArrayList<>();

    private final ArrayList<CategoryData> categories = new ArrayList<>();
    /**
     * BarView for each bar page, filled by setBarView up to three entries and read by page index
     * when pages change or highlights are moved.
     */
    private final List<BarView> barViews = new ArrayList<>();

    private boolean seeAllExpanded = false;

    /**
     * Eleven entries after renderCategoryBars, one per category number 1 to 11, sorted and then
     * recoloured by position; createBarArgs slices it into pages.
     */
    private final ArrayList<CustomBarData> barData = new ArrayList<>();

    private Unbinder unbinder;

    private List<KrediKart> allCards = null;



    @Override
    public String getToolbarTitle() {
        return getString(R.string.credit_cart_list_fragment);
    }

    @Override
    public void readArguments(Bundle args) {
        // The card passed by newInstance arrives as JSON under this key; it is only used later by
        // setupCardPager to jump to the matching card.
        if (args.getString("ARG_KULLANICI_KART") != null)
            argCard = GsonUtil.getInstance().fromJson(args.getString("ARG_KULLANICI_KART"), KrediKart.class);
    }

    @Override
    public void setupViews() {
        // The transaction pager starts with zero height and only grows once per-month heights are
        // computed, so it takes no space before data loads.
        if (getContext() != null) {
            float px = ViewUtil.convertDpToPixel(0, getContext());
            viewPagerCatDetail.getLayoutParams().height = Math.round(px);
        }

        mCollapsingToolbarLayout.setTitleEnabled(false);
        // When the app bar is fully collapsed the toolbar shows the card's name and masked number;
        // any other state shows the default title. The early return keeps the last title while no
        // card is selected yet.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                String collapsedTitle;
                if(state == State.COLLAPSED){
                    if (selectedCard == null){
                        return;
                    }
                    collapsedTitle = String.format("%s - %s", selectedCard.getMobilKartAd(), StringUtil.masked(selectedCard.getKrediKartNo()));
                    setToolbarTitle(collapsedTitle);
                } else{
                    collapsedTitle = getString(R.string.credit_cart_list_fragment);
                    setToolbarTitle(collapsedTitle);
                }
            }
        });
        seeAllButton.setOnClickListener(this::toggleSeeAll);
        showCatImage.setOnClickListener(this::toggleCategoryGrid);
        clearFilter.setOnClickListener(this::onClearFilterClick);

        detailsHelper = new CreditCardDetailsViewHolder(mCreditCardDetailsView);

        mPayDebtButton.setOnClickListener(this::onPayDebtClick);
        mPayInvoice.setOnClickListener(this::onPayInvoiceClick);
        mStatementButton.setOnClickListener(this::onStatementClick);
        // The handler reads the card through getKart on each click, so it always acts on the card
        // selected at that moment rather than the one selected at setup.
        mMoreButton.setOnClickListener(new MoreButtonOnClickHandler(getActivity()) {
            @Override
            public KrediKart getKart() {
                return selectedCard;
            }
        });
        mTransactionsSinceLastStatement.setOnClickListener(this::onTransactionsSinceStatementClick);
        mLastStatementBalance.setOnClickListener(this::onLastStatementBalanceClick);
        mNextStatementTransactions.setOnClickListener(this::onNextStatementTransactionsClick);
    }

    /**
     * Each tap flips the expanded state; the arrow rotates from 0 to 180 degrees on expand and
     * back on collapse, over 300 ms.
     */
    private void toggleSeeAll(View v) {
        seeAllExpanded = !seeAllExpanded;
        seeAllContent.setVisibility(seeAllExpanded ? View.VISIBLE : View.GONE);
        ObjectAnimator.ofFloat(detailArrow,
                View.ROTATION, seeAllExpanded ? 0f : 180f, seeAllExpanded ? 180f : 0f)
                .setDuration(300)
                .start();
    }

    /**
     * Switches between the bar pages and the category grid; showCategoryGrid keeps exactly one of
     * the two visible.
     */
    private void toggleCategoryGrid(View v) {
        categoryGridShown = !categoryGridShown;
        showCategoryGrid(categoryGridShown);
    }

    private void onClearFilterClick(View v) {
        clearCategoryFilter();
    }

    /**
     * These handlers each open a screen for selectedCard by posting a ShowFragmentEvent; they rely
     * on a card having been selected by the load chain first.
     */
    private void onPayDebtClick(View v) {
        EventBus.getDefault().post(new ShowFragmentEvent(CreditCardPayDebtFragment.newInstance(selectedCard), true));
    }

    private void onPayInvoiceClick(View v) {
        EventBus.getDefault().post(new ShowFragmentEvent(InstitutionPaymentsFragment.newInstanceFromCard(selectedCard), true));
    }

    private void onStatementClick(View v) {
        EventBus.getDefault().post(new ShowFragmentEvent(CreditCardStatementFragment.newInstance(selectedCard), true));
    }

    private void onTransactionsSinceStatementClick(View v) {
        EventBus.getDefault().post(
                new ShowFragmentEvent(TransactionsSinceLastStatementFragment.createWithCard(selectedCard), true)
        );
    }

    private void onLastStatementBalanceClick(View v) {
        EventBus.getDefault().post(new ShowFragmentEvent(LastStatementBalanceFragment.newInstance(selectedCard), true));
    }

    private void onNextStatementTransactionsClick(View v) {
        EventBus.getDefault().post(new ShowFragmentEvent(NextStatementTransactionsFragment.newInstance(selectedCard), true));
    }

    /**
     * Called from the category grid. groupIndex is passed on as the category to filter by, while
     * barIndex is an absolute bar index mapped onto pages of four, so barIndex 6 lands on page 1
     * at position 2 and barIndex 9 on page 2 at position 1.
     */
    private void onBarGroupSelected(int groupIndex, int barIndex) {
        int pageIndex = 0;
        if (barIndex >= 4) {
            pageIndex = barIndex < 8 ? 1 : 2;
        }

        int selectedIndexInPage = barIndex;
        if (barIndex >= 4) {
            selectedIndexInPage = barIndex % 4;
        }

        // Highlight work is skipped when the target page has not registered its BarView yet; the
        // transaction filter below still runs.
        if (barViews.size() > pageIndex) {
            // Finds the page holding the current selection by matching selectedPositions against
            // selectedCategoryId; with nothing selected every slot is -1 and the search settles on
            // page 0.
            int previousPageIndex = 0;
            for (int i = 0; i < selectedPositions.length; i++) {
                if (selectedPositions[i] == selectedCategoryId) {
                    previousPageIndex = i;
                    break;
                }
            }

            // A selection on another page is cleared first, because each BarView only knows its
            // own four bars.
            if (pageIndex != previousPageIndex) {
                int lastHighlightedInPage = selectedPositions[previousPageIndex];
                if (lastHighlightedInPage >= 4) {
                    lastHighlightedInPage = lastHighlightedInPage % 4;
                }
                barViews.get(previousPageIndex).resetBarColor(lastHighlightedInPage);
            }

            if (selectedCategoryId != barIndex) {
                // The previous selection on the page being highlighted, as a position on that page
                // (-1 when the page has none).
                int lastBarIndex = selectedPositions[pageIndex];
                if (lastBarIndex >= 4) {
                    lastBarIndex = lastBarIndex % 4;
                }
                highlightBar(barViews.get(pageIndex), selectedIndexInPage, lastBarIndex);
            }
            // Recorded even when the same bar is chosen again, so the page lookup keeps finding
            // it.
            selectedPositions[pageIndex] = barIndex;
        }

        // Runs regardless of the page checks, so the transaction list follows the grid even when
        // no bar page is available.
        filterTransactionsByCategory(groupIndex);
        selectedCategoryId = barIndex;
    }

    /**
     * The argument is compared with each transaction's category id. Matches are collected into new
     * per-month lists, the clear-filter control is shown, and the detail pager is rebuilt from the
     * three filtered lists in the order current, previous, two months ago that
     * buildTransactionPages expects. detailPagerAdapter must already exist, which setupDetailPager
     * ensures.
     */
    public void filterTransactionsByCategory(int barIndex) {
        ArrayList<Transaction> currentFiltered = new ArrayList<>();
        ArrayList<Transaction> previousFiltered = new ArrayList<>();
        ArrayList<Transaction> twoMonthsAgoFiltered = new ArrayList<>();

        for (Transaction transaction : currentTransactions) {
            if (transaction.getCatId() == barIndex) {
                currentFiltered.add(transaction);
            }
        }

        for (Transaction transaction : previousTransactions) {
            if (transaction.getCatId() == barIndex) {
                previousFiltered.add(transaction);
            }
        }

        for (Transaction transaction : twoMonthsAgoTransactions) {
            if (transaction.getCatId() == barIndex) {
                twoMonthsAgoFiltered.add(transaction);
            }
        }

        clearFilter.setVisibility(View.VISIBLE);

        List<ArrayList<Transaction>> ca2Categories = new ArrayList<>();
        ca2Categories.add(currentFiltered);
        ca2Categories.add(previousFiltered);
        ca2Categories.add(twoMonthsAgoFiltered);

        detailPagerAdapter.update(
            buildTransactionPages(ca2Categories)
        );
    }

    /**
     * Called by a BarView when one of its bars is tapped. The absolute bar index comes from the
     * current page and the position on it: page 1 with position 2 gives 6. Filtering uses the
     * category id carried by the bar data, not this index.
     */
    private void onCategoryBarSelected(CustomBarData data, int index) {
        int barIndex = (currentCategoryPage * itemsPerPage) + index;
        filterTransactionsByCategory(data.getCategoryData().getCatId());
        //Get CategoryGroupView
        CategoryGroupView groupView = (CategoryGroupView) categoryView.getChildAt(0);

        //Get Current selected BarView's Index in Array
        int previousPageIndex = 0;
        for (int i = 0; i < selectedPositions.length; i++) {
            if (selectedPositions[i] == selectedCategoryId) {
                previousPageIndex = i;
                break;
            }
        }

        //Check same BarView is selected or not
        boolean sameFragmentSelected = currentCategoryPage == previousPageIndex;
        // A selection left on a different bar page has its bar reset, using the position on that
        // page.
        if (!sameFragmentSelected) {
            int lastBarIndexOnPage = selectedPositions[previousPageIndex];
            if (lastBarIndexOnPage >= 4) {
                lastBarIndexOnPage = selectedPositions[previousPageIndex] % 4;
            }
            barViews.get(previousPageIndex).resetBarColor(lastBarIndexOnPage);
        }

        // True when the tapped bar differs from the current selection; only then is the grid
        // highlight moved.
        boolean sameCategorySelected = barIndex != selectedCategoryId;
        if (sameCategorySelected) {
            int lastBarIndex = selectedPositions[previousPageIndex];
            // Unlike the bar reset above, the grid receives the previous selection as an absolute
            // index, matching the absolute index it is given for the new one.
            highlightCategory(groupView, barIndex, lastBarIndex);
        }

        selectedPositions[currentCategoryPage] = barIndex;
        selectedCategoryId = barIndex;
        // Kept on the grid so clearCategoryFilter can find which cell to restore.
        groupView.selectedIndex = barIndex;
    }

    /**
     * Chooses the page count from the number of categories in pages of four: 9 or more give 3
     * pages, 5 to 8 give 2, and 4 or fewer give 1; for example 6 categories give 2 pages.
     * pageCount is assigned before createBarArgs is called, since that method reads it.
     */
    private PagerModel[] buildBarPages(double viewPagerHeight) {
        if(categories.size() > itemsPerPage * 2){
            pageCount = 3;
            return new PagerModel[]{
                new PagerModel(BarViewFragment.class, createBarArgs(0,viewPagerHeight)),
                new PagerModel(BarViewFragment.class, createBarArgs(1, viewPagerHeight)),
                new PagerModel(BarViewFragment.class, createBarArgs(2, viewPagerHeight))
            };
        }else if(categories.size() > itemsPerPage){
            pageCount = 2;
            return new PagerModel[]{
                    new PagerModel(BarViewFragment.class, createBarArgs(0,viewPagerHeight)),
                    new PagerModel(BarViewFragment.class, createBarArgs(1, viewPagerHeight)),
            };
        }else{
            pageCount = 1;
            return new PagerModel[]{
                    new PagerModel(BarViewFragment.class, createBarArgs(0,viewPagerHeight)),
            };
        }

    }

    /**
     * With no argument every page gets the full month lists; with one argument its three lists, in
     * current, previous, two-months-ago order, replace them. Only the first argument is read.
     * Pages carry month offsets 0, -1 and -2.
     */
    @SafeVarargs
    private final PagerModel[] buildTransactionPages(
            List<ArrayList<Transaction>>... filteredCategories) {
        ArrayList<Transaction> current = filteredCategories.length != 0 ?
                filteredCategories[0].get(0) : currentTransactions;
        ArrayList<Transaction> prev = filteredCategories.length != 0 ?
                filteredCategories[0].get(1) : previousTransactions;
        ArrayList<Transaction> twoMonthsAgo = filteredCategories.length != 0 ?
                filteredCategories[0].get(2) : twoMonthsAgoTransactions;

        return new PagerModel[]{
                new PagerModel(
                    ApprovalTransactionRecyclerFragment.class,
                    createTransactionArgs(
                        0,
                        current
                    )
                ),
                new PagerModel(
                    ApprovalTransactionRecyclerFragment.class,
                    createTransactionArgs(
                        -1,
                        prev
                    )
                ),
                new PagerModel(
                    ApprovalTransactionRecyclerFragment.class,
                    createTransactionArgs(
                        -2,
                        twoMonthsAgo
                    )
                )
        };
    }


    /**
     * Called with each bar page's view as it is created. The view is wired to report taps to
     * onCategoryBarSelected and animated in, and the grid toggle becomes visible. Only the first
     * three views are kept, one per possible page.
     */
    @Override
    public void setBarView(BarView view) {
        super.setBarView(view);
        view.setParentFragment(this);
        view.setCustomObjectListener(this::onCategoryBarSelected);
        view.animateBars(400);
        showCatImage.setVisibility(View.VISIBLE);
        if (barViews.size() != 3)
            barViews.add(view);
    }

    /**
     * Stores the current month in the field before naming the tabs, because addMonthTransactions
     * computes offsets from it; the local String shares the field's name and shadows it here. Tabs
     * are added for this month and the two before it, and a previously selected tab is selected
     * again.
     */
    public void setupMonthTabs() {
        int currentMonthStamp = DateUtils.getCurrentMonth();
        currentMonth = currentMonthStamp;
        String currentMonth = DateUtils.getMonthName(getContext(),currentMonthStamp);
        String prevMonth = DateUtils.getMonthName(getContext(),currentMonthStamp - 1);
        String twoMonthsAgo = DateUtils.getMonthName(getContext() ,(currentMonthStamp- 1) - 1);

        addTab(tabLayoutMonths, currentMonth);
        addTab(tabLayoutMonths, prevMonth);
        addTab(tabLayoutMonths, twoMonthsAgo);
        if (selectedTab != 0)
            tabLayoutMonths.getTabAt(selectedTab).select();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_credit_card_details, false);
        // Bound after the base class inflates the layout so every @BindView field refers to this
        // view; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPostSetup() {
        // A fresh setup starts from the full-build path: the card-list response leads to
        // refreshContent(false), which creates the card pager.
        refreshNeeded = false;
        new KartlarimService.GetKartlarimList().execute();
    }

    /**
     * Builds the carousel over cards. The starting page is set before the page listener is
     * attached, so restoring selectedCardIndex does not trigger the listener's reload.
     */
    private void setupCardPager() {
        cardPagerAdapter = new CreditCardPagerAdapter(getChildFragmentManager(), cards);
        mViewPager.setAdapter(cardPagerAdapter);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mCircleIndicator.setViewPager(mViewPager);

        mViewPager.setCurrentItem(selectedCardIndex);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a card clears everything tied to the previous card: views, tab, bar
                // page, selections and registered BarViews. It then starts the reorder check,
                // whose response reloads the new card's data along the refresh path.
                if (cards.size() > 0) {


                    selectedCardIndex = position;

                    // This only ever sets the flag to true; after the first swipe refreshContent
                    // skips rebuilding the pager.
                    if(!refreshNeeded){
                        refreshNeeded = !refreshNeeded;
                    }

                    showCatImage.setVisibility(View.GONE);
                    selectedCard = cards.get(position);
                    resetViews();

                    selectedTab = 0;
                    currentCategoryPage = 0;
                    selectedPositions[0] = -1;
                    selectedPositions[1] = -1;
                    selectedPositions[2] = -1;
                    barViews.clear();
                    selectedCategoryId = -1;
                    tabLayoutMonths.getTabAt(selectedTab).select();
                    reorderInfoLayout.setVisibility(View.GONE);
                    // Every later load for this card hangs off this request's response handler.
                    new CardSettingsService.reorderCardTalepKontrol(selectedCard.getKrediKartNo()).execute();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Jumps to the card passed in the arguments by comparing card numbers; the jump happens
        // after the listener is attached, so a page change here goes through the same reload as a
        // swipe.
        if (argCard != null) {
            String savedCardNumber = argCard.getKrediKartNo();
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).getKrediKartNo().equals(savedCardNumber)) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }

        }

    }

    @OnClick({R.id.btn_apply_card})
    public void onApplyClick() {
        EventBus.getDefault().post(new ShowFragmentEvent(new ApplyCardFragment(), true));
    }

    /**
     * Receives the measured height of the bar pager so each bar page can scale its bars. An
     * offscreen limit of 3 keeps up to three pages alive, so each can register its BarView.
     * Changing page animates that page's bars and updates currentCategoryPage for later taps.
     */
    private void setupCategoryPager(double viewPagerHeight) {
        categoryPagerAdapter = new CommonPagerAdapter(buildBarPages(viewPagerHeight),getChildFragmentManager());
        viewPagerCat.setAdapter(categoryPagerAdapter);
        viewPagerCat.setVisibility(View.VISIBLE);
        viewPagerCat.setOffscreenPageLimit(3);

        circleIndicatorForCategory.tintIndicator(getResources().getColor(R.color.kosova_gray), getResources().getColor(R.color.kosova_gray_light));
        circleIndicatorForCategory.setViewPager(viewPagerCat);

        viewPagerCat.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                barViews.get(position).animateBars(400);
                currentCategoryPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the three month pages from the unfiltered lists and links the pager and the month
     * tabs both ways: swiping selects the tab, and selecting a tab moves the pager and resizes it
     * to that month's stored height.
     */
    private void setupDetailPager() {
        detailPagerAdapter = new CommonPagerAdapter(
            buildTransactionPages(),
            getChildFragmentManager()
        );
        viewPagerCatDetail.setAdapter(detailPagerAdapter);
        viewPagerCatDetail.setOffscreenPageLimit(3);

        viewPagerCatDetail.setVisibility(View.VISIBLE);
        nodataForDetail.setVisibility(View.GONE);

        circleIndicatorForCategoryDetail.tintIndicator(getResources().getColor(R.color.kosova_gray), getResources().getColor(R.color.kosova_gray_light));
        circleIndicatorForCategoryDetail.setViewPager(viewPagerCatDetail);

        viewPagerCatDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                tabLayoutMonths.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayoutMonths.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab1) {
                viewPagerCatDetail.setCurrentItem(tab1.getPosition());

                // A position outside 0 to 2 yields -1, which as a layout height is
                // ViewGroup.LayoutParams.MATCH_PARENT.
                int height = computePageHeight(tab1.getPosition());
                viewPagerCatDetail.getLayoutParams().height = height;
                viewPagerCatDetail.requestLayout();
            }
        });
    }

    /**
     * Undoes a category filter: restores the default colours of the highlighted grid cell, resets
     * the highlighted bar on its page, clears all selection state, rebuilds the unfiltered month
     * pages and restores the height for the selected tab.
     */
    private void clearCategoryFilter() {
        clearFilter.setVisibility(View.GONE);
        CategoryGroupView groupView = (CategoryGroupView) categoryView.getChildAt(0);

        GridLayout grid = (GridLayout) groupView.getChildAt(0);
        // The grid is the category group's first child; without it there is nothing to restore.
        if (grid == null) return;

        View selectedItem = grid.getChildAt(groupView.selectedIndex);
        TextView infoText = (TextView) selectedItem.findViewById(R.id.catInfo);
        ImageView catImage = (ImageView) selectedItem.findViewById(R.id.catImage);
        TextView catName = (TextView) selectedItem.findViewById(R.id.catName);
        catImage.clearColorFilter();
        infoText.setTextColor(getContext().getResources().getColor(R.color.kosova_gray));
        catName.setTextColor(getContext().getResources().getColor(R.color.kosova_gray));
        groupView.selectedIndex = -1;

        int pageIndex = 0;
        for (int i = 0; i < selectedPositions.length; i++) {
            if (selectedPositions[i] == selectedCategoryId) {
                pageIndex = i;
                break;
            }
        }

        // The stored absolute index is reduced to a position on its page; for example 9 becomes 1.
        barViews.get(pageIndex).resetBarColor(selectedPositions[pageIndex] % 4);
        selectedPositions[0] = -1;
        selectedPositions[1] = -1;
        selectedPositions[2] = -1;
        selectedCategoryId = -1;

        detailPagerAdapter.update(
                buildTransactionPages()
        );

        // Maps the selected tab to the month offset used for heights: tab 1 gives -1, tab 2 gives
        // -2 and anything else gives 0.
        int prevType = tabLayoutMonths.getSelectedTabPosition() == 1 ? -1 :
                tabLayoutMonths.getSelectedTabPosition() == 2 ? -2 : 0;
        int pageHeight = prevType == 0 ? currentMonthPageHeight
                : prevType == -1 ? previousMonthPageHeight :
                twoMonthsAgoPageHeight;
        viewPagerCatDetail.getLayoutParams().height = pageHeight;

    }

    private void highlightBar(BarView barView, final int selectedIndex, final int lastIndex) {
        barView.highlightBar(selectedIndex, lastIndex);
    }

    private void highlightCategory(CategoryGroupView groupView, final int selectedIndex, final int lastIndex) {
        groupView.highlightCategory(selectedIndex, lastIndex);
    }

    /**
     * Refills all three month lists from one response; clearing first keeps transactions from an
     * earlier card or load out of the new pages.
     */
    private void splitTransactionsByMonth(SonUcAyOdeme onceki) {
        currentTransactions.clear();
        previousTransactions.clear();
        twoMonthsAgoTransactions.clear();
        addMonthTransactions(0, onceki);
        addMonthTransactions(-1, onceki);
        addMonthTransactions(-2, onceki);
    }

    /**
     * Builds one bar entry for each category number 1 to 11. A number gets its real amount when
     * exactly one stored category has that id; otherwise it gets a zero-amount gray placeholder.
     * The entries are sorted with CustomBarData's comparator and then recoloured by sorted
     * position, and a new grid view is built from them. Codes outside 1 to 11 get no bar.
     */
    private void renderCategoryBars(List<KrediKartAylikKategori> items) {
        barData.clear();
        categoryView.removeAllViews();

        List<String> markedCats = new ArrayList<>();
        for (KrediKartAylikKategori model : items) {
            markedCats.add(model.getMobileCategory());
        }

        totalAmount = 0;
        // Only codes written with two digits match the padded string, such as "03"; since a match
        // parses back to the same number, category is i either way.
        for (int i = 1; i < 12; i++) {
            String month = String.valueOf(i);
            if (i < 10) {
                month = "0" + month;
            }
            int category = i;
            if (markedCats.indexOf(month) != -1) {
                category = Integer.valueOf(markedCats.get(markedCats.indexOf(month)).trim());
            }

            List<CategoryData> categoryDataList = new ArrayList<>();
            for (CategoryData data : categories) {
                if (data.getCatId() == category) {
                    categoryDataList.add(data);
                }
            }

            if (categoryDataList.size() == 1) {
                // categoryDataList has exactly one match, which came from the same items list, so
                // this search finds the item whose code has that number.
                KrediKartAylikKategori kartAylikKategori = null;
                for (KrediKartAylikKategori item : items) {
                    if (Integer.valueOf(item.getMobileCategory().trim()).intValue() == category) {
                        kartAylikKategori = item;
                        break;
                    }
                }
                String amountText = kartAylikKategori.getAmount() + " " + getString(R.string.label_euro);
                // Only real bars add to the total, so placeholders leave totalAmount unchanged.
                totalAmount += kartAylikKategori.getAmount();
                CustomBarData barData1 = new CustomBarData(amountText, kartAylikKategori.getAmount(), categoryDataList.get(0));
                barData.add(barData1);
            } else {
                String amountText = "0" + " " + getString(R.string.label_euro);
                int catImg = AppConstants.getCategoryIcon(category);
                String catName = getResources().getString(AppConstants.getCategoryName(category)).replace("&", "&\n");
                CategoryData invisibleCategory = new CategoryData(i, catName, catImg, R.color.kosova_gray );
                CustomBarData dataModel = new CustomBarData(amountText, 0, invisibleCategory);
                barData.add(dataModel);
            }
        }
        // Colours are given after sorting, so colour follows rank in the sorted order rather than
        // category number.
        Collections.sort(barData, new CustomBarData.CustomComparator());

        for (int i = 0; i < barData.size(); i++) {
            int color = AppConstants.getChartColor(i);
            barData.get(i).getCategoryData().setCatColor(color);
        }

        final CategoryGroupView groupView = new CategoryGroupView(getContext(), null, barData);
        groupView.setParentFragment(this);
        // The grid reports its taps to onBarGroupSelected, with the same argument order the lambda
        // receives.
        groupView.setGroupParentListener((selectedIndex, category) -> onBarGroupSelected(selectedIndex, category));
        categoryView.addView(groupView);
    }

    /**
     * Rebuilds the category list from the response in its order. Each item's trimmed code becomes
     * the category id, its name gets a line break after each ampersand, and its colour comes from
     * its position, so the first item takes chart colour 0.
     */
    private void storeCategories(List<KrediKartAylikKategori> items) {
        categories.clear();

        int i = 0;
        LocaleHelper.getLanguage(getContext());
        for (KrediKartAylikKategori model : items) {
            int pie_id = Integer.valueOf(model.getMobileCategory().trim());
            String catName = getResources().getString(AppConstants.getCategoryName(pie_id));
            String formatted = catName.replace("&", "&\n");
            int pie_color = AppConstants.getChartColor(i);
            int pie_icon = AppConstants.getCategoryIcon(pie_id);

            categories.add(new CategoryData(pie_id, formatted, pie_icon, pie_color));
            i++;
        }
    }

    /**
     * True after a swipe: only the bonus detail and the bound texts are refreshed for the new
     * card. False on first load: the carousel is built first, and the bonus request and card-image
     * request are posted to run after the current work on the handler's thread.
     */
    private void refreshContent(boolean photoUploaded) {
        if (photoUploaded) {
            loadBonusDetail();
            bindStatementAmounts();
            bindLimits();
            bindCardTitle();
            return;
        }
        setupCardPager();
        bindStatementAmounts();
        bindLimits();
        bindCardTitle();

        handler.post(new Runnable() {
            @Override
            public void run() {
                loadBonusDetail();
                new CommonService.GetKartImagesLink().execute();
            }
        });
    }

    /**
     * Shows three payment-detail amounts as euro currency beside the card name; each number is
     * turned into a string before NumberUtil formats it.
     */
    private void bindStatementAmounts(){
        mTransactionsSinceLastStatement.setRightText(NumberUtil.formatCurrency(selectedCard.getOdemeDetay().getDonemIciToplamYI() + "", "EUR"));
        mTransactionsSinceLastStatement.setLeftText2(selectedCard.getMobilKartAd());
        mLastStatementBalance.setRightText(NumberUtil.formatCurrency(selectedCard.getOdemeDetay().getBorcYurtIci() + "", "EUR"));
        mLastStatementBalance.setLeftText2(selectedCard.getMobilKartAd());
        mNextStatementTransactions.setRightText(NumberUtil.formatCurrency(selectedCard.getOdemeDetay().getSonrakiDonemBorc() + "", "EUR"));
        mNextStatementTransactions.setLeftText2(selectedCard.getMobilKartAd());
    }

    /**
     * The masked number is set only when the card has one. The expanded title is drawn in a
     * transparent colour, so it shows only in the collapsed bar.
     */
    private void bindCardTitle(){
        if(selectedCard.getKrediKartNo() != null){
            mCollapsingToolbarLayout.setTitle(StringUtil.masked(selectedCard.getKrediKartNo()));
        }
        mCollapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        mCollapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.TextAppearenceToolbarTitle);
    }

    /**
     * Fills the header with the available spending limit, the last payment date as returned, and
     * the statement debt in euros.
     */
    private void bindLimits(){
        mAvaiblableLimitTextView.setText(NumberUtil.formatCurrency(selectedCard.getKartDetay().getKullanilabilirHarcamaLimiti() + "","EUR"));
        mLastPaymentTextView.setText(selectedCard.getOdemeDetay().getSonOdemeTarihi());
        mStatementDebtTextView.setText(NumberUtil.formatCurrency(selectedCard.getOdemeDetay().getBorcYurtIci() + "","EUR"));
    }

    /**
     * Height in dp is 36 for an empty page, otherwise 64 per row plus 42, converted to pixels for
     * the month given by prevType. Callers cap rows at 5, so 3 rows give 234 dp and any larger
     * list gives 362 dp.
     */
    private void updatePageHeight(int size, int prevType) {
        float px = ViewUtil.convertDpToPixel(size == 0 ? 36f : size * 64 + 42f, getContext());

        if (prevType == 0)
            currentMonthPageHeight = Math.round(px);
        else if (prevType == -1) {
            previousMonthPageHeight = Math.round(px);
        } else if (prevType == -2) {
            twoMonthsAgoPageHeight = Math.round(px);
        }
    }

    private int computePageHeight(int position) {
        int pageHeight;
        switch (position) {
            case 0:
                pageHeight = currentMonthPageHeight;
                break;
            case 1:
                pageHeight = previousMonthPageHeight;
                break;
            case 2:
                pageHeight = twoMonthsAgoPageHeight;
                break;
            default:
                pageHeight = -1;
        }

        return pageHeight;
    }

    /**
     * The count argument is not read. A current-month page applies its own height first; then any
     * selected tab other than 0 overrides it with tab 1's or tab 2's stored height.
     */
    private void applyPageHeight(int count, int previousSetType) {
        if (previousSetType == 0) {
            viewPagerCatDetail.getLayoutParams().height = currentMonthPageHeight;
        }

        if (selectedTab != 0) {
            if (selectedTab == 1) {
                viewPagerCatDetail.getLayoutParams().height = previousMonthPageHeight;
            } else {
                viewPagerCatDetail.getLayoutParams().height = twoMonthsAgoPageHeight;
            }
        }
    }

    /**
     * Serialises the card to JSON under the key readArguments reads, so the fragment can be
     * recreated from its arguments.
     */
    public static CreditCardDetailsFragment newInstance(KrediKart card) {
        CreditCardDetailsFragment fragment = new CreditCardDetailsFragment();
        Bundle args = new Bundle();
        args.putString("ARG_KULLANICI_KART", GsonUtil.getInstance().toJson(card));
        fragment.setArguments(args);
        return fragment;
    }

    private void loadBonusDetail() {
        if (selectedCard == null)
            return;

        // The request is tagged with the card index so the response handler can drop bonus data
        // that arrives after the user has moved to another card.
        new KartlarimService.GetBonusDetay(selectedCard.getKrediKartNo()).tag(selectedCardIndex).alert(false).execute();
    }

    /**
     * Slices barData for one bar page starting at pageIndex * 4. With one page the slice ends at
     * categories.size(); with two, page 0 ends at 4 and page 1 at categories.size(); with three,
     * pages end at 4, 8 and 11, so page 2 covers indexes 8 to 10. Only entries with a value above
     * zero are passed, so placeholders get no bar.
     */
    private Bundle createBarArgs(int pageIndex, double height) {
        int end = pageIndex * itemsPerPage;
        switch (pageCount) {
            case 1:
                end = categories.size();
                break;
            case 2:
                end = end + itemsPerPage;
                if (pageIndex == 1) {
                    end = categories.size();
                }
                break;
            default:
                end = end + itemsPerPage;

                if (pageIndex == 2) {
                    end = end - 1;
                }
                break;
        }

        ArrayList<CustomBarData> pageCustomBarArray = new ArrayList<>();
        for (int s = pageIndex * itemsPerPage; s < end; s++) {
            if (barData.get(s).getValue() > 0) {
                pageCustomBarArray.add(barData.get(s));
            }
        }

        Bundle args = new Bundle();
        args.putDouble("PARENT_HEIGHT", height);
        args.putDouble("BAR_AMOUNT", totalAmount);
        args.putParcelableArrayList("BAR_ARRAY", pageCustomBarArray);

        return args;
    }

    /**
     * Records the height for the page's month from its transaction count, capped at 5 rows, and
     * resizes the pager at once if that page is the selected tab. The selected tab maps to an
     * offset: tab 0 to 0, tab 1 to -1 and any other tab to -2 or -1. The page also receives the
     * categories and merchant logos.
     */
    private Bundle createTransactionArgs(int prevType, ArrayList<Transaction> transactions) {
        int previousSetType = selectedTab == 0 ? 0 : selectedTab == 1 ? -1 : selectedTab == 2 ? -2 : -1;

        int count = transactions.size();
        updatePageHeight(count < 5 ? transactions.size() : 5, prevType);

        if (previousSetType == prevType) {
            applyPageHeight(
                    transactions.size() < 5 ? transactions.size() : 5,
                    previousSetType);
        }

        Bundle args = new Bundle();
        args.putParcelableArrayList("TRANSACTION_ARRAY", transactions);
        args.putParcelableArrayList("CATEGORY_ARRAY", categories);
        args.putParcelableArrayList("MERCHANT_LOGO_ARRAY", merchants);
        args.putInt("myindex", selectedTab);

        return args;
    }

    /**
     * Turns one month of the response into Transaction objects and adds them to the list for
     * offset 0, -1 or -2. A missing month list adds nothing.
     */
    private void addMonthTransactions (
            int offset,
            SonUcAyOdeme onceki
    ) {
        List<KrediKartAylik> target;
        if(offset == 0){
            target = onceki.getCurrentDate();
        }else if(offset == -1){
            target = onceki.getPrevDate();
        }else {
            target = onceki.getTwoMonthsAgo();
        }

        if (target != null) {
            for (int i=0; i<target.size(); i++) {
                String date = target.get(i).getIslemTarihi();
                // The title is the first space-separated token; the description rejoins all
                // non-empty tokens with single spaces, so "AAA  BBB" becomes "AAA BBB".
                String[] tmp = target.get(i).getIslemAciklamasi().split(" ");
                String title = tmp[0];
                String description = "";
                for (int j=0; j<tmp.length; j++) {
                    if (tmp[j].length()==0) {
                        continue;
                    }
                    description = description + tmp[j] + " ";
                }
                description = description.substring(0, description.length()-1);
                String amount = target.get(i).getIslemTutar() + " " + getString(R.string.label_euro);
                Integer catId = Integer.parseInt(target.get(i).getMobileCategory().trim());
                // The month is the second "/"-separated field of the transaction date, so a value
                // whose second part is 03 gives 3.
                String month = date.split("/")[1];
                int m = Integer.parseInt(month.trim());
                // The month offset relative to currentMonth, which setupMonthTabs must have set
                // first. With current month 5, month 3 gives -2; across a year boundary the
                // months wrap, so current 1 and month 12 give -1.
                int diff = m - currentMonth;
                if (diff > 0) {
                    diff -= 12;
                }
                String islemKodu = target.get(i).getIslemKodu();
                Transaction transaction =
                    new Transaction(
                        target.get(i).getMerchantID().trim(),
                        title,
                        description,
                        amount,
                        false,
                        "",
                        diff,
                        catId,
                        date,
                        islemKodu == null ? "" : islemKodu
                    );
                // Transactions without a merchant id add nothing to the set used for the logo
                // request.
                if (transaction.getMercantID() != null && !transaction.getMercantID().isEmpty()) {
                    merchantIds.add(transaction.getMercantID());
                }

                if (offset == 0)
                    currentTransactions.add(transaction);
                else if (offset == -1)
                    previousTransactions.add(transaction);
                else if (offset == -2)
                    twoMonthsAgoTransactions.add(transaction);
            }
        }
    }

    /**
     * Returns the panels to their loading state for a new card: pagers hidden, progress and
     * indicators shown, both pagers back to 300 dp, the bar view shown instead of the grid, and
     * the filter control hidden.
     */
    private void resetViews() {
        viewPagerCat.setVisibility(View.GONE);
        viewPagerCatDetail.setVisibility(View.GONE);
        nodataForDetail.setVisibility(View.GONE);
        notFoundBarView.setVisibility(View.GONE);

        circleIndicatorForCategory.setVisibility(View.VISIBLE);
        circleIndicatorForCategoryDetail.setVisibility(View.VISIBLE);
        progressBarForList.setVisibility(View.VISIBLE);
        barViewHeader.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params1 = viewPagerCat.getLayoutParams();
        params1.height = (int) ViewUtil.convertDpToPixel(300, getContext());
        viewPagerCat.setLayoutParams(params1);
        categoryGridShown = false;
        showCategoryGrid(categoryGridShown);
        clearFilter.setVisibility(View.GONE);

        ViewGroup.LayoutParams params2 = viewPagerCatDetail.getLayoutParams();
        params2.height = (int) ViewUtil.convertDpToPixel(300, getContext());
        viewPagerCatDetail.setLayoutParams(params2);
    }

    private void showCategoryGrid(boolean visible) {
        viewPagerCat.setVisibility(visible ? View.GONE : View.VISIBLE);
        categoryView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Alpha hides the indicator while keeping its place in the layout, so the views below do
        // not move when switching.
        circleIndicatorForCategory.setAlpha(visible ? 0 : 1);
        // The toggle shows the view it switches to: bars while the grid is shown, the grid otherwise.
        Drawable drawable = visible ? getContext().getResources().getDrawable(R.drawable.bar_alternative) :
                getContext().getResources().getDrawable(R.drawable.grid_alternative);
        showCatImage.setImageDrawable(drawable);
    }

    /**
     * Swaps the chart and transaction panels for their not-found views, or back when passed false.
     */
    private void showNoData(boolean showNoData) {
        barViewHeader.setVisibility(showNoData ? View.GONE : View.VISIBLE);
        notFoundBarView.setVisibility(showNoData ? View.VISIBLE : View.GONE);
        viewPagerCat.setVisibility(showNoData ? View.GONE : View.VISIBLE);
        viewPagerCatDetail.setVisibility(showNoData ? View.GONE : View.VISIBLE);
        nodataForDetail.setVisibility(showNoData ? View.VISIBLE : View.GONE);
        progressBarForList.setVisibility(showNoData ? View.GONE : View.VISIBLE);
    }

    /**
     * This EventBus delivers onEvent on the posting thread, so the bonus view update is moved to
     * the UI thread. Responses tagged with an index other than the current card's are ignored.
     */
    public void onEvent(KartlarimService.GetBonusDetay result) {
        if (result.isSuccess()) {
            final BonusKartDetay bonus = result.getResult();

            if (result.getTag() == selectedCardIndex) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showBonus(bonus);
                    }
                });
            }
        }
    }

    private void showBonus(BonusKartDetay bonus) {
        detailsHelper.bindCardDetails(selectedCard,bonus);
    }

    /**
     * The last space-separated word of the holder's name is sent as the surname and the rest as
     * the first name, so "AAA BBB CCC" gives "AAA BBB" and "CCC". A one-word name gives that word
     * as both.
     */
    @Override
    public void onMessageEvent() {
        String[] name = selectedCard.getSahip().split(" ");
        String surname = name[name.length - 1];
        String firstName = selectedCard.getSahip().replace(" " + surname, "").trim();
        new CardSettingsService.reorderCard(selectedCard.getKrediKartNo(), firstName, surname).execute();
    }

    /**
     * A successful response with categories stores and renders them and shows the transaction list
     * in place of its spinner; a null result shrinks the bar area to 70 dp and switches the screen
     * to its no-data views.
     */
    public void onEventMainThread(KrediKartAylikService.GetDonemIciUcAylikHarcamalarByCategory result) {
        if (result.isSuccess()) {
            if (result.getResult() != null) {
                storeCategories(result.getResult());
                renderCategoryBars(result.getResult());
                ViewAnimationUtils2.crossfadeViews(viewPagerCatDetail, progressBarForList);
            } else {
                circleIndicatorForCategory.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = viewPagerCat.getLayoutParams();
                params.height = (int) ViewUtil.convertDpToPixel(70, getContext());
                viewPagerCat.setLayoutParams(params);
                ViewAnimationUtils2.swapViews(progressBarForBarView, viewPagerCat);
                showNoData(true);
            }
        }
    }

    /**
     * A response with a current-month list is parsed and followed by the merchant-logo request,
     * which builds the pagers. Without one, the list area shrinks to 70 dp and the screen shows
     * its no-data views.
     */
    public void onEventMainThread(KrediKartAylikService.GetDonemIciUcAylikHarcamalar result) {
        if (result.isSuccess()) {
            if (result.getResult().getCurrentDate() != null) {
                splitTransactionsByMonth(result.getResult());
                String mids = TextUtils.join(",", merchantIds);
                new CardSettingsService.GetMerhantImages(mids).execute();
            } else {
                circleIndicatorForCategoryDetail.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = viewPagerCatDetail.getLayoutParams();
                params.height = (int) ViewUtil.convertDpToPixel(70, getContext());
                viewPagerCatDetail.setLayoutParams(params);
                ViewAnimationUtils2.swapViews(progressBarForList, viewPagerCatDetail);
                showNoData(true);
            }

        }
    }

    /**
     * Last step of the load chain. The merchant list is stored before setupDetailPager because the
     * page arguments include it. The bar pages wait for a layout pass so they can use
     * viewPagerCat's measured height; the listener removes itself, so this setup happens once per
     * response.
     */
    public void onEventMainThread(CardSettingsService.GetMerhantImages result) {
        if (result.isSuccess()) {
            merchants = (ArrayList<Merchant>)result.getResult();
            setupDetailPager();

            ViewAnimationUtils2.swapViews(progressBarForBarView, viewPagerCat);
            final ViewTreeObserver observer = viewPagerCat.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final double height = viewPagerCat.getMeasuredHeight();
                        setupCategoryPager(height);
                        ViewAnimationUtils2.swapViews(progressBarForList, viewPagerCatDetail);
                        viewPagerCat.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

    /**
     * Shows a dialog with the success or error message. On success the selected card is marked as
     * having an instant request, the reorder info is shown and the carousel is redrawn.
     */
    public void onEventMainThread(CardSettingsService.reorderCard result) {
        int result_title = result.isSuccess() ? R.string.success_reorder_message : R.string.error_reorder_message;
        int title_icon = result.isSuccess() ? R.string.info : R.string.warning;

        if(result.isSuccess()){
            allCards.get(selectedCardIndex).setAnlikTalep(true);
            reorderInfoLayout.setVisibility(View.VISIBLE);
            cardPagerAdapter.notifyDataSetChanged();
        }

        DialogUtils.createMessageDialogWithButton(getContext(), result_title, title_icon, null);
    }

    /**
     * Passes the card image links to the carousel; this request is only sent after the card pager
     * has been created.
     */
    public void onEventMainThread(CommonService.GetKartImagesLink result) {
        if (result.isSuccess()) {
            cardPagerAdapter.setCardImageLink(result.getResult());
        }
    }

    /**
     * Starts the load chain. Every card has its result display turned off and the month tabs are
     * set up before any transactions are parsed. The reorder check starts for the card at
     * selectedCardIndex; an empty list hides the details and shows the no-card view.
     */
    public void onEventMainThread(KartlarimService.GetKartlarimList result) {
        if(result.isSuccess()){
            allCards = (List<KrediKart>)result.getResult();

            for(int i=0;i<allCards.size(); i++){
                allCards.get(i).setShowResult(false);
            }
            setupMonthTabs();
            if (allCards != null && allCards.size() > 0) {
                new CardSettingsService.reorderCardTalepKontrol(allCards.get(selectedCardIndex).getKrediKartNo()).execute();
            } else {
                parallaxView.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                noCreditCard.setVisibility(View.VISIBLE);
                mCollapsingToolbarLayout.setTitle(" ");
            }
        }
    }

    public void onEventMainThread(CardSettingsService.reorderCardTalepKontrol result) {
        if(result.isSuccess()){
            // The reorder flag is stored on the selected card, and the carousel page for that card
            // is redrawn when the pager already exists.
            allCards.get(selectedCardIndex).setTalepExist(result.getResult());
            if (cardPagerAdapter != null)
                cardPagerAdapter.refreshCard(selectedCard.getKrediKartNo());

            //Card cekilmemis olabilir.
            if (cards == null) {
                // On the first response no card is selected yet, so the selected card and carousel
                // list are taken from the full card list.
                selectedCard = allCards.get(selectedCardIndex);
                cards = allCards;
            }

            if (!result.getResult()) {
                try {
                    // With no open request the info row appears only within 15 whole days of the
                    // renewal date; the day count is truncated, so 14.9 days counts as 14. A
                    // renewal date in the future gives a negative count and also shows it. A date
                    // that fails to parse leaves the row as it was.
                    Date date = DateUtils.parseIsoDate(selectedCard.getKartYenilemeTarihi());
                    Date today = new Date();
                    long differ = today.getTime() - date.getTime();
                    long differDays = differ / (1000 * 60 * 60 * 24);
                    if (differDays < 15)
                        reorderInfoLayout.setVisibility(View.VISIBLE);
                    else
                        reorderInfoLayout.setVisibility(View.GONE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else
                reorderInfoLayout.setVisibility(View.VISIBLE);

            // Binds the card before its chart and transaction data are requested; both requests
            // run in parallel and continue in their own handlers.
            refreshContent(refreshNeeded);

            //Kategorilere gore aylık harcamalar cekilir.
            ViewAnimationUtils2.crossfadeViews(viewPagerCat, progressBarForBarView);
            new KrediKartAylikService.GetDonemIciUcAylikHarcamalarByCategory(selectedCard.getKrediKartNo()).execute();
            //Tum aylık harcamalar cekilir.
            new KrediKartAylikService.GetDonemIciUcAylikHarcamalar(selectedCard.getKrediKartNo()).execute();
        }
    }

    /**
     * Sent by a transaction page with its row count and month offset. The stored height for that
     * month is recomputed and applied, then the pager is set to that month's height, which
     * replaces whatever applyPageHeight set.
     */
    @Override
    public void onEventMainThread(TransactionsPageEvent event) {
        updatePageHeight(event.count, event.tab);
        applyPageHeight(event.count, event.tab);

        int pageHeight = event.tab == 0 ? currentMonthPageHeight
                : event.tab == -1 ? previousMonthPageHeight :
                twoMonthsAgoPageHeight;

        viewPagerCatDetail.getLayoutParams().height = pageHeight;
    }

}
