/*
 * A Retrofit callback whose response and failure handlers both do nothing, so a call can be
 * enqueued and its outcome ignored.
 */
package com.syrorio.app.data.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DefaultCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
