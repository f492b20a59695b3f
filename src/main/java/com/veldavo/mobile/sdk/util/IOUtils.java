package com.veldavo.mobile.sdk.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /**
     * Closes quietly: a null closeable is ignored and an IOException while closing is swallowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing more can be done with a stream that fails to close
        }
    }
}
