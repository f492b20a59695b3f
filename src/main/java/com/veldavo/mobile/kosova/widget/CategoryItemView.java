/*
 * Inflates custom_category_view into itself and fills an info line, a category name and an icon
 * from one CustomBarData, with gray text by default. A click on groupParent reports the category
 * id and the item's position to the listener from setGroupViewClickListener, which must be set
 * before any click.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavo.mobile.kosova.model.CustomBarData;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.tebkos.TebMobile.R;

public class CategoryItemView extends LinearLayout{
    private TextView infoText;
    private TextView nameText;
    private ImageView imageView;
    /**
     * A colour resource id, resolved through getColor each time it is applied.
     */
    private final int defaultColor = R.color.kosova_gray;
    private CategoryItemView.CategoryClickListener groupViewClickListener;

    public interface CategoryClickListener {
        void onCategoryClick(int categoryId, int position);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CategoryItemView(Context context, AttributeSet attrs, CustomBarData data, int position) {
        super(context, attrs);
        groupViewClickListener = null;
        // Inflate the layout for this view
        LayoutInflater.from(context).inflate(R.layout.custom_category_view, this);

        LinearLayout groupParent =  findViewById(R.id.groupParent);

        // The lambda captures data and position at construction, so clicks report the index that
        // CategoryGroupView passed in.
        groupParent.setOnClickListener(view -> onItemClick(data, position, view));

        infoText = findViewById(R.id.catInfo);
        nameText = findViewById(R.id.catName);
        imageView = findViewById(R.id.catImage);
        infoText.setTextColor(context.getResources().getColor(defaultColor));
        nameText.setTextColor(context.getResources().getColor(defaultColor));

        // Screens with DENSITY 3.5 or more get 1 sp less: 9 instead of 10 for the name, and 11
        // instead of 12 for the info text.
        if(ViewUtil.DENSITY >= 3.5) nameText.setTextSize(9);
        else nameText.setTextSize(10);

        nameText.setSingleLine(false);
        nameText.setMaxLines(3);

        infoText.setText(String.valueOf(data.getTitle()));

        if(ViewUtil.DENSITY >= 3.5) infoText.setTextSize(11);
        else infoText.setTextSize(12);
        infoText.setTextColor(context.getResources().getColor(defaultColor));

        nameText.setText(data.getCategoryData().getCatName());

        imageView.setImageDrawable(getResources().getDrawable(data.getCategoryData().getCatImages()));
    }

    private void onItemClick(final CustomBarData data, final int position, final View view) {
        groupViewClickListener.onCategoryClick(data.getCategoryData().getCatId(), position);
    }

    public void setGroupViewClickListener(CategoryClickListener listener) {
        this.groupViewClickListener = listener;
    }
}
