/*
 * Bottom sheet that lists playback speeds, highlights the current one, reports a tapped speed
 * through OnSpeedListener and then closes. newInstance stores the speed in arguments.
 * onViewCreated reads it into speed before onActivityCreated builds the list, so the highlight
 * depends on that order. setOnSpeedListener must be called before any tap, because speedListener
 * is lateinit and a tap without it throws.
 */
package com.syrorio.app.ui.course.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syrorio.app.R

class SpeedDialog : BottomSheetDialogFragment() {

    /**
     * 0f means no current speed, so no row starts highlighted.
     */
    private var speed = 0f

    private lateinit var speedListener: OnSpeedListener
    private lateinit var mAdapter: SpeedAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.course_dialog_speed, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            speed = arguments?.getFloat(SPEED) ?: 0f
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener { dismiss() }
        initRecyclerView()
    }

    private fun initRecyclerView(){
        val speedData = SpeedData.getSpeedData()
        if (speed != 0f) {
            for (entity in speedData) {
                // Exact float comparison: newInstance(1.5f) highlights the 1.5 row, but a speed
                // not in the list, such as 1.1f, highlights nothing.
                if (entity.speed == speed) {
                    entity.selected = true
                }
            }
        }
        val adapter = SpeedAdapter()
        adapter.setNewData(speedData)
        // The handler reads mAdapter, which is assigned below before any tap can happen. It marks
        // only the tapped index as selected, notifies the listener, then dismisses.
        adapter.setOnItemClickListener { adapter, view, position ->
            for ((index, entity) in mAdapter.data.withIndex()) {
                entity.selected = index == position
            }
            speedListener.onSpeed(mAdapter.data[position].speed)
            adapter.notifyDataSetChanged()
            dismiss()
        }
        mAdapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter
    }

    class SpeedAdapter : BaseQuickAdapter<SpeedEntity, BaseViewHolder>(R.layout.course_item_speed){
        override fun convert(helper: BaseViewHolder, item: SpeedEntity) {
            // The label is the float's string plus "x", e.g. 1.0f shows "1.0x" and 1.25f shows
            // "1.25x"; selected rows use main_blue.
            helper.setText(R.id.speed,"${item.speed}x")
                .setTextColor(R.id.speed,ColorUtils.getColor(if (item.selected) R.color.main_blue else R.color.gray_33))
        }
    }

    fun setOnSpeedListener(speedListener: OnSpeedListener) {
        this.speedListener = speedListener
    }

    companion object {
        private const val SPEED = "speed"
        fun newInstance(speed: Float): SpeedDialog {
            val args = Bundle()
            args.putFloat(SPEED, speed);
            val fragment = SpeedDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
