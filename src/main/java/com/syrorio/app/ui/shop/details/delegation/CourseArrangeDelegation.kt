/*
 * Shows a course's schedule as an expandable two-level list, in which course headers open and
 * close over their lesson rows. The constructor sets up the RecyclerView and adapter and routes
 * taps on a lesson's preview label to a trial dialog. setData then loads the entities and opens
 * the first header. The adapter picks a layout for each item type, and each lesson row's time line
 * shows a release date, a live start time or a total duration, depending on the lesson's fields.
 */
package com.syrorio.app.ui.shop.details.delegation

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valrelia.core.base.BaseDelegation
import com.valrelia.core.widget.DrawableBuilder
import com.valrelia.core.widget.decoration.LinearSpacingItemDecoration
import com.syrorio.app.R
import com.syrorio.app.ui.shop.details.dialog.TryItDialog
import com.syrorio.app.ui.shop.details.entity.LecturerEntity

class CourseArrangeDelegation : BaseDelegation {

    private lateinit var mAdapter: ArrangeLessonAdapter


    constructor(context: Context, arrangeRecycler: RecyclerView) : super(context) {
        arrangeRecycler.layoutManager = LinearLayoutManager(context)
        arrangeRecycler.addItemDecoration(LinearSpacingItemDecoration(ConvertUtils.dp2px(15F)))
        mAdapter = ArrangeLessonAdapter()
        // Child clicks arrive here only from views registered with addOnClickListener in convert,
        // and only lesson rows register one, so the cast to LessonListBean matches.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_preview -> {
                    mAdapter.getItem(position)?.let {
                        val lesson = it as LecturerEntity.CourseLessonListBean.LessonListBean
                        val tryItDialog = TryItDialog.newInstance(
                            lesson.record_url,
                            lesson.prove_minute
                        )
                        // The cast requires the delegation's context to be an AppCompatActivity,
                        // and any other context throws here.
                        val fragmentManager =
                            (mContext as AppCompatActivity).supportFragmentManager
                        tryItDialog.show(fragmentManager, TryItDialog::class.simpleName)

                    }
                }
            }
        }
        arrangeRecycler.adapter = mAdapter
    }

    fun setData(data: MutableList<out MultiItemEntity>) {
        mAdapter.setNewData(data)
        // Expands the item at position 0 together with its children, with animation and
        // notification both switched off, so the first course starts open.
        mAdapter.expandAll(0, false, false)
    }

    class ArrangeLessonAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

        /**
         * Built once for each adapter and set as the background of every visible preview label.
         */
        private val drawable =
            DrawableBuilder().fill(ColorUtils.getColor(R.color.blue_f1)).corner().build()

        init {
            addItemType(COURSE_TITLE, R.layout.shop_item_goods_details_arrange_lv0)
            addItemType(LESSON_TITLE, R.layout.shop_item_details_arrange_lesson)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
            // Any view type other than LESSON_TITLE is treated as a course header and cast to
            // match.
            if (helper.itemViewType != LESSON_TITLE) {
                item as LecturerEntity.CourseLessonListBean
                helper.setText(R.id.tv_name, item.name)
                helper.setImageResource(
                    R.id.iv_arrows,
                    if (item.isExpanded) R.drawable.ic_arrows_up_18 else R.drawable.ic_arrows_right_18
                )
                helper.itemView.setOnClickListener {
                    // The position is read at click time rather than bind time, because expanding
                    // or collapsing shifts the positions of the rows below.
                    val adapterPosition = helper.adapterPosition
                    if (item.isExpanded) {
                        collapse(adapterPosition)
                    } else {
                        expand(adapterPosition)
                    }
                }
            } else {
                item as LecturerEntity.CourseLessonListBean.LessonListBean
                val tvPreview = helper.getView<TextView>(R.id.tv_preview)

                // The preview label appears only for lessons that have trial minutes; a value of
                // zero or less hides it.
                if (item.prove_minute > 0) {
                    tvPreview.visibility = View.VISIBLE
                    tvPreview.background = drawable
                } else {
                    tvPreview.visibility = View.GONE
                }
                // Only an unopened lesson with a known release time shows that time. For example,
                // open_flag 0 with release_time 0 falls through to the live or duration branch.
                if (item.open_flag == 0 && item.release_time > 0L) {
                    helper.setText(
                        R.id.tv_time,
                        StringUtils.getString(
                            R.string.shop_lesson_released,
                            TimeUtils.millis2String(
                                item.release_time,
                                TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
                            )
                        )
                    )
                } else {
                    if (item.type == 1) {
                        helper.setText(
                            R.id.tv_time,
                            TimeUtils.millis2String(
                                item.onlive_begin_time,
                                TimeUtils.getSafeDateFormat("MM-dd HH:mm:ss")
                            )
                        )
                    } else {
                        val recordDuration = item.record_duration
                        // Gives whole hours and leftover minutes from the duration, with seconds
                        // dropped. For example, 5430 gives hour 1 and minute 30, while 59 gives 0
                        // and 0.
                        val hour = recordDuration / (60 * 60)
                        val minute = recordDuration / 60 % 60
                        // Plural units are used only for values above 1, so both 0 and 1 take the
                        // singular string.
                        helper.setText(
                            R.id.tv_time,
                            "${StringUtils.getString(R.string.shop_details_lesson_total)} $hour ${StringUtils.getString(
                                if (hour > 1) R.string.hours else R.string.hour
                            )} $minute ${StringUtils.getString(
                                if (minute > 1) R.string.minutes else R.string.minute
                            )}"
                        )
                    }
                }
                helper.setText(R.id.tv_title, item.name)
                    .addOnClickListener(R.id.tv_preview)
            }

        }


        /**
         * These are the view types passed to addItemType. An entity's itemType selects both its
         * layout and its branch in convert.
         */
        companion object {
            const val COURSE_TITLE = 0
            const val LESSON_TITLE = 1
        }

    }

}
