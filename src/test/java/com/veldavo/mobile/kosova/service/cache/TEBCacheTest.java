package com.veldavo.mobile.kosova.service.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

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
        settle(new BasvuruService.GetIlList());
        settle(new BasvuruService.GetIlList());
        assertEquals(1, calls("BasvuruService.getIlList"));

        BaseService<Object> update = new BaseService<Object>("VersionService", "getVersionInfo", Types.VERSIONINFO, null) {
            {
                invalidates(BasvuruService.class);
            }
        };
        update.addParam("appVersion", "2.7.0");
        update.addParam("platform", "android");
        settle(update);
        Thread.sleep(5);
        settle(new BasvuruService.GetIlList());
        assertEquals(2, calls("BasvuruService.getIlList"));
    }

    @Test
    public void memoryKeepsNoMoreBytesThanAnEighthOfTheAppsMemoryClass() {
        TEBCache cache = TEBCache.getInstance();
        int memoryClass = ((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        char[] megabyte = new char[1024 * 1024];
        Arrays.fill(megabyte, 'x');
        String page = new String(megabyte);
        int pages = memoryClass / 8 + 1; // one megabyte more than the share
        for (int i = 0; i < pages; i++) cache.put("page" + i, page, new Expires().memory().AfterDays(1));
        assertNull(cache.get("page0", String.class));
        assertEquals(page, cache.get("page" + (pages - 1), String.class));
        cache.clear(RuntimeEnvironment.getApplication());
    }

    @Test
    public void callsWhoseParamsRunTogetherAlikeAreAnsweredApart() throws Exception {
        long before = calls("BasvuruService.getKrediAmacList");
        settle(purposesWith("12", "3"));
        settle(purposesWith("1", "23"));
        assertEquals(before + 2, calls("BasvuruService.getKrediAmacList"));
    }

    /** The loan purposes (a cached call) with two params that the bank does not read. */
    private static BasvuruService.GetKrediAmacList purposesWith(String a, String b) {
        BasvuruService.GetKrediAmacList call = new BasvuruService.GetKrediAmacList();
        call.addParam("a", a);
        call.addParam("b", b);
        return call;
    }

    private static long calls(String name) {
        return AppDriver.bank().calls().stream().filter(c -> c.startsWith(name + " ")).count();
    }

    /** Runs the call and waits until its promise has settled, after the answer is cached. */
    private static void settle(BaseService<?> service) throws InterruptedException {
        Settled listener = new Settled();
        EventBus.getDefault().register(listener);
        try {
            Promise.when(0, service.execute());
            assertTrue(listener.settled.await(10, TimeUnit.SECONDS));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    public static class Settled {
        final CountDownLatch settled = new CountDownLatch(1);

        public void onEvent(PromiseEvent event) {
            settled.countDown();
        }
    }
}
