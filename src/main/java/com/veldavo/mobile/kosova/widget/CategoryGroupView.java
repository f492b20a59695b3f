/*
 * Lays out one CategoryItemView per CustomBarData in a four-column GridLayout, the only child of
 * this vertical layout, and tracks which item is shown as selected. An item click goes from
 * CategoryItemView into onCategoryClicked, which reads the previous selection from the parent
 * fragment, recolours through highlightCategory, and forwards the category id and index to
 * groupParentListener. setParentFragment and setGroupParentListener must both be called before the
 * first click, since onCategoryClicked dereferences both.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.veldavo.mobile.kosova.model.CustomBarData;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.CreditCardDetailsFragment;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.tebkos.TebMobile.R;

import java.util.List;

public class CategoryGroupView extends LinearLayout {
    private CategoryItemView.CategoryClickListener groupParentListener;
    private CreditCardDetailsFragment parentFragment;
    public int selectedIndex = -1;

    public CategoryGroupView(Context context, AttributeSet attrs , int defStyle) {
        super(context, attrs, defStyle);
    }

    public CategoryGroupView(Context context, AttributeSet attrs, List<CustomBarData> data) {
        super(context, attrs);
        groupParentListener = null;
        setOrientation(LinearLayout.VERTICAL);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1F);
        setLayoutParams(params);

        // The top padding is 40 raw pixels, not dp.
        setPadding(0, 40,0, 0);
        GridLayout gridLayout = new GridLayout(getContext());

        ViewGroup.MarginLayoutParams p = new GridLayout.LayoutParams();
        p.height = LayoutParams.MATCH_PARENT;
        p.width = LayoutParams.MATCH_PARENT;

        gridLayout.setUseDefaultMargins(true);
        // Items fill the grid row by row, four per row: index 5 lands in row 1, column 1.
        gridLayout.setColumnCount(4);
        addView(gridLayout);

        for (int i = 0; i < data.size(); i++) {
            // Create a new custom view instance
            CategoryItemView catObject = new CategoryItemView(getContext(), null, data.get(i), i);
            catObject.setGroupViewClickListener((categoryId, index) -> onCategoryClicked(categoryId, index));

            // Integer.MIN_VALUE is GridLayout.UNDEFINED, so the grid places each cell itself.
            // Weight 1 shares spare space evenly.
            GridLayout.Spec rowSpec = GridLayout.spec(Integer.MIN_VALUE, 1, 1f);
            GridLayout.Spec colSpec = GridLayout.spec(Integer.MIN_VALUE, 1, 1f);
            GridLayout.LayoutParams params1 = new GridLayout.LayoutParams(rowSpec, colSpec);

            // 16 dp for margin, 4 for size of items for each row
            float dropdownPadding = ViewUtil.convertDpToPixel(16, context);
            // A 1080 px screen at density 3 gives (1080 - 4*48) / 4 = 222 px per item.
            int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels-(dropdownPadding*4));
            params1.width = width/4;
            params1.setGravity(Gravity.CENTER);
            catObject.setLayoutParams(params1);

            // Add the custom view instance to the grid layout
            gridLayout.addView(catObject);
        }
    }

    private void onCategoryClicked(int categoryId, int index) {
        // The previous value comes from the fragment's selectedCategoryId and is compared with the
        // clicked grid index. Recolouring is skipped when they match, but the listener hears about
        // every click.
        int previousIndex = parentFragment.selectedCategoryId;
        if(index != previousIndex) {
            highlightCategory(index, previousIndex);
        }
        groupParentListener.onCategoryClick(categoryId, index);
        selectedIndex = index;
    }

    /**
     * Function used to set color of selected category item to special color.
     * @param position item position selected by user.
     * @param previousPosition previously selected position, reset to default color.
     */
    public void highlightCategory(int position, int previousPosition) {

        // Get the selected category
        GridLayout gridLayout = (GridLayout) getChildAt(0);
        // position is a child index in the grid, which matches the data index because items are
        // added in order.
        CategoryItemView catItemView = (CategoryItemView) gridLayout.getChildAt(position);

        TextView catName = catItemView.findViewById(R.id.catName);
        ImageView catImage = catItemView.findViewById(R.id.catImage);
        TextView catInfo = catItemView.findViewById(R.id.catInfo);

        catName.setTextColor(getContext().getResources().getColor(R.color.kosova_yellow));
        catImage.setColorFilter(getContext().getResources().getColor(R.color.kosova_yellow));
        catInfo.setTextColor(getContext().getResources().getColor(R.color.kosova_yellow));

        // -1 means there was no earlier selection, so only the new item is recoloured.
        if(previousPosition != -1) {
            // Get the previously selected category
            catItemView = (CategoryItemView) gridLayout.getChildAt(previousPosition);

            catName = catItemView.findViewById(R.id.catName);
            catImage = catItemView.findViewById(R.id.catImage);
            catInfo = catItemView.findViewById(R.id.catInfo);

            catName.setTextColor(getContext().getResources().getColor(R.color.kosova_gray));
            catImage.clearColorFilter();
            catInfo.setTextColor(getContext().getResources().getColor(R.color.kosova_gray));
        }

    }

    public void setGroupParentListener(CategoryItemView.CategoryClickListener listener) {
        this.groupParentListener = listener;
    }
    /**
     * Set the parent fragment for this custom view.
     *
     * @param parentFragment The parent fragment to be set.
     */
    public void setParentFragment(CreditCardDetailsFragment parentFragment) {
        this.parentFragment = parentFragment;
    }
}
