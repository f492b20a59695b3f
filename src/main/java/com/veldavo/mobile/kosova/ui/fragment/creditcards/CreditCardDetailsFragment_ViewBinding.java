/*
 * Connects a CreditCardDetailsFragment to its inflated layout. The constructor looks up each
 * required view under the given source by id, casts it where a type is given, and stores it in the
 * matching fragment field. It then attaches a click listener to the apply-card button that calls
 * the fragment's onApplyClick. unbind reverses this once: it nulls every field the constructor set
 * and detaches that listener, so the fragment no longer holds the views. The constructor must run
 * after the layout exists and before the fragment touches these fields, and unbind may run at most
 * once.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.NotFoundBarView;
import com.tebkos.TebMobile.R;

import me.relex.circleindicator.CircleIndicator;

public class CreditCardDetailsFragment_ViewBinding<T extends CreditCardDetailsFragment> implements Unbinder {
    /**
     * Holds the fragment from construction until unbind. unbind sets it to null, and a later
     * unbind call uses that null to detect that the bindings were already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the apply-card button, which is the
     * single view here that gets a listener.
     */
    private View applyCardView;

    /**
     * target is final so the anonymous listener below can capture it. source is the root view to
     * search. Each lookup throws, with its description string in the message, if the id is not
     * found under source.
     */
    public CreditCardDetailsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Temporary handle, used only for the apply-card button lookup that follows the field
        // bindings.
        View view;
        // Typed lookup: the found view is cast to the given class. A layout that puts a different
        // widget under this id fails here at bind time rather than later inside the fragment.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mAvaiblableLimitTextView = Utils.findRequiredViewAsType(source, R.id.avaiblableLimitTextView, "field 'mAvaiblableLimitTextView'", TextView.class);
        target.mStatementDebtTextView = Utils.findRequiredViewAsType(source, R.id.statementDebtTextView, "field 'mStatementDebtTextView'", TextView.class);
        target.mLastPaymentTextView = Utils.findRequiredViewAsType(source, R.id.lastPaymentTextView, "field 'mLastPaymentTextView'", TextView.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'mCircleIndicator'", CircleIndicator.class);
        target.mPayDebtButton = Utils.findRequiredViewAsType(source, R.id.payDebtButton, "field 'mPayDebtButton'", Button.class);
        target.mPayInvoice = Utils.findRequiredViewAsType(source, R.id.payInvoice, "field 'mPayInvoice'", Button.class);
        target.mMoreButton = Utils.findRequiredViewAsType(source, R.id.moreButton, "field 'mMoreButton'", Button.class);
        target.mStatementButton = Utils.findRequiredViewAsType(source, R.id.statementButton, "field 'mStatementButton'", Button.class);
        // These three rows are CreditCardDetailsOption widgets, so the layout must declare them
        // with that class or a subclass for the cast to succeed.
        target.mTransactionsSinceLastStatement = Utils.findRequiredViewAsType(source, R.id.transactionsSinceLastStatement, "field 'mTransactionsSinceLastStatement'", CreditCardDetailsOption.class);
        target.mLastStatementBalance = Utils.findRequiredViewAsType(source, R.id.lastStatementBalance, "field 'mLastStatementBalance'", CreditCardDetailsOption.class);
        target.mNextStatementTransactions = Utils.findRequiredViewAsType(source, R.id.nextStatementTransactions, "field 'mNextStatementTransactions'", CreditCardDetailsOption.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.mCardInformationCardView = Utils.findRequiredViewAsType(source, R.id.cardInformationCardView, "field 'mCardInformationCardView'", CardView.class);
        target.mPaymentInformationCardView = Utils.findRequiredViewAsType(source, R.id.paymentInformationCardView, "field 'mPaymentInformationCardView'", CardView.class);
        target.mBonusInformationCardView = Utils.findRequiredViewAsType(source, R.id.bonusInformationCardView, "field 'mBonusInformationCardView'", CardView.class);
        // Untyped lookup: only the view's presence is checked, and the field receives a plain
        // View. mContentView, noCreditCard, parallaxView and scrollView are bound the same way
        // below.
        target.mCreditCardDetailsView = Utils.findRequiredView(source, R.id.creditCardDetailsView, "field 'mCreditCardDetailsView'");
        target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
        target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
        target.noCreditCard = Utils.findRequiredView(source, R.id.noCreditCard, "field 'noCreditCard'");
        target.parallaxView = Utils.findRequiredView(source, R.id.parallaxView, "field 'parallaxView'");
        target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.seeAllButton = Utils.findRequiredViewAsType(source, R.id.seeAllButton, "field 'seeAllButton'", LinearLayout.class);
        target.seeAllContent = Utils.findRequiredViewAsType(source, R.id.seeAllContent, "field 'seeAllContent'", LinearLayout.class);
        target.detailArrow = Utils.findRequiredViewAsType(source, R.id.detailArrow, "field 'detailArrow'", ImageView.class);
        target.categoryView = Utils.findRequiredViewAsType(source, R.id.categoryView, "field 'categoryView'", RelativeLayout.class);
        target.showCatImage = Utils.findRequiredViewAsType(source, R.id.showCatImage, "field 'showCatImage'", ImageView.class);
        target.viewPagerCat = Utils.findRequiredViewAsType(source, R.id.viewPagerCat, "field 'viewPagerCat'", ViewPager.class);
        target.circleIndicatorForCategory = Utils.findRequiredViewAsType(source, R.id.circleIndicatorForCategory, "field 'circleIndicatorForCategory'", CircleIndicator.class);
        target.tabLayoutMonths = Utils.findRequiredViewAsType(source, R.id.tabLayoutMonths, "field 'tabLayoutMonths'", TabLayout.class);
        target.viewPagerCatDetail = Utils.findRequiredViewAsType(source, R.id.viewPagerCatDetail, "field 'viewPagerCatDetail'", ViewPager.class);
        target.circleIndicatorForCategoryDetail = Utils.findRequiredViewAsType(source, R.id.circleIndicatorForCategoryDetail, "field 'circleIndicatorForCategoryDetail'", CircleIndicator.class);
        target.clearFilter = Utils.findRequiredViewAsType(source, R.id.clearFilter, "field 'clearFilter'", LinearLayout.class);
        target.progressBarForBarView = Utils.findRequiredViewAsType(source, R.id.progressBarForBarView, "field 'progressBarForBarView'", ProgressWheel.class);
        target.progressBarForList = Utils.findRequiredViewAsType(source, R.id.progressBarForList, "field 'progressBarForList'", ProgressWheel.class);
        target.notFoundBarView = Utils.findRequiredViewAsType(source, R.id.notFoundBarView, "field 'notFoundBarView'", NotFoundBarView.class);
        target.barViewHeader = Utils.findRequiredViewAsType(source, R.id.barViewHeader, "field 'barViewHeader'", LinearLayout.class);
        target.nodataForDetail = Utils.findRequiredViewAsType(source, R.id.nodataForDetail, "field 'nodataForDetail'", TextView.class);
        target.reorderInfoLayout = Utils.findRequiredViewAsType(source, R.id.reorderInfoLayout, "field 'reorderInfoLayout'", LinearLayout.class);
        // The description names a method rather than a field, so a missing button is reported as a
        // missing click target for onApplyClick.
        view = Utils.findRequiredView(source, R.id.btn_apply_card, "method 'onApplyClick'");
        applyCardView = view;
        // The debouncing listener drops further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls onApplyClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured target, not this.target. Calls stop after teardown
                // only because unbind removes this listener.
                target.onApplyClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the nulling below still has
        // the fragment to work on.
        T target = this.target;
        // A second unbind finds the field already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, in the same order, so the fragment keeps no
        // references to views of a destroyed layout.
        target.mViewPager = null;
        target.mAvaiblableLimitTextView = null;
        target.mStatementDebtTextView = null;
        target.mLastPaymentTextView = null;
        target.mCircleIndicator = null;
        target.mPayDebtButton = null;
        target.mPayInvoice = null;
        target.mMoreButton = null;
        target.mStatementButton = null;
        target.mTransactionsSinceLastStatement = null;
        target.mLastStatementBalance = null;
        target.mNextStatementTransactions = null;
        target.mCollapsingToolbarLayout = null;
        target.appbar = null;
        target.mCardInformationCardView = null;
        target.mPaymentInformationCardView = null;
        target.mBonusInformationCardView = null;
        target.mCreditCardDetailsView = null;
        target.mProgressWheel = null;
        target.mContentView = null;
        target.noCreditCard = null;
        target.parallaxView = null;
        target.scrollView = null;
        target.seeAllButton = null;
        target.seeAllContent = null;
        target.detailArrow = null;
        target.categoryView = null;
        target.showCatImage = null;
        target.viewPagerCat = null;
        target.circleIndicatorForCategory = null;
        target.tabLayoutMonths = null;
        target.viewPagerCatDetail = null;
        target.circleIndicatorForCategoryDetail = null;
        target.clearFilter = null;
        target.progressBarForBarView = null;
        target.progressBarForList = null;
        target.notFoundBarView = null;
        target.barViewHeader = null;
        target.nodataForDetail = null;
        target.reorderInfoLayout = null;

        // The listener must be removed before the reference is dropped. Otherwise the button would
        // keep calling onApplyClick on the fragment after unbind.
        applyCardView.setOnClickListener(null);
        applyCardView = null;
    }
}
