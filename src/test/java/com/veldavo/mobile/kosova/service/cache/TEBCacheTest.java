package com.veldavo.mobile.kosova.service.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.veldavo.mobile.kosova.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/** What the app's cache serves once its memory is gone: disk entries until they expire. */
@RunWith(AppTestRunner.class)
public class TEBCacheTest {

    @Test
    public void diskEntriesAreServedUntilTheyExpire() {
        TEBCache cache = TEBCache.getInstance();
        Type type = new TypeToken<List<String>>() { }.getType();
        List<String> rates = Arrays.asList("USD", "CHF");
        cache.put("fresh", rates, new Expires().disk().AfterDays(1));
        cache.put("stale", rates, new Expires().disk().AfterDays(-1));
        cache.put("memoryOnly", rates, new Expires().memory().AfterDays(1));
        assertEquals(rates, cache.get("stale", type));

        cache.clear(RuntimeEnvironment.getApplication());
        assertEquals(rates, cache.get("fresh", type));
        assertNull(cache.get("stale", type));
        assertNull(cache.get("memoryOnly", type));
    }
}
