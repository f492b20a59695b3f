/*
 * Shows one press item, whose title, description, image and apply link come from intent extras. An
 * apply button can route to a loan or credit card screen. onNewIntent2 fills the fields that
 * initViews then shows.
 */
package com.veldavo.mobile.kosova.ui.activity.home.press;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeCreditCardActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeLoanActivity;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import app.ui.activity.BaseActivity;

public class PressDetailActivity extends BaseActivity
{
    private String pressTitle;
    private String pressDesc;
    private String pressImage;
    /**
     * Holds an apply-link keyword. Only "Loan" and "Card" lead anywhere; null or empty hides the
     * apply button.
     */
    private String applyLink;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.btnApply)
    Button btnApply;
    @BindView(R.id.imageView)
    ImageView imageView;

    @Override
    public void onNewIntent2(Intent intent)
    {
        if (intent != null)
        {
            pressTitle = intent.getStringExtra("PRESS_TITLE");
            pressDesc = intent.getStringExtra("PRESS_DESC");
            pressImage = intent.getStringExtra("PRESS_IMG");
            applyLink = intent.getStringExtra("PRESS_APPLY_LINK") ;
            // Touches btnApply, so view binding must already be done when this runs.
            btnApply.setVisibility(StringUtil.isNullOrEmpty(applyLink) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initViews()
    {
        setActionBarTitle(pressTitle);
        setupBackNavigation();

        txtTitle.setText(pressTitle);
        txtDesc.setText(pressDesc);

        Glide.with(PressDetailActivity.this)
             .load(pressImage)
             .into(imageView);
    }

    @OnClick(R.id.btnApply)
    void onButtonClick()
    {
        // Any non-empty link other than "Loan" or "Card" shows the button, but tapping it does
        // nothing. Calling equals on the constant keeps a null link safe.
        if ("Loan".equals(applyLink))
        {
            ActivityUtil.startActivity(getActivity(), HomeLoanActivity.class);
        }
        else if("Card".equals(applyLink))
        {
            ActivityUtil.startActivity(getActivity(), HomeCreditCardActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreateLocalized(savedInstanceState, R.layout.activity_press_detail);
    }
}
