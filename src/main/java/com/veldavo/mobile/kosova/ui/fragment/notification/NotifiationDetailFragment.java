/*
 * Shows one push notification, which is rebuilt from the JSON string that newInstance puts in the
 * arguments, with its date, its message (web links made clickable) and a navigate button that is
 * visible only for the "DEEP_LINK" type. setupViews sends an UpdateMessages request with status
 * "O" unless the status is already "O". A button click parses the notification's data JSON and
 * stores any "url" in deeplinkUrl. If a non-empty "token_id" is present, the click saves it in
 * Session and runs CheckTokenGecerliForInbox, and the result handler does the navigation.
 * Otherwise the click opens DeeplinkActivity directly. The deeplinkUrl field carries the target
 * from the click to that later handler.
 */
package com.veldavo.mobile.kosova.ui.fragment.notification;

import app.ui.base.BaseFragment;
import app.support.FontLoader;
import app.analytics2.ResponseCallback;
import app.analytics2.Session;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.tebservice.model.PushNotification;
import com.veldavo.mobile.kosova.tebservice.service.NotificationService;
import com.veldavo.mobile.kosova.ui.activity.deeplink.DeeplinkActivity;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.tebkos.TebMobile.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifiationDetailFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the notification as JSON and readArguments reads
     * it back.
     */
    private static final String ARG_PUSH_ITEM = "ARG_PUSH_ITEM";

    private Unbinder unbinder;
    @BindView(R.id.txtMessage) TextView txtMessage;
    @BindView(R.id.navigatePageBtn) Button navigatePageBtn;
    @BindView(R.id.txtDate) TextView txtDate;

    /**
     * Set by readArguments and read later by setupViews and onNavigateToPage.
     */
    private PushNotification notification;
    /**
     * Rewritten on every navigate click (null when the data has no "url"), then read by the
     * token-check handler once the asynchronous request finishes.
     */
    private String deeplinkUrl;

    public static NotifiationDetailFragment newInstance(PushNotification notification) {

        NotifiationDetailFragment fragment = new NotifiationDetailFragment();

        Bundle args = new Bundle();
        // Only a JSON String goes into the bundle, so PushNotification need not be Parcelable.
        args.putString(ARG_PUSH_ITEM, GsonUtil.getInstance().toJson(notification));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void readArguments(Bundle bundle) {
        // With no bundle or no stored JSON, nothing is shown and notification stays null.
        if (bundle != null && bundle.getString(ARG_PUSH_ITEM) != null) {
            notification = GsonUtil.getInstance().fromJson(bundle.getString(ARG_PUSH_ITEM), PushNotification.class);

            // Only an exact "DEEP_LINK" type shows the button; any other type, null included, uses
            // GONE so the button takes no space.
            navigatePageBtn.setVisibility("DEEP_LINK".equals(notification.getType()) ? View.VISIBLE : View.GONE);
            txtDate.setText(notification.getDate());

            if (notification.getMessage().contains("http://") || notification.getMessage().contains("https://")) {
                txtMessage.setText(notification.getMessage());
                Linkify.addLinks(txtMessage, Linkify.WEB_URLS);
            }
            else
                txtMessage.setText(notification.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_notification_detail, true);
        // Binding after inflation fills the @BindView fields; onDestroyView releases them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Receives the result of the token check started in onNavigateToPage. A failed event is
     * ignored.
     */
    public void onEventMainThread(com.veldavo.mobile.kosova.tebservice.service.NotificationService.CheckTokenGecerliForInbox event) {
        if (event.isSuccess()) {
            // Any nonzero getSonuc shows the getAck text in a dialog instead of navigating, and
            // confirming it clears the request id that the click stored in Session.
            if (event.getResult().getSonuc() != 0) {
                DialogUtils.createMessageDialogWithCallback(getActivity(), event.getResult().getAck(), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        Session.getInstance().setRequestId(null);
                    }
                });
            } else {
                Bundle bundle = new Bundle();
                // A zero result navigates only if the click found a url.
                if (deeplinkUrl != null) {
                    bundle.putString("PUSH_NOTIFICATION_DEEPLINK", deeplinkUrl);
                    ActivityUtil.startActivity(getContext(), DeeplinkActivity.class, bundle);
                }
            }
        }
    }

    @OnClick(R.id.navigatePageBtn)
    public void onNavigateToPage() {
        try {
            // Malformed data makes JSONException, which is rethrown unchecked at the catch.
            JSONObject jsonObject = new JSONObject(notification.getData());
            String requestId = null;
            if (jsonObject.has("token_id"))
                requestId = jsonObject.getString("token_id");

            // Resetting to null when "url" is absent keeps a url from an earlier click from being
            // reused.
            if (jsonObject.has("url"))
                deeplinkUrl = jsonObject.getString("url");
            else
                deeplinkUrl = null;

            // An empty token is treated like a missing one. A non-empty token defers navigation
            // until the check's result event arrives.
            if (requestId != null && !requestId.isEmpty()) {
                Session.getInstance().setRequestId(requestId);
                new com.veldavo.mobile.kosova.tebservice.service.NotificationService.CheckTokenGecerliForInbox(requestId).execute();
            }
            else {
                // Without a token, navigation happens at once, but only when a url was found.
                Bundle bundle = new Bundle();
                if (deeplinkUrl != null) {
                    bundle.putString("PUSH_NOTIFICATION_DEEPLINK", deeplinkUrl);
                    ActivityUtil.startActivity(getContext(), DeeplinkActivity.class, bundle);
                }
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.my_messages);
    }

    @Override
    public void setupViews() {
        txtMessage.setTypeface(FontLoader.Typeface_Regular);

        txtDate.setTypeface(FontLoader.Typeface_Bold);

        // Mark the message as opened unless it already is
        if (notification.getStatus() == null || !notification.getStatus().equals("O"))
            new com.veldavo.mobile.kosova.tebservice.service.NotificationService.UpdateMessages(notification.getPushId(), "O").execute();
    }
}
