/*
 * Screen for editing the user's name: initData takes the current name from the launch extras,
 * initView fills the text field with it, and the confirm button sends the edited text to
 * UserViewModel.updateName. When updateInfoResult reports true, the new name is broadcast as an
 * UpdateInfoRequest on SharedFlowBus and the activity finishes. The name field is shared between
 * the click handler and the observer, so the broadcast carries the text last submitted.
 */
package com.calritor.school.ui.user.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.StringUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.compoent.SharedFlowBus
import com.valrelia.core.ext.observeNonNull
import com.calritor.school.R
import com.calritor.school.databinding.ActivityUpdateNameBinding
import com.calritor.school.ui.user.UserViewModel
import com.calritor.school.ui.user.bean.UpdateInfoRequest
import com.calritor.school.util.defImmersionBar
import com.calritor.school.util.setToolbar
import com.calritor.school.weiget.loading.NavIconType

class UpdateNameActivity : BaseActivity() {

    private val mViewModel: UserViewModel by viewModels()
    private lateinit var mBinding: ActivityUpdateNameBinding

    /**
     * Holds the launch value until the first confirm, then the last submitted text; it stays empty
     * when no extra was passed.
     */
    private var name = ""

    override fun initData(bundle: Bundle?) {
        bundle?.let {
            name = it.getString("userName", "")
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_update_name
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let { mBinding = ActivityUpdateNameBinding.bind(it) }
        setToolbar(StringUtils.getString(R.string.user_update_name), NavIconType.BACK) {
            defImmersionBar(it)
        }
        mBinding.etUpdateName.setText(name)
    }

    override fun doBusiness() {
        mBinding.btnConfirm.setOnClickListener {
            name = mBinding.etUpdateName.text.toString()
            mViewModel.updateName(name)
        }

        // A false result leaves the screen open, so the user can edit the text and confirm again.
        mViewModel.updateInfoResult.observeNonNull(this) {
            if (it) {
                // The first constructor argument is left null and the second carries the new name.
                SharedFlowBus.with(UpdateInfoRequest::class.java).tryEmit(UpdateInfoRequest(null, name))
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, name: String) {
            context.startActivity(
                Intent(context, UpdateNameActivity::class.java).putExtra("userName", name)
            )
        }
    }
}
