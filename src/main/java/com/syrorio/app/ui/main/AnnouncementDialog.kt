/*
 * Shows an announcement built from an AnnouncementEntity that newInstance stores in the arguments
 * and onParseIntent reads back into mData. doBusiness binds the view and picks a layout from the
 * entity's status. Status 1 shows a maintenance notice with the entity's content and a confirm
 * button that closes the dialog. Any other status shows a blocking update notice with formatted
 * start and end times and no confirm button. Whatever way the dialog closes, onDismiss calls the
 * optional listener.
 */
package com.syrorio.app.ui.main

import android.graphics.Color
import android.os.Bundle
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.widget.DrawableBuilder
import com.syrorio.app.R
import com.syrorio.app.databinding.DialogMaintenanceAnnouncementBinding

class AnnouncementDialog : BaseDialog() {

    private lateinit var mBinding: DialogMaintenanceAnnouncementBinding

    private var mData: AnnouncementEntity? = null

    var listener: (() -> Unit)? = null

    override fun onParseIntent(bundle: Bundle) {
        super.onParseIntent(bundle)
        // If the argument is missing, this cast throws because the target type is non-null.
        mData = bundle.getSerializable(BUNDLE_DATA) as AnnouncementEntity
    }

    override fun doBusiness() {
        mBinding = DialogMaintenanceAnnouncementBinding.bind(mView)
        mBinding.root.background = DrawableBuilder().corner(8f).fill(Color.WHITE).build()
        // When mData is null, no title or content is set, and only the background and confirm
        // click are applied.
        mData?.let {
            // Only status 1 (HINT) gets the notice the user can close; UPDATE (3) and every other
            // value fall into the blocking branch.
            when (it.status) {
                1 -> {
                    mBinding.tvTitle.setText(R.string.maintenance_announcement)
                    mBinding.tvContent.setText(it.content)
                }
                else -> {
                    dialog?.setCancelable(false)
                    dialog?.setCanceledOnTouchOutside(false)
                    // Returning true for the back key consumes it, so back cannot close the dialog
                    // even apart from setCancelable.
                    dialog?.setOnKeyListener { _, keyCode, _ ->
                        keyCode == KeyEvent.KEYCODE_BACK
                    }
                    mBinding.line.visibility = View.GONE
                    // With confirm hidden, nothing in this dialog lets the user close it.
                    mBinding.tvConfirm.visibility = View.GONE

                    mBinding.tvTitle.setText(R.string.update_hint)
                    mBinding.tvContent.gravity = Gravity.CENTER
                    // Gives month-day and hour-minute with no year, for example "03-05 14:30" for
                    // both ends of the window.
                    val formatStr = TimeUtils.getSafeDateFormat("MM-dd HH:mm")
                    val start = TimeUtils.millis2String(it.update_start_time, formatStr)
                    val end = TimeUtils.millis2String(it.update_end_time, formatStr)
                    mBinding.tvContent.setText(getString(R.string.update_hint_content, start, end))
                }
            }
        }
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun onBindLayout(): Int = R.layout.dialog_maintenance_announcement

    /**
     * Runs on every dismissal, whether from the confirm button or from code elsewhere.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.invoke()
    }

    companion object {

        private const val BUNDLE_DATA = "data"

        fun newInstance(entity: AnnouncementEntity) = AnnouncementDialog().apply {
            arguments = Bundle().apply {
                putSerializable(BUNDLE_DATA, entity)
            }
        }

        const val HINT = 1
        const val UPDATE = 3

    }

}
