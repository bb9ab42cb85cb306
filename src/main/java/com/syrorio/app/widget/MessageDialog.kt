/*
 * A confirmation dialog set up through chained setters. newInstance creates it, and each setter
 * stores a value in a field and returns the same instance. doBusiness then binds mView to
 * DialogMessageBinding and applies the stored values. Since doBusiness is the only place that
 * reads these fields, setters take effect only if called before it runs. Cancel always dismisses;
 * Confirm runs only the supplied listener and does not dismiss by itself.
 */
package com.syrorio.app.widget

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.widget.DrawableBuilder
import com.syrorio.app.R
import com.syrorio.app.databinding.DialogMessageBinding

class MessageDialog : BaseDialog() {

    companion object {
        fun newInstance(): MessageDialog {
            return MessageDialog()
        }
    }

    private var mTitle: String? = null
    private var mMessage: String? = null
    /**
     * Applied through TextView.setTextSize(float), so the value is in sp.
     */
    private var mTextSize = 16f
    /**
     * Resolved to a color value once, when the dialog object is created.
     */
    private var mTextColor = ColorUtils.getColor(R.color.gray_33)
    private var mBtnCancelVisibility = true
    private var mListener: View.OnClickListener? = null
    private var mTouchOutsideClickable = true

    override fun onBindLayout(): Int {
        return R.layout.dialog_message
    }

    override fun doBusiness() {
        val binding = DialogMessageBinding.bind(mView)
        // Only false is applied; when true, the dialog keeps its default touch-outside behavior.
        if (!mTouchOutsideClickable) {
            dialog?.setCanceledOnTouchOutside(false)
        }
        binding.cl.background = DrawableBuilder().corner(8f).fill(Color.WHITE).build()
        // The title view is shown only for a non-empty title; otherwise its visibility from the
        // layout is kept.
        if (!StringUtils.isEmpty(mTitle)) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = mTitle
        }
        binding.tvMessage.setTextSize(mTextSize)
        binding.tvMessage.setTextColor(mTextColor)
        binding.tvMessage.text = mMessage

        binding.btnCancel.visibility = if (mBtnCancelVisibility) View.VISIBLE else View.GONE
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // With no listener set, mListener is null and Confirm gets no click action; a listener
        // that should close the dialog must call dismiss itself.
        binding.btnConfirm.setOnClickListener(mListener)
    }

    fun setTitle(title: String): MessageDialog {
        this.mTitle = title
        return this
    }

    fun setTitle(@StringRes title: Int): MessageDialog {
        return setTitle(StringUtils.getString(title))
    }

    /**
     * A null textSize or textColor keeps the current value, so earlier settings carry over;
     * textColor is a color resource id resolved here.
     */
    fun setMessage(
        message: String, textSize: Float?, @ColorRes textColor: Int?
    ): MessageDialog {
        if (null != textSize) {
            mTextSize = textSize
        }
        if (null != textColor) {
            mTextColor = ColorUtils.getColor(textColor)
        }
        this.mMessage = message
        return this
    }

    fun setMessage(@StringRes message: Int, textSize: Float?, @ColorRes textColor: Int?): MessageDialog {
        return setMessage(StringUtils.getString(message), textSize, textColor)
    }

    /**
     * Keeps the current text size and color.
     */
    fun setMessage(@StringRes message: Int): MessageDialog {
        return setMessage(StringUtils.getString(message), null, null)
    }

    fun setCancelButtonVisibility(visibility: Boolean): MessageDialog {
        this.mBtnCancelVisibility = visibility
        return this
    }

    fun setOnClickListener(listener: View.OnClickListener): MessageDialog {
        this.mListener = listener
        return this
    }

    fun setTouchOutsideClickable(clickable: Boolean): MessageDialog {
        this.mTouchOutsideClickable = clickable
        return this
    }
}
