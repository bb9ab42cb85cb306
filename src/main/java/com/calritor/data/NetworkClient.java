package com.calritor.data;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's two Retrofit clients: {@link #create} for the sync-class API host (Call and RxJava
 * Observable results, encrypted bodies decrypted by {@link ResponseInterceptor}) and
 * {@link #create2} for the school host (suspend functions). Each client sends its own headers,
 * set with the add*Header methods; they take effect on the next request.
 */
public class NetworkClient {

    private static final long TIMEOUT = 20;

    private static volatile NetworkClient sInstance;

    private final Map<String, String> mSyncClassHeaders = new ConcurrentHashMap<>();
    private final Map<String, String> mSchoolHeaders = new ConcurrentHashMap<>();
    private final Retrofit mSyncClassRetrofit;
    private final Retrofit mSchoolRetrofit;

    public static NetworkClient getInstance() {
        if (sInstance == null) {
            synchronized (NetworkClient.class) {
                if (sInstance == null) {
                    sInstance = new NetworkClient();
                }
            }
        }
        return sInstance;
    }

    private NetworkClient() {
        mSyncClassRetrofit = build(Configuration.INSTANCE.getHOST_URL(),
                newClient(mSyncClassHeaders).addInterceptor(new ResponseInterceptor()));
        mSchoolRetrofit = build(Configuration.INSTANCE.getSCHOOL_HOST_URL(), newClient(mSchoolHeaders));
    }

    private static OkHttpClient.Builder newClient(Map<String, String> headers) {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        builder.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(builder.build());
                });
    }

    private static Retrofit build(String baseUrl, OkHttpClient.Builder client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Call callbacks on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * 同步课堂接口. The school edition's services (com.calritor.school) are served by the school
     * host whichever method creates them.
     */
    public <T> T create(Class<T> service) {
        if (service.getName().startsWith("com.calritor.school.")) {
            return create2(service);
        }
        return mSyncClassRetrofit.create(service);
    }

    /**
     * 学校版接口
     */
    public <T> T create2(Class<T> service) {
        return mSchoolRetrofit.create(service);
    }

    public void addSyncClassHeader(String key, String value) {
        mSyncClassHeaders.put(key, value);
    }

    public void addSyncClassHeader(Map<String, String> headers) {
        mSyncClassHeaders.putAll(headers);
    }

    public void addSchoolHeader(String key, String value) {
        mSchoolHeaders.put(key, value);
    }
}
