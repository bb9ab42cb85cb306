package com.syrorio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Runs every test with the app's manifest content providers installed, as a device would
 * (Robolectric leaves them out by default), and with one backend stand-in for the whole JVM, which
 * reaches the test's IM stand-ins as a real server reaches the IM clouds. The phone has what a phone
 * has: its external storage mounted, a fingerprint sensor with its owner's finger enrolled (and on it
 * when the app asks, {@link OwnersFinger}) and a picture album ({@link Album}).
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
            Application app = RuntimeEnvironment.getApplication();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
            ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
            sensor.setIsHardwareDetected(true);
            sensor.setDefaultFingerprints(1);
            ContentProviderController.of(new Album(ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)))
                    .create(MediaStore.AUTHORITY);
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

    /**
     * The phone's picture album: the host's media store, which takes a picture of a type such as
     * image/* as a phone's album does, typed by its file name (the host's refuses the type).
     */
    static class Album extends ContentProvider {
        private final ContentProvider store;

        Album(ContentProvider store) {
            this.store = store;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String type = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            String named = name == null ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
            if (type != null && type.endsWith("/*") && named != null && named.startsWith(type.substring(0, type.length() - 1))) {
                values.put(MediaStore.MediaColumns.MIME_TYPE, named);
            }
            return store.insert(uri, values);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancel) {
            return store.query(uri, projection, args, cancel);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return store.query(uri, projection, selection, args, order);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return store.update(uri, values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return store.delete(uri, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return store.getType(uri);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return store.openFile(uri, mode);
        }

        @Override
        public boolean onCreate() {
            return true;
        }
    }

    /** The owner's finger on the phone's sensor: the system's fingerprint prompt the app shows takes it (robolectric.properties names it). */
    @Implements(value = BiometricPrompt.class, minSdk = Build.VERSION_CODES.P)
    public static class OwnersFinger extends ShadowBiometricPrompt {
        @Implementation
        @Override
        protected void authenticate(CancellationSignal cancel, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
            super.authenticate(cancel, executor, callback);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (getCurrentPrompt() != null) {
                    authenticateCurrentSessionSuccessfully();
                }
            });
        }
    }
}
