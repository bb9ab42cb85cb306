/*
 * Prompts the user to update the app, using content, action and fallback url passed as arguments.
 * Action 2 forces the update: the dialog cannot be cancelled, the "later" button is hidden, and
 * "update now" is narrowed with fixed margins. Any other action styles "later" as a grey button
 * that dismisses. "Update now" opens the Play Store page for this package, or the given url if no
 * activity handles that intent. onDismiss calls the optional listener.
 */
package com.syrorio.app.ui.main

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.widget.DrawableBuilder
import com.syrorio.app.R
import com.syrorio.app.databinding.DialogUpdateApplicationBinding

class UpdateApplicationDialog : BaseDialog() {

    private var content: String? = null
    /**
     * Holds 0 until onParseIntent runs, because getInt returns 0 for a missing key, which counts
     * as the optional mode.
     */
    private var action = 0
    private var url: String? = null

    var listener: (() -> Unit)? = null

    override fun doBusiness() {
        val mBinding = DialogUpdateApplicationBinding.bind(mView)
        if (action == 2) {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
            mBinding.btnUpdateLater.visibility = View.GONE
            val cLp =
                mBinding.btnUpdateNow.layoutParams as ConstraintLayout.LayoutParams
            // Margins in LayoutParams are raw pixels, so 105 is not scaled by screen density.
            cLp.rightMargin = 105
            cLp.leftMargin = 105
            mBinding.btnUpdateNow.layoutParams = cLp
        } else {
            mBinding.btnUpdateLater.background =
                DrawableBuilder().corner(4f).fill(ColorUtils.getColor(R.color.gray_f6f6f6))
                    .build()
        }
        mBinding.cl.background = DrawableBuilder().corner(8f).fill(Color.WHITE).build()
        mBinding.btnUpdateNow.background =
            DrawableBuilder().corner(4f).fill(ColorUtils.getColor(R.color.colorAccent)).build()

        mBinding.tvUpdateContent.text = content
        mBinding.btnUpdateLater.setOnClickListener {
            dismiss()
        }
        // Tapping here does not dismiss the dialog, so in forced mode it stays open when the user
        // returns.
        mBinding.btnUpdateNow.setOnClickListener {
            val appPackageName: String = AppUtils.getAppPackageName() // getPackageName() from Context or Activity object
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=$appPackageName")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)))
            }
        }
    }

    override fun onBindLayout(): Int = R.layout.dialog_update_application

    override fun onParseIntent(bundle: Bundle) {
        content = bundle.getString("content")
        // The keys must match the ones newInstance writes: "content", "action" and "url".
        action = bundle.getInt("action")
        url = bundle.getString("url")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.invoke()
    }

    companion object {
        fun newInstance(content: String, action: Int, url: String) = UpdateApplicationDialog().apply {
            arguments = Bundle().apply {
                putString("content", content)
                putInt("action", action)
                putString("url", url)
            }
        }

    }

}
