/*
 * Turns a push-message JSON string into a PushPopupModel by walking to the ADD_PUSH_PRM object of
 * the first entry in pushMessages and copying its fields onto the model. Required keys are read
 * with getString or getJSONArray, and optional ones with has() checks or opt* defaults. Any
 * JSONException is printed and swallowed, so callers always get a model back, though it may be
 * filled only up to the key that failed.
 */
package com.veldavo.mobile.kosova.widget.compose;

import android.content.Context;
import android.text.Html;

import com.veldavo.mobile.kosova.model.PushButton;
import com.veldavo.mobile.kosova.model.PushPopupModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushPopupHelper {
    private final Context context;
    
    public static final int $stable = 8;

    public PushPopupHelper(Context context) {
        this.context = context;
    }

    public final PushPopupModel parsePushPopup(String jsonString) {
        PushPopupModel popupModel = new PushPopupModel();

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Throws if pushMessages is empty or if data or ADD_PUSH_PRM is missing, which leaves
            // the returned model blank.
            JSONObject additionalPushParam = jsonObject.getJSONArray("pushMessages").getJSONObject(0).getJSONObject("data").getJSONObject("ADD_PUSH_PRM");

            popupModel.setAlertTitle(additionalPushParam.getString("title"));

            if (additionalPushParam.has("subtitle"))
                popupModel.setAlertSubtitle(additionalPushParam.getString("subtitle"));

            // Html.fromHtml turns the body's markup into plain text, e.g. "<b>Hi</b>" becomes
            // "Hi".
            popupModel.setAlertBody(Html.fromHtml(additionalPushParam.getString("body")).toString());

            // pdfLink is required only when pdfLabel is present, so a label without a link aborts
            // parsing here.
            if (additionalPushParam.has("pdfLabel")) {
                popupModel.setPdfLabel(additionalPushParam.getString("pdfLabel"));
                popupModel.setPdfLink(additionalPushParam.getString("pdfLink"));
            }

            JSONArray additionalButtonsJsonArray = additionalPushParam.getJSONArray("additional-vertical-buttons");
            ArrayList<PushButton> buttons = new ArrayList<>();

            for (int i = 0, size = additionalButtonsJsonArray.length(); i < size; i++) {
                JSONObject jo = additionalButtonsJsonArray.getJSONObject(i);
                String title = jo.getString("title");
                String url = jo.getString("action-url");
                String bgColor = jo.getString("button-color");
                String txtColor = jo.getString("text-color");
                // optString yields an empty string when the key is absent, so the button is still
                // built.
                String closePop = jo.optString("action-mblhdfsyfno");

                buttons.add(new PushButton(title, bgColor, txtColor, url, closePop));
            }

            popupModel.setButtons(buttons);
            // Fields set from here on stay unset if any button above was malformed, because the
            // exception skips the rest.
            popupModel.setAnimationUrl(additionalPushParam.getString("animation-url"));
            String it = additionalPushParam.optString("img-url","");
            popupModel.setTopImage(it);
            String it2 = additionalPushParam.optString("rich-text","");
            popupModel.setRichText(it2);

            String it3 = additionalPushParam.optString("pop-up-type","");
            popupModel.setPopupType(it3);
            // A missing is-cancellable defaults to true, and optInt below yields 0 when
            // firma-mobis is absent.
            boolean it4 = additionalPushParam.optBoolean("is-cancellable", true);
            popupModel.setCancellable(it4);
            String it5 = additionalPushParam.optString("expiration-date","");
            popupModel.setExpirationDate(it5);

            popupModel.setKlncNo(additionalPushParam.optString("webklncno"));
            popupModel.setCMusNo(additionalPushParam.optInt("firma-mobis"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return popupModel;
    }


}
