/*
 * Supplies the top title bar to a LoadingStateView by inflating the title layout and binding it.
 * Binding wires the back button to finish the hosting Activity, hides the study report view and
 * routes its clicks to the constructor's listener. It then keeps the title and study report views
 * in public fields so callers can update them later.
 */
package com.calritor.school.ui.course.details

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valrelia.core.ext.invisible
import com.calritor.school.R
import com.calritor.school.weiget.loading.LoadingStateView

/**
 * 顶部title
 */
class CourseDetailsTitleDelegate(
    private val onClickListener: View.OnClickListener
) : LoadingStateView.ViewDelegate<CourseDetailsTitleDelegate.ViewHolder>() {

    /**
     * This is set in onBindViewHolder and stays null until binding, so callers must handle null.
     */
    var tvTitle: TextView? = null

    var tvStudyReport: TextView? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_course_details_title, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder) {
        // The view's context is cast to Activity before finish, so the host context must be an
        // Activity.
        holder.btnBack.setOnClickListener {
            (holder.rootView.context as Activity).finish()
        }
        tvStudyReport = holder.tvStudyReport.apply {
            invisible()
            setOnClickListener(onClickListener)
        }
        tvTitle = holder.tvTitle
    }

    inner class ViewHolder(rootView: View) : LoadingStateView.ViewHolder(rootView) {

        val btnBack: ImageView = rootView.findViewById(R.id.iv_back)

        val tvStudyReport: TextView = rootView.findViewById(R.id.tv_study_report)

        val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    }
}
