/*
 * A sectioned list of card transactions. Each KartEkstreIslemList is one section, whose header
 * shows its date and weekday. Each BonusKartHarcama row in it shows a description, an amount,
 * installment progress and a bonus. updateData replaces the sections and the display mode together
 * and then refreshes the whole list. The count and bind methods all index into that list by
 * section and row.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.options;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.tebservice.model.BonusKartHarcama;
import com.veldavo.mobile.kosova.tebservice.model.KartEkstreIslemList;
import com.veldavo.mobile.sdk.adapter.SectionedRecyclerViewAdapter;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransactionsAdapter extends SectionedRecyclerViewAdapter {

    private Context context;
    /**
     * Starts empty, so counts are zero before the first updateData. updateData replaces this
     * reference with the caller's list, so later changes to that list appear only after another
     * refresh.
     */
    private List<KartEkstreIslemList> sections = new ArrayList<>();

    // 1 shows amounts as they are; any other value negates debit amounts
    private int displayMode;

    public TransactionsAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * dayOfWeek is a Calendar.DAY_OF_WEEK value, running from 1 for Sunday to 7 for Saturday.
     */
    private String getDayName(int dayOfWeek)
    {
        return DateUtils.getWeekdayName(context, dayOfWeek);
    }

    /**
     * sections must not be null, since both count methods call methods on it.
     */
    public void updateData(List<KartEkstreIslemList> sections, int displayMode) {
        this.sections = sections;
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    /**
     * Each section's getTransactions must be non-null for the count to work.
     */
    @Override
    public int getNumberOfRowsInSection(int section) {
        return sections.get(section).getTransactions().size();
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int section) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // The right text always shows the raw date string.
        headerHolder.rightText.setText(sections.get(section).getDate());

        try
        {
            // If the date cannot be parsed, the left text also falls back to the raw date string.
            Date daty = DateUtils.parseSlashDate(sections.get(section).getDate());

            Calendar c = Calendar.getInstance();
            c.setTime(daty);
            // Gives the weekday number; for example, a date falling on a Monday gives 2.
            int day = c.get(Calendar.DAY_OF_WEEK);
            String name = getDayName(day);

            headerHolder.leftText.setText(name);
        }
        catch(ParseException e)
        {
            headerHolder.leftText.setText(sections.get(section).getDate());
        }

        // Both header texts are set to green on every bind.
        headerHolder.leftText.setTextColor(context.getResources().getColor(R.color.kosova_green));
        headerHolder.rightText.setTextColor(context.getResources().getColor(R.color.kosova_green));
    }

    @Override
    public void onBindRowViewHolder(RecyclerView.ViewHolder holder, int section, int row)
    {
        RowViewHolder rowHolder = (RowViewHolder) holder;
        final BonusKartHarcama item = sections.get(section).getTransactions().get(row);

        rowHolder.centerText.setText(item.getIslemAciklamasi());

        // The icon is shown only when getIsAcikProvizyon is true. It is set in both branches
        // because recycled holders keep their last state.
        if (!item.getIsAcikProvizyon()) {
            rowHolder.leftIcon.setVisibility(View.GONE);
        } else {
            rowHolder.leftIcon.setVisibility(View.VISIBLE);
        }

        // The amount is shown as returned when it is zero, when its type is "B" or "F", or in mode
        // 1. Otherwise it is negated; for example, 25.0 of another type shows as -25.0 in mode 0
        // and as 25.0 in mode 1.
        if (item.getIslemTutar() == 0 ||
                "B".equals(item.getTip()) ||
                "F".equals(item.getTip()) ||
                displayMode == 1) {
            rowHolder.rightText2.setText(NumberUtil.formatCurrency(String.valueOf(item.getIslemTutar()),"EUR"));
        } else {
            rowHolder.rightText2.setText(NumberUtil.formatCurrency(String.valueOf(item.getIslemTutar()*-1),"EUR"));
        }

        if (item.getTaksitSayisi() > 0) {
            // Shows installments paid out of the total, where paid is the total minus the
            // remaining count; for example, 6 installments with 4 remaining shows "2/6". With no
            // installments the text is cleared so recycled rows do not keep old values.
            rowHolder.rightText1.setText((item.getTaksitSayisi() - item.getKalanTaksitSayi()) + "/" + item.getTaksitSayisi());
        } else {
            rowHolder.rightText1.setText("");
        }

        // A positive bonus shows the star and green text, and a negative bonus shows red text
        // without the star. Zero hides the star and clears the text.
        if (item.getKazanilanBonus() > 0) {
            rowHolder.starIcon.setVisibility(View.VISIBLE);
            rowHolder.rightText3.setText(NumberUtil.formatCurrency(String.valueOf(item.getKazanilanBonus()),"EUR"));
            rowHolder.rightText3.setTextColor(context.getResources().getColor(R.color.kosova_green));
        } else if (item.getKazanilanBonus() < 0) {
            rowHolder.starIcon.setVisibility(View.GONE);
            rowHolder.rightText3.setText(NumberUtil.formatCurrency(String.valueOf(item.getKazanilanBonus()),"EUR"));
            rowHolder.rightText3.setTextColor(context.getResources().getColor(R.color.kosova_red));
        } else {
            rowHolder.starIcon.setVisibility(View.GONE);
            rowHolder.rightText3.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with attachToRoot false, so the parent's layout params are used and
        // RecyclerView attaches the view itself.
        View headerView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_account_transactions_header_key_value, parent, false);

        return new HeaderViewHolder(headerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateRowViewHolder(ViewGroup parent, int viewType)
    {
        View rowView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_credit_card_transactions_list_item, parent, false);

        return new RowViewHolder(rowView);
    }

    /**
     * Looks up the two header text views once per inflated view so that binding can reuse them.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public TextView leftText;
        public TextView rightText;

        public HeaderViewHolder(View itemView)
        {
            super(itemView);

            leftText = (TextView) itemView.findViewById(R.id.leftTextView);
            rightText = (TextView) itemView.findViewById(R.id.rightTextView);
        }
    }

    /**
     * Looks up the row's icons and text views once per inflated view. Every field is rewritten on
     * each bind.
     */
    private static class RowViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView leftIcon;
        public TextView centerText;
        public TextView rightText1;
        public TextView rightText2;
        public TextView rightText3;
        public ImageView starIcon;

        public RowViewHolder(View itemView)
        {
            super(itemView);

            leftIcon = (ImageView) itemView.findViewById(R.id.leftImageView);
            centerText = (TextView) itemView.findViewById(R.id.centerTextView);
            rightText1 = (TextView) itemView.findViewById(R.id.rightTextView1);
            rightText2 = (TextView) itemView.findViewById(R.id.rightTextView2);
            rightText3 = (TextView) itemView.findViewById(R.id.rightTextView3);
            starIcon = (ImageView) itemView.findViewById(R.id.starImageView);
        }
    }
}
