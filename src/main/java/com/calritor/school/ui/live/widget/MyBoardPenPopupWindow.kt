/*
 * Shows the given pen models as a four-column grid in a popup and passes the tapped model to an
 * optional listener before closing. The layout is inflated in the initializer. The binding,
 * adapter, grid and spacing are set up in onViewCreated, which then loads the list. The listener
 * is read only at tap time, so setListener can be called at any point before the user taps.
 */
package com.calritor.school.ui.live.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.valrelia.core.ext.dpToPx
import com.calritor.school.R
import com.calritor.school.databinding.PopupMyboardPenBinding
import com.calritor.school.ui.live.bean.MyBoardPenModel
import com.calritor.school.weiget.GridIrregularSpacingDecoration
import razerdp.basepopup.BasePopupWindow

class MyBoardPenPopupWindow(context: Context, private val medals: List<MyBoardPenModel>): BasePopupWindow(context) {

    private lateinit var mBinding: PopupMyboardPenBinding
    private lateinit var mAdapter: MyBoardPenGridAdapter
    /**
     * Stays null until setListener is called. A tap with no listener only dismisses the popup.
     */
    private var mListener: ((MyBoardPenModel) -> Unit)? = null

    init {
        contentView = createPopupById(R.layout.popup_myboard_pen)
    }

    fun setListener(listener: ((MyBoardPenModel) -> Unit)) {
        mListener = listener
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding = PopupMyboardPenBinding.bind(contentView)

        mAdapter = MyBoardPenGridAdapter()

        val manager = GridLayoutManager(context, 4)

        mBinding.recycler.adapter = mAdapter
        mBinding.recycler.layoutManager = manager
        mBinding.recycler.addItemDecoration(
            GridIrregularSpacingDecoration(4, dpToPx(4), dpToPx(4))
        )
        mAdapter.setOnItemClickListener { _, _, position ->
            val model = mAdapter.getData()[position]
            mListener?.invoke(model)
            // The popup is dismissed after the listener returns, so one tap selects at most one
            // model.
            dismiss()
        }

        mAdapter.setNewData(medals)
    }
}
