/*
 * Shows one cardless-cash code as three labelled rows (amount, code, expiry) with done, share and
 * cancel buttons. codeInfo must be set before the view is set up, because setupViews and the
 * button handlers dereference it. Cancel asks for confirmation and on yes runs a
 * CardlessCashService.CancelCode. The result comes back through onEventMainThread, and on success
 * an alert leads back to the MainActivity root. Done also returns to that root, while share posts
 * a ShareCodeFragment carrying the code's value and id.
 */
package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

import app.analytics2.ResponseCallback;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.tebservice.service.CardlessCashService;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

public class GenerateCodeDetayFragment extends BaseFragment {

    /**
     * Must be non-null before setupViews or any click handler runs; nothing here checks it.
     */
    public CodeInfo codeInfo;

    /**
     * Indexed in step with labelIds, because the adapter reads both by position, so its length
     * must equal labelIds.length.
     */
    private final String[] values = new String[3];

    private static final int[] labelIds = {
            R.string.amount,
            R.string.code,
            R.string.expires_in
    };

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.doneButton)
    Button doneButton;

    /**
     * When true, it is passed to createViewAndSetup, and setupViews hides doneButton.
     */
    boolean readOnly = false;

    private Unbinder unbinder;

    @Override
    public void readArguments(Bundle args) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_cardless_cash_detay, readOnly);
        // The Unbinder is kept so that onDestroyView can release the bound views and click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after unbind guards against a second unbind, which the binding class rejects
        // with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.cancelButton)
    public void cancelButtonOnClick(View view)
    {
        DialogUtils.createCustomYesNoDialog(getContext(), getString(R.string.are_you_want_to_cancel_code), null, getString(R.string.yes), getString(R.string.no), new ResponseCallback() {
            @Override
            public void onFailure(String exception) {

            }

            @Override
            public void onSuccess(Object response) {
                // Runs only when the dialog reports success. onFailure is empty, so declining just
                // closes the dialog.
                new CardlessCashService.CancelCode(codeInfo.codeId).execute();
            }
        });
    }

    @OnClick(R.id.doneButton)
    public void doneButtonOnClick(View view)
    {
        ActivityUtil.goToRootActivity(MainActivity.class, getActivity());
    }

    /**
     * Receives the finished CancelCode on the main thread by greenrobot EventBus naming. A failed
     * cancel shows nothing.
     */
    public void onEventMainThread(CardlessCashService.CancelCode cancelCode)
    {
        if (cancelCode.isSuccess())
        {
            DialogUtils.buildAlertDialog(getActivity(), getContext().getString(R.string.success_delete_code_message), getContext().getString(R.string.info), new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Qualified with GenerateCodeDetayFragment.this because a plain getActivity()
                    // here would resolve against the anonymous callback's enclosing scope less
                    // clearly.
                    ActivityUtil.goToRootActivity(MainActivity.class, GenerateCodeDetayFragment.this.getActivity());
                }
            });
        }
    }

    @OnClick(R.id.shareButton)
    public void shareButtonOnClick(View view)
    {
        ShareCodeFragment shareCodeFragment = new ShareCodeFragment();
        shareCodeFragment.codeValue = codeInfo.codeValue;
        shareCodeFragment.codeId = codeInfo.codeId;
        EventBus.getDefault().post(new ShowFragmentEvent(shareCodeFragment, true));
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.cardless_cash);
    }

    @Override
    public void setupViews() {
        // Row 0 shows codeInfo.amount formatted with the currency code "EUR". Rows 1 and 2 are
        // copied as-is.
        values[0] = NumberUtil.formatCurrency(codeInfo.amount, "EUR");
        values[1] = codeInfo.codeValue;
        values[2] = codeInfo.expiresIn;

        listView.setAdapter(new DetailAdapter());

        if (readOnly)
            doneButton.setVisibility(View.GONE);
    }

    private static class DetailViewHolder {
        TextView titleView;
        TextView valueView;

        public DetailViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.titlePersonal);
            valueView = (TextView) view.findViewById(R.id.subtitlePersonal);
        }
    }

    private class DetailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return labelIds.length;
        }

        @Override
        public Object getItem(int position) {
            // Items carry no data of their own; getView reads labelIds and values directly by
            // position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DetailViewHolder viewHolder;
            // A recycled row reuses the holder stored in its tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.view_menu_list_item_personal,
                        parent, false);
                viewHolder = new DetailViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DetailViewHolder) convertView.getTag();
            }
            // Each label gets a trailing ":", and the value at the same index goes in the subtitle
            // view.
            viewHolder.titleView.setText(getText(labelIds[position]) + ":");
            viewHolder.valueView.setText(values[position]);

            return convertView;
        }
    }
}
