/*
 * Builds a video tile with a name label, a speaker icon, a video surface and three overlays: a
 * loading image, loading text and a no-stream message. Every constructor calls init, which
 * inflates and binds the layout, so the open view accessors work only after construction. The show
 * and hide methods switch which overlays are visible. The speaker methods turn a mute flag and a
 * volume into one of five speaker drawables. The companion exposes the same volume mapping for any
 * ImageView, plus a numeric level.
 */
package com.calritor.school.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.visible
import com.calritor.school.R
import com.calritor.school.databinding.SecondaryVideoViewBinding
import com.tencent.rtmp.ui.TXCloudVideoView

open class SecondaryVideoView : ConstraintLayout {

    private lateinit var mBinding: SecondaryVideoViewBinding
    open val tvUserName: TextView
        get() = mBinding.tvName
    open val ivSpeaker: ImageView
        get() = mBinding.ivSpeaker
    open val mTXCloudVideoView: TXCloudVideoView
        get() = mBinding.videoView
    open val ivLoadView: ImageView
        get() = mBinding.ivLoad
    open val tvLoadView: TextView
        get() = mBinding.tvLoad
    // 暂无直播流view
    open val tvNotStreamView: TextView
        get() = mBinding.tvNotStream
    private var prepare: Boolean = false

    /**
     * Index 0 is the muted icon and indices 1 to 4 rise with volume. muteAudio uses only indices 0
     * and 1.
     */
    private val mSpeakerArray = intArrayOf(
        R.drawable.ic_speaker_off,
        R.drawable.ic_speaker1,
        R.drawable.ic_speaker2,
        R.drawable.ic_speaker3,
        R.drawable.ic_speaker4,
    )

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    protected fun init(context: Context) {
        val view = inflate(context, R.layout.secondary_video_view, this)
        // With a non-null root, inflate attaches the layout and returns that root. This means the
        // gray background is applied to this view itself.
        view.setBackgroundColor(resources.getColor(R.color.gray_66))
        mBinding = SecondaryVideoViewBinding.bind(view)
    }

    fun setUserName(userName: String) {
        tvUserName.text = userName
    }

    fun muteAudio(mute: Boolean) {
        // The icon change is posted to the view's queue instead of set directly. It therefore
        // lands after any setVolume call made just before it, and it overrides that call's icon.
        ivSpeaker.post {
            if (mute) {
                ivSpeaker.setImageResource(mSpeakerArray[0])
            } else {
                // When unmuting, the lowest volume icon is shown until the next setVolume call.
                ivSpeaker.setImageResource(mSpeakerArray[1])
            }
        }
    }

    fun setVolume(volume: Int, muteAudio: Boolean) {
        setVolumeUI(ivSpeaker, volume, muteAudio)
    }


    fun showIvLoadView() {
        prepare = true
        ivLoadView.visible()
        tvLoadView.gone()
        tvNotStreamView.gone()
    }

    fun showTvLoadView(loadText: String? = null) {
        prepare = true
        ivLoadView.gone()
        tvLoadView.visible()
        tvNotStreamView.gone()
        // If the text is null or blank, the label keeps whatever text it already shows.
        loadText?.let {
            if (it.isNotBlank()) {
                tvLoadView.text = it
            }
        }
    }

    /**
     * Only the loading image is hidden here. The loading text keeps its current visibility.
     */
    fun showNotStream() {
        tvNotStreamView.visible()
        ivLoadView.gone()
    }

    fun hideNotStream() {
        tvNotStreamView.gone()
    }

    fun hideLoadView() {
        prepare = false
        ivLoadView.gone()
        tvLoadView.gone()
        tvNotStreamView.gone()
    }

    companion object {

        fun setVolumeUI(ivSpeaker: ImageView, volume: Int, muteAudio: Boolean) {
            if (muteAudio) {
                ivSpeaker.setImageResource(R.drawable.ic_speaker_off)
            } else {
                // For example, 60 falls in 51 until 76 and gives ic_speaker3. A negative value or
                // one above 100 falls back to ic_speaker1.
                when (volume) {
                    in 0 until 26 -> {
                        ivSpeaker.setImageResource(R.drawable.ic_speaker1)
                    }
                    in 26 until 51 -> {
                        ivSpeaker.setImageResource(R.drawable.ic_speaker2)
                    }
                    in 51 until 76 -> {
                        ivSpeaker.setImageResource(R.drawable.ic_speaker3)
                    }
                    in 76 until 101 -> {
                        ivSpeaker.setImageResource(R.drawable.ic_speaker4)
                    }
                    else -> {
                        ivSpeaker.setImageResource(R.drawable.ic_speaker1)
                    }
                }
            }
        }

        /**
         * Maps 0–25 to 0, 26–50 to 1, 51–75 to 2 and 76–100 to 3. Any other value, for example -1
         * or 101, gives 4.
         */
        fun volumeLevel(volume: Int) = when (volume) {
            in 0 until 26 -> {
                0
            }
            in 26 until 51 -> {
                1
            }
            in 51 until 76 -> {
                2
            }
            in 76 until 101 -> {
                3
            }
            else -> {
                4
            }
        }
    }


}
