package com.syrorio.app;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import javax.inject.Named;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.tencent.imsdk.v2.IMTestPeer;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.RongTestPeer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.android.internal.AndroidTestEnvironment;

/**
 * Runs every test with the app's manifest content providers installed, as a device would
 * (Robolectric leaves them out by default), and with one backend stand-in for the whole JVM, which
 * reaches the test's IM stand-ins as a real server reaches the IM clouds.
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
        private Thread.UncaughtExceptionHandler crashHandler;

        public ProvidersEnv(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }

        /**
         * Each test starts as a fresh install: the libraries' own static caches of the last test's
         * stores (utilcode's SPUtils, the MMKV stand-in) are dropped first.
         */
        @Override
        public void setUpApplicationState(String tmpDirName, Configuration configuration, AndroidManifest appManifest) {
            crashHandler = Thread.getDefaultUncaughtExceptionHandler();
            try {
                ((Map<?, ?>) field(SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
                field(MMKV.class, "sDefault").set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.setUpApplicationState(tmpDirName, configuration, appManifest);
            // The backend's IM calls reach this sandbox's IM stand-ins, on the main looper they run on.
            Backend.get().imServer(new Backend.ImServer() {
                @Override
                public void addChatRoomMember(String chatRoomId, String userId) {
                    new Handler(Looper.getMainLooper()).post(() -> RongTestPeer.addMember(chatRoomId, userId));
                }

                @Override
                public void addGroupMember(String groupId, String userId, String nickName) {
                    new Handler(Looper.getMainLooper()).post(() -> IMTestPeer.addMember(groupId, userId, nickName));
                }

                @Override
                public void sendGroupCustomData(String groupId, String action, String dataJson, String... toUserIds) {
                    new Handler(Looper.getMainLooper()).post(() -> IMTestPeer.sendRESTCustomData(groupId, action, dataJson, toUserIds));
                }
            });
        }

        /**
         * The UI message listeners of the test's screens and app go with them, and so does the crash
         * handler that the app puts over the JVM's at each start (each would hold its sandbox).
         */
        @Override
        public void resetState() {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            try {
                ((SparseArray<?>) field(UiMessageUtils.class, "mListenersSpecific").get(UiMessageUtils.getInstance())).clear();
                ((List<?>) field(UiMessageUtils.class, "mListenersUniversal").get(UiMessageUtils.getInstance())).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.resetState();
        }

        private static Field field(Class<?> type, String name) throws NoSuchFieldException {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        }
    }
}
