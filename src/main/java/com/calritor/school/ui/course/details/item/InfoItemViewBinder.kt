/*
 * Binds an Info item into the course-details info row. The cover loads asynchronously through
 * Coil. The course name is set as plain text, or as a styled span with a leading gap when the item
 * is live. The task row shows the name with a formatted start and end time, or is hidden when the
 * name is empty. The ViewHolder keeps one view binding that each bind reuses.
 */
package com.calritor.school.ui.course.details.item

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.valrelia.core.ext.dpToPx
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.gone
import com.calritor.school.R
import com.calritor.school.databinding.ItemCourseDetailsInfoBinding
import com.calritor.school.ui.course.bean.Info
import com.calritor.school.ui.live.bean.LiveState
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.weiget.multitype.ItemViewBinder

class InfoItemViewBinder(
    val context: Context,
    private val listener: (text: String, error: Boolean) -> Unit = { text, error -> })
    : ItemViewBinder<Info, InfoItemViewBinder.ViewHolder>() {

    // Maps state codes 1 to 4 to a label string resource and a colour; updateLiveState looks
    // entries up by the same code.
    private val mLiveState = SparseArray<LiveState>().apply {
        put(1, LiveState(R.string.live_state_no_start, ColorUtils.string2Int("#FF8D40")))
        put(2, LiveState(R.string.live_state_live, ColorUtils.getColor(R.color.main)))
        put(3, LiveState(R.string.live_state_over, ColorUtils.string2Int("#656D78")))
        put(4, LiveState(R.string.live_state_record, ColorUtils.string2Int("#2FC5A2")))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_course_details_info, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Info) {
        val coverView: ImageView = holder.mBinding.ivCourseCover
        // The 8dp radius is converted with the system display metrics, so a density of 3 gives
        // 24px corners; the placeholder shows while loading, the error drawable on failure.
        val request = ImageRequest.Builder(coverView.context)
                .data(item.url)
                .target(coverView)
                .crossfade(true)
                .transformations(RoundedCornersTransformation(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        IMAGE_ROUNDED,
                        Resources.getSystem().displayMetrics)))
                .placeholder(R.drawable.ic_picture_placeholder_level_2)
                .error(R.drawable.ic_picture_error_level_2)
                .build()
        Coil.imageLoader(coverView.context).enqueue(request)

        if (item.isLive) {
            // create() puts the spanned text on tvCourseName: a 55dp blank space first, then the
            // name in 16sp grey_800.
            SpanUtils
                    .with(holder.mBinding.tvCourseName)
                    .appendSpace(dpToPx(55))
                    .append(item.name)
                    .setFontSize(16, true)
                    .setForegroundColor(ColorUtils.getColor(R.color.grey_800))
                    .create()
        } else {
            holder.mBinding.tvCourseName.text = item.name
        }

        // Inside run, this is the name string; an empty string hides both the name and time views
        // instead of leaving blank rows.
        item.taskOrTeacherName.run {
            if (isEmpty()) {
                holder.mBinding.tvTaskName.gone()
                holder.mBinding.tvTaskTime.gone()
            } else {
                holder.mBinding.tvTaskName.text = this
                // Both millisecond times are formatted with FORMAT and filled into
                // course_details_task_time as start, then end.
                holder.mBinding.tvTaskTime.text = ResourceStringUtils.getString(
                        context,
                        R.string.course_details_task_time,
                        TimeUtils.millis2String(item.startTime, FORMAT),
                        TimeUtils.millis2String(item.endTime, FORMAT))
            }
        }
    }

    // The badge drawable is built from white, 2f, 1f and the state's colour, and the label and
    // text colour come from the same mLiveState entry.
    private fun AppCompatTextView.updateLiveState(state: Int) {
        this.drawableBuilder(
                Color.WHITE,
                2f,
                1f,
                mLiveState[state].stateColor
        )
        this.setText(mLiveState[state].state)
        this.setTextColor(mLiveState[state].stateColor)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBinding = ItemCourseDetailsInfoBinding.bind(itemView)
    }

    companion object {
        private const val FORMAT = "yyyy.MM.dd HH:mm"
        private const val IMAGE_ROUNDED = 8f
    }
}
