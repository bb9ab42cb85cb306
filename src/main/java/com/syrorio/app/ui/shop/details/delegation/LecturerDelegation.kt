/*
 * Shows a course's lecturers as a vertical list of cards and hides the whole section when there
 * are none. The constructor keeps the list, its label and a spacer, sets up the RecyclerView, and
 * opens the teacher details screen with the id of the lecturer tapped. setData shows or hides all
 * three views together and hands only non-empty data to the adapter. The adapter's convert fills
 * each card with a subject, a score, counts and an avatar.
 */
package com.syrorio.app.ui.shop.details.delegation

import android.content.Context
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ShadowUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valrelia.core.base.BaseDelegation
import com.valrelia.core.compoent.picture.ImageLoader
import com.valrelia.core.util.AppLanguageUtils
import com.valrelia.core.widget.decoration.LinearSpacingItemDecoration
import com.syrorio.app.R
import com.syrorio.app.ui.other.TeacherDetailsActivity
import com.syrorio.app.ui.shop.home.response.TeacherInfoEntity

class LecturerDelegation : BaseDelegation {

    private lateinit var mAdapter: LecturerAdapter
    private val rvLecturer: RecyclerView
    private val textView: TextView
    private val space: Space

    constructor(
        context: Context,
        rvLecturer: RecyclerView,
        textView: TextView,
        space: Space
    ) : super(context) {
        this.rvLecturer = rvLecturer
        this.textView = textView
        this.space = space
        rvLecturer.layoutManager = LinearLayoutManager(mContext)
        rvLecturer.addItemDecoration(LinearSpacingItemDecoration(ConvertUtils.dp2px(15F)))
        mAdapter = LecturerAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let { TeacherDetailsActivity.start(mContext, it.id) }
        }
        rvLecturer.adapter = mAdapter
    }

    /**
     * Null and empty data both hide the section. The adapter is not updated in that case, so it
     * keeps its previous items while hidden.
     */
    fun setData(data: MutableList<out TeacherInfoEntity>?) {
        if (CollectionUtils.isEmpty(data)) {
            rvLecturer.visibility = View.GONE
            textView.visibility = View.GONE
            space.visibility = View.GONE
        } else {
            // The list, the label and the spacer are made visible again.
            rvLecturer.visibility = View.VISIBLE
            textView.visibility = View.VISIBLE
            space.visibility = View.VISIBLE
            mAdapter.setNewData(data)
        }
    }

    open class LecturerAdapter :
        BaseQuickAdapter<TeacherInfoEntity, BaseViewHolder>(R.layout.shop_item_lecturer) {
        override fun convert(helper: BaseViewHolder, item: TeacherInfoEntity) {
            // The shadow is applied on every bind, including binds of recycled views.
            ShadowUtils.apply(
                helper.getView(R.id.root),
                ShadowUtils.Config().setShadowRadius(ConvertUtils.dp2px(4f).toFloat())
                    .setShadowColor(ColorUtils.getColor(R.color.gray_f8))
                    .setShadowSize(ConvertUtils.dp2px(4f))
            )
            val statistics = item.statistics
            // A missing statistics object or score gives 0.0. The same value feeds both the text,
            // shown as for example "4.5" or "0.0", and the rating bar.
            val score = statistics?.score?.toDouble() ?: 0.0

            val subjects = item.subjects
            // Only the first subject is named, in whichever of its three variants AppLanguageUtils
            // picks. A lecturer with no subjects gets an empty string.
            val courseName = if (subjects.isNotEmpty()) {
                AppLanguageUtils.getLanguageString(
                    subjects[0].name,
                    subjects[0].traditional_name,
                    subjects[0].en_name
                )
            } else ""

            // When statistics is missing, both counts show 0 after their labels.
            helper.setText(R.id.tv_teacher_name, item.name)
                .setGone(R.id.tv_course, false)
                .setText(R.id.tv_course, courseName)
                .setText(R.id.tv_score, "$score")
                .setRating(R.id.rb_score, score.toFloat())
                .setText(
                    R.id.tv_student_num,
                    "${StringUtils.getString(
                        R.string.shop_list_student_num
                    )}: ${statistics?.student_num ?: 0}"
                ).setText(
                    R.id.tv_course_num,
                    "${StringUtils.getString(
                        R.string.shop_list_course_num
                    )}: ${statistics?.course_num ?: 0}"
                )
            // The avatar is loaded only for a non-blank URL. The load bypasses the local cache and
            // uses the default head both as placeholder and on error.
            if (!item.head_url.isBlank()) {
                ImageLoader.getInstance().load(item.head_url)
                    .skipLocalCache(true)
                    .error(R.drawable.ic_default_head)
                    .placeholder(R.drawable.ic_default_head)
                    .into(helper.getView(R.id.iv_head))
            }
        }
    }
}
