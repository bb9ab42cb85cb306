/*
 * Shows a modal agreement dialog that the user has to accept or decline before going on.
 * doBusiness blocks every way of closing it except its two buttons, paints a white rounded card
 * and builds a tappable privacy-policy line that opens a web page. Confirm records the acceptance
 * through UserConfigManager, sends message id 999 through UiMessageUtils and dismisses. Cancel
 * dismisses and then finishes every activity. Both paths go through onDismiss, so the optional
 * listener runs whichever button was pressed.
 */
package com.syrorio.app.ui.init

import android.content.DialogInterface
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.widget.DrawableBuilder
import com.syrorio.app.R
import com.syrorio.app.component.UserConfigManager
import com.syrorio.app.ui.other.CommonWebViewActivity
import com.calritor.data.HybridPage

class AgreementDialog : BaseDialog() {

    override fun onBindLayout(): Int {
        return R.layout.init_dialog_agreement
    }

    override fun doBusiness() {
        // Together with the key listener below, this leaves only the two buttons as a way to close
        // the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Swallow the back key so the agreement cannot be skipped
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        val drawable = DrawableBuilder()
            .fill(Color.WHITE)
            .corner(8f)
            .build()
        requireView().findViewById<ConstraintLayout>(R.id.container).background = drawable

        // The policy text is gray, and the click span draws it in the accent colour with
        // underlining off (false); create() applies the spans to the TextView.
        SpanUtils.with(requireView().findViewById<TextView>(R.id.tvPrivacyAgreement))
            .append(getString(R.string.login_privacy_policy))
            .setForegroundColor(ColorUtils.getColor(R.color.gray_66))
            .setClickSpan(
                ColorUtils.getColor(R.color.colorAccent),
                false
            ) {
                CommonWebViewActivity.start(
                    mContext,
                    getString(R.string.privacy_agreement), HybridPage.privacy()
                )
            }
            .create()

        // Lets tvContent scroll its own text when the agreement is taller than the view.
        requireView().findViewById<AppCompatTextView>(R.id.tvContent).movementMethod =
            ScrollingMovementMethod.getInstance()
        requireView().findViewById<AppCompatTextView>(R.id.tvConfirm).setOnClickListener {
            UserConfigManager.setFirstMemory()
            UiMessageUtils.getInstance().send(999)
            dismiss()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            // Dismissing first runs onDismiss, and with it the listener, before every activity is
            // finished.
            dismiss()
            ActivityUtils.finishAllActivities()
        }
    }

    /**
     * Called on every dismissal, whether accepted or declined, so it alone cannot tell the two
     * choices apart.
     */
    var listener: (() -> Unit)? = null
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.invoke()
    }

    companion object {
        fun newInstance(): AgreementDialog {
            return AgreementDialog()
        }
    }

}
