/*
 * Shows a bottom sheet that lists courseware library entries for one ware id and opens the tapped
 * entry's link in a web page. newInstance puts the id into the arguments, onParseIntent reads it
 * back into mWareId, and doBusiness binds the layout, rounds the top corners and sets up the list.
 * The list asks the activity-scoped CourseViewModel for entries and, in its callback, both caches
 * them and hands them to the adapter. mWareId must be assigned before doBusiness runs, or the
 * notNull delegate throws IllegalStateException.
 */
package com.calritor.school.ui.course.details

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valrelia.core.base.BaseBottomSheetDialogFragment
import com.valrelia.core.ext.topCorner
import com.calritor.school.R
import com.calritor.school.databinding.DialogCourseWareLibraryBinding
import com.calritor.school.ui.course.CourseViewModel
import com.calritor.school.ui.course.bean.CourseWareLibraryModel
import com.calritor.school.ui.user.WebviewActivity
import com.calritor.school.util.ResourceStringUtils
import kotlin.properties.Delegates

class WareLibraryBottomDialog :
    BaseBottomSheetDialogFragment() {
    private lateinit var mBinding: DialogCourseWareLibraryBinding
    private val mViewMode: CourseViewModel by activityViewModels()
    private var mWareId: String by Delegates.notNull()
    /**
     * Stays null until the fetch callback runs, and afterwards holds the same list the adapter
     * shows, so a click position indexes matching data.
     */
    private var mWareLibraryModel: List<CourseWareLibraryModel>? = null

    companion object {
        private const val ARGUMENT_WARE_ID = "wareId"
        fun newInstance(wareId: String): WareLibraryBottomDialog {
            val args = bundleOf(ARGUMENT_WARE_ID to wareId)
            val dialog = WareLibraryBottomDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onBindLayout(): Int = R.layout.dialog_course_ware_library

    override fun doBusiness() {
        mBinding = DialogCourseWareLibraryBinding.bind(mView)
        mBinding.root.topCorner(10, ColorUtils.getColor(R.color.white))
        initRecyclerView()
        mBinding.ivClose.setOnClickListener { dismiss() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Calling setStyle here means the style is set before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onParseIntent(bundle: Bundle) {
        // The template turns a missing argument into the text "null" rather than a null value.
        mWareId = "${bundle.getString(ARGUMENT_WARE_ID)}"
    }

    class LibraryAdapter : BaseQuickAdapter<CourseWareLibraryModel, BaseViewHolder>(
        R.layout.item_course_ware_library
    ) {

        override fun convert(helper: BaseViewHolder, item: CourseWareLibraryModel) {
            helper.setText(R.id.tv_name, item.name)
        }

    }


    private fun initRecyclerView() {
        val adapter = LibraryAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val item = mWareLibraryModel!![position]
            WebviewActivity.start(
                requireContext(),
                item.name,
                item.link,
                "",
                ResourceStringUtils.getString(context, R.string.back_sync)
            )
        }
        mBinding.rvAward.adapter = adapter
        // The callback sets the cache before replacing the adapter data, so both hold the same
        // list.
        mViewMode.fetchWareLibraryList(mWareId) {
            mWareLibraryModel = it
            adapter.setNewData(it)
        }
    }
}
