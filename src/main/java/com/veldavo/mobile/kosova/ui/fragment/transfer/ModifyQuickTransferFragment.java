/*
 * Shows the user's saved quick transfers in a swipeable list where each row can be opened for
 * details or deleted. Each onResume starts a FetchHizliIslemList request. Its result event
 * rebuilds the adapter over the returned list, or shows the information view when the list is
 * empty. Swiping a row reveals a bottom view; tapping it asks for confirmation and sends a
 * hizliIslemIptal request, and a successful result refetches the list. On first display a
 * transparent overlay stays up while row 0 briefly swipes open and closed as a hint. overlayShown,
 * shared by the fragment and its adapter, limits that hint to once per fragment instance.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import de.greenrobot.event.EventBus;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.WebHizliIslem;
import com.veldavo.mobile.kosova.tebservice.service.HavaleService;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.tebkos.TebMobile.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.analytics2.ResponseCallback;
import events.ShowFragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class ModifyQuickTransferFragment extends BaseFragment {

    /**
     * Hidden by setupViews and revealed only by the crossfade when a fetch returns rows.
     */
    @BindView(R.id.accounts_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.progressBar)
    ProgressWheel mProgressBar;

    @BindView(R.id.generalInformationView)
    InformationView generalInformationView;

    @BindView(R.id.subtitleText)
    TextView subtitleText;

    /**
     * Visible from onResume until one of three things happens: the row 0 hint finishes, a fetch
     * returns an empty list, or a fetch fails.
     */
    @BindView(R.id.transparentOverlay)
    View transparentOverlay;

    /**
     * Replaced by each successful fetch and handed to the adapter built over it, so onTopClick's
     * lookup by adapter position reads the same list the rows show.
     */
    List<WebHizliIslem> quickTransfers;

    ModifyQuickTransferAdapter adapter;

    private Unbinder unbinder;

    /**
     * Adapter position of the row whose delete area was last tapped. -1 (RecyclerView.NO_POSITION)
     * means the holder had no position.
     */
    private int selectedIndex = -1;
    /**
     * Base timing in milliseconds. The hint opens row 0 at 1000 - 200 = 800 ms after its first
     * layout, and the overlay hides at 1000 + 200 = 1200 ms, which leaves the hint 400 ms under
     * the overlay.
     */
    private final long defaultDelay = 1000;
    /**
     * Shared with the adapter: false until row 0's first layout schedules the hint, then true for
     * the rest of this fragment instance.
     */
    private boolean overlayShown = false;

    public ModifyQuickTransferFragment() {
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_modify_quick_transfer, false); // Set to false
        // Kept so the bindings can be released in onDestroyView. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so callbacks that can run after this point must null-check them.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissFocus();
        // The list is fetched again every time onResume runs. The result arrives in
        // onEventMainThread(FetchHizliIslemList).
        new HavaleService.FetchHizliIslemList().execute();

        // Once the hint has run, later resumes leave the overlay hidden.
        if (!overlayShown) {
            transparentOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * new Handler() uses the calling thread's looper; here that is the UI thread, since the caller
     * is onGlobalLayout.
     */
    private void hideOverlayDelayed() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 1200 ms delay can end after onDestroyView has unbound the view, leaving this
                // field null.
                if (transparentOverlay != null) {
                    transparentOverlay.setVisibility(View.GONE);
                }
            }
        }, defaultDelay + 200);
    }

    /**
     * With rows, a new adapter is built over the returned list. With none, the information view
     * replaces both the list and the progress wheel. On failure, this method only hides the
     * overlay.
     */
    public void onEventMainThread(HavaleService.FetchHizliIslemList event) {
        onServiceFailure();
        if (event.isSuccess()) {
            quickTransfers = (List<WebHizliIslem>) event.getResult();
            if (quickTransfers.size() > 0) {
                // A fresh adapter for each fetch, so swipe listeners and open states tied to the
                // previous list are dropped with the old adapter.
                adapter = new ModifyQuickTransferAdapter(quickTransfers);
                mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // Fades the progress wheel out and the list in; the overlay is left for the row 0
                // hint to hide.
                ViewAnimationUtils2.crossfadeViews(mProgressBar, mRecyclerView);
            } else {
                // Row 0 never binds on an empty list, so the hint cannot hide the overlay and it
                // is hidden here.
                generalInformationView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                transparentOverlay.setVisibility(View.GONE);
            }
        } else {
            transparentOverlay.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(HavaleService.hizliIslemIptal event) {
        onServiceFailure();
        if (event.isSuccess()) {
            // Refetching rebuilds the adapter, so the deleted row drops out of the list.
            new HavaleService.FetchHizliIslemList().execute();

            DialogUtils.createConfirmDialog(getActivity(), getString(R.string.quick_transfer_delete_success), getString(R.string.success_mark), null);
        } else {
            // The alert's callback calls onBackPressed on the activity, so a failed delete leaves
            // this screen once acknowledged.
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object weblogin) {
                    ModifyQuickTransferFragment.this.getActivity().onBackPressed();
                }
            });
        }
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.modify_quick_transfer_title);
    }

    @Override
    public void setupViews() {
        showBackButton();
        // The wheel shows and the list stays hidden until the first fetch result arrives.
        mProgressBar.setVisibility(View.VISIBLE);
        generalInformationView.setTitleText(getContext().getString(R.string.no_account_found));
        generalInformationView.setSubtitleText(getContext().getString(R.string.empty_quick_view_subtitle));
        subtitleText.setText(getContext().getString(R.string.modify_quick_transfer_fragment_subtitle));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Swipeable adapter over one fetched list. Each holder gets one SwipeStateListener so
     * hasOpenSwipe can tell whether any row is open, and the inherited item manager closes rows on
     * request.
     */
    public class ModifyQuickTransferAdapter extends RecyclerSwipeAdapter<ModifyQuickTransferAdapter.ViewHolder> {
        private List<WebHizliIslem> islems;
        /**
         * Grows by one entry per ViewHolder created, not per bind.
         */
        private List<SwipeStateListener> stateListeners;

        public ModifyQuickTransferAdapter(List<WebHizliIslem> islemler) {
            this.islems = islemler;
            this.stateListeners = new ArrayList<>();
        }

        /**
         * One-shot: the listener removes itself inside its first onOpen callback, so each scheduled
         * hint acts once.
         */
        private void setupSwipe(ViewHolder viewHolder) {
            // Animated open; the listener added below closes the row as soon as it reaches the
            // open state, giving a brief reveal of the bottom view.
            viewHolder.swipeLayout.open(true);

            viewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    super.onOpen(layout);
                    viewHolder.swipeLayout.close();
                    // Remove listener after first open
                    viewHolder.swipeLayout.removeSwipeListener(this);
                }
            });
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Every row uses the same swipe layout id, which the inherited item manager uses to
            // find the SwipeLayout in each row.
            return R.id.bildirimSwipe;
        }

        /**
         * Tracks one swipe layout: onOpen sets it open, onClose clears it.
         */
        class SwipeStateListener implements SwipeLayout.SwipeListener {
            private boolean open = false;

            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Starting to open one row closes all others, so normally only one row is open at
                // a time.
                ModifyQuickTransferAdapter.this.mItemManger.closeAllExcept(layout);
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xVelocity, float yVelocity) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {
                open = true;
            }

            @Override
            public void onClose(SwipeLayout layout) {
                open = false;
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            public boolean isOpen() {
                return open;
            }
        }

        /**
         * Linear scan over one listener per holder. Returns true as soon as one of them has seen
         * onOpen without a later onClose.
         */
        public boolean hasOpenSwipe() {
            for (SwipeStateListener listener : stateListeners) {
                if (listener.isOpen()) {
                    return true;
                }
            }
            return false;
        }

        public void scheduleSwipeOpen(ViewHolder viewHolder) {
            if (viewHolder.swipeLayout == null) return;
            // Runs setupSwipe 800 ms (defaultDelay - 200) later, on the row's own view.
            viewHolder.swipeLayout.postDelayed(() -> setupSwipe(viewHolder), defaultDelay - 200);
        }

        @Override
        public int getItemCount() {
            return this.islems.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            WebHizliIslem islem = islems.get(position);
            // Set on every bind since a holder may be reused for another position.
            viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

            viewHolder.accountLeftTextView1.setText(islem.getIslemAd());
            viewHolder.accountLeftTextView2.setText(islem.getHesnoIBAN());
            viewHolder.accountLeftTextView3.setText(islem.getAliciAd());
            // Cleared first because only the non-EFT branch sets an image; otherwise a reused
            // holder could keep the logo on an EFT row.
            viewHolder.leftImageView.setImageResource(android.R.color.transparent);
            // Registers the row with the inherited item manager, which closeAllExcept and
            // closeAllItems act on.
            this.mItemManger.bindView(viewHolder.itemView, position);

            // Holders are reused across binds, so the listener is created and added once per
            // holder. Adding one on each bind would stack duplicate listeners and list entries.
            if (viewHolder.stateListener == null) {
                viewHolder.stateListener = new SwipeStateListener();
                stateListeners.add(viewHolder.stateListener);
                viewHolder.swipeLayout.addSwipeListener(viewHolder.stateListener);
            }

            // Any type other than "EFT", including a null type, gets the green background and
            // logo. Only EFT rows show the bank's color and the first letter of its name.
            if (!"EFT".equals(islem.getTur())) {
                viewHolder.leftImageLayout.setBackgroundColor(ModifyQuickTransferFragment.this.getResources().getColor(R.color.kosova_green));
                viewHolder.leftImageView.setImageResource(R.drawable.teb_logo);
                // Cleared so a reused holder doesn't keep an EFT bank letter.
                viewHolder.bankLetterLabel.setText("");
            } else {
                viewHolder.leftImageLayout.setBackgroundColor(ModifyQuickTransferFragment.this.getResources().getColor(ColorUtils.getBankColor(islem.getBankaKod())));
                // The label is the bank name's first character, e.g. a name "Abc" shows "A".
                viewHolder.bankLetterLabel.setText(String.valueOf(islem.getBankaAd().charAt(0)));
            }

            // Only for row 0 and only before the hint has run. The listener removes itself on its
            // first call, so the hint is scheduled once even if layout passes repeat.
            if (position == 0 && !overlayShown) {
                viewHolder.swipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewHolder.swipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        scheduleSwipeOpen(viewHolder);
                        // Set here so later binds and onResume skip the hint and the overlay.
                        overlayShown = true;
                        hideOverlayDelayed();
                    }
                });
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_modify_quick_transfer_list_item, viewGroup, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.bildirimSwipe)
            com.daimajia.swipe.SwipeLayout swipeLayout;

            @BindView(R.id.delete)
            Button btnDelete;

            @BindView(R.id.lytTopView)
            RelativeLayout lytTopView;

            @BindView(R.id.leftImageLayout)
            RelativeLayout leftImageLayout;

            @BindView(R.id.lytSwipeBottomView)
            LinearLayout lytSwipeBottomView;

            @BindView(R.id.leftImageView)
            ImageView leftImageView;

            @BindView(R.id.bankLetterLabel)
            TextView bankLetterLabel;

            @BindView(R.id.accountLeftTextView1)
            TextView accountLeftTextView1;

            @BindView(R.id.accountLeftTextView2)
            TextView accountLeftTextView2;

            @BindView(R.id.accountLeftTextView3)
            TextView accountLeftTextView3;

            SwipeStateListener stateListener;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binds the fields first, since the click listeners below are set on bound views.
                ButterKnife.bind(this, itemView);

                lytTopView.setOnClickListener(this::onTopClick);
                lytSwipeBottomView.setOnClickListener(this::onBottomClick);
            }

            private void onTopClick(View view) {
                // While any row is swiped open, a tap calls closeAllItems() instead of opening the detail
                // screen.
                if (hasOpenSwipe()) {
                    ModifyQuickTransferAdapter.this.closeAllItems();
                } else if (getAdapterPosition() > -1) {
                    // getAdapterPosition returns -1 while the holder has no adapter position, so
                    // the list is only read with a real index.
                    EventBus.getDefault().post(new ShowFragmentEvent(ModifyQuickTransferDetailFragment.newInstance(quickTransfers.get(getAdapterPosition())), true));
                }
            }

            private void onBottomClick(View view) {
                // Stored on the fragment before the guard, so a -1 is recorded here too.
                selectedIndex = getAdapterPosition();
                if (selectedIndex > -1) {
                    ModifyQuickTransferAdapter.this.closeAllItems();
                    // The item is captured before the dialog, so the delete request uses this item
                    // even if the list is replaced before the user confirms.
                    WebHizliIslem selectedItem = islems.get(selectedIndex);
                    DialogUtils.createYesNoDialog(ModifyQuickTransferFragment.this.getContext(),
                            ModifyQuickTransferFragment.this.getString(R.string.quick_transfer_delete_warning),
                            ModifyQuickTransferFragment.this.getString(R.string.warning), new ResponseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            dismissFocus();
                            // The numeric id is sent as its decimal string, e.g. 42 becomes "42".
                            String id = Long.toString(selectedItem.getWebHizliIslemNo());
                            // The result arrives in onEventMainThread(hizliIslemIptal), which
                            // refetches the list on success.
                            new HavaleService.hizliIslemIptal(id).execute();
                        }
                    });
                }
            }
        }
    }
}
