/*
 * Shows a non-cancelable dialog for picking answers to a single- or multiple-choice question and
 * reports the chosen labels through a listener. newInstance packs the arguments, onParseIntent
 * fills mAnswerList and mSelectList, and doBusiness binds the layout before initView wires the
 * adapter and restores earlier choices. Item clicks keep mSelectList, the Answer flags and
 * mLastPosition in step. The confirm button switches between submitting the list and clearing it.
 * updateAnswer can replace all of this state after the view exists.
 */
package com.calritor.school.ui.live.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.DialogAnswerBinding

class AnswerDialog : BaseDialog(), BaseQuickAdapter.OnItemClickListener {

    private lateinit var mAdapter: AnswerAdapter
    private lateinit var mBinding: DialogAnswerBinding

    /**
     * Gets the selected labels on confirm; while null, confirming only restyles the button.
     */
    private var mListener: ((List<String>) -> Unit)? = null

    private var isSingle = true
    /**
     * True while the current selection counts as submitted and the button shows the update text.
     */
    private var isConfirm = false
    /**
     * Row selected in single mode, or -1 for none; notifyItemChanged skips -1.
     */
    private var mLastPosition = -1

    private val mSelectList = mutableListOf<String>()
    /**
     * Indexed by the same positions as the adapter data, so both must keep the same order.
     */
    private val mAnswerList = mutableListOf<Answer>()

    override fun onBindLayout() = R.layout.dialog_answer

    override fun onParseIntent(bundle: Bundle) {
        // Fills the lists only while isInit is false, so a repeated parse does not append the
        // answers twice.
        if (!isInit) {
            isSingle = bundle.getBoolean(ARGUMENT_TYPE)
            bundle.getStringArrayList(ARGUMENT_ANSWER_ARRAY)?.forEach {
                mAnswerList.add(Answer(it))
            }
            // This key is absent when newInstance got an empty selection, so the list then stays
            // empty.
            bundle.getStringArrayList(ARGUMENT_SELECT_ARRAY)?.run {
                mSelectList.addAll(this)
            }
        }
    }

    override fun doBusiness() {
        setWidth75(false)
        mBinding = DialogAnswerBinding.bind(mView)
        initView()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val quickAdapter = adapter as AnswerAdapter
        // Every click drops the submitted state and restores the filled confirm button, even a
        // click on the already selected row, so a change must be confirmed again.
        isConfirm = false
        mBinding.tvConfirm.setText(R.string.live_answer_confirm)
        mBinding.tvConfirm.setTextColor(ColorUtils.getColor(R.color.white))
        drawableBuilder(mBinding.tvConfirm, color = ColorUtils.getColor(R.color.main), corners = 4f)
        if (isSingle) {
            // Clicking the selected row again keeps it, so in single mode a click never empties
            // the choice.
            if (mLastPosition == position) {
                return
            }
            // Clears the old row before marking the new one. Moving from row 0 to row 2 repaints
            // both, and on the first pick the -1 is skipped.
            notifyItemChanged(quickAdapter, mLastPosition, false)
            notifyItemChanged(quickAdapter, position, true)
            if (mSelectList.isNotEmpty()) {
                mSelectList.removeAt(0)
            }
            mSelectList.add(mAnswerList[position].index)
            mLastPosition = position
        } else {
            // Multiple mode toggles the row: a selected row's label is removed, and an unselected
            // one's label is appended.
            if (quickAdapter.data[position].isSelect) {
                mSelectList.remove(mAnswerList[position].index)
                notifyItemChanged(quickAdapter, position, false)
            } else {
                mSelectList.add(mAnswerList[position].index)
                notifyItemChanged(quickAdapter, position, true)
            }
        }
    }

