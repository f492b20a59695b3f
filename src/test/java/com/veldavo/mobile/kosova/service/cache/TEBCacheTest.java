package com.veldavo.mobile.kosova.service.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.service.BasvuruService;
import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * What the app's cache serves: disk entries until they expire once memory is gone, and a cached call's result
 * until an answered call of another service invalidates it.
 */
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

    @Test
    public void cachedCallIsAnsweredFromTheCacheUntilAnotherServiceInvalidatesIt() throws Exception {
        new BasvuruService.GetIlList().execute();
        awaitCalls("BasvuruService.getIlList", 1);
        Thread.sleep(20);
        new BasvuruService.GetIlList().execute();
        Thread.sleep(300);
        assertEquals(1, calls("BasvuruService.getIlList"));

        BaseService<Object> update = new BaseService<Object>("VersionService", "getVersionInfo", Types.VERSIONINFO, null) {
            {
                invalidates(BasvuruService.class);
            }
        };
        update.addParam("appVersion", "2.7.0");
        update.addParam("platform", "android");
        update.execute();
        awaitCalls("VersionService.getVersionInfo", 1);
        Thread.sleep(20);
        new BasvuruService.GetIlList().execute();
        awaitCalls("BasvuruService.getIlList", 2);
    }

    private static long calls(String name) {
        return AppDriver.bank().calls().stream().filter(c -> c.startsWith(name + " ")).count();
    }

    private static void awaitCalls(String name, int n) throws InterruptedException {
        for (int i = 0; i < 500 && calls(name) < n; i++) Thread.sleep(10);
        Thread.sleep(50);
        assertEquals(n, calls(name));
    }
}
