/*
 * Binds each CourseVideoModel row of the study list, showing the lesson name, the progress percent
 * and a study button whose colours, background, icon, visibility, text and padding follow one of
 * three states: studying, unavailable or available. Each branch sets every button and text
 * property again, because a recycled holder still carries the look of its last item. Taps on the
 * button go to the optional listener, and only for available items.
 */
package com.calritor.school.ui.course.study

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.setDrawableLeft
import com.valrelia.core.ext.setNullDrawable
import com.valrelia.core.ext.visible
import com.valrelia.core.widget.DrawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.ItemCourseStudyContentBinding
import com.calritor.school.ui.course.bean.CourseVideoModel
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.weiget.multitype.ItemViewBinder

/**
 * When childViewClickListener is null, taps on the button do nothing.
 */
class ContentStudyItemViewBinder(
    private val context: Context,
    private val childViewClickListener: ((View, CourseVideoModel) -> Unit)? = null
) : ItemViewBinder<CourseVideoModel, ContentStudyItemViewBinder.ViewHolder>() {

    /**
     * Each background is built anew for every row, since a drawable keeps the bounds and the
     * callback of the one view it is set on.
     */
    private val blueDrawable: Drawable
        get() = DrawableBuilder()
            .corner(5f)
            .fill(ColorUtils.getColor(R.color.blue_400))
            .build()
    /**
     * Grey outline with no fill, used for unavailable rows, whose button is also hidden.
     */
    private val lockDrawable: Drawable
        get() = DrawableBuilder()
            .corner(5f)
            .line(1f, ColorUtils.getColor(R.color.grey_66))
            .build()
    /**
     * Light fill that goes with the blue text of the studying state.
     */
    private val studyingDrawable: Drawable
        get() = DrawableBuilder()
            .corner(5f)
            .fill(ColorUtils.getColor(R.color.light_blue_50))
            .build()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_course_study_content, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The studying check comes first, so an item that is both studying and unavailable gets the
     * studying style.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CourseVideoModel) {

        holder.mBinding.tvContentName.text = item.lessonName
        // The text uses full-width brackets, so a progress of 40 shows as "（40%）".
        holder.mBinding.progress.text = "（${item.progress}%）"

        if (item.studying) {
            holder.mBinding.btnStudy.setTextColor(ColorUtils.getColor(R.color.blue_400))
            holder.mBinding.btnStudy.background = studyingDrawable
            holder.mBinding.btnStudy.setDrawableLeft(R.drawable.ic_studying)
            holder.mBinding.btnStudy.visible()
            holder.mBinding.tvContentName.setTextColor(ColorUtils.getColor(R.color.black_33))
            holder.mBinding.progress.setTextColor(ColorUtils.getColor(R.color.black_33))
            holder.mBinding.btnStudy.text =
                ResourceStringUtils.getString(context, R.string.course_studying)
            // Only the studying state, the one with a left icon, uses 10dp of horizontal padding;
            // the other states use 12dp.
            holder.mBinding.btnStudy.setPadding(
                dp(10f), dp(4f), dp(10f), dp(4f)
            )
        } else if (!item.available) {
            holder.mBinding.btnStudy.setTextColor(ColorUtils.getColor(R.color.grey_500))
            holder.mBinding.btnStudy.background = lockDrawable
            holder.mBinding.btnStudy.setNullDrawable()
            // invisible rather than gone keeps the button's space, so the row's layout does not
            // shift between states.
            holder.mBinding.btnStudy.invisible()
            holder.mBinding.tvContentName.setTextColor(ColorUtils.getColor(R.color.gray_44_65))
            holder.mBinding.progress.setTextColor(ColorUtils.getColor(R.color.gray_44_65))
            holder.mBinding.btnStudy.text =
                ResourceStringUtils.getString(context, R.string.course_details_learn_now)
            holder.mBinding.btnStudy.setPadding(
                dp(12f), dp(4f), dp(12f), dp(4f)
            )
        } else {
            holder.mBinding.btnStudy.setTextColor(ColorUtils.getColor(R.color.white))
            holder.mBinding.btnStudy.background = blueDrawable
            holder.mBinding.btnStudy.setNullDrawable()
            holder.mBinding.btnStudy.visible()
            holder.mBinding.tvContentName.setTextColor(ColorUtils.getColor(R.color.black_33))
            holder.mBinding.progress.setTextColor(ColorUtils.getColor(R.color.black_33))
            // With progress 0 the button reads "learn now". With progress 35 and completed() false
            // it reads "keep studying". When completed() is true it reads "restudy".
            if (item.progress == 0) {
                holder.mBinding.btnStudy.text =
                    (ResourceStringUtils.getString(context, R.string.course_details_learn_now))
            } else {
                holder.mBinding.btnStudy.text =
                    (ResourceStringUtils.getString(
                        context,
                        if (item.completed()) R.string.course_details_restudy else R.string.course_details_keep_studying
                    ))
            }

            holder.mBinding.btnStudy.setPadding(
                dp(12f), dp(4f), dp(12f), dp(4f)
            )
        }
        // The listener is replaced on every bind, so it always holds the current item. The check
        // runs at tap time, so an unavailable item that is studying sends nothing.
        holder.mBinding.btnStudy.setOnClickListener {
            if (item.available) {
                childViewClickListener?.invoke(it, item)
            }
        }
    }

    /**
     * Uses the system display metrics and truncates, so 10dp at density 2.75 gives 27.5, which
     * becomes 27px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Built once for each holder and reused on every bind of that holder.
        val mBinding: ItemCourseStudyContentBinding = ItemCourseStudyContentBinding.bind(itemView)

    }
}
