/*
 * Holds the file_url field that FileService.uploadFile returns.
 */
package com.syrorio.app.data.network;

public class FileEntity {
    public String file_url;
}
