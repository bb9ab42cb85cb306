/*
 * A popup that shows a list of custom board images in a grid and passes the tapped item to a
 * listener before it closes. The views and the adapter are built in onViewCreated from the list
 * given to the constructor. resetAdapter swaps in a new list later and reuses the same binding.
 */
package com.calritor.school.ui.live.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.valrelia.core.ext.dpToPx
import com.calritor.school.R
import com.calritor.school.databinding.PopupMyboardPenBinding
import com.calritor.school.ui.live.bean.MyBoardCustomImageModel
import com.calritor.school.weiget.GridIrregularSpacingDecoration
import razerdp.basepopup.BasePopupWindow

class MyBoardCustomImagePopupWindow(context: Context, private val medals: List<MyBoardCustomImageModel>) :
    BasePopupWindow(context) {

    /**
     * While this is null, tapping an item only closes the popup.
     */
    private var mListener: ((MyBoardCustomImageModel) -> Unit)? = null

    init {
        contentView = createPopupById(R.layout.popup_myboard_pen)
    }

    private lateinit var mAdapter: MyBoardCustomImageAdapter

    private lateinit var mBinding: PopupMyboardPenBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding = PopupMyboardPenBinding.bind(contentView)
        mAdapter = MyBoardCustomImageAdapter()
        // The span count is medals.size / 3 + 1. For example, 7 items give 3 columns and 0 to 2
        // items give 1. The spacing decoration below uses the same count.
        val layoutManager = GridLayoutManager(context, medals.size / 3 + 1)

        mBinding.recycler.apply {
            adapter = mAdapter
            this@MyBoardCustomImagePopupWindow.mBinding.recycler.layoutManager = layoutManager
            addItemDecoration(GridIrregularSpacingDecoration(medals.size / 3 + 1, dpToPx(10), dpToPx(10)))
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val drawable = mAdapter.data[position]
            mListener?.invoke(drawable)
            dismiss()
        }

        mAdapter.setNewData(medals)

    }

    fun setListener(listener: (MyBoardCustomImageModel) -> Unit) {
        mListener = listener
    }

    /**
     * Needs mBinding, which onViewCreated sets. The layout manager and spacing from onViewCreated
     * stay as they are, so the column count still follows the constructor's list size.
     */
    fun resetAdapter(
        medals: List<MyBoardCustomImageModel>,
    ) {
        mAdapter = MyBoardCustomImageAdapter()
        mAdapter.setNewData(medals)
        mBinding.recycler.adapter = mAdapter

        // The click listener is set again because it belongs to the old adapter and does not carry
        // over to the new one.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val drawable = mAdapter.data[position]
            mListener?.invoke(drawable)
            dismiss()
        }
    }

}
