/*
 * Lets the user change their password through three text fields and a confirm button. initView
 * binds the layout and gives all three fields the same rounded, outlined background. doBusiness
 * sends the raw field texts to UserViewModel.updatePassword and watches updateInfoResult, where a
 * true value shows a success toast and closes the screen. mBinding is set only in initView, so
 * initView must run with a non-null view before doBusiness touches the fields.
 */
package com.calritor.school.ui.user.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.observeNonNull
import com.calritor.school.R
import com.calritor.school.databinding.ActivityUpdatePasswordBinding
import com.calritor.school.ui.user.UserViewModel
import com.calritor.school.util.CustomToast
import com.calritor.school.util.defImmersionBar
import com.calritor.school.util.setToolbar
import com.calritor.school.weiget.loading.NavIconType

class UpdatePasswordActivity : BaseActivity() {
    private val mViewModel : UserViewModel by viewModels()
    private lateinit var mBinding : ActivityUpdatePasswordBinding
    private var mOriginalPwd = ""

    override fun initData(bundle: Bundle?) {
        // If the bundle or the key is missing, mOriginalPwd keeps its initial value instead of
        // being overwritten.
        bundle?.getString(ARGUMENT_ORIGINAL_PWD, "")?.let { pwd ->
            mOriginalPwd = pwd
        }
    }
    override fun onBindLayout(): Int = R.layout.activity_update_password

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // A null contentView leaves mBinding uninitialised, and the first later access to it
        // throws UninitializedPropertyAccessException.
        contentView?.let { mBinding = ActivityUpdatePasswordBinding.bind(it) }
        setToolbar(StringUtils.getString(R.string.user_update_password), NavIconType.BACK){
            defImmersionBar(it)
        }

        // The same white fill, 6f corner radius and 0.5f grey_300 stroke are repeated for each
        // field, so a style change must be made in all three calls.
        mBinding.etOriginalPwd.drawableBuilder(backgroundColor = ColorUtils.getColor(R.color.white),
            radius = 6f, strokeWidth = 0.5f, strokeColor = ColorUtils.getColor(R.color.grey_300) )
        mBinding.etNewPwd.drawableBuilder(backgroundColor = ColorUtils.getColor(R.color.white),
            radius = 6f, strokeWidth = 0.5f, strokeColor = ColorUtils.getColor(R.color.grey_300) )
        mBinding.etNewPwdConfirm.drawableBuilder(backgroundColor = ColorUtils.getColor(R.color.white),
            radius = 6f, strokeWidth = 0.5f, strokeColor = ColorUtils.getColor(R.color.grey_300) )


    }

    override fun doBusiness() {
        mBinding.btnConfirm.setOnClickListener{
            val original = mBinding.etOriginalPwd.text.toString()
            val password = mBinding.etNewPwd.text.toString()
            val confirm = mBinding.etNewPwdConfirm.text.toString()
            // The texts are passed untrimmed and unchecked, so any rule such as the new password
            // matching its confirmation is up to the view model.
            mViewModel.updatePassword( original , password, confirm)
        }


        observeNonNull(mViewModel.updateInfoResult, this){
            // Only a true result acts, so on false the screen stays open with the entered text and
            // the user can try again.
            if (it){
                CustomToast.showShort(R.string.user_success)
                finish()
            }
        }
    }


    companion object {
        private const val ARGUMENT_ORIGINAL_PWD = "originalPwd"

        @JvmStatic
        fun start(context: Context, originalPwd: String = "") {
            val intent = Intent(context, UpdatePasswordActivity::class.java)
                .putExtra(ARGUMENT_ORIGINAL_PWD, originalPwd)
            context.startActivity(intent)
        }

    }

}
