/*
 * Shows a grid of whole-euro amounts and marks which of them fit in the available balance. An
 * amount up to availableAmount gets a green background and the text's original colors; a larger
 * one gets a bordered background tinted light gray and gray text. setAmount changes the balance
 * and rebinds every tile.
 */
package com.veldavo.mobile.sdk.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.tebkos.TebMobile.R;

import java.util.ArrayList;

public class QuickMoneyGVAdapter extends ArrayAdapter<Integer> {

    ArrayList<Integer> moneyList;
    View listitemView;
    double availableAmount;

    public QuickMoneyGVAdapter(Context context, ArrayList<Integer> list, double currentAmount) {
        super(context, 0, list);
        moneyList = list;
        this.availableAmount = currentAmount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        listitemView = convertView;
        if (listitemView == null) {
            listitemView = LayoutInflater.from(getContext()).inflate(R.layout.view_quick_money, parent, false);
        }
        Integer currentItem = getItem(position);
        TextView tv = (TextView) listitemView.findViewById(R.id.moneyTitle);
        // Stores the text's first colors on the view so a recycled tile that was grayed out can
        // get them back.
        if (tv.getTag() == null) {
            tv.setTag(tv.getTextColors());
        }
        tv.setText(String.valueOf(currentItem) + " " + getContext().getString(R.string.label_euro));
        RelativeLayout parentLayout = (RelativeLayout) listitemView.findViewById(R.id.contentView);

        // With availableAmount 25.5, a 20 tile is green and a 50 tile is gray; an amount equal to
        // the balance counts as affordable.
        if (moneyList.get(position) <= availableAmount) {
            parentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.kosova_green));
            tv.setTextColor((ColorStateList) tv.getTag());
        } else {
            parentLayout.setBackgroundResource(R.drawable.layer_selectable_border_0001);
            // The tint goes onto the border drawable just set on this bind.
            Drawable drawableColored = DrawableCompat.wrap(parentLayout.getBackground());
            DrawableCompat.setTint(drawableColored, getContext().getResources().getColor(R.color.kosova_gray_light));
            parentLayout.setBackground(drawableColored);
            tv.setTextColor(getContext().getResources().getColor(R.color.kosova_gray_light));
        }
        return listitemView;
    }

    public void setAmount(double amount) {
        availableAmount = amount;
        notifyDataSetChanged();
    }
}
