/*
 * Shows a non-cancellable dialog for editing a live user's display name and avatar. newInstance
 * stores both values as arguments, and onParseIntent reads them back; doBusiness then fills the
 * fields and wires the clicks and observer. Tapping the avatar opens a single cropped image
 * picker, and the picked file goes to the activity-scoped LiveViewModel for upload. When
 * headPortraitLiveDate emits a URL, the dialog shows it and reports it at once. Confirm reports
 * the typed name with the current avatar URL, then dismisses.
 */
package com.calritor.school.ui.live.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import coil.load
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.observeNonNull
import com.luck.picture.lib.entity.LocalMedia
import com.calritor.school.R
import com.calritor.school.databinding.DialogLiveUserInfoUpdateBinding
import com.calritor.school.ui.live.LiveViewModel
import com.calritor.school.ui.live.helper.LiveVideoPlayerHelper
import com.calritor.school.util.PictureUtils
import com.calritor.school.util.SimpleResult

class LiveUserInfoUpdateDialog : BaseDialog() {
    private lateinit var mBinding: DialogLiveUserInfoUpdateBinding

    /**
     * Defaults to a no-op. It can fire several times: once per avatar URL emitted and once on a
     * successful confirm.
     */
    var onInfoUpdateListener: (Update) -> Unit = {}

    private var mName: String = ""

    private var mHeadUrl: String = ""

    private val mLiveViewModel by activityViewModels<LiveViewModel>()

    override fun onBindLayout() = R.layout.dialog_live_user_info_update

    override fun onParseIntent(bundle: Bundle) {
        // A missing key reads as an empty string, so both fields are never null.
        mName = bundle.getString(ARGUMENT_NAME, "")
        mHeadUrl = bundle.getString(ARGUMENT_HEAD, "")
    }

    override fun doBusiness() {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog can only be closed via its buttons
        dialog!!.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(
                dialog: DialogInterface?, keyCode: Int, event: KeyEvent?
            ): Boolean {
                return keyCode == KeyEvent.KEYCODE_BACK
            }
        })

        mBinding = DialogLiveUserInfoUpdateBinding.bind(mView)

        mBinding.container.drawableBuilder(Color.WHITE, 4f)
        mBinding.etUpdateName.drawableBuilder(
            ColorUtils.getColor(R.color.blue_grey_50),
            4f
        )

        mBinding.ivInfoHead.load(mHeadUrl)
        mBinding.etUpdateName.setText(mName)

        handleClick()
        handleObserver()
    }

    private fun handleObserver() {
        // Reports mName as last stored, not the current text field, so unsaved edits to the name
        // are not included here.
        mLiveViewModel.headPortraitLiveDate.observeNonNull(this) {
            mHeadUrl = it
            mBinding.ivInfoHead.load(mHeadUrl)
            onInfoUpdateListener(Update(mName, mHeadUrl))
        }
    }

    private fun handleClick() {
        // 关闭弹窗
        mBinding.ivClose.setOnClickListener { dismiss() }
        // 更换头像
        mBinding.ivInfoHead.setOnClickListener {
            LiveVideoPlayerHelper.keepFetchStream = true
            PictureUtils.selectSingle(mActivity, isCrop = true, resultCallbackListener = object : SimpleResult() {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null or empty result, such as a cancelled pick, does nothing; only the
                    // first item is used, since the picker is single-select.
                    if (!result.isNullOrEmpty()) {
                        val media = result[0]
                        // The cropped path is uploaded, not the original, along with the media's
                        // width and height.
                        mLiveViewModel.fetchFileUrl(
                            media.cutPath,
                            fileType = 1,
                            width = media.width,
                            height = media.height
                        )
                    }
                }
            })
        }
        // 保存
        mBinding.tvConfirm.setOnClickListener {
            mName = mBinding.etUpdateName.text.toString()
            // Whitespace-only input such as "   " counts as blank and keeps the dialog open.
            if (mName.isBlank()) {
                ToastUtils.showShort(R.string.user_update_name_new)
            } else {
                onInfoUpdateListener(Update(mName, mHeadUrl))
                dismiss()
            }
        }
    }

    /**
     * Both fields are nullable with defaults, but this dialog always passes non-null strings.
     */
    data class Update(
        val name: String? = null,
        val headUrl: String? = null
    )

    companion object {

        private const val ARGUMENT_NAME = "name"

        private const val ARGUMENT_HEAD = "head"

        @JvmStatic
        fun newInstance(
            name: String, headUrl: String
        ): LiveUserInfoUpdateDialog {
            // These keys must match the ones onParseIntent reads.
            val args = bundleOf(ARGUMENT_NAME to name, ARGUMENT_HEAD to headUrl)
            val fragment = LiveUserInfoUpdateDialog()
            fragment.arguments = args
            return fragment
        }

    }

}
