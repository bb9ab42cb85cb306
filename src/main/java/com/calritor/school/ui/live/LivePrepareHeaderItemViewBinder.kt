/*
 * Fills one header row of a live-course list from an Info item: an optional 16:9 cover, the styled
 * course name, a colored live-state badge, the teacher row and the formatted start time. The badge
 * text and color come from the shared mLiveState table, which is keyed by onlineStatus. A
 * countdown runs only when the cover is shown, the status is 1 and the start is still ahead. When
 * it finishes, it asks the CourseViewModel for fresh live details, repaints the badge through
 * updateLiveState and hides itself.
 */
package com.calritor.school.ui.live

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.valrelia.core.ext.dpToPx
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.setDrawableLeft
import com.valrelia.core.ext.visible
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.calritor.school.R
import com.calritor.school.databinding.ItemLivePrepareHeaderBinding
import com.calritor.school.ui.course.CourseViewModel
import com.calritor.school.ui.course.bean.Info
import com.calritor.school.ui.live.bean.LiveState
import com.calritor.school.weiget.multitype.ItemViewBinder

class LivePrepareHeaderItemViewBinder(val context: Context,val needShowCover: Boolean = true,val liveId:String? = null,val mCourseDetailsViewModel:CourseViewModel? = null) :
    ItemViewBinder<Info, LivePrepareHeaderItemViewBinder.ViewHolder>() {
        companion object{
            private const val IMAGE_ROUNDED = 8f
        }

    /**
     * Built once per binder and shared by every row: onlineStatus codes 1 to 4 each map to a label
     * resource and a badge color.
     */
    private val mLiveState = SparseArray<LiveState>().apply {
        put(1, LiveState(R.string.live_state_no_start, ColorUtils.string2Int("#FF8D40")))
        put(2, LiveState(R.string.live_state_live, ColorUtils.getColor(R.color.main)))
        put(3, LiveState(R.string.live_state_over, ColorUtils.string2Int("#656D78")))
        put(4, LiveState(R.string.live_state_record, ColorUtils.string2Int("#2FC5A2")))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_live_prepare_header, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Info) {


        if(needShowCover){
            // Only the height is set, derived from the screen width with integer math, so a 1080
            // px screen gives 1080 * 9 / 16 = 607 px.
            holder.mBinding.ivCourseCover.run {
                // 获取屏幕宽度
                val screenWidth = CommonUtil.getScreenWidth(this@LivePrepareHeaderItemViewBinder.context)
                // 根据屏幕宽度计算高度 16:9
                val screenHeight = screenWidth * 9 / 16
                layoutParams.height = screenHeight
            }
            holder.mBinding.ivCourseCover.run {
                load(item.url) {
                    crossfade(true)
                    placeholder(R.drawable.ic_picture_placeholder_level_2)
                    error(R.drawable.ic_picture_error_level_2)
                }
            }

        }else{
            holder.mBinding.ivCourseCover.gone()
        }

        // The true flag makes 16 an sp size.
        SpanUtils.with(holder.mBinding.tvCourseName)
            .appendSpace(dpToPx(58))
            .append(item.name)
            .setFontSize(16, true)
            .setForegroundColor(ColorUtils.getColor(R.color.grey_800))
            .create()

        holder.mBinding.tvLiveState.also {
            updateLiveState(it,item.onlineStatus)
        }

        holder.mBinding.tvTaskName.text = item.taskOrTeacherName
        // With a null avatar nothing is loaded, and the view keeps whatever image it already had.
        item.teacherAvatar?.also {
            holder.mBinding.ivTask.load(it) {
                placeholder(R.drawable.ic_live_detail_teacher)
                error(R.drawable.ic_live_detail_teacher)
            }
        }
        holder.mBinding.tvTaskTime.setDrawableLeft(R.drawable.ic_live_detail_time)
        holder.mBinding.tvTaskTime.text = TimeUtils.millis2String(item.startTime,"yyyy.MM.dd HH:mm")
        // A start of 10:00:00 checked at 09:58:30 gives 90000 ms. Zero or negative values skip the
        // countdown.
        val countdownTimeInMillis = item.startTime - TimeUtils.getNowMills()
        if(needShowCover && item.onlineStatus == 1 && countdownTimeInMillis > 0){
            holder.mBinding.countdownFl.visible()
            holder.mBinding.countdown.visible()
            holder.mBinding.countdown.setOnFinish {
                // liveId is asserted non-null here whenever a view model was passed in.
                mCourseDetailsViewModel?.fetchLiveDetailAndReturn(liveId!!){live->
                    updateLiveState(holder.mBinding.tvLiveState,live.onlineStatus)
                }
                holder.mBinding.countdown.gone()
                holder.mBinding.countdownFl.gone()
            }
            holder.mBinding.countdown.start(countdownTimeInMillis)
        }else{
            holder.mBinding.countdownFl.gone()
            holder.mBinding.countdown.gone()
            // Cancelling stops any countdown left running on this recycled holder by an earlier
            // bind.
            holder.mBinding.countdown.cancel()
        }
    }


    /**
     * The countdown finish callback also calls this, so the badge can change after binding. It
     * colors the badge background with the state color and sets the label text in white.
     */
    internal fun updateLiveState(view:AppCompatTextView,state:Int){
        view.drawableBuilder(mLiveState[state].stateColor, 2f, 0f, mLiveState[state].stateColor)
        view.setText(mLiveState[state].state)
        view.setTextColor(ColorUtils.getColor(R.color.white))
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Bound once per holder, so every later bind reuses the same views.
         */
        val mBinding = ItemLivePrepareHeaderBinding.bind(itemView)
    }
}
