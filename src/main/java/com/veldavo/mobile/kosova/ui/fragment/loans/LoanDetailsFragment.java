/*
 * Shows one personal loan's installment schedule under a swipeable pager of all the user's loans,
 * and can email that loan's payment plan as a PDF. The loan list and starting position arrive as
 * JSON in the arguments; readArguments restores them, setupViews builds the list, pager and
 * toolbar, and onPostSetup requests the first installment list. Swiping to another page updates
 * currentIndex and loan together, retitles the toolbar and requests that loan's installments
 * tagged with the page index, so onEventMainThread can drop answers for pages no longer shown. The
 * send button requests the PDF, and onEvent on success or onServiceFailure turns the button back
 * on.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseFragment;
import app.analytics2.Session;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediTaksit;
import com.veldavo.mobile.kosova.tebservice.service.BireyselKrediService;
import com.veldavo.mobile.kosova.tebservice.service.KrediIslemService;
import com.veldavo.mobile.sdk.util.FileUtils;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.widget.AppBarStateChangeListener;
import com.tebkos.TebMobile.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import me.relex.circleindicator.CircleIndicator;

public class LoanDetailsFragment extends BaseFragment {

    private LoanDetailsPagerAdapter pagerAdapter;
    private InstallmentAdapter installmentAdapter;
    /**
     * Index of the selected pager page in loanList; it is also sent as the tag of each installment
     * request, so a response can be matched to the page that asked for it.
     */
    private int currentIndex;
    /**
     * The loan on the selected page; onPageSelected keeps it equal to loanList.get(currentIndex),
     * and the installment request, toolbar title, PDF request, mail subject and row currency all
     * read it.
     */
    private BireyselKredi loan;
    /**
     * Every loan in the pager, in page order, so a pager position is also an index into this list.
     */
    private List<BireyselKredi> loanList;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.circleIndicator)
    CircleIndicator mCircleIndicator;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.sendMailButton)
    Button mSendMailButton;

    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    /**
     * Shows the wheel and asks for the current loan's installments by its credit id; the answer
     * comes back through onEventMainThread, which uses it only while currentIndex still equals the
     * tag.
     */
    private void loadInstallments() {
        mProgressWheel.setVisibility(View.VISIBLE);

        new BireyselKrediService
                .GetKrediTaksitList(loan.getKrediId())
                .tag(currentIndex)
                .execute();
    }

    /**
     * Stores the chosen loan and the whole list as JSON strings plus the position, so
     * readArguments can rebuild them; position must be a valid index into loanList or get throws.
     */
    public static LoanDetailsFragment newInstance(List<BireyselKredi> loanList, int position) {
        LoanDetailsFragment fragment = new LoanDetailsFragment();
        Gson converter = new Gson();
        Bundle args = new Bundle();
        args.putString("mKredi", converter.toJson(loanList.get(position),BireyselKredi.class));
        args.putString("mKrediList", converter.toJson(loanList,Types.LIST_BIREYSELKREDI));
        args.putInt("mCurrentIndex", position);

        fragment.setArguments(args);

        return fragment;
    }

    private void setupViewPager() {
        pagerAdapter = new LoanDetailsPagerAdapter(getChildFragmentManager(),loanList);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(currentIndex);

        mCircleIndicator.setViewPager(mViewPager);

        // The listener is added only after the starting page is set, so that page never passes
        // through onPageSelected; its first load comes from onPostSetup instead.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Example: swiping from page 0 to page 1 sets currentIndex to 1 and loan to
                // loanList.get(1), so the new request is tagged 1 and a late response tagged 0 is
                // ignored.
                loan = loanList.get(position);
                updateToolbar();
                //reload installments
                loadInstallments();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateToolbar() {
        mCollapsingToolbarLayout.setTitle(loan.getKrediTuru());
        // The expanded title is drawn in a transparent colour, so the loan type shows only once
        // the bar is collapsed.
        mCollapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        mCollapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.TextAppearenceToolbarTitle);
    }

    @Override
    public void readArguments(Bundle bundle) {
        Gson converter = GsonUtil.getInstance();
        loan = converter.fromJson(getArguments().getString("mKredi"), BireyselKredi.class);
        loanList = converter.fromJson(getArguments().getString("mKrediList"),Types.LIST_BIREYSELKREDI);
        currentIndex = getArguments().getInt("mCurrentIndex");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_loan_details);
    }

    /**
     * Acts only on success: decodes the Base64 result into a fixed cache file, shares it through
     * the FileProvider named by the content_provider string, and opens a chooser for a mail to the
     * session's pending-request address with the loan type as subject and the PDF attached.
     */
    public void onEvent(KrediIslemService.GetOdemePlaniPDF response) {
        if(response.isSuccess()) {
            // The same path is used for every send, so each new PDF overwrites the previous one.
            final File attachmentFile = new File(getActivity().getCacheDir(), "documents/payment_plan.pdf");
            // Parent folders are created first because the documents folder in the cache may not
            // exist yet.
            FileUtils.createParentDirectories(attachmentFile);
            FileUtils.writeBytesToFile(Base64.decode(response.getResult(), Base64.DEFAULT), attachmentFile);

            Uri attachment = FileProvider.getUriForFile(getActivity(), getString(R.string.content_provider),
                    attachmentFile);
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("application/pdf");

            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Session.getInstance().getPendingRequest().email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, loan.getKrediTuru());
            emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sent_by_kosova_mobile));
            emailIntent.putExtra(Intent.EXTRA_STREAM, attachment);
            // Lets the chosen mail app read the content URI, which it could not open without this
            // grant.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(emailIntent, getString(R.string.choose_your_email_client)));

            // View changes go through runOnUiThread so they run on the main thread whichever
            // thread delivers this response.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSendMailButton.setEnabled(true);

                    mProgressWheel.setVisibility(View.GONE);
                    ViewAnimationUtils2.crossfadeViews(mProgressWheel, mRecyclerView);
                }
            });
        }
    }

    /**
     * A failed request (the PDF's among them) brings back the send button and the list, so the
     * send can be tried again.
     */
    @Override
    public void onServiceFailure() {
        mSendMailButton.setEnabled(true);
        ViewAnimationUtils2.crossfadeViews(mProgressWheel, mRecyclerView);
    }

    /**
     * Runs on the main thread; on a matching success it fades from the wheel to the list and hands
     * the rows to the adapter.
     */
    public void onEventMainThread(BireyselKrediService.GetKrediTaksitList response) {
        // ignore responses that belong to a page that is no longer selected
        if(response.isSuccess() && response.getTag() == currentIndex) {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mRecyclerView);

            installmentAdapter.setInstallments(response.getResult());
        }
    }

    @OnClick(R.id.sendMailButton)
    public void onSendButtonClick() {
        ViewAnimationUtils2.crossfadeViews(mRecyclerView, mProgressWheel);
        mSendMailButton.setEnabled(false);

        mProgressWheel.setVisibility(View.VISIBLE);
        mProgressWheel.bringToFront();

        // The PDF is requested by credit number, while the installments are requested by credit
        // id.
        new KrediIslemService
                .GetOdemePlaniPDF(loan.getKrediNo())
                .execute()
        ;
    }

    @Override
    public void setupViews() {
        // The collapsing layout's own title is switched off; the listener below sets the toolbar
        // title instead, the loan type when fully collapsed and the generic loan details title in
        // any other state.
        mCollapsingToolbarLayout.setTitleEnabled(false);

        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    // If loan is still null when this fires, the title is left unchanged.
                    if(loan == null)
                        return;
                    setToolbarTitle(loan.getKrediTuru());
                } else {
                    setToolbarTitle(getString(R.string.loan_details));
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The adapter must exist before any installment response arrives, since onEventMainThread
        // writes into it.
        installmentAdapter = new InstallmentAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration
                        .Builder(getActivity())
                        .build()
        );
        mRecyclerView.setAdapter(installmentAdapter);

        setupViewPager();
        updateToolbar();
    }

    @Override
    public void onPostSetup() {
        // Starts the first installment load for the starting page, which the pager listener does
        // not cover.
        loadInstallments();
    }

    /**
     * Holds the seven text views of one installment row, looked up once per inflated row.
     */
    private static class InstallmentViewHolder extends RecyclerView.ViewHolder {
        public TextView installmentView;
        public TextView maturityView;
        public TextView installmentAmountView;
        public TextView capitalView;
        public TextView interestView;
        public TextView balanceView;
        public TextView isPaidView;

        public InstallmentViewHolder(View itemView) {
            super(itemView);

            installmentView = (TextView) itemView.findViewById(R.id.installmentTextView);
            maturityView = (TextView) itemView.findViewById(R.id.maturityTextView);
            installmentAmountView = (TextView) itemView.findViewById(R.id.installmentAmountTextView);
            capitalView = (TextView) itemView.findViewById(R.id.capitalTextView);
            interestView = (TextView) itemView.findViewById(R.id.interestTextView);
            balanceView = (TextView) itemView.findViewById(R.id.balanceAmountTextView);
            isPaidView = (TextView) itemView.findViewById(R.id.isPaidTexView);
        }
    }

    /**
     * Holds the status code that marks an installment as paid; any other getDurumKod value is
     * shown as unpaid.
     */
    private static class InstallmentStatus {
        static int PAID = 2;
    }

    /**
     * Shows the current loan's installments; it starts with an empty list, so the RecyclerView
     * draws no rows until the first response arrives.
     */
    public class InstallmentAdapter extends RecyclerView.Adapter<InstallmentViewHolder> {
        private List<BireyselKrediTaksit> installments = new ArrayList<>();

        @Override
        public InstallmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_loan_details_installment_list_item, parent, false);

            return new InstallmentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InstallmentViewHolder holder, int position) {
            BireyselKrediTaksit installment = installments.get(position);
            // Row numbers count from 1, so position 0 is shown as installment 1.
            holder.installmentView.setText(String.valueOf(position + 1));
            holder.maturityView.setText(installment.getVade());
            // Amounts use the currency code of the loan selected at bind time; the interest amount
            // below is shown as a raw string.
            holder.installmentAmountView.setText(
                    NumberUtil.formatCurrency(String.valueOf(installment.getTaksitTut()),
                            loan.getParaKod()));
            holder.capitalView.setText(
                    NumberUtil.formatCurrency(String.valueOf(installment.getAnaParaTutari()),
                            loan.getParaKod()));
            holder.interestView.setText(
                    String.valueOf(installment.getFaizTutari()));
            holder.balanceView.setText(
                    NumberUtil.formatCurrency(String.valueOf(installment.getKalanTaksitTutari()),
                            loan.getParaKod()));
            if(installment.getDurumKod() != InstallmentStatus.PAID) {
                holder.isPaidView.setTextColor(getResources().getColor(R.color.kosova_red));
                holder.isPaidView.setText(getString(R.string.unpaid));
            } else {
                holder.isPaidView.setTextColor(getResources().getColor(R.color.kosova_green));
                holder.isPaidView.setText(getString(R.string.paid));
            }
        }


        @Override
        public int getItemCount() {
            return installments.size();
        }

        /**
         * Keeps the given list itself rather than a copy and redraws every row; a null list would
         * make getItemCount throw.
         */
        public void setInstallments(List<BireyselKrediTaksit> installments) {
            this.installments = installments;
            notifyDataSetChanged();
        }
    }
}
