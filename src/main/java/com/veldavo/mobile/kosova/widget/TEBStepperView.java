/*
 * Draws a horizontal step indicator: numbered circles centred on a bar, with circles and bar
 * filled in the selected colour up to the current step. The XML constructor reads sizes, colours,
 * step count and current step, and adds a full-width bar in the unselected colour. onMeasure
 * rebuilds the progress bar and circle row whenever the available width changes. It keeps the
 * built views in builtViews so the next rebuild can remove them first.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import styleable.StyleableAttrs;

import com.tebkos.TebMobile.R;

import app.support.FontLoader;

public class TEBStepperView extends RelativeLayout {
    private int currentStep;
    private int selectedColor;
    private int unselectedColor;
    private int unselectedTextColor;
    private int stepSpacing;
    private int stepCount;
    private float stepSize;
    /**
     * Width of the circle row alone: stepCount circles plus one gap fewer.
     */
    private float totalWidth;
    private float barHeight;
    private float textSize;

    // The bar and circles built for builtWidth; rebuilt only when the width changes.
    private float builtWidth = -1;
    /**
     * Views added by buildSteps; the bar added in the constructor is not in this list, so rebuilds
     * leave it in place.
     */
    private final List<View> builtViews = new ArrayList<>();

    public TEBStepperView(Context context) {
        super(context);
    }

    /* If this is used in XML then AttributeSet attrs will have the set values from XML
     else it is null and defaults will be used.
 */
    public TEBStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into the TEBStepperView styleable array; a missing one
        // takes the default given beside it.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TEBStepperView, 0, 0);
        textSize = a.getDimension(6, 20);
        unselectedTextColor = a.getColor(8, Color.parseColor("#ffffff"));
        selectedColor = a.getColor(4, Color.parseColor("#ffffff"));
        unselectedColor = a.getColor(7, Color.parseColor("#ffffff"));
        stepCount = a.getInt(1, 2);
        stepSpacing = a.getInt(2, 30);
        stepSize = a.getDimension(0, 0);
        // For example, 3 steps of size 40 with spacing 30 give 3*40 + 2*30 = 180.
        totalWidth = (stepCount * stepSize) + ((stepCount - 1) * stepSpacing);
        barHeight = a.getDimension(3, 0);
        currentStep = a.getInteger(5, 0);

        LayoutParams backgroundViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) barHeight);
        backgroundViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        RelativeLayout backgroundView = new RelativeLayout(context);
        backgroundView.setLayoutParams(backgroundViewParams);
        backgroundView.setBackgroundColor(unselectedColor);
        addView(backgroundView);

        a.recycle();
    }

    public TEBStepperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The views depend only on the width. They are built before measuring, so this pass
        // measures them, and a later pass with the same width adds nothing more.
        if (parentWidth != builtWidth) {
            builtWidth = parentWidth;
            for (View view : builtViews) {
                // Old views must go before buildSteps adds new ones, or each width change would
                // stack another bar and circle row.
                removeView(view);
            }
            builtViews.clear();
            buildSteps(parentWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void buildSteps(float parentWidth) {
        Context context = this.getContext();
        // Side margin that centres the circle row: with width 300 and totalWidth 180 it is 60.
        float margin = (parentWidth - totalWidth) / 2;
        // X of the middle of the gap after the first circle: 40 + 60 + 15 = 115 for the numbers
        // above; stepSpacing / 2 is integer division.
        float spacingCenterView = stepSize + margin + (stepSpacing / 2);
        // Each later step moves the end by one circle and one gap, so currentStep 1 gives 115 + 70
        // = 185, the middle of the gap after the second circle; on the last step the bar fills the
        // whole width.
        float progressViewWidth = currentStep != (stepCount - 1) ? spacingCenterView + ((stepSpacing + stepSize) * (currentStep)) : parentWidth;
        LayoutParams backgroundViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) barHeight);
        backgroundViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        RelativeLayout backgroundView = new RelativeLayout(context);
        backgroundView.setLayoutParams(backgroundViewParams);
        addView(backgroundView);
        builtViews.add(backgroundView);
        RelativeLayout.LayoutParams progressViewParams = new RelativeLayout.LayoutParams((int) progressViewWidth, (int) barHeight);
        RelativeLayout progressView = new RelativeLayout(context);
        progressView.setBackgroundColor(selectedColor);
        progressView.setLayoutParams(progressViewParams);
        // The progress bar sits at the left of this full-width bar, so it grows from the left
        // edge.
        backgroundView.addView(progressView);
        // The circle row is exactly totalWidth wide and centred, matching the margin used for the
        // progress bar.
        RelativeLayout.LayoutParams layoutParamsContainer = new RelativeLayout.LayoutParams((int) totalWidth, LayoutParams.MATCH_PARENT);
        RelativeLayout mainContainerBackground = new RelativeLayout(context);
        layoutParamsContainer.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mainContainerBackground.setLayoutParams(layoutParamsContainer);
        addView(mainContainerBackground);
        builtViews.add(mainContainerBackground);

        LinearLayout mainContainer = new LinearLayout(context);
        LinearLayout.LayoutParams mainContainerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainContainer.setOrientation(LinearLayout.HORIZONTAL);
        mainContainer.setLayoutParams(mainContainerParams);
        mainContainerBackground.addView(mainContainer);
        for (int i = 0; i < stepCount; i++) {
            RelativeLayout circleBackground = new RelativeLayout(context);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams((int) stepSize, (int) stepSize);
            // Above API level 23 the gaps come from half-spacing margins on inner sides, so
            // neighbours end up one full spacing apart; otherwise each circle is shifted by i
            // times the spacing from its place in the row.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                textParams.setMargins(i == 0 ? 0 : stepSpacing / 2, 0, i == (stepCount - 1) ? 0 : stepSpacing / 2, 0);
            else
                circleBackground.setX(i == 0 ? 0 : i * stepSpacing);
            circleBackground.setLayoutParams(textParams);
            float radius = stepSize / 2;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i <= currentStep ? selectedColor : unselectedColor);
            shape.setSize((int) stepSize, (int) stepSize);
            shape.setCornerRadius(radius);
            circleBackground.setBackground(shape);
            mainContainer.addView(circleBackground);
            RelativeLayout.LayoutParams resultTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            resultTextParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            TextView resultTextView = new TextView(context);
            resultTextView.setLayoutParams(resultTextParams);
            int currentStepValue = i + 1;
            resultTextView.setText(String.valueOf(currentStepValue));
            resultTextView.setTypeface(FontLoader.Typeface_Black);
            resultTextView.setTextColor(i <= currentStep ? context.getResources().getColor(R.color.white) : unselectedTextColor);
            resultTextView.setTextSize(textSize);
            circleBackground.addView(resultTextView);
        }
    }
}
