/*
 * Uploads images as a multipart body, for example one built by MultipartBuilder, and returns a
 * FileEntity carrying file_url.
 */
package com.syrorio.app.data.network.api;

import com.valrelia.core.network.response.HttpResult;
import com.syrorio.app.data.network.FileEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileService {
    /**
     * 文件上传
     */
    @POST("api/f/files/upload/images")
    Observable<HttpResult<FileEntity>> uploadFile(@Body MultipartBody body);
}
