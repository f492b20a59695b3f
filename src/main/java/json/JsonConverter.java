/*
 * Wraps one Gson instance with default settings to serialize objects and to parse JSON text or
 * trees into a given class or generic Type; each parseAs is the same call as the matching
 * fromJson.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Converts objects to and from JSON with Gson's default settings.
 */
public class JsonConverter {

    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * Takes a Type so generic targets, such as a list of a model class, keep their element type.
     */
    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T fromJson(JsonElement json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T parseAs(JsonElement json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T parseAs(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
