package com.syrorio.app;

import javax.inject.Named;

import backend.Backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.android.internal.AndroidTestEnvironment;

/**
 * Runs every test with the app's manifest content providers installed, as a device would
 * (Robolectric leaves them out by default), and with one backend stand-in for the whole JVM.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        this(testClass, Backend.get());
    }

    /** The backend starts first, so the app.host setting is in place before the app reads it. */
    private AppRunner(Class<?> testClass, Backend backend) throws InitializationError {
        super(testClass, defaultInjector().bind(AndroidSandbox.TestEnvironmentSpec.class,
                new AndroidSandbox.TestEnvironmentSpec(ProvidersEnv.class)).build());
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .build();
    }

    public static class ProvidersEnv extends AndroidTestEnvironment {
        public ProvidersEnv(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }
    }
}
