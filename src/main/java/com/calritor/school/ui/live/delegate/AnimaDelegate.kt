/*
 * Plays a one-off award animation over the activity: each play call builds a new
 * LiveAwardAnimLinearLayout, attaches it to the activity window and then starts it. The lifecycle
 * overrides only forward to the base class.
 */
package com.calritor.school.ui.live.delegate

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.valrelia.core.base.advanced.BaseDelegate
import com.calritor.school.ui.live.widget.LiveAwardAnimLinearLayout

@Suppress("LeakingThis")
class AnimaDelegate constructor(private val mActivity: Activity) : BaseDelegate(null) {
    companion object {
        /**
         * 动画资源位置
         */
        const val ASSETS_PATH_AWARD = "award.mp4"
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * The asset path defaults to the bundled award video, and rewardTips is passed through as the
     * text shown with the animation.
     */
    fun play(assetsPath: String = ASSETS_PATH_AWARD, rewardTips: String) {
        val view = LiveAwardAnimLinearLayout(mActivity)
        view.showInActivityWindow(mActivity)
        view.startPlay(mActivity, assetsPath, rewardTips)
    }
}
