/*
 * Lets the user replace a password that the caller passes in through start(). The confirm button
 * sends that password and both new entries to UserViewModel.updatePassword. The screen closes only
 * when updatePasswordResult emits true. The back and skip buttons close it without saving.
 * doBusiness reads mBinding, so it relies on initView having set it first.
 */
package com.calritor.school.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.observeNonNull
import com.calritor.school.R
import com.calritor.school.databinding.ActivityResetPasswordBinding
import com.calritor.school.ui.user.UserViewModel

class ResetPasswordActivity :BaseActivity() {

    companion object{
        private const val BUNDLE_ORIGINAL_PWD = "originalPwd"

        @JvmStatic
        fun start(context: Context, originalPwd: String) {
            val intent = Intent(context, ResetPasswordActivity::class.java)
                .putExtra(BUNDLE_ORIGINAL_PWD, originalPwd)
            context.startActivity(intent)
        }
    }

    private lateinit var mOriginalPwd: String
    private lateinit var mBinding: ActivityResetPasswordBinding
    private val mViewModel: UserViewModel by viewModels()

    override fun onBindLayout(): Int = R.layout.activity_reset_password

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // A null contentView leaves mBinding unset, and the styling calls below then throw
        // UninitializedPropertyAccessException.
        contentView?.let { mBinding = ActivityResetPasswordBinding.bind(it) }
        // A missing extra is turned into the text "null" by Kotlin's nullable toString(), not into
        // an empty string.
        intent?.let { mOriginalPwd = it.getStringExtra(BUNDLE_ORIGINAL_PWD).toString() }
        mBinding.etNewPwd.drawableBuilder(
            ColorUtils.getColor(R.color.white),
            6f,
            0.5f,
            ColorUtils.getColor(R.color.grey_300)
        )
        mBinding.etNewPwdConfirm.drawableBuilder(
            ColorUtils.getColor(R.color.white),
            6f,
            0.5f,
            ColorUtils.getColor(R.color.grey_300)
        )
    }

    override fun initData(bundle: Bundle?) {

    }

    override fun doBusiness() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.btnConfirm.setOnClickListener {
            // Both entries are passed as typed; any check that they match is left to
            // updatePassword.
            mViewModel.updatePassword(mOriginalPwd, mBinding.etNewPwd.text.toString(), mBinding.etNewPwdConfirm.text.toString())
        }
        mBinding.btnSkip.setOnClickListener {
            finish()
        }
        // A false result keeps the screen open so the user can try again.
        mViewModel.updatePasswordResult.observeNonNull(this){
            if (it){
                finish()
            }
        }
    }

}
