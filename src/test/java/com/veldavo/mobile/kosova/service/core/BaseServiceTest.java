package com.veldavo.mobile.kosova.service.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.veldavo.mobile.kosova.service.event.ServiceFailureEvent;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.service.LoginService;
import com.veldavo.mobile.kosova.tebservice.service.VersionService;
import com.veldavo.mobile.kosova.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

/** How BaseService turns each kind of server answer into events and a settled promise (bank stand-in). */
@RunWith(AppTestRunner.class)
public class BaseServiceTest {

    /** Records what the bus delivers, as a screen would. */
    public static class Recorder {
        public final List<Object> events = new CopyOnWriteArrayList<>();

        public void onEvent(ServiceFailureEvent e) {
            events.add(e);
        }

        public void onEvent(PromiseEvent e) {
            events.add(e);
        }

        public void onEvent(VersionService.GetVersionInfo e) {
            events.add(e);
        }

        public void onEvent(LoginService.CheckParola e) {
            events.add(e);
        }

        <T> T await(Class<T> type) throws InterruptedException {
            for (int i = 0; i < 500; i++) {
                for (Object o : events) {
                    if (type.isInstance(o)) return type.cast(o);
                }
                Thread.sleep(10);
            }
            return null;
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void register() {
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(recorder);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(recorder);
    }

    @Test
    public void successPostsTheServiceWithItsResultAndSettlesThePromise() throws Exception {
        VersionService.GetVersionInfo request = new VersionService.GetVersionInfo("2.7.0", "android");
        Promise.when(7, request.execute());
        VersionService.GetVersionInfo done = recorder.await(VersionService.GetVersionInfo.class);
        assertNotNull(done);
        assertTrue(done.isSuccess());
        assertNotNull(done.getResult());
        assertTrue(recorder.await(PromiseEvent.class).isSuccess(7));
        assertNull(recorder.await(ServiceFailureEvent.class));
    }

    @Test
    public void userErrorShowsTheServerMessageAndFailsTheGroup() throws Exception {
        Promise.when(8, new VersionService.GetVersionInfo("2.7.0", "android").execute(),
                new LoginService.CheckParola("1234567", "wrong", false, null).execute());
        ServiceFailureEvent failure = recorder.await(ServiceFailureEvent.class);
        assertEquals(BaseService.ERR_SERVICE_MESSAGE, failure.failureCode);
        assertFalse(failure.message == null || failure.message.isEmpty());
        PromiseEvent group = recorder.await(PromiseEvent.class);
        assertFalse(group.isSuccess(8));
        assertNull("a failed request is not posted as a result", recorder.await(LoginService.CheckParola.class));
    }

    @Test
    public void sessionRequiredAsksForLoginAgain() throws Exception {
        new LoginService.GetSifreLogList().execute();
        assertEquals(BaseService.ERR_SESSION_REQUIRED, recorder.await(ServiceFailureEvent.class).failureCode);
    }

    @Test
    public void unknownMethodIsAFailureAndAnUnreadableBodyIsReported() throws Exception {
        new BaseService<Boolean>("VersionService", "noSuchMethod", Types.BOOLEAN, null).execute();
        assertEquals(BaseService.ERR_SERVICE_MESSAGE, recorder.await(ServiceFailureEvent.class).failureCode);

        recorder.events.clear();
        HttpServer garbage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        garbage.createContext("/", ex -> {
            byte[] body = "<html>maintenance</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        garbage.start();
        String bank = System.getProperty("bank.url");
        try {
            System.setProperty("bank.url", "http://127.0.0.1:" + garbage.getAddress().getPort() + "/");
            new VersionService.GetVersionInfo("2.7.0", "android").execute();
            assertEquals(BaseService.ERR_UNKNOWN_RESPONSE, recorder.await(ServiceFailureEvent.class).failureCode);
        } finally {
            System.setProperty("bank.url", bank);
            garbage.stop(0);
        }
    }
}
