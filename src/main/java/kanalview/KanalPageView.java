/*
 * Builds a locator page from one Kanal. The view inflates its layout into itself, fills the text
 * fields and hides those with blank values. It wires the three buttons to post DirectionsEvent,
 * MarkerSelectEvent, PhoneNumberEvent or ErrorEvent on the default EventBus. The Kanal is fixed at
 * construction and shared by every click handler and by refresh().
 */
package kanalview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.kosova.tebservice.model.Kanal;

import de.greenrobot.event.EventBus;

import mapevents.DirectionsEvent;
import mapevents.ErrorEvent;
import mapevents.MarkerSelectEvent;
import phone.PhoneNumberEvent;

/**
 * One page of the locator's pager: a branch or ATM with its address, phone and working hours,
 * and buttons to call it, get directions to it or show it on the map. A button press is handed to
 * MapActivity as an event; while it is handled the buttons are disabled, and refresh() enables
 * them again.
 */
public class KanalPageView extends FrameLayout {

    private final Kanal kanal;
    private final Button btnCall;
    private final Button btnDirections;
    private final Button btnShowOnMap;

    public KanalPageView(Context context, Kanal kanal) {
        super(context);
        this.kanal = kanal;
        // Passing this with true attaches the inflated layout as a child of this FrameLayout, so
        // the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.view_kanal_page, this, true);

        TextView txtName = findViewById(R.id.txtKanalName);
        TextView txtAddress = findViewById(R.id.txtKanalAddress);
        TextView txtPhone = findViewById(R.id.txtKanalPhone);
        TextView txtHours = findViewById(R.id.txtKanalHours);
        btnCall = findViewById(R.id.btnKanalCall);
        btnDirections = findViewById(R.id.btnKanalDirections);
        btnShowOnMap = findViewById(R.id.btnKanalShowOnMap);

        // The name is set as is, even when blank, while the other three fields collapse when
        // blank.
        txtName.setText(kanal.getName());
        setTextOrHide(txtAddress, kanal.getAddress());
        setTextOrHide(txtPhone, kanal.getPhone());
        setTextOrHide(txtHours, kanal.getWorkingHours());

        btnCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallClick();
            }
        });
        btnDirections.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons are disabled before posting so further taps fire nothing until refresh()
                // enables them again.
                setButtonsEnabled(false);
                EventBus.getDefault().post(new DirectionsEvent(KanalPageView.this.kanal));
            }
        });
        btnShowOnMap.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike directions, showing on the map leaves the buttons enabled.
                EventBus.getDefault().post(new MarkerSelectEvent(KanalPageView.this.kanal));
            }
        });
        // Sets the starting button state and hides Call for a page without a phone.
        refresh();
    }

    public Kanal getKanal() {
        return kanal;
    }

    /**
     * Makes the page ready for the next press.
     */
    public void refresh() {
        setButtonsEnabled(true);
        // A blank phone (null or only spaces) hides Call, after all three buttons are enabled
        // again.
        btnCall.setVisibility(isEmpty(kanal.getPhone()) ? View.GONE : View.VISIBLE);
    }

    private void onCallClick() {
        // A blank phone disables every button and posts ErrorEvent; a non-blank one posts the
        // number untrimmed and leaves the buttons enabled.
        if (isEmpty(kanal.getPhone())) {
            setButtonsEnabled(false);
            EventBus.getDefault().post(new ErrorEvent());
        } else {
            EventBus.getDefault().post(new PhoneNumberEvent(kanal.getPhone()));
        }
    }

    private void setButtonsEnabled(boolean enabled) {
        btnCall.setEnabled(enabled);
        btnDirections.setEnabled(enabled);
        btnShowOnMap.setEnabled(enabled);
    }

    private static void setTextOrHide(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, so "  " gives true just like null.
        return text == null || text.trim().isEmpty();
    }
}
