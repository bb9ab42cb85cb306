/*
 * Shows a two-page first-run guide over an activity, with rounded-rectangle highlights on
 * guideView1 and then guideView2. The guide is registered under the label "buy" with a show count
 * of 1. Each page's buttons are wired in its layout-inflated listener. These listeners capture the
 * controller returned by show(), so Skip, Next and Complete act on that same running guide.
 */
package com.syrorio.app.ui.course.home

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.valrelia.core.base.BaseDelegation
import com.valrelia.core.widget.DrawableBuilder
import com.valrelia.core.widget.guide.NewbieGuide
import com.valrelia.core.widget.guide.model.GuidePage
import com.valrelia.core.widget.guide.model.HighLight
import com.syrorio.app.R
import com.syrorio.app.databinding.GuideBuy1Binding
import com.syrorio.app.databinding.GuideNew1Binding

class GuideBuyDelegation(content: Context) : BaseDelegation(content) {

    /**
     * Both drawables are built once per delegation and shared by the buttons of both pages.
     */
    private val leftBtnBackground = DrawableBuilder().roundCorner().fill(Color.WHITE).build()
    private val rightBtnBackground = DrawableBuilder().roundCorner().fill(ColorUtils.getColor(R.color.colorAccent)).build()

    fun init(activity: Activity, guideView1: View, guideView2: View) {
        val guidePage1 = GuidePage.newInstance().setEverywhereCancelable(false).addHighLight(guideView1, HighLight.Shape.ROUND_RECTANGLE).setLayoutRes(R.layout.guide_new_1)
        val guidePage2 = GuidePage.newInstance().setEverywhereCancelable(false).addHighLight(guideView2, HighLight.Shape.ROUND_RECTANGLE, 20).setLayoutRes(R.layout.guide_buy_1)

        val controller = NewbieGuide.with(activity)
            .setLabel("buy").setShowCounts(1)
            .addGuidePage(guidePage1)
            .addGuidePage(guidePage2).show()

        // On page one, Skip removes the whole guide and Next jumps to page index 1, the second
        // page.
        guidePage1.setOnLayoutInflatedListener { view, c ->
            val bind = GuideNew1Binding.bind(view)
            bind.tvLeapfrog.background = leftBtnBackground
            bind.tvContent.text = StringUtils.getString(R.string.guide_buy_text_1)
            bind.tvNext.background = rightBtnBackground

            bind.tvLeapfrog.setOnClickListener { controller.remove() }
            bind.tvNext.setOnClickListener { controller.showPage(1) }
        }

        // Complete is the only button on page two and removes the guide.
        guidePage2.setOnLayoutInflatedListener { view, c ->
            val bind = GuideBuy1Binding.bind(view)
            bind.tvComplete.background = rightBtnBackground
            bind.tvContent.text = StringUtils.getString(R.string.guide_buy_text_2)
            bind.tvComplete.setOnClickListener { controller.remove() }
        }
    }
}
