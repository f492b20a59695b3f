/*
 * Shows one selected account (KullaniciHesap) or KrediKart as up to six lines of text plus an
 * image area, and remembers which of the two was chosen. The constructor reads the six strings
 * from XML, inflates widget_account_selection into itself, looks up the child views and copies the
 * strings into them. setHesap and setKrediKart then fill the lines through the text setters and
 * store one object, clearing the other. validate reports whether either object is held.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.veldavo.mobile.sdk.validator.Validatable;
import com.veldavo.mobile.sdk.validator.Validator;
import com.tebkos.TebMobile.R;

import java.util.List;

import styleable.StyleableAttrs;
import dialog.DialogHelper;

/**
 * AccountOrCardSelectionView is a custom view that displays a selected account or credit card.
 * leftText1, leftText2 and leftText3 are shown on the left side, rightText1 and rightText2 on the right side
 * and titleText on top. All of them can be given as xml attributes.
 * If a null account or card is set, an error message is displayed.
 */
public class AccountOrCardSelectionView extends RelativeLayout implements Validatable {

    /**
     * Shared static listener: whichever view it is attached to, a click ends in onSelectionClick,
     * which ignores that view and calls DialogHelper.showDialog with the fixed arguments 0 and 4.
     */
    public static final OnClickListener sAccountAndCardSelectionListener = view -> onSelectionClick(view);

    private String titleText;

    // Left text holders
    private String leftText1;
    private String leftText2;
    private String leftText3;

    // Right text holders
    private String rightText1;
    private String rightText2;

    // TextViews to show planted values and corresponding label texts
    private TextView titleTextView;

    private TextView leftTextView1;
    private TextView leftTextView2;
    private TextView leftTextView3;

    private TextView rightTextView1;
    private TextView rightTextView2;

    private ImageView accountImageView;
    private RelativeLayout accountImageLayout;
    private TextView bankLetterLabel;

    /**
     * setHesap and setKrediKart write these three fields together, and each call nulls the other
     * object, so at most one of the two objects is non-null.
     */
    private boolean cardSelected;
    private KullaniciHesap selectedHesap;
    private KrediKart selectedKrediKarti;

    public AccountOrCardSelectionView(Context context) {
        this(context, null);
    }

    public AccountOrCardSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: readAttributes fills the String fields before inflation, and the fields are
     * copied into the views only after the lookups. Without attributes the fields stay null, and a
     * TextView shows null text as empty.
     */
    public AccountOrCardSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // read attributes from xml
        readAttributes(attrs);

