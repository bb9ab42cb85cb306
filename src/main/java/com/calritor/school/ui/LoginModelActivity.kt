/*
 * Lets the user choose a login mode and confirm it. The two mode views act as a radio pair, and a
 * click on either goes through modelSwitch, which swaps both icons and colours and records the
 * choice in isSchool. Confirm reads isSchool to open the matching screen and tells SystemManager
 * which mode was entered. mBinding is set in initView, so doBusiness must run after it.
 */
package com.calritor.school.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.ext.setDrawableTop
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.R
import com.calritor.school.SystemManager
import com.calritor.school.databinding.ActivityLoginModelBinding

/**
 * 功能描述: LoginModelActivity 登录模式选择界面
 */
class LoginModelActivity : BaseActivity() {

    private lateinit var mBinding: ActivityLoginModelBinding


    /**
     * Starts in school mode, but no modelSwitch call runs at start, so the first icons and colours
     * come from the layout.
     */
    private var isSchool = true

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginModelActivity::class.java))
        }
    }

    override fun initData(bundle: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_login_model
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // With a null contentView, mBinding stays unset and the first access in doBusiness throws.
        contentView?.let {
            mBinding = ActivityLoginModelBinding.bind(it)
        }
    }

    override fun doBusiness() {

        //点击校园互动
        mBinding.tvLoginSchool.setOnClickListener {
            modelSwitch(true)
        }

        //点击同步课堂
        mBinding.tvLoginMove.setOnClickListener {
            modelSwitch(false)
        }

        //点击确认，则进入对用界面
        mBinding.btnConfirm.setOnClickListener {
            // For example, after tapping tvLoginMove, isSchool is false, so confirm takes the else
            // branch.
            if (isSchool) {
                SchoolLoginActivity.start(this)
                SystemManager.toSchool()
            } else {
                // Starts the activity by class-name string inside this app's own package, so no
                // compile-time reference to that class is needed.
                ActivityUtils.startActivity(packageName, "com.syrorio.app.ui.main.MainActivity")
                SystemManager.toSyncClass()
            }
        }
    }

    private fun modelSwitch(isSchool: Boolean) {
        mBinding.tvLoginSchool.setDrawableTop(if (isSchool) R.drawable.ic_login_school_select else R.drawable.ic_login_school_normal)
        mBinding.tvLoginMove.setDrawableTop(if (isSchool) R.drawable.ic_login_move_normal else R.drawable.ic_login_move_select)
        mBinding.tvLoginSchool.setTextColor(ColorUtils.getColor(if (isSchool) R.color.gray_33 else R.color.gray_99))
        mBinding.tvLoginMove.setTextColor(ColorUtils.getColor(if (!isSchool) R.color.gray_33 else R.color.gray_99))
        this.isSchool = isSchool
    }


}
