/*
 * Shows a list of key/value rows that the caller passes as JSON in the arguments, with a submit
 * button below it. Pressing submit swaps the list for a progress wheel, disables the button and
 * posts a ConfirmEvent that carries the caller's tag. A ServiceFailureEvent swaps the list back
 * and re-enables the button, so the user can submit again. The private adapter draws each pair,
 * with alternating text colours.
 */
package com.veldavo.mobile.kosova.ui.fragment.common;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.service.event.ServiceFailureEvent;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.tebkos.TebMobile.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import events.ClearFocusEvent;
import events.ConfirmEvent;

public class ConfirmationFragment extends BaseFragment {

    /**
     * Argument key for the caller's int tag, which every ConfirmEvent from this fragment carries.
     */
    public static final String TAG = "mTag";
    public static final String CONFIRMATION_DATA = "CONFIRMATION_DATA";
    /**
     * Argument key for whether confirmationMessage is shown; newInstance always stores false.
     */
    public static final String IS_VISIBLE = "IS_VISIBLE";


    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.submitButton)
    Button mSubmitButton;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;
    @BindView(R.id.confirmationMessage)
    TextView confirmationMessage;


    /**
     * Caller-supplied id, copied into each ConfirmEvent posted by submitConfirmation.
     */
    private int tag;
    private ConfirmationAdapter adapter;
    /**
     * Rows shown by the adapter; it starts empty and readArguments replaces it wholesale.
     */
    private List<KeyValuePair> items = new ArrayList<>();

    /**
     * The items are stored as the string from jsonConverter.toJson. readArguments reads them back as a
     * KeyValuePair list, so that string must decode as KeyValuePair entries.
     */
    public static ConfirmationFragment newInstance(List<SimplePair> items, int tag) {
        ConfirmationFragment fragment = new ConfirmationFragment();
        Gson jsonConverter = new Gson();

        Bundle args = new Bundle();
        args.putString(CONFIRMATION_DATA, jsonConverter.toJson(items));
        args.putBoolean(IS_VISIBLE, false);
        args.putInt(TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, except that the caller chooses whether confirmationMessage is shown.
     */
    public static ConfirmationFragment newInstanceWithVisibility(List<SimplePair> items, int tag, boolean isVisible) {
        ConfirmationFragment fragment = new ConfirmationFragment();
        Gson jsonConverter = new Gson();

        Bundle args = new Bundle();
        args.putString(CONFIRMATION_DATA, jsonConverter.toJson(items));
        args.putBoolean(IS_VISIBLE, isVisible);
        args.putInt(TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle args) {
        // Decodes the JSON written by either factory; the element type comes from
        // Types.ARRAYLIST_KEYVALUEPAIR, not SimplePair.
        items = GsonUtil.gson.fromJson(args.getString(CONFIRMATION_DATA), Types.ARRAYLIST_KEYVALUEPAIR);
        tag = args.getInt(TAG);
        // This only turns the message on; a false flag leaves the visibility the layout gives it.
        if (args.getBoolean(IS_VISIBLE)) {
            confirmationMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_confirmation);
    }

    @Override
    public void onEventMainThread(ServiceFailureEvent event) {
        // Reverses the crossfade done in submitConfirmation and re-enables submit for another
        // attempt.
        ViewAnimationUtils2.crossfadeViews(mProgressWheel, mListView);
        mSubmitButton.setEnabled(true);
    }

    @Override
    public void setupViews() {
        // The wheel starts hidden and appears only through the crossfade on submit.
        mProgressWheel.setVisibility(View.GONE);
        adapter = new ConfirmationAdapter();
        mListView.setAdapter(adapter);
        mSubmitButton.setOnClickListener(view -> submitConfirmation(view));
    }

    private void submitConfirmation(View view) {
        // With the button disabled before the post, repeated taps cannot post more ConfirmEvents
        // until a failure event re-enables it.
        ViewAnimationUtils2.crossfadeViews(mListView, mProgressWheel);
        mSubmitButton.setEnabled(false);
        confirmationMessage.setVisibility(View.GONE);
        EventBus.getDefault().post(new ConfirmEvent(tag));
    }

    @Override
    public void onPostSetup() {
        // Posted after setup so that subscribers clear input focus once the confirmation is shown.
        EventBus.getDefault().post(new ClearFocusEvent());
    }

    private class ConfirmationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the pair, because getView reads items
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ItemViewHolder holder;
            // New rows are inflated and given a holder; recycled rows reuse the holder stored in
            // their tag.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.view_confirmation_list_item, null);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            holder.keyView.setText(items.get(position).getKey());
            holder.valueView.setText(items.get(position).getValue());

            // Odd positions are kosova_gray and even ones black, for example 0 and 2 black and 1
            // gray; both branches set a colour because a recycled view keeps the colour of its
            // previous row.
            if (position % 2 == 1) {
                holder.keyView.setTextColor(getResources().getColor(R.color.kosova_gray));
                holder.valueView.setTextColor(getResources().getColor(R.color.kosova_gray));
            } else {
                holder.keyView.setTextColor(getResources().getColor(R.color.black));
                holder.valueView.setTextColor(getResources().getColor(R.color.black));
            }


            return convertView;
        }
    }

    /**
     * Caches a row's two TextViews so that findViewById runs once for each inflated view.
     */
    private static class ItemViewHolder {
        public TextView keyView;
        public TextView valueView;

        public ItemViewHolder(View convertView) {
            keyView = (TextView) convertView.findViewById(R.id.leftTextView);
            valueView = (TextView) convertView.findViewById(R.id.rightTextView);
        }
    }
}
