/*
 * Builds a horizontal bar chart in code, one bottom-aligned column per CustomBarData. Each column
 * holds a space, a title, the coloured bar, a spacer, and an icon above the category name. The
 * children follow a fixed index layout that highlightBar and resetBarColor read back to tint the
 * selected icon and label. Clicks go through handleBarClick, which uses both the listener and the
 * parent fragment's stored selection. animateBars grows every bar recorded in barViews.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.CustomBarData;
import com.veldavo.mobile.kosova.model.CustomBarViewData;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.CreditCardDetailsFragment;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class BarView  extends LinearLayout {

    /**
     * The second constructor overwrites barWidth with the spacing converted to pixels. It sizes
     * the Space gaps; the bars themselves take maxBarWidth.
     */
    public int barWidth = 60;
    public int barSpacing = 10;
    public int maxBarWidth = 200;
    int selectedIndex = -1;
    /**
     * iconSize and barSpacing are raw pixel counts, while buildBars replaces labelHeight with 40
     * dp in pixels. All three are subtracted from maxHeight before bar heights are scaled.
     */
    int iconSize = 58;

    double labelHeight = 80;

    int defaultColor = R.color.kosova_gray;
    public List<CustomBarViewData> barViews = new ArrayList<>();
    private BarSelectionListener listener;
    /**
     * Fixed height fractions used instead of data values when isEmpty is true. position indexes
     * this array, so an empty chart takes at most four items.
     */
    private final Double[] weights = {1.0, 0.6, 0.4, 0.2};
    private CreditCardDetailsFragment parentFragment;

    public interface BarSelectionListener {
        void onBarSelected(CustomBarData customBarData, int position);
    }

    public BarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * spacing is in dp. maxHeight and totalPayment drive the height calculation, and isEmpyt
     * switches to the fixed weights and fixed-width inner gaps.
     */
    public BarView(Context context, AttributeSet attrs, List<CustomBarData> data, double maxHeight, int spacing, boolean isEmpyt, double totalPayment) {
        super(context, attrs);

        this.barWidth = Math.round(ViewUtil.convertDpToPixel(spacing, context));
        listener = null;
        setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1F);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);

        buildBars(context, data, maxHeight, isEmpyt, totalPayment);
    }

    private void buildBars(final Context context, final List<CustomBarData> data, double maxHeight, boolean isEmpty, double totalPayment) {
        //set constant label height
        labelHeight = ViewUtil.convertDpToPixel(40, context);

        //set bar width filling the available space on all screen sizes
        float dropdownPadding = ViewUtil.convertDpToPixel(16, context);
        // Screen width minus four 16 dp paddings and three gaps. Example: a 1080 px screen at
        // density 3 with 8 dp spacing gives 1080 - 192 - 72 = 816, so maxBarWidth = 204.
        int width = (int) ((Resources.getSystem().getDisplayMetrics().widthPixels-(dropdownPadding*4))-(barWidth*3));
        maxBarWidth = width/4;

        int labelHeightInt = Math.round((float) labelHeight);

        // n items give 2n+1 children: even indices are gaps, and index 2k+1 is the column for item
        // k. Outer gaps always take weight 1; inner gaps do too, unless isEmpty makes them a fixed
        // barWidth.
        for (int i = 0; i < data.size()*2+1; i++) { //bar layout
            if(i%2 == 0) {
                Space emptySpace = new Space(context);
                LayoutParams layoutParams;
                if(i!=0 && i!=data.size()*2 && isEmpty)
                    layoutParams = new LayoutParams(barWidth, LayoutParams.WRAP_CONTENT);
                else layoutParams = new LayoutParams(barWidth, LayoutParams.WRAP_CONTENT, 1F);
                emptySpace.setLayoutParams(layoutParams);
                this.addView(emptySpace);
            }
            else {
                // Odd i = 2k+1, so i/2 gives the item index k.
                int position = (i/2);

                //maximum spendable pixel
                double maxSpendablePxl = maxHeight - (iconSize+(labelHeight*2) + barSpacing);

                //calculations
                double barHeight = ((data.get(position).getValue() / totalPayment) * maxSpendablePxl);
                // barHeight is the item's share of maxSpendablePxl. Example: maxHeight 600,
                // labelHeight 120, iconSize 58 and barSpacing 10 leave 292 px, so value 50 of
                // totalPayment 200 gives 73. With isEmpty, position 1 gives 292 * 0.6 = 175.2.
                if(isEmpty)  barHeight = maxSpendablePxl*weights[position];
                // String.format uses the default locale, and swapping a comma for a dot lets
                // parseDouble read a decimal comma. spaceHeight is the rest, so the space and the
                // bar always fill maxSpendablePxl.
                barHeight = Double.parseDouble(String.format("%.1f", barHeight).replace(",", "."));
                double spaceHeight = Double.parseDouble(String.format("%.1f", maxSpendablePxl - barHeight).replace(",", "."));


                // Column children from top: 0 space, 1 title, 2 bar, 3 barSpacing, 4 icon block.
                // The highlight methods depend on child 4.
                LinearLayout emptyViewLayout = new LinearLayout(context);
                LayoutParams emptyViewLayoutParams = new LayoutParams(maxBarWidth, LayoutParams.MATCH_PARENT);
                emptyViewLayout.setLayoutParams(emptyViewLayoutParams);
                emptyViewLayout.setOrientation(LinearLayout.VERTICAL);
                emptyViewLayout.setGravity(Gravity.BOTTOM);
                this.addView(emptyViewLayout);

                RelativeLayout emptyView = new RelativeLayout(context);
                emptyView.setLayoutParams(new LayoutParams(maxBarWidth, Math.round((float) spaceHeight)));
                emptyViewLayout.addView(emptyView);


                TextView barTitle = new TextView(context);
                barTitle.setLayoutParams(new LayoutParams(maxBarWidth, labelHeightInt));
                barTitle.setText(data.get(position).getTitle());
                barTitle.setGravity(Gravity.CENTER);
                barTitle.setTextColor(getResources().getColor(defaultColor));
                barTitle.setTextSize(12);
                emptyViewLayout.addView(barTitle);


                // Create a new RelativeLayout that draws the bar itself
                RelativeLayout customObjectLayout = new RelativeLayout(context);
                customObjectLayout.setLayoutParams(new LayoutParams(maxBarWidth, Math.round((float) barHeight)));
                customObjectLayout.setBackgroundColor(getResources().getColor(data.get(position).getCategoryData().getCatColor()));
                emptyViewLayout.addView(customObjectLayout);
                // The stored rounded height is the target that animateBars grows the bar to,
                // starting from 0.
                CustomBarViewData customBarViewData = new CustomBarViewData(customObjectLayout, Math.round((float) barHeight));
                barViews.add(customBarViewData);

                // The whole column is clickable, and the lambda captures this column's position.
                emptyViewLayout.setOnClickListener(view -> handleBarClick(position, data, view));

                RelativeLayout barBottomSpacing = new RelativeLayout(context);
                barBottomSpacing.setLayoutParams(new LayoutParams(maxBarWidth, barSpacing));
                emptyViewLayout.addView(barBottomSpacing);

                LinearLayout imageLayout = new LinearLayout(context);
                imageLayout.setLayoutParams(new LayoutParams(maxBarWidth, iconSize+labelHeightInt+barSpacing));
                imageLayout.setOrientation(LinearLayout.VERTICAL);
                imageLayout.setGravity(Gravity.CENTER);
                imageLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
                emptyViewLayout.addView(imageLayout);

                ImageView barImage = new ImageView(context);
                barImage.setImageDrawable(getResources().getDrawable(data.get(position).getCategoryData().getCatImages()));
                barImage.setLayoutParams(new LayoutParams(iconSize, iconSize));
                imageLayout.addView(barImage);

                TextView subTitle = new TextView(context);
                subTitle.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, labelHeightInt));
                subTitle.setText(data.get(position).getCategoryData().getCatName());
                subTitle.setGravity(Gravity.CENTER);
                subTitle.setTextColor(getResources().getColor(defaultColor));
                // Screens with DENSITY 3.5 or more get 9 sp instead of 10, and names may wrap onto
                // up to three lines.
                if(ViewUtil.DENSITY >= 3.5) subTitle.setTextSize(9);
                else subTitle.setTextSize(10);
                subTitle.setSingleLine(false);
                subTitle.setMaxLines(3);
                imageLayout.addView(subTitle);
            }
        }
    }

    /**
     * Acts only once a listener is set. It reads the previous bar from
     * parentFragment.selectedPositions at currentCategoryPage, so setParentFragment must have been
     * called. The old bar is reset before the listener is told, and selectedIndex is updated last.
     */
    private void handleBarClick(int position, List data, View view) {
        if (listener != null) {

            int selectedPosition = parentFragment.selectedPositions[parentFragment.currentCategoryPage];
            highlightBar(position, selectedPosition);
            listener.onBarSelected((CustomBarData) data.get(position), position);
            selectedIndex = position;
        }
    }

    /**
     * Function used to reset color of bar to default color.
     * @param position to identify selected bar
     */
    public void resetBarColor(int position) {
        // Check if the position is valid
        if (position  <0) {
            return;
        }

        // Get the selected bar
        LinearLayout selectedBar = (LinearLayout) this.getChildAt(position * 2 + 1);
        // Get the child of the selected bar
        if(position != -1) {
            LinearLayout selectedBarChild = (LinearLayout) this.getChildAt(position * 2 + 1);
            if(selectedBarChild == null) return;
        }
        // A negative position, or one past the last column (getChildAt gives null), has already
        // returned. Child 4 holds the icon at 0 and the label at 1.
        LinearLayout iconsParent = (LinearLayout) selectedBar.getChildAt(4);
        if(iconsParent == null) return;
        ImageView barImage = (ImageView) iconsParent.getChildAt(0);
        TextView barLabel = (TextView) iconsParent.getChildAt(1);
        // Change the bar color to default color
        barImage.clearColorFilter();
        barLabel.setTextColor(getContext().getResources().getColor((R.color.kosova_gray)));
    }

    /**
     * Function used to set color of selected bar to special color.
     * @param position item position selected by user.
     * @param previousPosition previously selected position, reset to default color.
     */
    public void highlightBar(int position, int previousPosition) {
        // Get the selected bar
        LinearLayout selectedBar = (LinearLayout) this.getChildAt(position * 2 + 1);
        // A missing column skips the highlight but still resets the previous one. When both
        // positions match it returns after highlighting, so the bar stays yellow; -1 means there
        // is nothing to reset.
        if(selectedBar != null) {
            LinearLayout iconsParent = (LinearLayout) selectedBar.getChildAt(4);
            if(iconsParent == null) return;
            ImageView barImage = (ImageView) iconsParent.getChildAt(0);
            TextView barLabel = (TextView) iconsParent.getChildAt(1);
            // Change the bar color to selected color
            barImage.setColorFilter(getContext().getResources().getColor(R.color.kosova_yellow));
            barLabel.setTextColor(getContext().getResources().getColor((R.color.kosova_yellow)));

        }
        if(previousPosition != -1) {
            if(position == previousPosition)  return;
            // Get the previously selected bar
            LinearLayout previousSelectedBar = (LinearLayout) this.getChildAt(previousPosition * 2 + 1);

            if(previousSelectedBar != null) {
                LinearLayout previousIconsParent = (LinearLayout) previousSelectedBar.getChildAt(4);
                if(previousIconsParent == null) return;
                ImageView barImage = (ImageView) previousIconsParent.getChildAt(0);
                TextView barLabel = (TextView) previousIconsParent.getChildAt(1);
                // Change the bar color back to default color
                barImage.clearColorFilter();
                barLabel.setTextColor(getContext().getResources().getColor((R.color.kosova_gray)));
            }
        }
    }

    /**
     * Animates the bar heights from 0 to their corresponding heights over a specified duration.
     *
     * @param duration The duration of the animation
     */
    public void animateBars(long duration) {
        // buildBars adds one barViews entry per bar, so every bar built is animated.
        for (CustomBarViewData item : barViews) {
            ViewAnimationUtils2.animateHeight(item.getBarCustomView(), 0, item.getBarHeight(), duration);
        }
    }

    public void setCustomObjectListener(BarSelectionListener listener) {
        this.listener = listener;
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
