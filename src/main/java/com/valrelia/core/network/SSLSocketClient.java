/*
 * Builds a new OkHttpClient with default settings on every call.
 */
package com.valrelia.core.network;

import okhttp3.OkHttpClient;

public class SSLSocketClient {

	public static OkHttpClient getSSLOkHttpClient() {
		return new OkHttpClient.Builder()
				.build();
	}
}
