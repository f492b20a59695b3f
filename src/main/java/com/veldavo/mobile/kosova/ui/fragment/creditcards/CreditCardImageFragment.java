/*
 * Shows one credit card's face: its image, number, holder name and expiry, with a reorder button
 * that, after a yes/no dialog, posts a ReorderCardEvent. A factory method packs the card data into
 * the fragment arguments, readArguments unpacks them into fields, and setupViews applies those
 * fields to the views bound by the matching binding class. setupViews therefore relies on
 * readArguments having run first. newInstance produces a compact card with the reorder area
 * hidden. newInstanceWithKart decides whether reordering is offered from the card's request flags
 * and print date, and writes that decision back onto the KrediKart so later calls can reuse it.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import app.ui.base.BaseFragment;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import de.greenrobot.event.EventBus;

import com.bumptech.glide.Glide;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.AppSessionUtil;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;

import app.support.FontLoader;

import java.text.ParseException;
import java.util.Date;

import events.ReorderCardEvent;

public class CreditCardImageFragment extends BaseFragment {

    @BindView(R.id.cardImageView)
    ImageView mCardImageView;

    @BindView(R.id.cardNoTextView)
    TextView mCardNoTextView;

    @BindView(R.id.nameTextView)
    TextView mNameTextView;

    @BindView(R.id.validDateTextView)
    TextView mValidDateTextView;

    @BindView(R.id.reorderButton)
    LinearLayout reorderButton;

    @BindView(R.id.reorderContentView)
    RelativeLayout reorderContentView;

    @BindView(R.id.spaceContent)
    RelativeLayout spaceContent;

    @BindView(R.id.cardContentView)
    RelativeLayout cardContentView;

    @BindView(R.id.reorderCircleContent)
    RelativeLayout reorderCircleContent;

    @BindView(R.id.reorderTitle)
    TextView reorderTitle;

    @BindView(R.id.reorderImage)
    ImageView reorderImage;

    /**
     * Holds the last dialog built by a reorder click; each click replaces it.
     */
    private AlertDialog reorderDialog;

    private String cardNo;

    private String owner;

    private String validDate;

    private String imagePath;

    private String baseUrl;

    private String cardType;

    /**
     * Defaults to false, so any path that never sets it leaves reordering off. That includes a
     * fresh instance whose arguments lack mReorderEnabled.
     */
    private boolean reorderEnabled = false;

    /**
     * When true, setupViews hides the spacer and the reorder area.
     */
    private boolean compact = false;

    public static CreditCardImageFragment newInstance(String cardNo,
                                                      String owner,
                                                      String validDate,
                                                      String baseUrl,
                                                      String imagePath,
                                                      String kartTur) {
        final CreditCardImageFragment fragment = new CreditCardImageFragment();

        // mReorderEnabled is never stored here, so cards from this factory always read
        // reorderEnabled as false.
        Bundle args = new Bundle();
        args.putString("mKrediKartNo", cardNo);
        args.putString("mSahip", owner);
        args.putString("mValidDate", validDate);
        args.putString("mBaseUrl", baseUrl);
        args.putString("mImagePath", imagePath);
        args.putString("mKartTur", kartTur);

        // This flag is set on the instance and also stored in the arguments, so readArguments
        // restores it.
        fragment.compact = true;
        args.putBoolean("mCompact", true);

        fragment.setArguments(args);

        return fragment;
    }

    public static CreditCardImageFragment newInstanceWithKart(String cardNo,
                                                              String owner,
                                                              String validDate,
                                                              String baseUrl,
                                                              String imagePath,
                                                              String kartTur,
                                                              String ihtiyacKartBasimTarihi,
                                                              KrediKart kart,
                                                              String krediKartNo) {
        final CreditCardImageFragment fragment = new CreditCardImageFragment();

        Bundle args = new Bundle();
        args.putString("mKrediKartNo", cardNo);
        args.putString("mSahip", owner);
        args.putString("mValidDate", validDate);
        args.putString("mBaseUrl", baseUrl);
        args.putString("mImagePath", imagePath);
        args.putString("mKartTur", kartTur);

        fragment.setArguments(args);

        // kart and krediKartNo must be non-null because both are dereferenced. No compact flag is
        // stored, so these cards show the reorder area.
        boolean isTalepExist = kart.getTalepExist();

        // Uses contains, not equals: the branch is taken when the given number is a substring of
        // the card's own number. Only this branch recomputes the flag; otherwise the value saved
        // on kart by an earlier call is reused.
        if (kart.getKrediKartNo().contains(krediKartNo)) {

            // When getTalepExist is true, the recomputation is skipped and reorderEnabled stays at
            // its default false.
            if (!isTalepExist) {
                try {
                    Date ihtiyacKartBasimDate = DateUtils.parseIsoDate(ihtiyacKartBasimTarihi);
                    Date currentTime = new Date();
                    // Elapsed milliseconds since the parsed date. A date in the future gives a
                    // negative value, which also counts as under 15 days.
                    long difference = currentTime.getTime() - ihtiyacKartBasimDate.getTime();
                    // Integer division by 86,400,000 ms truncates to whole days. For example, 20.5
                    // days elapsed gives 20 and enables reordering, while 14.9 days gives 14 and
                    // keeps it off.
                    long duration = difference / (24 * 60 * 60 * 1000);
                    if (duration < 15) {
                        fragment.reorderEnabled = false;
                    } else {
                        fragment.reorderEnabled = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Saves the decision on the card so later calls that take the else branch reuse it.
            kart.setShowResult(fragment.reorderEnabled);
        } else {
            fragment.reorderEnabled = kart.getShowResult();
        }

        // getAnlikTalep overrides everything above: it turns reordering off and clears the saved
        // result on kart too.
        if (kart.getAnlikTalep()) {
            fragment.reorderEnabled = false;
            kart.setShowResult(false);
        }

        // Stored last, so the final decision after any override is what readArguments restores.
        args.putBoolean("mReorderEnabled", fragment.reorderEnabled);

        return fragment;
    }

    @Override
    public void readArguments(Bundle arguments) {
        cardNo = arguments.getString("mKrediKartNo");

        owner = arguments.getString("mSahip");

        validDate = arguments.getString("mValidDate");

        baseUrl = arguments.getString("mBaseUrl");

        imagePath = arguments.getString("mImagePath");

        cardType = arguments.getString("mKartTur");

        // Each default is the field's current value, so a missing key keeps whatever the factory
        // set on this instance, or false on a fresh one.
        compact = arguments.getBoolean("mCompact", compact);

        reorderEnabled = arguments.getBoolean("mReorderEnabled", reorderEnabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState,
                R.layout.fragment_credit_card_image);
    }

    @Override
    public void onViewReady(View view) {
    }

    public void applyTextColors() {
        // Putting the literal first in equals also handles a null cardType, which falls to the
        // black branch along with every other type.
        if("BUSINESS".equals(this.cardType) || "PREMIUM".equals(this.cardType) || "INFINITE".equals(this.cardType)) {
            mCardNoTextView.setTextColor(getResources().getColor(R.color.white));
            mValidDateTextView.setTextColor(getResources().getColor(R.color.white));
            mNameTextView.setTextColor(getResources().getColor(R.color.white));
        } else {
            mCardNoTextView.setTextColor(getResources().getColor(R.color.black));
            mValidDateTextView.setTextColor(getResources().getColor(R.color.black));
            mNameTextView.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void setupViews() {
        applyTextColors();

            mCardNoTextView.setTypeface(FontLoader.Typeface_FARRINGTON); // kart numarası
            // setTextSize with a bare float uses scaled pixels (sp), so these sizes follow the
            // user's font scale.
            mCardNoTextView.setTextSize(28f);

            mNameTextView.setTypeface(FontLoader.Typeface_COURIER); //isim soyisim
            // A holder name containing a newline gets size 12; any other name, or null, gets 15.
            if (owner != null && owner.contains("\n")) {
                mNameTextView.setTextSize(12);
            } else {
                mNameTextView.setTextSize(15);
            }
            mValidDateTextView.setTypeface(FontLoader.Typeface_FARRINGTON);
            mValidDateTextView.setTextSize(14);

        // A null number skips masking and is passed on as null to formatCardNumber.
        String maskedCardNumber = cardNo != null ?  StringUtil.masked(cardNo) : cardNo;
        mCardNoTextView.setText(AppSessionUtil.formatCardNumber(maskedCardNumber));
        mNameTextView.setText(owner);
        mValidDateTextView.setText(DateUtils.toMonthYear(validDate));

        // A disabled view does not deliver clicks, so the listener set below opens the dialog only
        // when reordering is enabled.
        reorderButton.setEnabled(reorderEnabled);

        Drawable gray = ContextCompat.getDrawable(this.getContext(), R.drawable.shape_gray_circle);
        Drawable red = ContextCompat.getDrawable(this.getContext(), R.drawable.shape_circle);

        int white = this.getContext().getResources().getColor(R.color.white);
        int gray_text = this.getContext().getResources().getColor(R.color.kosova_gray);
        int black = this.getContext().getResources().getColor(R.color.black);

        // Enabled uses shape_circle, a white title and a black icon tint. Disabled uses
        // shape_gray_circle, the kosova_gray title colour and a white tint.
        reorderCircleContent.setBackground(reorderEnabled ? red : gray);
        reorderTitle.setTextColor(reorderEnabled ? white : gray_text);
        reorderImage.setColorFilter(reorderEnabled ? black : white);

        if (compact) {
            spaceContent.setVisibility(View.GONE);
            reorderContentView.setVisibility(View.GONE);
        }

        // Margin params hold pixels, so this adds 16 px, not 16 dp. The params object is changed
        // in place, so each run of setupViews on the same view adds another 16.
        if (!reorderEnabled) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardContentView.getLayoutParams();
            params.leftMargin = params.leftMargin + 16;
        }

        reorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog texts come from string resources, and only the confirm path,
                // onSuccess, is handled here.
                reorderDialog = DialogUtils.createCustomYesNoDialog(getContext(),
                        getContext().getString(R.string.reorder_question_message),
                        getResources().getString(R.string.warning),
                        getResources().getString(R.string.ok),
                        getResources().getString(R.string.action_cancel),
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(Object userData) {
                                // Posting the event is the only effect here. ReorderCardEvent is a
                                // MessageEvent, so the hosting CreditCardDetailsFragment receives it
                                // in onMessageEvent and sends the reorder request.
                                EventBus.getDefault().post(new ReorderCardEvent());
                            }
                        });
            }
        });

        // Without both parts no image is requested, and the ImageView keeps what the layout gives
        // it.
        if (baseUrl != null && imagePath != null) {
            // Base, path and .png are joined with no separator added. For base B and path P the
            // result is BP.png, so any needed separator must already be in B or P.
            String imageUrl = String.format("%s%s.png", baseUrl, imagePath);

            // Every occurrence of http: becomes https:, so a plain-http base is loaded over HTTPS.
            imageUrl = imageUrl.replace("http:", "https:");

            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this)
                    .load(imageUrl)
                    .into(mCardImageView);
        }
    }
}
