/*
 * Runs app-wide setup through androidx.startup. create prepares local storage and the image
 * viewer, triggers login, registers the loading view delegate, and installs a global Coil image
 * loader that can decode GIFs. dependencies makes the listed initializer run before create.
 */
package com.syrorio.app.app

import android.content.Context
import android.os.Build
import androidx.startup.Initializer
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.blankj.utilcode.util.LogUtils
import com.valrelia.core.compoent.LocalStorageManager
import com.calritor.school.SchoolLoginManager
import com.calritor.school.ui.live.sdk.im.TUIChatService
import com.calritor.school.weiget.loading.LoadingStateView
import com.calritor.school.weiget.loading.LoadingViewDelegate
import com.calritor.school.weiget.loading.ViewType
import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.loader.glide.GlideImageLoader
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory

class SchoolInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        LogUtils.d("school init")
        LocalStorageManager.init(context)
        Mojito.initialize(GlideImageLoader.with(context), SketchImageLoadFactory())
        SchoolLoginManager.login()

        LoadingStateView.setViewDelegatePool {
            register(ViewType.LOADING, LoadingViewDelegate())
        }

        val imageLoader = ImageLoader.Builder(context)
        val componentBuilder = ComponentRegistry.Builder()

        // On API 28 and later, animated images are decoded with the platform ImageDecoder. Older
        // versions fall back to Coil's own GIF decoder, so GIFs can animate on either.
        if (Build.VERSION.SDK_INT >= 28) {
            componentBuilder.add(ImageDecoderDecoder.Factory())
        } else {
            componentBuilder.add(GifDecoder.Factory())
        }
        imageLoader.components(componentBuilder.build())
        Coil.setImageLoader(imageLoader.build())
    }

    /**
     * androidx.startup runs every listed initializer before this one's create, so TUIChatService's
     * initializer has finished by the time login is triggered.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(TUIChatService::class.java)
    }
}
