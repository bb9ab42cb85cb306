/*
 * Sends requests through the real client, transformer and callback to a local backend route whose
 * "case" query picks the response body. Each test calls request once. The callback records the
 * data's name, "no data", or the error's status and tip in results, and the test waits for that
 * entry before asserting. The route also checks that the header set in setUp arrives with each
 * request.
 */
package com.calritor.data;

import static org.junit.Assert.assertEquals;

import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.UiMessageUtils;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.valrelia.core.base.BasePresenter;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.exception.ApiException;
import com.valrelia.core.network.response.HttpResult;
import com.valrelia.core.network.transformer.NetworkTransformer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import backend.Backend;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

@RunWith(AppRunner.class)
public class NetworkClientTest {

    interface TestService {
        /**
         * The "case" query selects the branch of the route registered in setUp.
         */
        @GET("api/test/result")
        Observable<HttpResult<Map<String, Object>>> result(@Query("case") String which);
    }

    /**
     * A bare activity with empty hooks, there only for a presenter to attach to.
     */
    public static class TestActivity extends SimpleActivity {
        @Override
        protected View onBindView() {
            return new View(this);
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void doBusiness() {
        }
    }

    private final List<Object> results = new ArrayList<>();
    private TestActivity activity;

    @Before
    public void setUp() {
        Backend.get().route("GET", "/api/test/result", request -> {
            // This assertion runs inside the route, so every request is checked for the token
            // header added in setUp.
            assertEquals("token-1", request.header("X-Csrf-Token"));
            switch (request.query("case")) {
                case "ok":
                    return "{\"code\":1,\"tip\":\"\",\"data\":{\"name\":\"Ann\"}}";
                case "empty":
                    return "{\"code\":1,\"tip\":\"\"}";
                case "encrypted":
                    return encrypt("{\"code\":1,\"data\":{\"name\":\"Bo\"}}");
                case "kicked":
                    return "{\"code\":10013,\"tip\":\"logged in elsewhere\"}";
                default:
                    // Any other case value, such as "missing", gets this error body.
                    return "{\"code\":20001,\"tip\":\"no such course\"}";
            }
        });
        // Added to the client in each setUp, before any request, so the route's header check holds
        // in every test.
        NetworkClient.getInstance().addSyncClassHeader("X-Csrf-Token", "token-1");
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    private void request(String which) {
        BasePresenter presenter = new BasePresenter();
        presenter.attachView(activity);
        NetworkClient.getInstance().create(TestService.class).result(which)
                .compose(new NetworkTransformer<>(presenter))
                .subscribe(new RxCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // Null data is recorded as "no data", which keeps a success without data
                        // distinct from a missing name.
                        results.add(data == null ? "no data" : data.get("name"));
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        // Status and tip are joined with a space, for example "20001 no such
                        // course".
                        results.add(e.getStatus() + " " + e.getMessage());
                    }
                });
        // The test goes on only after the callback has added an entry.
        Wait.until(() -> !results.isEmpty());
    }

    @Test
    public void successReachesOnSuccess() {
        request("ok");
        assertEquals(List.of("Ann"), results);
    }

    @Test
    public void otherCodeBecomesApiExceptionWithItsStatus() {
        request("missing");
        assertEquals(List.of("20001 no such course"), results);
    }

    @Test
    public void kickedStatusSendsLogoutMessage() {
        List<Integer> messages = new ArrayList<>();
        // Registered before the request so the message for code 10013 is caught. Its id equals the
        // response code.
        UiMessageUtils.getInstance().addListener(10013, message -> messages.add(message.getId()));
        request("kicked");
        assertEquals(List.of("10013 logged in elsewhere"), results);
        assertEquals(List.of(10013), messages);
    }

    @Test
    public void successWithoutDataReachesOnSuccessWithNull() {
        request("empty");
        assertEquals(List.of("no data"), results);
    }

    @Test
    public void encryptedBodyIsDecrypted() {
        request("encrypted");
        assertEquals(List.of("Bo"), results);
    }

    static String encrypt(String json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Uses AES in CBC mode with PKCS5 padding, with the key and IV given as UTF-8 bytes.
            // The test expects the client to turn this body back into the JSON with the name "Bo".
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec("<AES_KEY_16BYTE>".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("<AES_IV_16BYTES>".getBytes(StandardCharsets.UTF_8)));
            // NO_WRAP keeps the Base64 body on one line.
            return Base64.encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Checked crypto exceptions are rethrown unchecked so the route lambda can call this
            // method.
            throw new RuntimeException(e);
        }
    }
}
