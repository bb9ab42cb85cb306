/*
 * Shows a two-page guide over an activity, highlighting one view per page with a rounded
 * rectangle. init builds both pages, shows them through a controller labelled live, and then
 * attaches inflate listeners. These listeners style each page's buttons with the shared drawables
 * and connect them to the controller. The first page can skip the guide or go on to the second,
 * and the second page's confirm button removes it. Taps outside the buttons do not dismiss either
 * page.
 */
package com.calritor.live

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDelegation
import com.valrelia.core.widget.DrawableBuilder
import com.valrelia.core.widget.guide.NewbieGuide
import com.valrelia.core.widget.guide.core.Controller
import com.valrelia.core.widget.guide.model.GuidePage
import com.valrelia.core.widget.guide.model.HighLight
import com.calritor.live.databinding.GuideLive1Binding
import com.calritor.live.databinding.GuideLive2Binding

class GuideLiveDelegation(context: Context) : BaseDelegation(context) {

    /**
     * Each drawable is built once and shared by the buttons of both pages.
     */
    private val leftBtnBackground =
        DrawableBuilder().roundCorner().fill(Color.WHITE).build()
    private val rightBtnBackground =
        DrawableBuilder().roundCorner().fill(ColorUtils.getColor(R.color.colorAccent)).build()

    fun init(activity: Activity, guideView1: View, guideView2: View) {
        val guidePage1 = GuidePage.newInstance().setEverywhereCancelable(false)
            .addHighLight(guideView1, HighLight.Shape.ROUND_RECTANGLE)
            .setLayoutRes(R.layout.guide_live_1)
        val guidePage2 = GuidePage.newInstance().setEverywhereCancelable(false)
            .addHighLight(guideView2, HighLight.Shape.ROUND_RECTANGLE)
            .setLayoutRes(R.layout.guide_live_2)
        val controller: Controller = NewbieGuide.with(activity)
            .setLabel("live")
            .addGuidePage(guidePage1)
            .addGuidePage(guidePage2)
            .show()
        // The click handlers capture the controller that show returned, so they act on the guide
        // already displayed.
        guidePage1.setOnLayoutInflatedListener { view, _ ->
            val binding = GuideLive1Binding.bind(view)
            binding.tvLeapfrog.background = leftBtnBackground
            binding.tvNext.background = rightBtnBackground
            binding.tvLeapfrog.setOnClickListener { controller.remove() }
            // Index 1 is the second page, counting in the order the pages were added.
            binding.tvNext.setOnClickListener { controller.showPage(1) }
        }
        guidePage2.setOnLayoutInflatedListener { view, _ ->
            val binding = GuideLive2Binding.bind(view)
            binding.tvConfirm.background = rightBtnBackground
            binding.tvConfirm.setOnClickListener { controller.remove() }
        }
    }
}
