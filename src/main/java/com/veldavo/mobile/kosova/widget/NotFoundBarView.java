/*
 * Shows a bar chart of four categories, each with value 0. The constructor inflates its layout,
 * builds a CustomBarData for categories 1 to 4 holding a euro label and the category's name, icon
 * and chart colour, and adds a BarView made from them to the barViewParent container.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veldavo.mobile.kosova.model.CategoryData;
import com.veldavo.mobile.kosova.model.CustomBarData;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.AppConstants;

import java.util.ArrayList;

public class NotFoundBarView extends LinearLayout {
    private RelativeLayout barParent;

    public NotFoundBarView(Context context) {
        this(context, null);
    }

    public NotFoundBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_notfoundbarview, this);


        ArrayList<CustomBarData> arrayList = new ArrayList<>();
        double viewSize = ViewUtil.convertDpToPixel(260f, context);
        for (int i = 1; i < 5; i++) {
            String label = context.getString(R.string.label_euro);
            // The replace puts a line break after each ampersand so that a long category name
            // wraps onto two lines.
            String title = context.getString(AppConstants.getCategoryName(i)).replace("&", "&\n");

            CategoryData data = new CategoryData(
                    i,
                    title,
                    AppConstants.getCategoryIcon(i),
                    AppConstants.getChartColor(i - 1));
            arrayList.add(new CustomBarData(label, 0.0, data));
        }
        barParent = (RelativeLayout) findViewById(R.id.barViewParent);
        barParent.addView(new BarView(getContext(), null, arrayList, viewSize, 20, true, 0.0));
    }

}
