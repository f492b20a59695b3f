/*
 * Converts a PushPopupModel to and from JSON with Gson, creating a new Gson instance on each call.
 */
package com.veldavo.mobile.kosova.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class PushPopupModelKt {

    /**
     * A null argument fails the Kotlin null check before the try; malformed JSON is caught,
     * printed and gives null, as does an empty string.
     */
    public static final PushPopupModel jsonToPushPopupModel(String jsonString){
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        PushPopupModel pushPopupModel = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<PushPopupModel>(){}.getType();
            pushPopupModel = gson.fromJson(jsonString,type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pushPopupModel;
    }

    /**
     * Any serialization failure is swallowed and yields an empty string instead of an exception.
     */
    public static final String pushPopupModelToJson(PushPopupModel pushPopupModel){
        Intrinsics.checkNotNullParameter(pushPopupModel, "pushPopupModel");
        try {
            Gson gson = new Gson();
            String json = gson.toJson(pushPopupModel);
            Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(pushPopupModel)");
            return json;
        }catch (Exception e){
            return "";
        }
    }

}
