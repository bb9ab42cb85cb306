/*
 * Supplies the live classroom toolbar to LoadingStateView. onCreateViewHolder inflates the toolbar
 * layout. onBindViewHolder fills in the title, routes back and award clicks to the lambda
 * properties, and styles the award label.
 */
package com.calritor.school.ui.live.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R
import com.calritor.school.weiget.loading.LoadingStateView

/**
 * 课堂直播界面顶部工具栏代理
 */
class LiveToolbarDelegate(private val title: String?) :
    LoadingStateView.ViewDelegate<LoadingStateView.ViewHolder>() {


    /**
     * Called on every back tap. Because it is read at click time, it can be reassigned after
     * binding.
     */
    var backListener: () -> Unit = {}

    var awardListener: (() -> Unit)? = null
    /**
     * Assigned only in onBindViewHolder, so it stays null until the toolbar has been bound.
     */
    var tvMyAward: AppCompatTextView? = null

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LoadingStateView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_toolbar_live, parent, false)
        return LoadingStateView.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: LoadingStateView.ViewHolder) {
        holder.rootView.apply {
            // A null or blank title leaves the layout's own text in place.
            if (!title.isNullOrBlank()) {
                findViewById<AppCompatTextView>(R.id.tv_title).text = title
            }
            findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
                backListener.invoke()
            }
            tvMyAward = findViewById(R.id.tv_my_award)
            tvMyAward?.apply {
                drawableBuilder(this, ColorUtils.getColor(R.color.indigo_50), 4f)
            }
            // Clicks on R.id.view trigger awardListener, and do nothing while it is null.
            findViewById<View>(R.id.view).setOnClickListener {
                awardListener?.invoke()

            }
        }
    }

}
