/*
 * Inbox screen. setupViews shows the progress wheel and starts FetchMessages, and its result
 * handler either attaches an adapter over the returned list or shows the empty-state view. Tapping
 * a row's top view opens NotifiationDetailFragment through an EventBus ShowFragmentEvent. Tapping
 * the swiped-open bottom view records selectedPosition and sends UpdateMessages with status "S".
 * Only when that request succeeds does its handler remove the row at selectedPosition. The
 * fragment and the adapter share one list instance, so that removal is what the adapter then
 * draws.
 */
package com.veldavo.mobile.kosova.ui.fragment.notification;

import app.ui.base.BaseFragment;
import de.greenrobot.event.EventBus;
import app.support.FontLoader;
import events.ShowFragmentEvent;
import app.analytics2.Session;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.PushNotification;
import com.veldavo.mobile.kosova.tebservice.service.NotificationService;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationMenuFragment extends BaseFragment {

    @BindView(R.id.progressBar) ProgressWheel mProgressBar;

    @BindView(R.id.bildirimRecyclerView) RecyclerView bildirimRecyclerView;
    @BindView(R.id.generalInformationView) InformationView generalInformationView;
    private Unbinder unbinder;

    /**
     * Passed by reference to the adapter, so removing an item here also lowers the adapter's item
     * count.
     */
    List<PushNotification> notifications;
    PushNotificationLAdapter adapter;

    /**
     * -1 means no row chosen. onBottomViewClick sets it, and the UpdateMessages handler uses it as
     * the index to remove.
     */
    private int selectedPosition = -1;

    /**
     * This screen reads no arguments.
     */
    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_notification_menu, true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * On success the result is cast to a list. A non-empty list gets a new adapter, and an empty
     * one shows the information view. The crossfade away from the progress wheel runs in both
     * cases. On failure the progress wheel stays visible.
     */
    public void onEventMainThread(NotificationService.FetchMessages event) {

        if (event.isSuccess()) {

            notifications = (List<PushNotification>) event.getResult();
            if (notifications.size() > 0) {
                adapter = new PushNotificationLAdapter(notifications);
                bildirimRecyclerView.setAdapter(adapter);
            } else generalInformationView.setVisibility(View.VISIBLE);

            ViewAnimationUtils2.crossfadeViews(mProgressBar, bildirimRecyclerView);
        }
    }

    public void onEventMainThread(NotificationService.UpdateMessages event) {

        if (event.isSuccess()) {
            // Removes by the index recorded at the click, so it relies on selectedPosition still
            // pointing at the row that was deleted.
            notifications.remove(selectedPosition);
            // Redraws the whole list rather than animating a single removal.
            adapter.notifyDataSetChanged();

            // Deleting the last row switches to the empty state.
            if (notifications.size() == 0) {
                generalInformationView.setVisibility(View.VISIBLE);
                ViewAnimationUtils2.crossfadeViews(mProgressBar, bildirimRecyclerView);
            }
        }
    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.inbox_title);
    }

    public class PushNotificationLAdapter extends RecyclerSwipeAdapter<PushNotificationLAdapter.ViewHolder> {

        /**
         * Same list object as the fragment's notifications field.
         */
        private List<PushNotification> notifications;
        /**
         * Gains one entry the first time each ViewHolder is bound, and hasSwipedItem scans it.
         */
        private List<SwipeStateListener> swipeListeners;

        /**
         * The swipe library uses this id to find each row's SwipeLayout.
         */
        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.bildirimSwipe;
        }

        public PushNotificationLAdapter(List<PushNotification> notifications) {
            this.notifications = notifications;
            this.swipeListeners = new ArrayList<>();
        }

        /**
         * color is a resource id resolved through ContextCompat. Only shape, gradient and color
         * backgrounds are recoloured; any other drawable is left unchanged.
         */
        private void tintBackground(View view, int color) {
            Drawable background = view.getBackground();
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(getContext(), color));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable)background).setColor(ContextCompat.getColor(getContext(), color));
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(ContextCompat.getColor(getContext(), color));
            }
        }

        @Override
        public PushNotificationLAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_notification_item_list, parent, false);
            return new PushNotificationLAdapter.ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        /**
         * Tracks whether its row is open. onStartOpen closes every other row, so at most one row
         * stays open at a time.
         */
        class SwipeStateListener implements SwipeLayout.SwipeListener {
            private boolean opened;

            public SwipeStateListener() {
                opened = false;
            }

            @Override
            public void onStartOpen(SwipeLayout layout) {
                mItemManger.closeAllExcept(layout);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                opened = true;
            }

            @Override
            public void onClose(SwipeLayout layout) {
                opened = false;
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xVelocity, float yVelocity) {

            }

            public boolean isOpened() {
                return opened;
            }
        }

        /**
         * True while any bound row is swiped open, which lets a top tap close rows instead of
         * opening a detail view.
         */
        public boolean hasSwipedItem() {
            for (SwipeStateListener swipeStateListener : swipeListeners) {
                if (swipeStateListener.isOpened())
                    return true;
            }

            return false;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txtMessage) TextView txtBildirim;
            @BindView(R.id.txtDate) TextView txtTarih;
            @BindView(R.id.bildirimSwipe) SwipeLayout swipeLayout;

            @BindView(R.id.applyIcon) ImageView applyIcon;
            @BindView(R.id.delete) Button btnDelete;

            @BindView(R.id.viewCircle) View viewCircle;
            @BindView(R.id.lytSwipeBottomView) LinearLayout lytSwipeBottomView;
            @BindView(R.id.lytTopView) RelativeLayout lytTopView;

            SwipeStateListener swipeStateListener;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                txtBildirim.setTypeface(FontLoader.Typeface_Black);
                txtTarih.setTypeface(FontLoader.Typeface_Regular);

                lytTopView.setOnClickListener((view) -> onTopViewClick(view));

                lytSwipeBottomView.setOnClickListener((view) -> onBottomViewClick(view));
            }

            /**
             * A tap while any row is open only closes rows. Otherwise a valid position opens that
             * notification; -1 (no adapter position, as during layout changes) is ignored.
             */
            private void onTopViewClick(View view) {

                int position = getAdapterPosition();
                if (hasSwipedItem())
                    closeAllItems();
                else if (position > -1) {
                    EventBus.getDefault().post(new ShowFragmentEvent(NotifiationDetailFragment.newInstance(NotificationMenuFragment.this.notifications.get(position)), true));
                }
            }

            /**
             * The row is not removed here. The status "S" request is sent, and the fragment's
             * UpdateMessages handler removes the item at selectedPosition when it succeeds.
             */
            private void onBottomViewClick(View view) {
                selectedPosition = getAdapterPosition();

                if (selectedPosition > -1) {
                    closeAllItems();
                    PushNotification notification = notifications.get(selectedPosition);
                    new NotificationService.UpdateMessages(notification.getPushId(), "S").execute();
                }
            }
        }

        // Opens the row briefly to hint that it can be swiped, then closes it again
        public void showSwipeHint(final ViewHolder holder) {
            // Rows without a SwipeLayout get no hint.
            if (holder.swipeLayout == null)
                return;

            // After 1000 ms the row opens with animation. A one-shot listener closes it on open
            // and then removes itself, so later user swipes are not closed automatically.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.swipeLayout.open(true);
                    SimpleSwipeListener swipeListener = new SimpleSwipeListener() {
                        @Override
                        public void onOpen(SwipeLayout layout) {
                            super.onOpen(layout);

                            holder.swipeLayout.close();
                            holder.swipeLayout.removeSwipeListener(this);
                        }
                    };

                    holder.swipeLayout.addSwipeListener(swipeListener);
                }
            }, 1000);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            PushNotification notification = notifications.get(position);

            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

            holder.txtBildirim.setText(notification.getMessage());

            if (notification.getMessage().contains("http://") || notification.getMessage().contains("https://"))
                Linkify.addLinks(holder.txtBildirim, Linkify.WEB_URLS);

            holder.txtTarih.setText(notification.getDate());

            // Lets the swipe library restore the open or closed state of a recycled row for this
            // position.
            mItemManger.bindView(holder.itemView, position);

            // Recycled holders keep their listener, so this check keeps a holder from getting a
            // second listener or a second entry in swipeListeners.
            if (holder.swipeStateListener == null) {
                holder.swipeStateListener = new SwipeStateListener();
                swipeListeners.add(holder.swipeStateListener);
                holder.swipeLayout.addSwipeListener(holder.swipeStateListener);
            }

            // Status "O" gives a grey dot and grey text; any other status, null included, gives a
            // yellow dot and black text. Both branches set both values because recycled holders
            // keep the previous row's colors.
            if ("O".equals(notification.getStatus())){
                tintBackground(holder.viewCircle, R.color.kosova_gray);
                holder.txtBildirim.setTextColor(getContext().getResources().getColor(R.color.kosova_gray));
            } else {
                tintBackground(holder.viewCircle, R.color.kosova_yellow);
                holder.txtBildirim.setTextColor(getContext().getResources().getColor(R.color.kosova_black));
            }

            // The hint runs only on row 0 and only while the Session flag is set. The flag is
            // cleared at once, so later binds skip it.
            if (position == 0 && Session.getInstance().getPendingRequest().shouldShowSwipeHint()) {
                showSwipeHint(holder);
                Session.getInstance().getPendingRequest().setShowSwipeHint(false);
            }
        }
    }


    @Override
    public void setupViews() {

        generalInformationView.setTitleText(getContext().getString(R.string.no_notification_title));
        generalInformationView.setSubtitleText(getContext().getString(R.string.no_notification_subtitle));

        bildirimRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bildirimRecyclerView.setHasFixedSize(true);

        // The wheel stays visible until the FetchMessages handler crossfades to the list.
        mProgressBar.setVisibility(View.VISIBLE);
        new NotificationService.FetchMessages().execute();
    }
}