    private fun initView() {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true consumes the back key. Together with the non-cancelable flags, this
        // leaves viewClose as the user's only way to dismiss the dialog.
        dialog!!.setOnKeyListener { v, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        drawableBuilder(mBinding.container, color = Color.WHITE, corners = 4f)
        drawableBuilder(mBinding.tvConfirm, color = ColorUtils.getColor(R.color.main), corners = 4f)
        // 答案
        mAdapter = AnswerAdapter()
        mBinding.rvAnswer.adapter = mAdapter
        mAdapter.onItemClickListener = this
        // 关闭
        mBinding.viewClose.setOnClickListener { dismiss() }
        // 确定
        mBinding.tvConfirm.setOnClickListener {
            if (!isConfirm) {
                // An empty selection is refused with a toast, and no state changes.
                if (mSelectList.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.live_answer_empty))
                    return@setOnClickListener
                }
                drawableBuilder(
                    mBinding.tvConfirm,
                    color = Color.WHITE,
                    corners = 4f,
                    strokeWidth = 1f,
                    strokeColor = ColorUtils.getColor(R.color.main)
                )
                mBinding.tvConfirm.setText(R.string.live_answer_update)
                mBinding.tvConfirm.setTextColor(ColorUtils.getColor(R.color.main))
                mListener?.invoke(mSelectList)
                isConfirm = true
            } else {
                mBinding.tvConfirm.setText(R.string.live_answer_confirm)
                mBinding.tvConfirm.setTextColor(ColorUtils.getColor(R.color.white))
                drawableBuilder(
                    mBinding.tvConfirm,
                    color = ColorUtils.getColor(R.color.main),
                    corners = 4f
                )
                // Resetting to -1 means the next single-mode click has no old row to clear.
                mLastPosition = -1
                mSelectList.clear()
                mAdapter.data.forEach {
                    it.isSelect = false
                }
                mAdapter.notifyDataSetChanged()
                isConfirm = false
            }
        }
        mBinding.tvTitle.setText(if (isSingle) R.string.live_answer_single else R.string.live_answer_multiple)
        // 已有选中答案
        if (mSelectList.isNotEmpty()) {
            mBinding.tvConfirm.setText(R.string.live_answer_update)
            mBinding.tvConfirm.setTextColor(ColorUtils.getColor(R.color.main))
            drawableBuilder(
                mBinding.tvConfirm,
                color = Color.WHITE,
                corners = 4f,
                strokeWidth = 1f,
                strokeColor = ColorUtils.getColor(R.color.main)
            )
            isConfirm = true
            // 数据回显
            mAnswerList.forEachIndexed { index, answer ->
                run breaking@{
                    mSelectList.forEach {
                        if (answer.index == it) {
                            if (isSingle) {
                                mLastPosition = index
                            }
                            answer.isSelect = true
                            return@breaking
                        }
                    }
                }
            }
        }
        // Comes after the flags are set, so the first bind already shows the restored choices.
        mAdapter.setNewData(mAnswerList)
    }

    private fun notifyItemChanged(adapter: AnswerAdapter, position: Int, isSelect: Boolean) {
        if (position < 0) {
            return
        }
        // Sets the flag on the adapter's own item, because convert reads only isSelect.
        adapter.data[position].isSelect = isSelect
        adapter.notifyItemChanged(position)
    }

    fun setListener(listener: (List<String>) -> Unit) {
        mListener = listener
    }

    /**
     * Replaces the answers and selection of a dialog whose view is already bound, because it uses
     * mBinding and mAdapter. The given Answer objects are reused, and their flags are rewritten.
     */
    fun updateAnswer(
        isSingle: Boolean,
        answerArray: MutableList<Answer>,
        selectArray: MutableList<String>
    ) {
        this.isSingle = isSingle
        // Reset first, so that a position from the old list never points into the new one.
        mLastPosition = -1
        mAnswerList.clear()
        mSelectList.clear()
        mAnswerList.addAll(answerArray)
        mSelectList.addAll(selectArray)
        mBinding.tvTitle.setText(if (isSingle) R.string.live_answer_single else R.string.live_answer_multiple)
        // 是否确定
        if (selectArray.isEmpty()) {
            isConfirm = false
            mBinding.tvConfirm.setTextColor(ColorUtils.getColor(R.color.white))
            drawableBuilder(
                mBinding.tvConfirm,
                color = ColorUtils.getColor(R.color.main),
                corners = 4f
            )
            mBinding.tvConfirm.setText(R.string.live_answer_confirm)
        } else {
            isConfirm = true
            mBinding.tvConfirm.setText(R.string.live_answer_update)
            mBinding.tvConfirm.setTextColor(ColorUtils.getColor(R.color.main))
            drawableBuilder(
                mBinding.tvConfirm,
                color = Color.WHITE,
                corners = 4f,
                strokeWidth = 1f,
                strokeColor = ColorUtils.getColor(R.color.main)
            )
        }
        // 答案回显
        if (mSelectList.isNotEmpty()) {
            // Unlike initView, this assigns every flag and so also clears stale ones. In single
            // mode, the last matching row becomes mLastPosition.
            mAnswerList.forEachIndexed { index, answer ->
                answer.isSelect = mSelectList.contains(answer.index)
                if (isSingle && answer.isSelect) {
                    mLastPosition = index
                }
            }
        }
        mAdapter.setNewData(mAnswerList)
    }

    companion object {

        private const val ARGUMENT_TYPE = "questionType" // 试题类型：true=单选，false=多选
        private const val ARGUMENT_SELECT_ARRAY = "selectArray" // 已选列表
        private const val ARGUMENT_ANSWER_ARRAY = "answerArray" // 答案列表

        /**
         * Both lists are cast to ArrayList for the bundle, so callers must pass ArrayList
         * instances. An empty selection is left out of the bundle.
         */
        @JvmStatic
        fun newInstance(
            isSingle: Boolean,
            answerArray: MutableList<String>,
            selectArray: MutableList<String>
        ): AnswerDialog {
            return AnswerDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(ARGUMENT_TYPE, isSingle)
                    putStringArrayList(ARGUMENT_ANSWER_ARRAY, answerArray as ArrayList)
                    if (selectArray.isNotEmpty()) {
                        putStringArrayList(ARGUMENT_SELECT_ARRAY, selectArray as ArrayList)
                    }
                }
            }
        }
    }
}
