/*
 * Downloads a remote file into a local folder once storage permission is granted, and returns its
 * path through NetWorkCallback. downLoadFileToSdcard asks PermissionHelper for "STORAGE" and only
 * then runs executeDownLoadFileToSdcard. That method picks a folder, returns an existing copy at
 * once, and otherwise streams the HTTP body into a ".tmp" file that is renamed when complete.
 * Results from the network path reach the callback on an OkHttp worker thread, not the main
 * thread.
 */
package com.calritor.school.ui.live.util

import android.text.TextUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.valrelia.core.compoent.permission.PermissionHelper
import com.calritor.school.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object FileDownloadHelper {

    /**
     * 下载远程文件到本地
     * @param remoteUrl 远程文件地址
     * @param localFileName 文件名称带后缀
     */
    fun downLoadFileToSdcard(
        remoteUrl: String,
        localFileName: String,
        callBack: NetWorkCallback?
    ) {
        PermissionHelper.request({
            //可使用相关功能
            executeDownLoadFileToSdcard(remoteUrl, localFileName, callBack)
        }, {
            //不可使用相关功能
            ToastUtils.showShort(R.string.course_check_storage)
            // When permission is denied, both arguments are null, so callers must accept a null
            // request and a null exception.
            callBack?.onFailure(null, null)
        }, *arrayOf("STORAGE"))
    }

    private fun executeDownLoadFileToSdcard(
        remoteUrl: String,
        localFileName: String,
        callBack: NetWorkCallback?
    ) {
        // The external documents folder is preferred; if its path is empty, the internal app data
        // folder is used instead.
        var sdcardPath: String? = PathUtils.getExternalDocumentsPath()
        if (TextUtils.isEmpty(sdcardPath)) {
            sdcardPath = PathUtils.getInternalAppDataPath()
        }
        try {
            // 如果文件在本地已经有了，直接返回文件路径即可
            if (File(sdcardPath + "/" + localFileName).exists()) {
                // On a cache hit there is no HTTP response, so the callback receives null for it.
                callBack?.onSuccess(null, sdcardPath + "/" + localFileName)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        //建立一个新的请求
        val request = Request.Builder()
            .url(remoteUrl)
            .build()
        // A new client is built for each download, with a 10 s connect timeout and a 15 s write
        // timeout.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
            .writeTimeout(15, TimeUnit.SECONDS) //设置写入超时时间
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                var `is`: InputStream? = null
                var fos: FileOutputStream? = null
                val buf = ByteArray(2048)
                var len: Int = -1
                try {
                    val absFilePath = sdcardPath + "/" + localFileName
                    // A non-2xx status becomes an IOException, so it reaches the catch below and
                    // is reported through onFailure with the request.
                    if (!response.isSuccessful) {
                        throw IOException("HTTP " + response.code)
                    }
                    `is` = response.body!!.byteStream()
                    // Writing to a temporary file and renaming it at the end keeps a half-written
                    // file from appearing under the final name.
                    val file = File(absFilePath + ".tmp")
                    // 如果文件对应的文件夹没创建，先让文件夹创建出来
                    file.parentFile.mkdirs()
                    // 创建文件
                    file.createNewFile()
                    // 根据file创建一个输出流
                    fos = FileOutputStream(file)
                    // 一点点读取输入流
                    while (`is`.read(buf).also { len = it } != -1) {
                        // 往文件里面写就行
                        fos.write(buf, 0, len)
                    }
                    fos.flush()
                    fos.close()
                    // renameTo reports failure by returning false, so this turns it into an
                    // exception for the callback.
                    if (!file.renameTo(File(absFilePath))) {
                        throw IOException("rename failed: " + absFilePath)
                    }
                    // 下载完成，返回文件路径
                    callBack?.onSuccess(response, absFilePath)
                } catch (e: Exception) {
                    // 通过回调把异常交给调用者处理
                    callBack?.onFailure(request, e)
                } finally {
                    // This closes the streams quietly on every path; on success fos was already
                    // closed, and closing it again has no effect.
                    try {
                        `is`?.close()
                        fos?.close()
                    } catch (e: IOException) {
                    }
                }
            }

            // Connection-level failures also get the original request rather than the OkHttp call.
            override fun onFailure(call: Call, e: IOException) {
                callBack?.onFailure(request, e)
            }
        })
    }
}
