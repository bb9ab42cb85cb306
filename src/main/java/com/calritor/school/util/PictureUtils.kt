/*
 * Wraps the picture selector library to open the gallery for multiple or single image selection,
 * or the camera, reusing one set of engines and styles across all calls. Multiple selection uses
 * the compress engine, which runs Luban and writes the compressed paths back into the same
 * LocalMedia objects before returning the list. Single selection and the camera use the sandbox
 * engine, which copies content-scheme files into app storage. They can also use the crop engine,
 * which opens uCrop with a square frame and writes its output into a Sandbox folder. Results go to
 * the caller's SimpleResult.
 */
package com.calritor.school.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.valrelia.core.R
import com.valrelia.core.util.AppLanguageUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.engine.SandboxFileEngine
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.luck.picture.lib.utils.SdkVersionUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 图片选择器
 *
 */
class PictureUtils {


    /**
     * Engines and styles are created once here and shared by every selector call, so changing one
     * of them changes all entry points.
     */
    companion object {

        /**
         * 压缩
         */
        private val compressEngine = CompressEngine { context, list, call ->
            val compressFileUris = ArrayList<Uri?>()
            val eachSize = list.size
            for (i in 0 until eachSize) {
                val media = list[i]
                val path = media.getAvailablePath()
                // Each path becomes a Uri: content or http paths are parsed as they are, and
                // anything else is treated as a local file path.
                compressFileUris.add(if (PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path)) Uri.parse(path) else Uri.fromFile(File(path)))
            }
            // With nothing to compress, the original list is returned at once, so the selector
            // still receives a result.
            if (compressFileUris.size == 0) {
                call.onCall(list)
                return@CompressEngine
            }
            // Luban skips images under 100 KB (ignoreBy), and the filter lets through only image
            // paths that are not http URLs; results are reported per index into the original list.
            Luban.with(context)
                .load(compressFileUris)
                .ignoreBy(100)
                .filter { path -> PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path) }
                .setRenameListener { filePath ->
                    val indexOf = filePath.lastIndexOf(".")
                    // Keeps the source extension and falls back to .jpg, so photo.png gets a
                    // generated CMP_-prefixed name that still ends in .png.
                    val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                    DateUtils.getCreateFileName("CMP_") + postfix
                }.setCompressListener(object : OnCompressListener {
                    // Nothing needs to happen when compression starts.
                    override fun onStart() {

                    }

                    // The index points into both the Uri list and the media list, because the Uri
                    // list was built in the same order.
                    override fun onSuccess(index: Int, compressFile: File) {
                        val media = list[index]
                        if (compressFile.exists() && !TextUtils.isEmpty(compressFile.absolutePath)) {
                            // 压缩成功，重新赋值路径
                            media.setCompressed(true)
                            media.setCompressPath(compressFile.absolutePath)
                            // On Android 10 and later the compressed file also becomes the sandbox
                            // path; on older versions the sandbox path is cleared.
                            media.setSandboxPath(if (SdkVersionUtils.isQ()) media.getCompressPath() else null)
                        }
                        // The list is handed back only when the report for the last index arrives,
                        // so the caller gets every item's updated paths together.
                        if (index == list.size - 1) {
                            // 压缩完成
                            call.onCall(list)
                        }
                    }

                    // A failed item is reset to uncompressed, with no compress or sandbox path,
                    // and the last index again triggers the callback, as in onSuccess.
                    override fun onError(index: Int, e: Throwable) {
                        // 压缩失败还原初始状态
                        if (index != -1) {
                            val media = list[index]
                            media.setCompressed(false)
                            media.setCompressPath(null)
                            media.setSandboxPath(null)
                            if (index == list.size - 1) {
                                // 压缩完成
                                call.onCall(list)
                            }
                        }
                    }
                }).launch()
        }

        /**
         * 将 content 路径的图片拷贝到应用沙盒目录
         */
        private val sandboxFileEngine = SandboxFileEngine { context, isOriginal, index, localMedia, call ->
            if (PictureMimeType.isContent(localMedia.getAvailablePath())) {
                // Content URIs are not plain file paths, so the image is copied into app storage
                // and that copy becomes the sandbox path.
                localMedia.setSandboxPath(
                    SandboxTransformUtils.copyPathToSandbox(
                        context,
                        localMedia.getPath(), localMedia.getMimeType()
                    )
                )
            }
            // With the original-image option on, a second copy is made and recorded as the
            // original path.
            if (isOriginal) {
                // 原图时拷贝原图到自己应用目录
                val originPath = SandboxTransformUtils.copyPathToSandbox(
                    context,
                    localMedia.getPath(), localMedia.getMimeType()
                )
                // 有原图路径则标记为原图
                localMedia.setOriginalPath(originPath)
                // An empty copy result means nothing was copied, so the item is marked original
                // only when a path came back.
                localMedia.setOriginal(!TextUtils.isEmpty(originPath))
            }
            // Reports back with the same index, so the selector can match the updated item to its
            // position.
            call.onCall(localMedia, index)
        }

        /**
         * 配置裁剪
         *
         */
        private val cropEngine = CropEngine { fragment, currentLocalMedia, dataSource, requestCode ->
            val currentLocalPath = currentLocalMedia.availablePath
            // The source Uri is built the same way as in compression: content or http paths are
            // parsed directly, and other paths are treated as files.
            val uri =
                if (PictureMimeType.isContent(currentLocalPath) || PictureMimeType.isHasHttp(currentLocalPath)) Uri.parse(
                    currentLocalPath
                ) else Uri.fromFile(File(currentLocalPath))
            val destinationUri: Uri
            // Each crop writes to a new jpg in the Sandbox folder, named with the CROP_ prefix by
            // DateUtils.getCreateFileName.
            destinationUri = Uri.fromFile(File(getSandboxPath(fragment), DateUtils.getCreateFileName("CROP_") + ".jpg"));
            // The available paths of all items in the data source are passed to uCrop along with
            // the current image.
            val dataCropSource = ArrayList<String>()
            for (i in dataSource.indices) {
                val media = dataSource[i]
                dataCropSource.add(media.getAvailablePath())
            }
            val uCrop = UCrop.of(uri, destinationUri, dataCropSource)
            // The crop frame is fixed to a square.
            uCrop.withAspectRatio(1f, 1f)
            uCrop.setImageEngine(object : UCropImageEngine {
                // Images shown inside the crop screen are loaded with Glide.
                override fun loadImage(context: Context, url: String, imageView: ImageView) {
                    Glide.with(context).load(url).into(imageView)
                }

                override fun loadImage(
                    context: Context,
                    url: Uri,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap>,
                ) {}
            })
            // Applies the shared crop options, which tint the active controls with the main color.
            uCrop.withOptions(uCropStyle)
            // Started from the fragment, so the crop result comes back through it with the given
            // request code.
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }

        /**
         * Returns the Sandbox folder under the app's external files directory and creates it if
         * missing; the result ends with a separator.
         */
        private fun getSandboxPath(fragment: Fragment): String {
            val externalFilesDir = fragment.context?.getExternalFilesDir("")
            val customFile = File(externalFilesDir?.getAbsolutePath(), "Sandbox");
            if (!customFile.exists()) {
                customFile.mkdirs();
            }
            return customFile.getAbsolutePath() + File.separator;
        }


        /**
         * The brand color used by every selector and crop style below.
         */
        private val mainColor = ColorUtils.string2Int("#57A0F3")

        /**
         * 底部导航栏
         */
        private val bottomNavBarStyle = PictureSelectorStyle().bottomBarStyle.apply {
            // The selection count badge uses the dot_main drawable, and the editor and preview
            // labels use the main color in both normal and selected states.
            setBottomSelectNumResources(R.drawable.dot_main)
            setBottomEditorTextColor(mainColor)
            setBottomPreviewNormalTextColor(mainColor)
            setBottomPreviewSelectTextColor(mainColor)
        }

        /**
         * 主样式
         */
        private val mainStyle = PictureSelectorStyle().selectMainStyle.apply {
            // Selected-state text in the picker uses the main color.
            setSelectTextColor(mainColor)
        }

        /**
         * 裁剪样式
         */
        private val uCropStyle = UCrop.Options().apply {
            setActiveControlsWidgetColor(mainColor)
        }

        /**
         * 多选
         */
        @JvmStatic
        fun selectMultiple(activity: Activity? = null, fragment: Fragment? = null, maxSelect: Int, resultCallbackListener: SimpleResult) {
            (activity?.run { PictureSelector.create(this) } ?: run { PictureSelector.create(fragment) })
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureSelectorStyle().apply {
                    // When an activity is passed it is used and the fragment is ignored; each call
                    // builds a fresh PictureSelectorStyle but plugs in the shared bar and main
                    // styles.
                    bottomBarStyle = bottomNavBarStyle
                    // Orientation is locked to whatever the screen is at call time, portrait or
                    // landscape; selected images go through the compress engine and are never
                    // cropped.
                    selectMainStyle = mainStyle
                }).setLanguage(AppLanguageUtils.check(0, 1, 2) ?: 1)
                .setSelectionMode(SelectModeConfig.MULTIPLE) // 多选
                .setMaxSelectNum(maxSelect) // 最大选择
                .setCompressEngine(compressEngine)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setRequestedOrientation(
                    when {
                        (ScreenUtils.isPortrait()) -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                )
                .forResult(resultCallbackListener)
        }

        /**
         * 单选
         */
        @JvmStatic
        fun selectSingle(activity: Activity? = null, fragment: Fragment? = null, isCrop: Boolean, resultCallbackListener: SimpleResult) {
            (activity?.run { PictureSelector.create(this) } ?: run { PictureSelector.create(fragment) })
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureSelectorStyle().apply {
                    // Single selection uses the same shared styles; cropping is added only when
                    // isCrop is true, and the sandbox engine copies content files before the
                    // result returns.
                    bottomBarStyle = bottomNavBarStyle
                    selectMainStyle = mainStyle
                }).setLanguage(AppLanguageUtils.check(0, 1, 2) ?: 1)
                .setSelectionMode(SelectModeConfig.SINGLE) // 单选
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(if (isCrop) cropEngine else null)
                .setSandboxFileEngine(sandboxFileEngine)
                .setRequestedOrientation(
                    when {
                        (ScreenUtils.isPortrait()) -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                )
                .forResult(resultCallbackListener)
        }

        /**
         * 拍照
         */
        @JvmStatic
        fun selectCamera(activity: Activity? = null, fragment: Fragment? = null, isCrop: Boolean, resultCallbackListener: SimpleResult) {
            (activity?.run { PictureSelector.create(this) } ?: run { PictureSelector.create(fragment) })
                .openCamera(SelectMimeType.ofImage())
                .setLanguage(AppLanguageUtils.check(0, 1, 2) ?: 1)
                .setCropEngine(if (isCrop) cropEngine else null)
                .setSandboxFileEngine(sandboxFileEngine)
                .forResult(resultCallbackListener)
        }
    }

}
