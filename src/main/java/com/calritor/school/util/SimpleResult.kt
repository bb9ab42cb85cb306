/*
 * Lets picture selector callers implement only the result handler, because cancelling does nothing
 * by default.
 */
package com.calritor.school.util

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * 简化一下回调，默认空实现 onCancel
 */

abstract class SimpleResult : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {}

}
