/*
 * Shows a name-entry dialog that the user cannot dismiss with the back key or an outside tap,
 * prefilled with the "userName" preference. Enter sends a non-blank name through
 * LiveService.updateUserName. Inside the callback, it reports the name to the listener, stores it
 * locally and dismisses. Close reports the name that was read when the dialog opened.
 * onViewCreated keeps the window unfocusable until it is shown, and onStart sets its width.
 */
package com.calritor.live.classroom.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.widget.DrawableBuilder
import com.calritor.data.NetworkClient
import com.calritor.data.response.BaseCallback
import com.calritor.live.R
import com.calritor.live.classroom.service.LiveService
import com.calritor.live.classroom.service.bean.request.UpdateNameReq
import com.calritor.live.databinding.DialogFillInNameBinding

class FillInNameDialog : BaseDialog() {

    companion object {
        fun newInstance(): FillInNameDialog {
            return FillInNameDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        // Portrait width is 72% of the app screen width, for example 1080 px gives 777.6,
        // truncated to 777. Landscape uses a fixed 280 dp. The -2 height is WRAP_CONTENT.
        dialogWindow?.setLayout(if (ScreenUtils.isPortrait()) (ScreenUtils.getAppScreenWidth() * 0.72).toInt() else ConvertUtils.dp2px(
            280f), -2)

    }

    /**
     * Stays null until setListener is called, and the ?.invoke calls below then do nothing.
     */
    private var listener: ((String) -> Unit)? = null
    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    private lateinit var mBinding: DialogFillInNameBinding

    override fun onBindLayout(): Int {
        return R.layout.dialog_fill_in_name
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                // Not focusable until shown, so showing the dialog does not bring back the navigation bar
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                dialog.setOnShowListener {
                    // Focus is restored only once the dialog is visible, so the EditText can take
                    // input, and the navigation bar is hidden again.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    BarUtils.setNavBarVisibility(window, false)
                }
            }
        }
    }

    override fun doBusiness() {
        setWidth75( false)


        // mBinding is lateinit and assigned only here, so no view access may happen before
        // doBusiness runs.
        mBinding = DialogFillInNameBinding.bind(mView)
        dialog?.apply {
            //定义是否可以关闭
            setCancelable(false)
            //外部点击的地方是否可以关闭
            setCanceledOnTouchOutside(false)

            //屏蔽返回键
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consuming the back key, together with setCancelable(false), leaves the enter
                    // and close buttons as the only ways out.
                    return@setOnKeyListener true
                } else {
                    return@setOnKeyListener false
                }

            }
        }
        val drawableBuilder = DrawableBuilder().apply {
            fill(ColorUtils.getColor(R.color.white))
            corner(8f)
        }
        mBinding.cl.background = drawableBuilder.build()

        val drawableBuilder1 = DrawableBuilder().apply {
            fill(ColorUtils.getColor(R.color.gray_f2f4f8))
            corner(6f)
        }
        // Read once when the dialog opens; the close button later reports this value, not the
        // edited text.
        val name = SPUtils.getInstance().getString("userName")
        mBinding.etFillIn.setText(name)
        mBinding.etFillIn.background = drawableBuilder1.build()

        mBinding.btnEnter.setOnClickListener {
            val editText = mBinding.etFillIn.text.toString()
            //输入内容
            if (editText.isBlank()) {
                ToastUtils.showShort(R.string.live_input_name)
            } else {
                //提交到服务器
                val serviceApi = NetworkClient.getInstance().create(LiveService::class.java)
                val req = UpdateNameReq()
                req.nick_name = editText
                // The listener call, the preference write and dismiss all wait for this callback,
                // so the dialog stays open while the request is pending.
                serviceApi.updateUserName(req).enqueue(BaseCallback {
                    // save the new name locally
                    listener?.invoke(editText)
                    SPUtils.getInstance().put("userName", editText)
                    dismiss()
                })


            }
        }
        mBinding.ivClose.setOnClickListener {
            // Reports the name stored before editing, so the caller gets a name even when the user
            // closes without saving.
            listener?.invoke(name)
            dismiss()
        }

    }


}
