/*
 * Course search screen: it reads a title and channel index from the launching intent, sets up the
 * toolbar and a rounded search field, then hands results to a CourseDelegate that stays hidden
 * until the user types non-blank text. doBusiness reads mBinding, which initView binds, so it must
 * run after initView. getCurrentParamsKeys turns the delegate's sort and category state, plus the
 * search text, into a parameter map.
 */
package com.calritor.school.ui.course.search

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
import com.valrelia.core.widget.DrawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.ActivitySearchBinding
import com.calritor.school.ui.course.CourseDelegate
import com.calritor.school.ui.course.CourseViewModel
import com.calritor.school.ui.course.bean.TagModel
import com.calritor.school.util.defImmersionBar
import com.calritor.school.util.setToolbar
import com.calritor.school.weiget.loading.NavIconType

class CourseSearchActivity : BaseActivity() {

    companion object {
        private const val BUNDLE_TITLE = "title"
        private const val BUNDLE_INDEX = "index"

        /**
         * Start this activity with the given context.
         *
         * @param context The context from which to start this activity.
         * @param title The title to be displayed on this activity. Defaults to an empty string.
         * @param index The index associated with this activity. Defaults to 0.
         */
        @JvmStatic
        fun start(
            context: Context,
            title: String = "",
            index: Int = 0
        ) {
            // Both extras are always put, so a launch through start always carries an index, 0 by
            // default.
            context.startActivity(
                Intent(context, CourseSearchActivity::class.java)
                    .putExtra(BUNDLE_TITLE, title)
                    .putExtra(BUNDLE_INDEX, index)
            )
        }
    }

    private lateinit var mBinding: ActivitySearchBinding

    private lateinit var mCourseDelegate: CourseDelegate

    private var mTitle: String = ""
    /**
     * Stays -1 until initData reads the extra.
     */
    private var mIndex: Int = -1

    override fun initData(bundle: Bundle?) {
        bundle?.let {
            mTitle = bundle.getString(BUNDLE_TITLE, "")
            // A missing index key reads as 0 here.
            mIndex = bundle.getInt(BUNDLE_INDEX)
        }
    }

    override fun onBindLayout() = R.layout.activity_search

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // With a null contentView, mBinding is never set, and the later access throws
        // UninitializedPropertyAccessException.
        contentView?.let {
            mBinding = ActivitySearchBinding.bind(contentView)
        }
        var title = mTitle
        // An empty title falls back to the string resource.
        if (title.isEmpty()) {
            title = getString(R.string.course_search_title)
        }
        setToolbar(title, NavIconType.BACK) {
            defImmersionBar(it)
        }
        mBinding.searchView.background = DrawableBuilder()
            .corner(18)
            .fill(ColorUtils.getColor(R.color.blue_grey_50))
            .build()
    }

    override fun doBusiness() {
        // Hidden at first; the text listener in handleEvent makes it visible.
        mCourseDelegate = CourseDelegate(mBinding.root).apply { setGone() }
        mCourseDelegate.fragmentManager = supportFragmentManager
        mCourseDelegate.initViewPager(this)
        lifecycle.addObserver(mCourseDelegate)

        // Index 0 skips the switch; any other value, including -1, is passed on.
        if (mIndex != 0) {
            switchChannel(mIndex)
        }

        handleEvent()

        val viewModel: CourseViewModel by viewModels()
        // On success, an "All" tag with an empty id and a true flag is put at position 0. On
        // failure, the list holds only that tag, so it is never empty.
        viewModel.fetchFilterTagList(2, {
            mCourseDelegate.categoryList = it.toMutableList().apply {
                add(0, TagModel("", "全部分类", "All", "全部分類", true))
            }
        }) {
            mCourseDelegate.categoryList = arrayListOf(TagModel("", "全部分类", "All", "全部分類", true))
        }
    }

    private fun switchChannel(index: Int) {
        mCourseDelegate.switchChannel(index)
    }

    private fun handleEvent() {
        // Blank text neither hides the delegate nor clears earlier results.
        mBinding.searchView.setOnTextChangedListener {
            if (it.isNotBlank()){
                mCourseDelegate.setVisible()
                mCourseDelegate.request()
            }
        }

        // IME search or the Enter key hides the keyboard and consumes the event. Returning false
        // leaves any other action to default handling.
        mBinding.searchView.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                KeyboardUtils.hideSoftInput(textView)
                true
            } else {
                false
            }
        }
    }

    /**
     * Example: start time selected, startTimeSortDesc false, category "5", text "math" gives
     * Time=start_time, Order=asc, TagId=5, Keyword=math. TagId is omitted when no category is
     * selected.
     */
    fun getCurrentParamsKeys(): HashMap<String, String> {
        val keysMap = HashMap<String, String>()
        keysMap["Time"] =
            if (mCourseDelegate.currentSelectStartTimeOrder) "start_time" else "end_time"
        if (mCourseDelegate.currentSelectStartTimeOrder) {
            keysMap["Order"] = if (!mCourseDelegate.startTimeSortDesc) "asc" else "desc"
        } else {
            keysMap["Order"] = if (!mCourseDelegate.endTimeSortDesc) "asc" else "desc"
        }
        mCourseDelegate.currentSelectCategoryId?.let {
            keysMap["TagId"] = it
        }
        keysMap["Keyword"] = mBinding.searchView.text.toString()
        return keysMap
    }

}
