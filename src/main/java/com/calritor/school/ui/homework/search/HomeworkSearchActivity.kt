/*
 * Drives a homework search screen where typed text makes a hidden HomeworkDelegate results pager
 * visible and fetch data. The launch extras choose the toolbar title and starting channel.
 * doBusiness reads mBinding, so it depends on initView having bound the layout first. A category
 * list is loaded for the delegate, and StudyInfoUpdateEvent reloads results. getCurrentParamsKeys
 * builds the query map from the delegate's sort and category state plus the search text.
 */
package com.calritor.school.ui.homework.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.compoent.SharedFlowBus
import com.valrelia.core.widget.DrawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.ActivitySearchBinding
import com.calritor.school.ui.course.CourseViewModel
import com.calritor.school.ui.course.bean.TagModel
import com.calritor.school.ui.homework.HomeworkDelegate
import com.calritor.school.ui.user.bean.StudyInfoUpdateEvent
import com.calritor.school.util.defImmersionBar
import com.calritor.school.util.setToolbar
import com.calritor.school.weiget.loading.NavIconType

/**
 * 作业搜索
 */
class HomeworkSearchActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, title: String = "", index: Int = 0) {
            context.startActivity(
                Intent(context, HomeworkSearchActivity::class.java).putExtra(
                    BUNDLE_TITLE,
                    title
                ).putExtra(BUNDLE_INDEX, index)
            )
        }

        private const val BUNDLE_TITLE = "title"
        private const val BUNDLE_INDEX = "index"
    }

    private lateinit var mBinding: ActivitySearchBinding
    private lateinit var mHomeworkDelegate: HomeworkDelegate
    private var mTitle = ""
    /**
     * Stays -1 when initData gets no bundle, and any value other than 0 is passed to
     * switchChannel.
     */
    private var mIndex = -1

    override fun initData(bundle: Bundle?) {
        bundle?.let {
            mTitle = it.getString(BUNDLE_TITLE, "")
            // getInt yields 0 when the key is absent.
            mIndex = it.getInt(BUNDLE_INDEX)
        }
    }

    override fun onBindLayout(): Int = R.layout.activity_search

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // mBinding is lateinit, so a null contentView leaves it unset and later reads throw.
        contentView?.let { mBinding = ActivitySearchBinding.bind(it) }
        setToolbar(
            mTitle.ifEmpty { getString(R.string.homework_search_title) },
            NavIconType.BACK
        ) { defImmersionBar(it) }

        mBinding.searchView.background = DrawableBuilder()
            .corner(18)
            .fill(ColorUtils.getColor(R.color.blue_grey_50))
            .build()
    }

    override fun doBusiness() {
        // Hidden until the first non-blank query.
        mHomeworkDelegate = HomeworkDelegate(mBinding.root, true).apply { setGone() }
        mHomeworkDelegate.fragmentManager = supportFragmentManager
        mHomeworkDelegate.initViewPager(this)
        // Registered as an observer so the delegate follows this activity's lifecycle.
        lifecycle.addObserver(mHomeworkDelegate)
        if (mIndex != 0) switchChannel(mIndex)

        // Observed with this activity as owner, and reloads even while the results are hidden.
        SharedFlowBus.on(StudyInfoUpdateEvent::class.java).observe(this) {
            mHomeworkDelegate.request()
        }

        handleEvent()
    }

    private fun switchChannel(index: Int) {
        mHomeworkDelegate.switchChannel(index)
    }

    private fun handleEvent() {
        // Blank input does nothing, so earlier results stay visible after the box is cleared.
        mBinding.searchView.setOnTextChangedListener { str ->
            if (!str.isBlank()) {
                mHomeworkDelegate.setVisible()
                mHomeworkDelegate.request()
            }
        }

        // && binds tighter than ||, so this matches IME_ACTION_SEARCH, or a non-null Enter key
        // event. It only hides the keyboard and consumes the action, because the text listener
        // already requested results.
        mBinding.searchView.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null
                && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                KeyboardUtils.hideSoftInput(v)
                true
            } else {
                false
            }
        }

        //分类
        val courseViewModel: CourseViewModel by viewModels()
        // On success an "all categories" entry with an empty id is put first. On failure that
        // entry is the whole list, so the filter always has an option.
        courseViewModel.fetchFilterTagList(1, { tagList ->
            val list = tagList.toMutableList()
            list.add(0, TagModel("", "全部分类", "All", "全部分類", true))
            mHomeworkDelegate.categoryList = list
        }, {
            val list = mutableListOf<TagModel>()
            list.add(TagModel("", "全部分类", "All", "全部分類", true))
            mHomeworkDelegate.categoryList = list
        })
    }

    fun getCurrentParamsKeys(): HashMap<String, String> {
        val keys = hashMapOf<String, String>()
        // Order follows the flag of the chosen field. With start time selected and
        // startTimeSortDesc false, this gives Time=start_time and Order=asc.
        keys["Time"] = if (mHomeworkDelegate.currentSelectStartTimeOrder) {
            "start_time"
        } else {
            "end_time"
        }
        if (mHomeworkDelegate.currentSelectStartTimeOrder) {
            keys["Order"] = if (!mHomeworkDelegate.startTimeSortDesc) {
                "asc"
            } else {
                "desc"
            }
        } else {
            keys["Order"] = if (!mHomeworkDelegate.endTimeSortDesc) {
                "asc"
            } else {
                "desc"
            }
        }

        // TagId is left out entirely when no category id is set.
        mHomeworkDelegate.currentSelectCategoryId?.let {
            keys["TagId"] = it
        }

        // Keyword is always present, even as an empty string.
        keys["Keyword"] = mBinding.searchView.text.toString()
        return keys
    }
}
