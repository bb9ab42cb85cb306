/*
 * Bottom-anchored chat input dialog that shows the soft keyboard 300 ms after setup, lets the user
 * switch between the keyboard and an emoji grid, and passes trimmed, non-blank text to the send
 * listener before clearing the field and dismissing. The flags isFirstShowKeyboard and
 * isEmojiToggle are shared by the keyboard height listener, the toggle and input clicks, and
 * onDismiss. Together they decide when a closing keyboard should also close the dialog. Both
 * inserted emoji and typed text are passed through FaceManager.handlerEmojiText so emoji are drawn
 * in the field.
 */
package com.calritor.school.ui.live.chat

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.isVisible
import com.valrelia.core.ext.visible
import com.calritor.school.R
import com.calritor.school.databinding.DialogLiveChatInputBinding
import com.calritor.school.ui.live.face.Emoji
import com.calritor.school.ui.live.face.FaceManager

/**
 * 聊天输入框
 */
class LiveChatInputDialog : BaseDialog(), BaseQuickAdapter.OnItemClickListener,
    TextWatcher {

    private lateinit var mBinding: DialogLiveChatInputBinding
    private lateinit var mEmojiAdapter: LiveChatInputEmojiAdapter
    private var mInputContent: String = ""
    /**
     * Stays false until the delayed keyboard show has run, so the height listener cannot dismiss
     * the dialog before the keyboard has first opened.
     */
    private var isFirstShowKeyboard = false
    /**
     * True while the emoji grid replaces the keyboard, so hiding the keyboard for the grid does
     * not close the dialog.
     */
    private var isEmojiToggle = false
    private var mSendListener: ((String) -> Unit)? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val lp = attributes
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            lp.dimAmount = 0f
            this.attributes = lp
            setGravity(Gravity.BOTTOM)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onParseIntent(bundle: Bundle) {}

    override fun onBindLayout(): Int = R.layout.dialog_live_chat_input

    override fun doBusiness() {
        mBinding = DialogLiveChatInputBinding.bind(mView)
        initView()
    }

    private fun initView() {
        dialog?.window?.let {
            KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                LogUtils.e(height)
                // A height under 300 counts as the keyboard being closed. For example, if the user
                // closes the keyboard after the first show, the height drops to 0 and the dialog
                // is dismissed, unless the emoji grid is open.
                if (height < 300 && isFirstShowKeyboard && !isEmojiToggle) {
                    dismiss()
                }
            }
        }
        // 表情设置
        initFaceView()
        mBinding.tvSend.drawableBuilder(
            ColorUtils.getColor(R.color.main),
            4f
        )
        // 点击切换键盘和表情
        mBinding.ivInputToggle.setOnClickListener {
            showEmoji()
        }
        mBinding.etInput.addTextChangedListener(this)
        // 点击输入切换到键盘
        mBinding.etInput.setOnClickListener {
            isEmojiToggle = false
            mBinding.ivInputToggle.setImageResource(R.drawable.ic_expression)
            mBinding.rvExpression.gone()
            KeyboardUtils.showSoftInput(mBinding.etInput)
        }
        // 点击发送按钮
        mBinding.tvSend.setOnClickListener {
            val sendContent = mBinding.etInput.text.toString().trim()
            if (sendContent.isBlank()) {
                ToastUtils.showShort(R.string.live_school_input_hint)
                return@setOnClickListener
            }
            // The listener is optional; with none set, the text is still cleared and the dialog
            // still closes.
            mSendListener?.invoke(sendContent)
            mBinding.etInput.setText("")
            dismiss()
        }
        // Only after this delayed keyboard request is isFirstShowKeyboard set, which arms the
        // dismiss-on-close check.
        ThreadUtils.runOnUiThreadDelayed({
            // 延时弹出键盘
            KeyboardUtils.showSoftInput(mBinding.etInput)
            isFirstShowKeyboard = true
        }, 300)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val emoji = mEmojiAdapter.getItem(position) ?: return
        // The emoji's filter text is inserted at the cursor, then the whole text is run through
        // FaceManager again so the new code is drawn as an emoji.
        val index: Int = mBinding.etInput.selectionStart
        val text: Editable? = mBinding.etInput.text
        text?.insert(index, emoji.filter)
        FaceManager.handlerEmojiText(mBinding.etInput, text.toString(), true)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Records the text before the edit so afterTextChanged can tell whether the content really
        // changed.
        mInputContent = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // 表情输入替换
        val newInput = s.toString().trim()
        // Empty or whitespace-only content skips emoji rendering.
        if (newInput.isBlank()) {
            return
        }
        if (!TextUtils.equals(mInputContent, mBinding.etInput.text.toString())) {
            FaceManager.handlerEmojiText(
                mBinding.etInput,
                mBinding.etInput.text.toString(),
                true
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // 延时隐藏键盘
        ThreadUtils.runOnUiThreadDelayed({
            // The keyboard is hidden 300 ms later, but both flags are reset at once so a reused
            // instance starts back in keyboard mode.
            KeyboardUtils.hideSoftInput(mBinding.etInput)
        }, 300)
        isFirstShowKeyboard = false
        isEmojiToggle = false
        super.onDismiss(dialog)
    }

    private fun initFaceView() {
        // Fourteen emoji per row.
        val layoutManager = GridLayoutManager(mContext, 14)
        mEmojiAdapter = LiveChatInputEmojiAdapter()
        mBinding.rvExpression.run {
            setLayoutManager(layoutManager)
            adapter = mEmojiAdapter
        }
        mEmojiAdapter.setNewData(FaceManager.getEmojiList())
        mEmojiAdapter.setOnItemClickListener(this)
    }

    private fun showEmoji() {
        // If the grid is visible, this switches back to the keyboard; otherwise it hides the
        // keyboard and then shows the grid.
        if (mBinding.rvExpression.isVisible()) {
            isEmojiToggle = false
            mBinding.ivInputToggle.setImageResource(R.drawable.ic_expression)
            mBinding.rvExpression.gone()
            KeyboardUtils.showSoftInput(mBinding.etInput)
        } else {
            isEmojiToggle = true
            // 隐藏键盘
            dialog?.window?.let {
                KeyboardUtils.hideSoftInput(it)
            }
            // 显示表情
            ThreadUtils.runOnUiThreadDelayed({
                mBinding.ivInputToggle.setImageResource(R.drawable.ic_keyboard)
                mBinding.rvExpression.visible()
            }, 50)
        }
    }

    fun setSendListener(listener: (String) -> Unit) {
        this.mSendListener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance() = LiveChatInputDialog()
    }
}
