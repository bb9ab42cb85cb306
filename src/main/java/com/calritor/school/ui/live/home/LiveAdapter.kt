/*
 * Binds each LiveList item to an item_live row. The state badge comes from a fixed table keyed by
 * onlineStatus, and the app language decides which name is shown. The row also gets the formatted
 * begin time and the teacher name, and Coil loads the cover with rounded corners. The adapter
 * builds the state table once in init, and updateLiveState reads it on every bind.
 */
package com.calritor.school.ui.live.home

import android.content.res.Resources
import android.util.SparseArray
import android.util.TypedValue
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.R
import com.calritor.school.ui.live.bean.LiveList
import com.calritor.school.ui.live.bean.LiveState

class LiveAdapter : BaseQuickAdapter<LiveList, BaseViewHolder>(R.layout.item_live) {

    /**
     * Keys 1 to 4 each pair a state string resource with a badge color. Key 2 uses the app's main
     * color and the others use fixed hex colors.
     */
    private val mLiveState: SparseArray<LiveState> = SparseArray()

    init {
        mLiveState.apply {
            put(1, LiveState(R.string.live_state_no_start, ColorUtils.string2Int("#FF8D40")))
            put(2, LiveState(R.string.live_state_live, ColorUtils.getColor(R.color.main)))
            put(3, LiveState(R.string.live_state_over, ColorUtils.string2Int("#656D78")))
            put(4, LiveState(R.string.live_state_record, ColorUtils.string2Int("#2FC5A2")))
        }
    }

    override fun convert(helper: BaseViewHolder, item: LiveList) {
        // The table lookup expects onlineStatus to be one of its keys, 1 to 4.
        updateLiveState(helper.getView(R.id.tv_live_state), item.onlineStatus)

        helper
                    .setText(R.id.tv_live_name, when (AppLanguageUtils.getLanguageType()) {
                        1 -> item.name
                        2 -> item.name
                        3 -> item.enName
                        else -> null
                    } ?: item.name)
                .setText(R.id.tv_live_start_time, TimeUtils.millis2String(item.beginTime))
                .setText(R.id.tv_live_teacher_name, item.teacherName)

        val coverView = helper.getView<ImageView>(R.id.iv_cover)
        val imageLoader: ImageLoader = Coil.imageLoader(coverView.context)
        imageLoader.enqueue(
                ImageRequest.Builder(coverView.context)
                        .data(item.coverUrl)
                        .target(coverView)
                        .transformations(RoundedCornersTransformation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics)))
                        .build()
        )
    }

    private fun updateLiveState(view: AppCompatTextView, state: Int) {
        // Both color arguments get the same state color, so the background is tinted by state
        // while the text stays white.
        drawableBuilder(
                view,
                mLiveState[state].stateColor,
                2f,
                0f,
                mLiveState[state].stateColor
        )

        view.setText(mLiveState[state].state)
        // The text is white for every state; only the background color changes.
        view.setTextColor(ColorUtils.getColor(R.color.white))
    }

    private fun AppCompatTextView.setStartText(text: Int, textColor: Int, bgColor: Int, lineColor: Int) {
        setText(text)
        setTextColor(ColorUtils.getColor(textColor))

        drawableBuilder(
                this,
                ColorUtils.getColor(bgColor),
                4f,
                1f,
                ColorUtils.getColor(lineColor)
        )
    }
}
