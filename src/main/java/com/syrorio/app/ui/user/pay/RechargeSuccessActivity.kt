/*
 * Shows a confirmation screen whose only action closes it. start() launches it with no extras.
 * initData gives it a white status bar, and the confirm button finishes the activity.
 */
package com.syrorio.app.ui.user.pay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.blankj.utilcode.util.BarUtils
import com.valrelia.core.base.common.BaseActivity
import com.syrorio.app.R

class RechargeSuccessActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, RechargeSuccessActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData(bundle: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.WHITE)
        // Light mode uses dark status-bar icons, so they stay visible against the white bar.
        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun doBusiness() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // If contentView is null or has no confirm button, no listener is attached and the screen
        // can only be left with Back.
        contentView?.findViewById<AppCompatButton>(R.id.confirm)
            ?.setOnClickListener {
                finish()
            }
    }

    override fun onBindLayout(): Int = R.layout.user_activity_recharge_success
}
