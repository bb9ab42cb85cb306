/*
 * Wraps local files into one multipart/form-data body, with a part named file for each file, in
 * the shape FileService.uploadFile takes.
 */
package com.syrorio.app.data.network;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class MultipartBuilder {

    /**
     * 将上传文件转换成 MultipartBody
     *
     * @param file file
     * @return MultipartBody
     */
    public static MultipartBody fileToMultipartBody(File file) {

        MultipartBody.Builder builder = new MultipartBody.Builder();

        MediaType mediaType = MediaType.Companion.parse("multipart/form-data");

        // The file content is streamed when the request is written, not here, so a missing or
        // unreadable file fails at send time.
        RequestBody requestBody = RequestBody.Companion.create(file, mediaType);

        builder.addFormDataPart("file", file.getName(), requestBody);
        // Sets the whole body's type to multipart/form-data; the media type above applies only to
        // the single part.
        builder.setType(MultipartBody.FORM);

        return builder.build();
    }


    /**
     * 多个文件
     *
     * @param fileList fileList
     * @return MultipartBody
     */
    public static MultipartBody filesToMultipartBody(List<File> fileList) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Each file adds another part under the same name file, in list order. An empty list
        // leaves no parts, and OkHttp's build then throws.
        for (File file : fileList) {
            MediaType mediaType = MediaType.Companion.parse("multipart/form-data");
            RequestBody requestBody = RequestBody.Companion.create(file, mediaType);
            builder.addFormDataPart("file", file.getName(), requestBody);
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

}
