/*
 * A transparent popup that lays out the given medals in a six-column grid and slides down into
 * view. When a medal is tapped, the popup passes that medal to the listener and then dismisses
 * itself. The content view is inflated in init, and onViewCreated binds it, sizes the list, sets
 * spacing and hands the list to the adapter. The show and dismiss animations run the same slide in
 * opposite directions.
 */
package com.calritor.school.ui.user

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

import androidx.recyclerview.widget.GridLayoutManager

import com.calritor.school.R
import com.calritor.school.databinding.PopupMedalsBinding
import com.calritor.school.ui.user.adapter.MedalAdapter
import com.calritor.school.ui.user.bean.Medal
import com.calritor.school.weiget.GridIrregularSpacingDecoration

import razerdp.basepopup.BasePopupWindow

class MedalsPopupWindow(context: Context, private val medals: List<Medal>) :
    BasePopupWindow(context) {

    private lateinit var mBinding: PopupMedalsBinding
    private lateinit var mAdapter: MedalAdapter

    /**
     * Optional callback; while it is null, a tap only closes the popup.
     */
    private var mListener: ((Medal) -> Unit)? = null


    init {
        contentView = createPopupById(R.layout.popup_medals)
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding = PopupMedalsBinding.bind(contentView)
        val size = medals.size
        // Limit the list height when there are more than three rows
        if (size > 18) {
            // This converts dp with the system display metrics, not the context's, so it does not
            // take any app-level density override into account.
            mBinding.recycler.layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                130F,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
        mAdapter = MedalAdapter()
        val layoutManager = GridLayoutManager(context, 6)
        mBinding.recycler.adapter = mAdapter
        mBinding.recycler.layoutManager = layoutManager
        // Puts 10dp between columns and 10dp between rows of the six-column grid; the column count
        // must stay equal to the layout manager's span count.
        mBinding.recycler.addItemDecoration(
            GridIrregularSpacingDecoration(
                6,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10F,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10F,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        )
        mAdapter.setOnItemClickListener { _, _, position ->
            val medal = mAdapter.data[position]
            mListener?.invoke(medal)
            dismiss()
        }
        mAdapter.setNewData(medals)
    }

    override fun onCreateShowAnimation(): Animation? {
        // Moving the Y offset from -1 to 0 of the popup's own height makes it slide down from just
        // above its final position; dismissing reverses the slide.
        return createTranslateAnimation(-1F, 0F)
    }

    override fun onCreateDismissAnimation(): Animation? {
        return createTranslateAnimation(0F, -1F)
    }

    private fun createTranslateAnimation(fromY: Float, toY: Float): Animation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0F,
            Animation.RELATIVE_TO_SELF, 0F,
            Animation.RELATIVE_TO_SELF, fromY,
            Animation.RELATIVE_TO_SELF, toY
        )
        // Each slide lasts 500ms and slows as it ends.
        animation.duration = 500
        animation.interpolator = DecelerateInterpolator()
        return animation
    }

    fun setListener(listener: (Medal) -> Unit) {
        mListener = listener
    }

}
