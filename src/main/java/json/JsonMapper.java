package json;

import com.google.gson.GsonBuilder;

/**
 * Builds the Gson used to write request bodies: {@code configure()} gives the builder,
 * {@code create()} on it the Gson.
 */
public class JsonMapper {

    public GsonBuilder configure() {
        return new GsonBuilder();
    }
}