        // Inflate layout
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_account_selection, this);

        // Init views
        leftTextView1 = findViewById(R.id.accountLeftTextView1);
        leftTextView2 = findViewById(R.id.accountLeftTextView2);
        leftTextView3 = findViewById(R.id.accountLeftTextView3);

        rightTextView1 = findViewById(R.id.accountRightTextView1);
        rightTextView2 = findViewById(R.id.accountRightTextView2);

        titleTextView = findViewById(R.id.accountTitleTextView);
        accountImageView = findViewById(R.id.leftImageView);
        accountImageLayout = findViewById(R.id.leftImageLayout);
        bankLetterLabel = findViewById(R.id.bankLetterLabel);

        // Set values to views
        leftTextView1.setText(leftText1);
        leftTextView2.setText(leftText2);
        leftTextView3.setText(leftText3);

        rightTextView1.setText(rightText1);
        rightTextView2.setText(rightText2);

        titleTextView.setText(titleText);
    }

    private static void onSelectionClick(View view) {
        DialogHelper.showDialog(0, 4);
    }

    /**
     * Reads the strings by index, so indices 0 to 5 must match the order of the
     * StyleableAttrs.AccountOrCardSelectionView array. A missing attribute gives null.
     */
    private void readAttributes(AttributeSet attrs) {
        if(attrs == null) return;

        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.AccountOrCardSelectionView);

            leftText1 = typedArray.getString(0);
            leftText2 = typedArray.getString(1);
            leftText3 = typedArray.getString(2);

            rightText1 = typedArray.getString(3);
            rightText2 = typedArray.getString(4);

            titleText = typedArray.getString(5);
        }
        finally {
            // Always release the typed array
            if(typedArray != null) typedArray.recycle();
        }
    }

    /**
     * Blanks the left and right lines, the image and the letter label. The title and the stored
     * selection stay as they are, so validate returns the same result as before the call.
     */
    public void clearValues() {
        setLeftText1("");
        setLeftText2("");
        setLeftText3("");
        setRightText1("");
        setRightText2("");
        accountImageView.setImageResource(0);
        bankLetterLabel.setText("");
        accountImageLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    public boolean isCardSelected() {
        return cardSelected;
    }

    /**
     * A null card changes only the first left line to the error string, and the other lines keep
     * their old text. The stored card is still set to null with cardSelected true, so validate
     * then returns false.
     */
    public void setKrediKart(KrediKart selectedKart) {
        if(selectedKart == null) {
            setLeftText1(getContext().getString(R.string.error));
        }
        else {
            setLeftText1(selectedKart.getMobilKartAd());
            setLeftText2(StringUtil.masked(selectedKart.getKrediKartNo()));
            setLeftText3(String.valueOf(selectedKart.getSonKullanmaTarihi()));

            // The second right line shows the card detail's usable limit formatted as an EUR
            // amount. rightText1 is not touched.
            setRightText2(String.valueOf(NumberUtil.formatCurrency(String.valueOf(selectedKart.getKartDetay().getKullanilabilirHarcamaLimiti()), "EUR")));
        }

        selectedHesap = null;
        selectedKrediKarti = selectedKart;

        cardSelected = true;
    }

    /**
     * Same pattern as setKrediKart. A null account only writes the error string, and the view is
     * made visible only when an account is given. The card is dropped in both cases and
     * cardSelected becomes false.
     */
    public void setHesap(KullaniciHesap selectedHesap) {
        if(selectedHesap == null) {
            setLeftText1(getContext().getString(R.string.error));
        }
        else {
            setVisibility(View.VISIBLE);
            setLeftText1(selectedHesap.getHesapTuru());
            // An empty or null account name is shown as a single space.
            setLeftText2(StringUtil.isNullOrEmpty(selectedHesap.getHesapIsmi()) ? " " : selectedHesap.getHesapIsmi());
            setLeftText3(String.valueOf(selectedHesap.getFormatHesapNo()));

            // The amount is formatted with the account's own currency code from getParaKodu, not a
            // fixed one.
            setRightText2(NumberUtil.formatCurrency(String.valueOf(selectedHesap.getKrediliMevduatHesabi()), selectedHesap.getParaKodu()));
        }

        this.selectedHesap = selectedHesap;
        selectedKrediKarti = null;

        cardSelected = false;
    }

    public RelativeLayout getAccountImageLayout() {
        return accountImageLayout;
    }

    public ImageView getAccountImageView() {
        return accountImageView;
    }

    public TextView getBankLetterLabel() {
        return bankLetterLabel;
    }
    public String getLeftText1() {
        return leftText1;
    }

    public String getLeftText2() {
        return leftText2;
    }

    public String getLeftText3() {
        return leftText3;
    }

    public String getRightText1() {
        return rightText1;
    }

    public String getRightText2() {
        return rightText2;
    }

    public KullaniciHesap getSelectedHesap() {
        return selectedHesap;
    }

    public KrediKart getSelectedKrediKarti() {
        return selectedKrediKarti;
    }

    public String getTitleText() {
        return titleText;
    }

    /**
     * Only the field is replaced and the new layout is not added to the hierarchy. clearValues and
     * getAccountImageLayout use it from then on.
     */
    public void setAccountImageLayout(RelativeLayout accountImageLayout) {
        this.accountImageLayout = accountImageLayout;
    }

    public void setAccountImageView(int drawable) {
        this.accountImageView.setImageResource(drawable);
    }

    /**
     * Later clearValues calls blank the TextView passed here, not the inflated one.
     */
    public void setBankLetterLabel(TextView bankLetterLabel) {
        this.bankLetterLabel = bankLetterLabel;
    }

    /**
     * Each text setter keeps its String field and its TextView in step, so the getters return what
     * is on screen. They rely on the constructor having looked up the views.
     */
    public void setLeftText1(String mainText) {
        this.leftText1 = mainText;

        // set text to view
        leftTextView1.setText(mainText);
    }

    public void setLeftText2(String leftText2) {
        this.leftText2 = leftText2;

        // set text to view
        leftTextView2.setText(leftText2);
    }

    public void setLeftText3(String leftText3) {
        this.leftText3 = leftText3;

        // set text to view
        leftTextView3.setText(leftText3);
    }

    public void setRightText1(String rightText1) {
        this.rightText1 = rightText1;

        // set text to view
        rightTextView1.setText(rightText1);
    }

    public void setRightText2(String rightText2) {
        this.rightText2 = rightText2;

        // set text to view
        rightTextView2.setText(rightText2);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;

        // set text to view
        titleTextView.setText(titleText);
    }

    @Override
    public void setValidators(List<Validator> list) {

    }

    @Override
    public void showError(String er) {

    }

    /**
     * Ignores any validators. Returns true only when the last setHesap or setKrediKart call stored
     * a non-null object.
     */
    @Override
    public boolean validate() {
        // Valid when an account or a card is selected
        if(selectedHesap != null || selectedKrediKarti != null) {
            return true;
        }

        return false;
    }
}
