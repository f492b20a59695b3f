package com.veldavo.mobile.kosova.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the phone: the bank stand-in runs before the app starts and is shared by the app and the test,
 * and the phone has Google Play services (for the locator's map).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        BankHost.server();
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // Android's runtime always has a default handler that logs the crash; a plain JVM has none, and then
            // Firebase Crashlytics' handler ends the whole JVM.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("Uncaught exception in thread " + thread.getName());
                e.printStackTrace();
            });
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.")
                .doNotAcquireClass(BankHost.class.getName())
                .addInstrumentedClass("com.google.android.gms.common.GoogleApiAvailability")
                .build();
    }

    @Override
    protected Config buildGlobalConfig() {
        return new Config.Builder(super.buildGlobalConfig()).setShadows(ShadowGoogleApiAvailability.class).build();
    }
}
