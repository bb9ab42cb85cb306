/*
 * Drop-down popup, placed below an anchor view, that offers two dialing-zone choices. The layout
 * is inflated in init. onViewCreated binds it and attaches click handlers, and each handler
 * reports its code ("86" or "852") to the registered listener and then closes the popup. The show
 * and dismiss animations slide the popup vertically by its own full height over 500 ms.
 */
package com.syrorio.app.ui.login

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import com.syrorio.app.R
import com.syrorio.app.databinding.PopupZoneBinding
import razerdp.basepopup.BasePopupWindow

class ZonePopupWindow(context: Context) : BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var mBinding: PopupZoneBinding

    /**
     * Stays null until setOnZoneListener is called; a tap still dismisses the popup when no
     * listener is set.
     */
    private var onZoneListener: OnZoneListener? = null

    init {
        setContentView(createPopupById(R.layout.popup_zone))
        // Gravity is read relative to the anchor, so BOTTOM places the popup just under it.
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR)
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding = PopupZoneBinding.bind(contentView)
        mBinding.tvCn.setOnClickListener {
            onZoneListener?.onZone("86")
            dismiss()
        }
        mBinding.tvHk.setOnClickListener {
            onZoneListener?.onZone("852")
            dismiss()
        }
    }

    fun setOnZoneListener(listener: OnZoneListener) {
        this.onZoneListener = listener
    }

    override fun onCreateShowAnimation(): Animation {
        // Starts one full popup height above its final spot (-1f) and slides down to 0.
        return createTranslateAnimation(-1f, 0f)
    }

    override fun onCreateDismissAnimation(): Animation {
        // The reverse of the show animation: it slides up by one full height while closing.
        return createTranslateAnimation(0f, -1f)
    }

    /**
     * Only Y moves, and each value is a fraction of the popup's own height. For a 200 px popup,
     * -1f means 200 px up. The decelerate interpolator starts fast and eases into the end
     * position.
     */
    private fun createTranslateAnimation(start: Float, end: Float): Animation {
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            start,
            Animation.RELATIVE_TO_SELF,
            end
        )
        animation.duration = 500
        animation.interpolator = DecelerateInterpolator()
        return animation
    }

    interface OnZoneListener {
        fun onZone(zone: String)
    }
}
