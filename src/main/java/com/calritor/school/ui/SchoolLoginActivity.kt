/*
 * Runs the school login screen. The user picks the student or teacher role, enters an account and
 * password, and must tick the agreement box before the button passes the role and both texts to
 * UserViewModel.login. A delivered loginResult stores the user and sets the login state. It then
 * opens SchoolMainActivity, clears the older activities and closes this screen, opening the
 * password reset screen first when the result carries firstFlag. mLoginRole links the role tabs to
 * the login call, and mBinding must be bound in initView before any view is touched.
 */
package com.calritor.school.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.ext.visible
import com.valrelia.core.util.AppLanguageUtils
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolLoginManager
import com.calritor.school.SchoolUserManager
import com.calritor.school.SystemManager
import com.calritor.school.databinding.ActivitySchoolLoginBinding
import com.calritor.school.ui.login.ResetPasswordActivity
import com.calritor.school.ui.user.UserViewModel
import com.calritor.school.ui.user.WebviewActivity
import com.calritor.school.util.CustomToast

class SchoolLoginActivity : BaseActivity() {
    private lateinit var mBinding: ActivitySchoolLoginBinding
    /**
     * Scoped to this activity through viewModels(), so it outlives configuration changes and keeps
     * feeding the loginResult observer.
     */
    private val mViewModel: UserViewModel by viewModels()

    override fun initData(bundle: Bundle?) {
        // init() must come last, since it applies the dark status bar font and white navigation
        // bar set on the builder before it.
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.init()
    }

    override fun onBindLayout(): Int = R.layout.activity_school_login

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Binds to the already inflated layout instead of inflating a new one; viewInit right
        // below reads mBinding, so binding has to happen first.
        contentView?.let {
            mBinding = ActivitySchoolLoginBinding.bind(it)
        }
        viewInit()
    }

    override fun doBusiness() {
        handleClick()

        // Order matters here: user info is saved and the login state set before SchoolMainActivity
        // is started.
        mViewModel.loginResult.observeNonNull(this) { result ->
            // 保存用户信息
            SchoolUserManager.saveUserInfo(result)

            SchoolLoginManager.login()

            SchoolMainActivity.start(this)
            // Finishes every activity but the newest one in the stack.
            ActivityUtils.finishAllActivitiesExceptNewest()
            if (result.firstFlag) {
                // On a first login the reset screen opens on top, given the password just typed,
                // read from the field before finish().
                ResetPasswordActivity.start(this, mBinding.etPassword.getText().toString())
            }
            // Runs in every case, so this screen closes even when the reset screen was opened.
            finish()
        }
    }

    // 1 = student, 2 = teacher
    private var mLoginRole = 1

    private fun handleClick() {
        mBinding.ivClose.setOnClickListener {
            finish()
        }

        mBinding.tvLoginStudent.setOnClickListener {
            roleSwitch(true)
        }

        mBinding.tvLoginTeacher.setOnClickListener {
            roleSwitch(false)
        }

        mBinding.btnLogin.setOnClickListener {
            // Until the agreement box is ticked, nothing reaches the view model.
            if (!mBinding.cbProtocol.isChecked) {
                CustomToast.showShort(R.string.login_please_tick_the_agreement)
                return@setOnClickListener
            }

            // Sends the role set by roleSwitch with the raw field texts; no trimming or empty
            // check happens here.
            mViewModel.login(
                mLoginRole, mBinding.etAccount.getText().toString(), mBinding.etPassword.getText().toString()
            )
        }

        // Leaves the school side: runs SystemManager.toSyncClass, finishes every activity and
        // starts the main activity named by class string in this app's package.
        mBinding.tvTogglePlatform.setOnClickListener {
            SystemManager.toSyncClass()
            ActivityUtils.finishAllActivities()
            ActivityUtils.startActivity(packageName, "com.syrorio.app.ui.main.MainActivity")
        }
    }

    private fun viewInit() {
        //设置背景
        mBinding.etAccount.drawableBuilder(
            Color.WHITE, 4, 0.5f, ColorUtils.getColor(R.color.grey_300)
        )
        mBinding.etPassword.drawableBuilder(
            Color.WHITE, 4, 0.5f, ColorUtils.getColor(R.color.grey_300)
        )
        mBinding.viewStudent.drawableBuilder(
            ColorUtils.getColor(R.color.blue_400_alpha_30), 35f
        )
        mBinding.viewTeacher.drawableBuilder(
            ColorUtils.getColor(R.color.blue_400_alpha_30), 35f
        )
        // The close button shows only when LoginModelActivity is in the stack; invisible keeps its
        // layout space when hidden.
        if (ActivityUtils.isActivityExistsInStack(LoginModelActivity::class.java)) {
            mBinding.ivClose.visible()
        } else {
            mBinding.ivClose.invisible()
        }
        // Without LinkMovementMethod the click spans set below would not receive taps.
        mBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        // Builds the agreement sentence from four string parts at 11sp. Parts two and four are
        // clickable in the main color and open WebviewActivity with the service or privacy URL
        // plus a languageType query from AppLanguageUtils.
        mBinding.tvProtocol.text = SpanUtils()
            .append(StringUtils.getString(R.string.login_protocol_text1))
            .setFontSize(11, true)
            .append(StringUtils.getString(R.string.login_protocol_text2))
            .setFontSize(11, true)
            .setClickSpan(ColorUtils.getColor(R.color.main), false) {
                WebviewActivity.start(
                    mActivity, StringUtils.getString(R.string.login_protocol_text2),
                    Const.PROTOCOL_SERVE + "?languageType=" + AppLanguageUtils.getLanguageType()
                )
            }
            .append(StringUtils.getString(R.string.login_protocol_text3))
            .setFontSize(11, true)
            .append(StringUtils.getString(R.string.login_protocol_text4))
            .setFontSize(11, true)
            .setClickSpan(ColorUtils.getColor(R.color.main), false) {
                WebviewActivity.start(
                    mActivity, StringUtils.getString(R.string.login_protocol_text4),
                    Const.PROTOCOL_PRIVACY + "?languageType=" + AppLanguageUtils.getLanguageType()
                )
            }
            .create()
    }

    /**
     * Highlights the chosen tab and indicator, dims the other and clears both fields, so
     * credentials typed for one role are not carried over; e.g. tapping the teacher tab sets
     * mLoginRole to 2.
     */
    private fun roleSwitch(isStudent: Boolean) {
        if (isStudent) {
            mLoginRole = 1
            mBinding.tvLoginStudent.setTextColor(ColorUtils.getColor(R.color.gray_33))
            mBinding.tvLoginTeacher.setTextColor(ColorUtils.getColor(R.color.gray_99))
            mBinding.viewStudent.visible()
            mBinding.viewTeacher.invisible()
        } else {
            mLoginRole = 2
            mBinding.tvLoginTeacher.setTextColor(ColorUtils.getColor(R.color.gray_33))
            mBinding.tvLoginStudent.setTextColor(ColorUtils.getColor(R.color.gray_99))
            mBinding.viewTeacher.visible()
            mBinding.viewStudent.invisible()
        }
        mBinding.etAccount.setText("")
        mBinding.etPassword.setText("")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the movement method from the protocol view once the screen is destroyed.
        mBinding.tvProtocol.movementMethod = null
    }

    companion object {
        /**
         * Starts the screen with no extras, so the role always begins as student.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SchoolLoginActivity::class.java))
        }
    }

}
