/*
 * Pins down how BaseViewModel.getApiException maps request failures to ApiException statuses and
 * messages. Also covers how HttpResult.convert treats result codes and when HttpListResult reports
 * a next page. Each case is traced through concrete codes, such as 418 for an unknown host and
 * 10013 for a rejected result.
 */
package com.valrelia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonParseException;
import com.syrorio.app.AppRunner;
import com.valrelia.core.base.advanced.BaseViewModel;
import com.valrelia.core.network.exception.ApiException;
import com.valrelia.core.network.response.HttpListResult;
import com.valrelia.core.network.response.HttpResult;
import com.valrelia.core.network.response.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(AppRunner.class)
public class NetworkRulesTest {

    /**
     * An empty anonymous subclass, used only to reach getApiException.
     */
    private final BaseViewModel viewModel = new BaseViewModel() {
    };

    /**
     * Maps the throwable and checks both the status and the message of the ApiException produced.
     */
    private void assertApiException(int status, String message, Throwable cause) {
        ApiException e = viewModel.getApiException(cause);
        assertEquals(status, e.getStatus());
        assertEquals(message, e.getMessage());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void failuresMapToLocalStatusCodes() {
        assertApiException(418, "網絡異常", new UnknownHostException());
        assertApiException(419, "數據異常", new JsonParseException("x"));
        assertApiException(420, "连接超时", new SocketTimeoutException());
        assertApiException(421, "连接错误", new ConnectException());
        // An HttpException maps to 422, with the HTTP code in the message: a 404 response gives
        // "http code 404".
        assertApiException(422, "http code 404", new HttpException(
                Response.error(404, ResponseBody.create("", MediaType.parse("text/plain")))));
        // Cancellation maps to 506 with an empty message.
        assertApiException(506, "", new CancellationException());
        // Any other throwable falls through to 507.
        assertApiException(507, "未知錯誤", new IllegalStateException());
        ApiException server = new ApiException(20102, "coins");
        // An ApiException passed in comes back as the same instance, keeping the server's own
        // status.
        assertSame(server, viewModel.getApiException(server));
    }

    @Test
    public void onlyCodeOneIsSuccess() {
        // Only code 1 returns the data; any other code, such as 10013, throws an ApiException
        // carrying that code and the result's message.
        assertEquals("x", new HttpResult<>(1, null, "x").convert());
        try {
            new HttpResult<>(10013, "kicked", "x").convert();
            fail();
        } catch (ApiException e) {
            assertEquals(10013, e.getStatus());
            assertEquals("kicked", e.getMessage());
        }
    }

    @Test
    public void nextPageOnlyWhenTheServerSaysSo() {
        // Page(1, 2) has a next page and Page(2, 2) does not; a null page never does.
        assertTrue(new HttpListResult<>(1, "", "x", new Page(1, 2)).hasNextPage());
        assertFalse(new HttpListResult<>(1, "", "x", new Page(2, 2)).hasNextPage());
        assertFalse(new HttpListResult<>(1, "", "x", null).hasNextPage());
    }
}
