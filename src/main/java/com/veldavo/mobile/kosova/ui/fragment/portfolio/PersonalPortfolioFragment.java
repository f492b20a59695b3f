/*
 * Shows the customer's assigned banker as a six-row list of labels and values, with a progress
 * wheel in front while loading. setupViews cross-fades to the wheel and starts
 * NPSService.GetCustomerBanker. The reply reaches onEventMainThread, which swaps back to the list
 * and, on success, fills bankerValues and attaches the adapter. Rows pair labelIds and
 * bankerValues by index, and tapping the email or phone row opens the mail app or the dialer.
 */
package com.veldavo.mobile.kosova.ui.fragment.portfolio;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.service.NPSService;
import com.veldavo.mobile.sdk.util.IntentUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

public class PersonalPortfolioFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Row order is fixed: onItemClick relies on index 3 being the email and index 4 the phone
     * number.
     */
    private static final int[] labelIds = {
            R.string.name,
            R.string.last_name,
            R.string.position,
            R.string.email,
            R.string.phone_number,
            R.string.branch
    };

    /**
     * Same length and order as labelIds; missing fields are stored as "-" so every row shows text.
     */
    private final String[] bankerValues = new String[6];

    @BindView(R.id.listViewBanker)
    ListView listViewBanker;
    @BindView(R.id.progressBarForPersonal)
    ProgressWheel progressBarForPersonal;
    private Unbinder unbinder;

    @Override
    public void readArguments(Bundle b) {
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle b) {
        View view = createViewAndSetup(inf, container, b, R.layout.fragment_personal_portfolio_information, true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The views are released after super.onDestroyView(). Unbinding twice throws, so onDestroyView must run once per onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(NPSService.GetCustomerBanker res) {
        // Runs before the success check, so the wheel is removed even when the request fails, and
        // the list then stays without an adapter.
        ViewAnimationUtils2.swapViews(progressBarForPersonal, listViewBanker);
        if (res.isSuccess()) {
            String cepTel = res.getResult().getCeptel();
            if (cepTel != null) {
                // Spaces are stripped and a leading 0 is put before the StringUtil.takeLast result
                // for 8 characters; a null number keeps the "-" placeholder below.
                cepTel = cepTel.trim().replace(" ", "");
                cepTel = "0" + StringUtil.takeLast(cepTel, 8);
            }
            bankerValues[0] = res.getResult().getAd() == null ? "-" : res.getResult().getAd();
            bankerValues[1] = res.getResult().getSoyad() == null ? "-" : res.getResult().getSoyad();
            bankerValues[2] = res.getResult().getUnvan() == null ? "-" : res.getResult().getUnvan();
            bankerValues[3] = res.getResult().getEmail() == null ? "-" : res.getResult().getEmail();
            bankerValues[4] = cepTel == null ? "-" : cepTel;
            bankerValues[5] = res.getResult().getSubead() != null ? res.getResult().getSubead() : "-";
            listViewBanker.setAdapter(new BankerInfoAdapter());
            listViewBanker.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (i) {
            case 3:
                IntentUtil.mailTo(getContext(), bankerValues[i], "", "");
                break;
            case 4:
                // Skipped when the row holds the "-" placeholder stored for a missing number.
                if (bankerValues[4] != "-") IntentUtil.dialPhoneNumber(getContext(), bankerValues[4]);
                break;
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.personal_portfolio_information_fragment_title);
    }

    @Override
    public void setupViews() {
        // The wheel is shown first so it covers the list until the banker reply swaps them back.
        ViewAnimationUtils2.crossfadeViews(listViewBanker, progressBarForPersonal);
        new NPSService.GetCustomerBanker().execute();
    }

    /**
     * Keeps a row's two text views in its tag so that recycled rows skip findViewById.
     */
    private static class BankerInfoViewHolder {
        TextView titleView;
        TextView subtitleView;

        public BankerInfoViewHolder(View v) {
            this.titleView = (TextView) v.findViewById(R.id.titlePersonal);
            this.subtitleView = (TextView) v.findViewById(R.id.subtitlePersonal);
        }
    }

    private class BankerInfoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Six rows, matching the length of bankerValues.
            return labelIds.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            BankerInfoViewHolder holder;
            // A null view means there is nothing to recycle, so a row is inflated and its holder
            // stored in the tag; otherwise the holder is read back from the tag.
            if (view == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                view = layoutInflater.inflate(R.layout.view_menu_list_item_personal, viewGroup, false);
                holder = new BankerInfoViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (BankerInfoViewHolder) view.getTag();
            }
            // TITLE
            holder.titleView.setText(getText(labelIds[i]) + ":");

            // SUBTITLE
            holder.subtitleView.setText(bankerValues[i]);
            return view;
        }
    }
}
