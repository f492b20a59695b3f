/*
 * Shows a full-screen dialog that draws a push popup model with Compose and routes the popup's
 * close, button and PDF callbacks back into the fragment. A button whose actionUrl is "agree" or
 * "disagree" sets a shared loading flag and runs a consent-update service. Its result comes back
 * through EventBus in onEventMainThread, which clears the flag and closes the dialog, either at
 * once or after a confirmation message. Any other button goes to the onPushButtonClick listener,
 * if one is set, and closes the dialog at once. newInstance puts the model in the arguments
 * bundle, and the fragment is registered with EventBus from onCreate to onDestroy.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.fragment.app.DialogFragment;

import app.analytics2.AppConstants;
import app.analytics2.ResponseCallback;
import app.widget.alert.PushPopupKt;
import theme.AppThemeKt;

import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.model.PushButton;
import com.veldavo.mobile.kosova.model.PushPopupModel;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.service.CRKService;
import com.tebkos.TebMobile.R;

import de.greenrobot.event.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PushPopupFragment extends DialogFragment {
    public static final int $stable = 8;
    /**
     * Compose snapshot state that starts false; changing it recomposes the popup, which receives
     * the flag, and while it is true the close callback refuses to dismiss.
     */
    private final MutableState<Boolean> isLoading = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    private Function1<? super PushButton, Unit> onPushButtonClick;
    public static final PushPopupFragmentFactory Companion = new PushPopupFragmentFactory(null);

    // "agree" and "disagree" send the consent ("E" / "H"); any other button goes to the click listener
    private final void handleButtonAction(PushButton button) {
        // Only the two consent branches assign this; the third branch returns before execute, so
        // no service is built for other buttons.
        BaseService<String> baseService;
        String actionUrl = button.getActionUrl();
        if (Intrinsics.areEqual(actionUrl, "agree")) {
            // Loading is switched on before the request runs and is cleared only in
            // onEventMainThread, so the popup stays locked until the result event arrives.
            showLoading();
            baseService = new CRKService.UpdateCRKConsent("E");
        } else {
            // A null actionUrl also lands here, since areEqual compares null without throwing.
            if (!Intrinsics.areEqual(actionUrl, "disagree")) {
                Function1<? super PushButton, Unit> function1 = this.onPushButtonClick;
                if (function1 != null) {
                    function1.invoke(button);
                }
                // The dialog closes whether or not a listener was set.
                dismiss();
                return;
            }
            showLoading();
            baseService = new CRKService.UpdateCRKConsent("H");
        }
        baseService.execute();
    }

    private final void hideLoading() {
        this.isLoading.setValue(false);
    }

    /**
     * Static entry that delegates to the factory, so callers can write
     * PushPopupFragment.newInstance(model).
     */
    public static final PushPopupFragment newInstance(PushPopupModel pushPopupModel) {
        return Companion.newInstance(pushPopupModel);
    }

    private final void openPdf(String pdfUrl) {
        boolean z;
        // z is true for a null or empty link; for example "" has length 0, so a toast appears
        // instead of the viewer.
        if (pdfUrl != null && pdfUrl.length() != 0) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            String string = getString(R.string.crk_constent_pdf);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.crk_constent_pdf)");
            WebLinkPDFViewerTwo pdfViewer = new WebLinkPDFViewerTwo();
            pdfViewer.title = string;
            pdfViewer.sourceType = AppConstants.FunctionKind.Definable;
            pdfViewer.url = pdfUrl;
            // The viewer is shown through the parent fragment manager, so it opens beside this
            // dialog instead of as its child.
            pdfViewer.show(getParentFragmentManager(), "PdfDialog");
        } else {
            Toast.makeText(getContext(), "PDF dosyası bulunamadı!", 0).show();
        }
    }

    private final void showLoading() {
        this.isLoading.setValue(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; the full-screen theme resource sets the look.
        setStyle(0, R.style.full_screen_dialog);
        // Paired with the unregister in onDestroy, so consent results reach this fragment for its
        // whole lifetime, even after its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_push_popup, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ComposeView composeView = (ComposeView) view.findViewById(R.id.compose_view);
        Bundle arguments = getArguments();
        // If the arguments or the key are missing, this is null and the composition draws nothing,
        // leaving the inflated layout empty.
        final PushPopupModel pushPopupModel = arguments != null ? (PushPopupModel) arguments.getParcelable("pushPopupModel") : null;
        // Disposes the composition when the view tree's lifecycle is destroyed, so the content
        // lives as long as the fragment's view, not the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1679309926, true, new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer composer, Integer num) {
                invoke(composer, num.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int i) {
                // Standard Compose skip check: when the change bits show nothing changed and the
                // composer allows skipping, the whole group is skipped.
                if (((i & 11) ^ 2) == 0 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1679309926, i, -1, "com.veldavo.mobile.kosova.ui.dialog.KampanyaPopupFragment.onViewCreated.<anonymous>.<anonymous> (KampanyaPopupFragment.kt:71)");
                }
                if (pushPopupModel != null) {
                    // The theme wrapper and popup are built only when a model was found.
                    AppThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.composableLambda(composer, 1613928325, true, new Function2<Composer, Integer, Unit>() {
                        @Override
                        public Unit invoke(Composer composer2, Integer num) {
                            invoke(composer2, num.intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(Composer composer2, int i2) {
                            if (((i2 & 11) ^ 2) == 0 && composer2.getSkipping()) {
                                composer2.skipToGroupEnd();
                                return;
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(1613928325, i2, -1, "com.veldavo.mobile.kosova.ui.dialog.KampanyaPopupFragment.onViewCreated.<anonymous>.<anonymous>.<anonymous> (KampanyaPopupFragment.kt:73)");
                            }
                            // isLoading is read during composition, so this call is recomposed
                            // with the new value each time showLoading or hideLoading runs.
                            PushPopupKt.PushPopup(pushPopupModel, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    // a consent button waits for the bank's answer (onEventMainThread closes it)
                                    if (!isLoading.getValue()) PushPopupFragment.this.dismiss();
                                    return Unit.INSTANCE;
                                }
                            }, new Function1<PushButton, Unit>() {
                                @Override
                                public Unit invoke(PushButton button) {
                                    PushPopupFragment.this.handleButtonAction(button);
                                    return Unit.INSTANCE;
                                }
                            }, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    // A null link is ignored here; an empty one still reaches
                                    // openPdf, which shows the toast.
                                    String pdfLink = pushPopupModel.getPdfLink();
                                    if (pdfLink != null) {
                                        PushPopupFragment.this.openPdf(pdfLink);
                                    }
                                    return Unit.INSTANCE;
                                }
                            }, isLoading.getValue(), composer2, 8, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }), composer, 48, 1);
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }));
    }

    /**
     * EventBus calls this on the main thread for each posted UpdateCRKConsent. Loading is always
     * cleared first, and a failed request does nothing else, so the dialog stays open for another
     * try.
     */
    public final void onEventMainThread(CRKService.UpdateCRKConsent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        hideLoading();
        if (event.isSuccess()) {
            // A result equal to "H" closes the dialog directly; any other successful result shows
            // a saved message and closes only when that message's callback fires.
            if (Intrinsics.areEqual((String) event.getResult(), "H")) {
                dismiss();
            } else if (getContext() != null) {
                DialogUtils.createMessageDialogWithCallback(getContext(), getString(R.string.marketing_preferences_saved), new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        PushPopupFragment.this.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Builds the fragment with the model stored under the "pushPopupModel" key that onViewCreated
     * reads back, so the model is kept in the arguments when the fragment is recreated.
     */
    public static final class PushPopupFragmentFactory {
        private PushPopupFragmentFactory() {
        }

        public PushPopupFragmentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PushPopupFragment newInstance(PushPopupModel pushPopupModel) {
            // A null model is rejected here, before any fragment is created.
            Intrinsics.checkNotNullParameter(pushPopupModel, "pushPopupModel");
            PushPopupFragment pushPopupFragment = new PushPopupFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("pushPopupModel", pushPopupModel);
            pushPopupFragment.setArguments(bundle);
            return pushPopupFragment;
        }
    }
}
