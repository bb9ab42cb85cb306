/*
 * Shows a newbie guide over the shop home screen, with one of two flows chosen by login state.
 * init builds each flow's guide pages and controller lazily on that flow's first call and shows
 * the guide right away. Later calls reuse them and don't show it again, but they do reattach the
 * button listeners on the pages. The logged-in flow has two pages that the buttons step through by
 * index; the logged-out flow has one page. Button clicks read the stored controller field and do
 * nothing while it is null.
 */
package com.syrorio.app.ui.shop.home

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
import com.syrorio.app.R
import com.syrorio.app.databinding.GuideNew1Binding
import com.syrorio.app.databinding.GuideNew2Binding
import com.syrorio.app.databinding.GuideNew3Binding

class GuideNewDelegation(content: Context) : BaseDelegation(content) {
    //登录后的新手引导
    private var loggedGuide1: GuidePage? = null
    private var loggedGuide2: GuidePage? = null
    private var loggedController: Controller? = null
    //未登录的新手引导
    private var notLoggedGuide: GuidePage? = null
    private var notLoggedController: Controller? = null

    /**
     * Both drawables are built once, and the same instances are set as backgrounds on the buttons
     * of every guide page.
     */
    private val leftBtnBackground = DrawableBuilder().roundCorner().fill(Color.WHITE).build()
    private val rightBtnBackground = DrawableBuilder().roundCorner().fill(ColorUtils.getColor(R.color.colorAccent)).build()

    fun init(
        activity: Activity,
        isLogin: Boolean,
        guideView1: View,
        guideView2: View,
        guideView3: View
    ) {
        if (isLogin) {
            if (loggedGuide1 == null) {
                loggedGuide1 = GuidePage.newInstance()
                    .setEverywhereCancelable(false)
                    .addHighLight(guideView2, HighLight.Shape.ROUND_RECTANGLE, 20)
                    .setLayoutRes(R.layout.guide_new_2)
            }
            if (loggedGuide2 == null) {
                loggedGuide2 = GuidePage.newInstance()
                    .setEverywhereCancelable(false)
                    .addHighLight(guideView3, HighLight.Shape.ROUND_RECTANGLE)
                    .setLayoutRes(R.layout.guide_new_3)
            }
            // Because of the null check, show() runs at most once per flow; a second init call
            // with the same isLogin only rebinds the listeners below.
            if (loggedController == null) {
                loggedController = NewbieGuide.with(activity)
                    .setLabel("new1")
                    .addGuidePage(loggedGuide1)
                    .addGuidePage(loggedGuide2)
                    .show()
            }

            loggedGuide1?.setOnLayoutInflatedListener { view: View, _: Controller ->
                GuideNew2Binding.bind(view).apply {
                    tvLeapfrog.background = leftBtnBackground
                    tvNext.background = rightBtnBackground
                    tvLeapfrog.setOnClickListener {
                        loggedController?.remove()
                    }
                    tvNext.setOnClickListener {
                        // Index 1 is the second page added above, loggedGuide2, so Next moves the
                        // highlight from guideView2 to guideView3.
                        loggedController?.showPage(1)
                    }
                }
            }

            loggedGuide2?.setOnLayoutInflatedListener { view: View, _: Controller ->
                GuideNew3Binding.bind(view).apply {
                    tvConfirm.background = rightBtnBackground
                    tvConfirm.setOnClickListener {
                        loggedController?.remove()
                    }
                }
            }
        } else  {
            if (notLoggedGuide == null) {
                notLoggedGuide = GuidePage.newInstance()
                    .setEverywhereCancelable(false)
                    .addHighLight(guideView1, HighLight.Shape.ROUND_RECTANGLE, 20)
                    .setLayoutRes(R.layout.guide_new_1)
            }
            if (notLoggedController == null) {
                notLoggedController = NewbieGuide.with(activity)
                    .setLabel("new2")
                    .addGuidePage(notLoggedGuide)
                    .show()
            }

            notLoggedGuide?.setOnLayoutInflatedListener { view: View, _: Controller ->
                GuideNew1Binding.bind(view).apply {
                    tvLeapfrog.background = leftBtnBackground
                    tvNext.background = rightBtnBackground
                    // In the single-page flow both buttons end the guide by removing the
                    // controller.
                    tvLeapfrog.setOnClickListener {
                        notLoggedController?.remove()
                    }
                    tvNext.setOnClickListener {
                        notLoggedController?.remove()
                    }
                }
            }
        }
    }
}
