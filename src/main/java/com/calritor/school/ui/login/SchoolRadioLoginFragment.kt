/*
 * Runs a login screen where the user picks a student or teacher role, enters an account and
 * password, and must tick the agreement checkbox before the request goes to UserViewModel.
 * initView binds the layout and builds the agreement text with two tappable links that open web
 * pages. doBusiness wires the clicks and observes the login result. mLoginRole is the shared
 * state: roleSwitch writes it and the login button reads it. On success the observer stores the
 * user, opens the main activity, closes the other activities and, on a first login, opens password
 * reset.
 */
package com.calritor.school.ui.login

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.ext.visible
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolLoginManager
import com.calritor.school.SchoolUserManager
import com.calritor.school.SystemManager
import com.calritor.school.databinding.FragmentLoginRadioSchoolBinding
import com.calritor.school.ui.SchoolMainActivity
import com.calritor.school.ui.user.UserViewModel
import com.calritor.school.ui.user.WebviewActivity
import com.calritor.school.util.CustomToast
import com.calritor.school.util.ResourceStringUtils

class SchoolRadioLoginFragment : BaseFragment() {

    companion object {
        val TAG = SchoolRadioLoginFragment::class.java.simpleName

        private const val DialogTAG = "SchoolRadioLoginDialogFragment"
    }

    private lateinit var mBinding: FragmentLoginRadioSchoolBinding

    private val mViewModel by viewModels<UserViewModel>()

    /*
    * 学生 教师
    *  1     2
    * */
    private var mLoginRole = 1

    override fun onBindLayout(): Int = R.layout.fragment_login_radio_school


    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // contentView must be non-null. Otherwise mBinding stays unset and the first access below
        // throws UninitializedPropertyAccessException.
        contentView?.let {
            mBinding = FragmentLoginRadioSchoolBinding.bind(contentView)
        }

        mBinding.etAccount.drawableBuilder(
            Color.WHITE,
            4f,
            0.5f,
            ColorUtils.getColor(R.color.grey_300)
        )
        mBinding.etPassword.drawableBuilder(
            Color.WHITE,
            4f,
            0.5f,
            ColorUtils.getColor(R.color.grey_300)
        )

        mBinding.viewStudent.drawableBuilder(
            ColorUtils.getColor(R.color.blue_400_alpha_30),
            35f
        )
        mBinding.viewTeacher.drawableBuilder(
            ColorUtils.getColor(R.color.blue_400_alpha_30),
            35f
        )

        // Without LinkMovementMethod the click spans below are drawn but never receive taps.
        mBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        // Builds text1 + text4 + text3 + text2, all at 11 sp. Each setClickSpan applies to the
        // segment appended just before it, so only text4 and text2 are links.
        mBinding.tvProtocol.text = SpanUtils()
            .append(ResourceStringUtils.getString(context, R.string.login_protocol_text1))
            .setFontSize(11, true)
            .append(ResourceStringUtils.getString(context, R.string.login_protocol_text4))
            .setFontSize(11, true)
            .setClickSpan(
                ColorUtils.getColor(R.color.main), false
            ) {
                // The link's own label becomes the WebView title, and the current language type is
                // added as a query parameter to the privacy URL.
                val text = getString(R.string.login_protocol_text4)
                WebviewActivity.start(
                    mContext,
                    text,
                    Const.PROTOCOL_PRIVACY + "?languageType=${AppLanguageUtils.getLanguageType()}"
                )
            }
            .append(ResourceStringUtils.getString(context, R.string.login_protocol_text3))
            .setFontSize(11, true)
            .append(ResourceStringUtils.getString(context, R.string.login_protocol_text2))
            .setFontSize(11, true)
            .setClickSpan(
                ColorUtils.getColor(R.color.main), false
            ) {
                // Same as the privacy link, but it opens the service URL with the text2 label.
                val text = getString(R.string.login_protocol_text2)
                WebviewActivity.start(
                    mContext,
                    text,
                    Const.PROTOCOL_SERVE + "?languageType=${AppLanguageUtils.getLanguageType()}"
                )
            }.create()
    }


    override fun doBusiness() {
        mBinding.tvLoginStudent.setOnClickListener {
            roleSwitch(true)
        }

        mBinding.tvLoginTeacher.setOnClickListener {
            roleSwitch(false)
        }

        mBinding.btnLogin.setOnClickListener {
            // Both fields are cleared of focus-based keyboard input before validation, so the
            // keyboard closes even when the agreement check fails.
            KeyboardUtils.hideSoftInput(mBinding.etAccount)
            KeyboardUtils.hideSoftInput(mBinding.etPassword)
            if (!mBinding.cbProtocol.isChecked) {
                CustomToast.showShort(R.string.login_please_tick_the_agreement)
                return@setOnClickListener
            }
            // The account and password are sent as raw text. No trimming or empty check happens
            // here.
            mViewModel.login(
                mLoginRole,
                mBinding.etAccount.text.toString(),
                mBinding.etPassword.text.toString()
            )
        }

        // Fires only for non-null results. The manager calls run before SchoolMainActivity starts,
        // so the main screen finds the saved user and login state.
        mViewModel.loginResult.observeNonNull(this) {
            SystemManager.toSchool()
            SchoolUserManager.saveUserInfo(it)
            SchoolLoginManager.login()
            SchoolMainActivity.start(requireActivity())
            ActivityUtils.finishAllActivitiesExceptNewest()
            // etPassword still holds what was typed, so reset password receives the current
            // password when the server sets firstFlag.
            if (it.firstFlag) ResetPasswordActivity.start(
                requireActivity(),
                mBinding.etPassword.text.toString()
            )
            // Finishes the hosting login activity after the next screens are launched.
            requireActivity().finish()
        }
    }

    private fun roleSwitch(isStudent: Boolean) {
        if (isStudent) {
            mBinding.tvLoginStudent.setTextColor(ColorUtils.getColor(R.color.grey_800))
            mBinding.tvLoginTeacher.setTextColor(ColorUtils.getColor(R.color.grey_500))
            mBinding.viewStudent.visible()
            mBinding.viewTeacher.invisible()
            mLoginRole = 1
        } else {
            mBinding.tvLoginTeacher.setTextColor(ColorUtils.getColor(R.color.grey_800))
            mBinding.tvLoginStudent.setTextColor(ColorUtils.getColor(R.color.grey_500))
            mBinding.viewTeacher.visible()
            mBinding.viewStudent.invisible()
            mLoginRole = 2
        }
        // Clearing both fields on every switch keeps credentials typed for one role from being
        // submitted under the other.
        mBinding.etAccount.setText("")
        mBinding.etPassword.setText("")
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onLazyInitView() {
    }
}
