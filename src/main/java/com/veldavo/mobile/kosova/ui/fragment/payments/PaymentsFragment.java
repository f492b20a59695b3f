/*
 * Shows the payments menu as a list and sends each tapped row to its flow. Rows 1 to 5 record a
 * pending operation in the shared Session and post a ShowFragmentEvent on the default EventBus to
 * open the matching fragment. Row 0 starts barcode scanning: it checks the camera permission, asks
 * for it through a rationale dialog when it is missing, and then launches BarcodeReaderActivity
 * for a result. The scanned text goes to a FaturaService.GetBarcodeInfo request. Its reply arrives
 * in onEventMainThread, which stores the BarcodeData and opens collector or institution payments
 * built from it.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments;

import app.ui.base.BaseFragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.BarcodeData;
import com.veldavo.mobile.kosova.tebservice.service.FaturaService;
import com.veldavo.mobile.kosova.ui.activity.customer.BarcodeReaderActivity;
import com.veldavo.mobile.kosova.ui.adapter.MenuListAdapter;
import com.veldavo.mobile.kosova.ui.fragment.payments.collectorpayments.CollectorPaymentsFragment;
import com.veldavo.mobile.kosova.ui.fragment.payments.mobiletopuplimit.MobileTopUpLimitsFragment;
import com.veldavo.mobile.sdk.util.ToastUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.AppConstants.PaymentType;
import app.analytics2.ResponseCallback;
import app.analytics2.Session;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

public class PaymentsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Title string ids in row order; onItemClick switches on the list position, so any reordering
     * here must be matched in that switch.
     */
    private static final List<Integer> MENU_TITLES = Arrays.asList(
            R.string.scan_to_pay,
            R.string.institution_payments,
            R.string.collector_payments,
            R.string.pre_paid_services,
            R.string.mobile_top_up,
            R.string.mobile_top_up_limits
    );

    /**
     * Subtitle ids, one for each title at the same index.
     */
    private static final List<Integer> MENU_SUBTITLES = Arrays.asList(
            R.string.scan_to_pay_subtitle,
            R.string.institution_payments_subtitle,
            R.string.collector_payments_subtitle,
            R.string.pre_paid_services_subtitle,
            R.string.mobile_top_up_subtitle,
            R.string.mobile_top_up_limits_subtitle
    );

    /**
     * Two rows of six codes, each column lining up with a menu position, passed to MenuListAdapter
     * along with the titles and subtitles.
     */
    private static final String[][] MENU_CODES = {
            {
                    "S",
                    "I",
                    "C",
                    "P",
                    "M",
                    "S"
            },
            {
                    "S",
                    "I",
                    "K",
                    "P",
                    "M",
                    "S"
            }
    };

    /**
     * Used for both the barcode activity request and the camera permission request;
     * onActivityResult and onRequestPermissionsResult each compare their own callback's code
     * against it.
     */
    public static final int REQUEST_CODE = 2;
    /**
     * Extra key under which the result intent carries the scanned text.
     */
    public static final String BARCODE = "BARCODE";
    /**
     * Set by onEventMainThread from a successful lookup and read by the open methods it posts to
     * the handler.
     */
    private BarcodeData barcodeData;

    @BindView(R.id.listView)
    ListView mListView;

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_payments, false);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.payments_fragment_title);
    }

    @Override
    public void setupViews() {
        mListView.setAdapter(new MenuListAdapter(getContext(), MENU_TITLES, MENU_CODES, MENU_SUBTITLES));
        // Row taps are handled by this fragment's onItemClick.
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code and a non-null intent decide whether a lookup starts.
        if (requestCode == REQUEST_CODE && data != null) {
            PromiseHolder ph = new PromiseHolder();
            String barcode = data.getStringExtra(BARCODE);
            Toast.makeText(getContext(), getString(R.string.barcode_found), Toast.LENGTH_SHORT).show();
            // The GetBarcodeInfo result is handled in onEventMainThread, which greenrobot EventBus
            // calls on the main thread for posted events of that type.
            ph.register(new FaturaService.GetBarcodeInfo(barcode).alert(false).execute());
            Promise.when(2, ph.promises);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventBus bus;
        ShowFragmentEvent event;

        // Positions follow MENU_TITLES: 0 scan to pay, 1 institution, 2 collector, 3 pre-paid
        // services, 4 mobile top-up, 5 top-up limits.
        switch (position){
            case 0:
                // Without camera permission, the tap only logs the attempt and starts the
                // permission flow; the scanner opens later from onRequestPermissionsResult once
                // permission is granted.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {

                    Bundle args = new Bundle();
                    args.putString("status", "no permission");
                    // firebaseAnalytics may be null, so each Camera_open log is guarded; its
                    // status value tells which branch was taken.
                    if (firebaseAnalytics != null) firebaseAnalytics.logEvent("Camera_open", args);

                    requestCameraPermission();
                    break;
                }

                Session.getInstance().setOperation(new Session.PendingOperation(PaymentType.SCAN_TO_PAY, null));
                openCamera();
                break;
            case 1:
                Session.getInstance().setOperation(new Session.PendingOperation(PaymentType.INSTITUTION_PAYMENT, null));
                // Each remaining case posts a fresh fragment instance in a ShowFragmentEvent, with
                // true as the event's second argument.
                bus = EventBus.getDefault();
                event = new ShowFragmentEvent(new InstitutionPaymentsFragment(), true);
                bus.post(event);
                break;
            case 2:
                Session.getInstance().setOperation(new Session.PendingOperation(PaymentType.COLLECTOR_PAYMENT, null));
                bus = EventBus.getDefault();
                event = new ShowFragmentEvent(new CollectorPaymentsFragment(), true);
                bus.post(event);
                break;
            case 3:
                Session.getInstance().setOperation(new Session.PendingOperation(PaymentType.PRE_PAID_SERVICE, null));
                bus = EventBus.getDefault();
                event = new ShowFragmentEvent(new PrePaidServicesFragment(), true);
                bus.post(event);
                break;
            case 4:
                Session.getInstance().setOperation(new Session.PendingOperation(PaymentType.MOBILE_TOPUP, null));
                bus = EventBus.getDefault();
                event = new ShowFragmentEvent(new MobileTopUpFragment(), true);
                bus.post(event);
                break;
            case 5:
                Session.getInstance().setOperation(new Session.PendingOperation(PaymentType.SMS_TOPUP_LIMITS, null));
                bus = EventBus.getDefault();
                event = new ShowFragmentEvent(new MobileTopUpLimitsFragment(), true);
                bus.post(event);
                break;
            default:
                break;
        }
    }

    private void openCollectorPayments(){
        final EventBus bus = EventBus.getDefault();
        // Builds collector payments from the barcodeData stored by the last successful lookup.
        final ShowFragmentEvent event = new ShowFragmentEvent(CollectorPaymentsFragment.newInstance(barcodeData), true);
        bus.post(event);
    }

    private void openInstitutionPayments(){
        final EventBus bus = EventBus.getDefault();
        // Builds institution payments from the stored barcodeData through its barcode factory
        // method.
        final ShowFragmentEvent event = new ShowFragmentEvent(InstitutionPaymentsFragment.newInstanceFromBarcode(barcodeData), true);
        bus.post(event);
    }

    /**
     * EventBus calls this when the barcode lookup request finishes.
     */
    public void onEventMainThread(FaturaService.GetBarcodeInfo event) {
        if (event.isSuccess()) {
            String tag;
            this.barcodeData = event.getResult();
            // A kurum number of "220" leads to collector payments, and any other value to
            // institution payments; equals is called on the returned value, so it has to be
            // non-null.
            if (barcodeData.getKurumNo().equals("220")) {
                tag = "collector barcode";
                // The navigation is posted to the handler rather than run inline, so the fragment
                // switch happens after this callback returns.
                handler.post(this::openCollectorPayments);
            } else {
                tag = "institution barcode";
                handler.post(this::openInstitutionPayments);
            }
            Log.d("JOHND", tag);
        } else {
            // On failure, the service's result message is shown and barcodeData keeps its earlier
            // value.
            Toast.makeText(getContext(), event.getResultMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void openCamera() {
        // With no camera on the device, a toast is shown instead of the scanner.
        if (Camera.getNumberOfCameras() > 0) {
            Bundle args = new Bundle();
            args.putString("status", "ok");
            if (firebaseAnalytics != null) firebaseAnalytics.logEvent("Camera_open", args);

            Intent barcodeIntent = new Intent(getActivity(), BarcodeReaderActivity.class);
            // The scanned result comes back to onActivityResult under REQUEST_CODE.
            startActivityForResult(barcodeIntent, REQUEST_CODE);
        } else {
            Bundle args = new Bundle();
            args.putString("status", "no_camera");
            if (firebaseAnalytics != null) firebaseAnalytics.logEvent("Camera_open", args);

            ToastUtil.show(getContext(), getString(R.string.no_camera_found));
        }
    }

    /**
     * Request the Camera permission. If it has not been granted, a rationale dialog is shown first
     * and the permission is requested once the user confirms it.
     */
    private void requestCameraPermission() {
        final String[] permissions = {"android.permission.CAMERA"};

        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED) {
            // The dialog's success callback is what sends the permission request.
            DialogUtils.createMessageDialogWithButton(getContext(), R.string.permission_camera_rationale, R.string.warning,
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Object additionalResponseData) {
                            // Requested through the fragment, so the result comes back to this
                            // fragment's onRequestPermissionsResult.
                            requestPermissions(permissions, REQUEST_CODE);
                        }
                    });

        } else {
            // The listener is created but never attached to a view.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPermissions(permissions, REQUEST_CODE);
                }
            };
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes go to the base class and stop here.
        if (requestCode != REQUEST_CODE) {
            Log.d("PaymentsFragment", "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty grantResults array counts as denied; only the first entry is read, because only
        // the camera permission is requested.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Camera permission granted - open the barcode reader
            openCamera();
            return;
        }

        // Permission was not granted
        DialogUtils.createMessageDialogWithButton(this.getContext(), R.string.no_camera_permission,
                R.string.error, null);
    }
}
