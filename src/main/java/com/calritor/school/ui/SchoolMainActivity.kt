/*
 * Hosts SchoolMainFragment in the container layout, sets the TUI licence in the business step, and
 * sends Back to the device home screen instead of closing.
 */
package com.calritor.school.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.util.AndroidXFragmentUtils
import com.calritor.school.R
import com.calritor.school.ui.live.sdk.trtc.TUIConfig

class SchoolMainActivity : BaseActivity() {
    override fun initData(bundle: Bundle?) {}

    override fun onBindLayout(): Int = R.layout.container

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            AndroidXFragmentUtils.add(
                supportFragmentManager, SchoolMainFragment.newInstance(),
                R.id.container
            )
        }
    }

    override fun doBusiness() {
        TUIConfig.setLicence(this)
    }

    /**
     * Back leaves this activity alive beneath the home screen.
     */
    override fun onBackPressed() {
        ActivityUtils.startHomeActivity()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SchoolMainActivity::class.java))
        }
    }
}
