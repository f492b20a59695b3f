/*
 * Feeds a sectioned list of account transactions, where each section is a dated group with a
 * header and its transaction rows. A caller hands groups and their account to setTransactions,
 * which replaces the data and triggers a redraw. SectionedBaseAdapter then asks for section and
 * row counts and for header and row views. Headers show the weekday worked out from the group's
 * slash date next to the raw date text. Rows show the transaction fields plus the account's branch
 * name. Tapping a row's receipt icon builds a PreviewFragment set up to fetch that receipt and
 * swaps it into the fragment container.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseFragment;
import app.analytics2.AppConstants;

import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.tebservice.model.HesapHareket;
import com.veldavo.mobile.kosova.tebservice.model.HesapHareketList;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.service.TransferSlipService;
import com.veldavo.mobile.kosova.ui.fragment.personal.PreviewFragment;
import com.veldavo.mobile.sdk.adapter.SectionedBaseAdapter;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AccountTransactionsAdapter extends SectionedBaseAdapter {

    /**
     * Starts empty, so both counts are zero before setTransactions is called. setTransactions
     * stores the caller's list itself, not a copy.
     */
    private List<HesapHareketList> sections = new ArrayList<>();

    private BaseFragment host;

    private Activity activity;

    private FragmentManager fragmentManager;

    /**
     * Every row reads its branch name from this account, so it must be non-null whenever sections
     * holds any rows.
     */
    private KullaniciHesap account;

    public AccountTransactionsAdapter(Activity activity, BaseFragment host, FragmentManager fragmentManager) {
        super();
        this.activity = activity;
        this.host = host;
        this.fragmentManager = fragmentManager;
    }

    private String getWeekdayName(int dayOfWeek) {
        return DateUtils.getWeekdayName(activity, dayOfWeek);
    }

    /**
     * Builds the receipt request from the transaction's number, branch, account and slash-free
     * date. The file name comes from the current date, not the transaction date.
     */
    private void openReceipt(HesapHareket hesapHareket, View view) {
        PreviewFragment previewFragment = new PreviewFragment();
        previewFragment.serviceMode = AppConstants.FunctionKind.Callable;

        // The service receives the transaction date with every slash removed.
        String date = hesapHareket.getIslemTarihi().replaceAll("/", "");
        // Slashes in the current date become underscores, because the result is used as a file
        // name.
        previewFragment.fileName = "TEBMobile_Receipt_" + DateUtils.getCurrentDate().replaceAll("/", "_") + ".pdf";
        previewFragment.service = new TransferSlipService.DekontGetir(hesapHareket.getIslemNo(), date, hesapHareket.getSubeNo(), hesapHareket.getHesapNo());
        previewFragment.previewType = AppConstants.PreviewType.Receipt;
        FragmentUtil.replaceFragmentRemovingPrevious(previewFragment, host, R.id.fragmentContainer, fragmentManager, true);
    }

    /**
     * Replaces the sections and the account together, then redraws. Both counts and every header
     * and row are read from this state afterwards.
     */
    public void setTransactions(List<HesapHareketList> transactions, KullaniciHesap account) {
        this.sections = transactions;
        this.account = account;
        notifyDataSetChanged();
    }


    @Override
    public View getHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // A recycled view is reused only when its tag is a HeaderViewHolder. Any other view, or
        // none, gets a freshly inflated header with a new holder stored in its tag.
        if (convertView == null || !(convertView.getTag() instanceof HeaderViewHolder)) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.view_account_transactions_header_key_value, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        try {
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and that number is
            // handed to DateUtils to get the localized name.
            Date date = DateUtils.parseSlashDate(sections.get(section).getDate());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            String weekdayName = getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK));

            holder.leftText.setText(weekdayName);

        } catch (ParseException e) {
            // A date that fails to parse is logged and leaves the left text empty, and the header
            // still shows the raw date text on the right.
            holder.leftText.setText("");
            e.printStackTrace();
        }

        // Set outside the try block, so the raw date shows whether or not parsing succeeded.
        holder.rightText.setText(sections.get(section).getDate());


        return convertView;
    }

    @Override
    public int getNumberOfRowsInSection(int section) {
        // Each section's row count is the size of its transaction list.
        return sections.get(section).getTransactions().size();
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public View getRowView(int section, int index, View convertView, ViewGroup view) {
        RowViewHolder holder;
        // Uses the same reuse rule as headers, keyed on RowViewHolder, so a header view is never
        // rebound as a row.
        if (convertView == null || !(convertView.getTag() instanceof RowViewHolder)) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.view_account_transactions_list_item, view, false);
            holder = new RowViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RowViewHolder) convertView.getTag();
        }

        // Elements of the section's list are cast to HesapHareket, and an element of another type
        // throws ClassCastException here.
        final HesapHareket hesapHareket = (HesapHareket) sections.get(section).getTransactions().get(index);

        holder.typeText.setText(hesapHareket.getIslemTipi());
        holder.descriptionText.setText(hesapHareket.getHareketAciklamasi());
        holder.timeText.setText(hesapHareket.getSaat());
        // The amount is turned into a String before formatting, with an empty second argument.
        holder.amountText.setText(NumberUtil.formatCurrency(String.valueOf(hesapHareket.getTutar()), ""));
        holder.branchText.setText(account.getSubeAdi());

        // The listener is set again on every bind. A recycled row therefore opens the receipt of
        // the transaction it now shows, not the one it was first built for.
        holder.receiptButton.setOnClickListener((v) -> openReceipt(hesapHareket, v));


        return convertView;
    }

    /**
     * Holds the two header text views, looked up once per inflated header so rebinding skips
     * findViewById.
     */
    private static class HeaderViewHolder {

        public TextView leftText;
        public TextView rightText;

        public HeaderViewHolder(View itemView) {
            this.leftText = (TextView) itemView.findViewById(R.id.leftTextView);
            this.rightText = (TextView) itemView.findViewById(R.id.rightTextView);
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    private static class RowViewHolder {

        public TextView typeText;
        public TextView descriptionText;
        public TextView branchText;
        public TextView timeText;
        public TextView amountText;
        public ImageView receiptButton;

        public RowViewHolder(View itemView) {
            this.typeText = (TextView) itemView.findViewById(R.id.transactionItemLeftTextView1);
            // Ids and fields do not follow declaration order: left views 1, 2 and 3 hold type,
            // branch and description, and right views 1 and 2 hold time and amount.
            this.branchText = (TextView) itemView.findViewById(R.id.transactionItemLeftTextView2);
            this.descriptionText = (TextView) itemView.findViewById(R.id.transactionItemLeftTextView3);
            this.timeText = (TextView) itemView.findViewById(R.id.transactionItemRightTextView1);
            this.amountText = (TextView) itemView.findViewById(R.id.transactionItemRightTextView2);
            this.receiptButton = (ImageView) itemView.findViewById(R.id.receiptBtn);
        }
    }
}
