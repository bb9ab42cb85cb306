/*
 * Shows a course introduction as HTML in a web container, choosing which text to load by the app's
 * language type.
 */
package com.calritor.school.ui.course.details.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.R
import com.calritor.school.databinding.ItemCourseDetailsIntroduceWebBinding
import com.calritor.school.ui.course.bean.Introduce
import com.calritor.school.util.WebViewHelper
import com.calritor.school.weiget.multitype.ItemViewBinder

class IntroduceWebItemViewBinder : ItemViewBinder<Introduce, IntroduceWebItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_course_details_introduce_web, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Introduce) {
        // Language types 1 and 2 both load introduce, type 3 loads enIntroduce, and any other type
        // passes null to loadHtml.
        holder.mWebHelper.loadHtml(
            when (AppLanguageUtils.getLanguageType()) {
                1 -> {
                    item.introduce
                }
                2 -> {
                    item.introduce
                }
                3 -> {
                    item.enIntroduce
                }
                else -> null
            })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBinding = ItemCourseDetailsIntroduceWebBinding.bind(itemView)
        /**
         * One WebViewHelper is created per holder around webContainer and is reused each time the
         * holder is rebound.
         */
        val mWebHelper = WebViewHelper.with(mBinding.webContainer)
    }
}
