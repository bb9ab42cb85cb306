/*
 * Bottom sheet that lists five fixed playback speeds, marks the current one, and reports the
 * tapped speed through speedListener before closing. The starting speed travels in the fragment
 * arguments and is read in onParseIntent. doBusiness then binds the view and builds the list, and
 * onStart forces the sheet fully open. speedListener must be assigned before any item is tapped
 * because it is lateinit.
 */
package com.calritor.school.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valrelia.core.base.BaseBottomSheetDialogFragment
import com.valrelia.core.ext.topCorner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calritor.school.R
import com.calritor.school.databinding.DialogLiveSpeedBinding

class LiveSpeedDialog : BaseBottomSheetDialogFragment() {
    private lateinit var mBinding: DialogLiveSpeedBinding
    private lateinit var mAdapter: SpeedAdapter
    /**
     * Zero means no current speed, and initRecyclerView then leaves every entry unselected.
     */
    private var speed: Float = 0f
    lateinit var speedListener: ((speed: Float) -> Unit)

    companion object {
        private const val SPEED = "speed"
        fun newInstance(speed: Float): LiveSpeedDialog {
            val args = Bundle()
            args.putFloat(SPEED, speed)
            val fragment = LiveSpeedDialog()
            fragment.arguments = args
            return fragment
        }
        // Builds new entries on each call, so selected flags set in one dialog never carry into
        // the next.
        fun getSpeedData(): List<SpeedEntity> {
            return listOf(
                    SpeedEntity(0.75F, false),
                    SpeedEntity(1F, false),
                    SpeedEntity(1.25F, false),
                    SpeedEntity(1.5F, false),
                    SpeedEntity(2F, false))
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.dialog_live_speed
    }

    override fun doBusiness() {
        mBinding = DialogLiveSpeedBinding.bind(mView)
        mBinding.root.topCorner(16, ColorUtils.getColor(R.color.white))
        initRecyclerView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach so the style is in place before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onParseIntent(bundle: Bundle) {
        speed = bundle.getFloat(SPEED)
    }

    override fun onStart() {
        super.onStart()
        // BottomSheetBehavior.from needs the sheet container, which is the parent of the fragment
        // root. STATE_EXPANDED opens the sheet fully instead of at peek height.
        this.view?.let {
            (it.parent as View).let { view ->
                val behavior = BottomSheetBehavior.from(view)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun initRecyclerView() {
        val speedData = getSpeedData()
        if (speed != 0F) {
            speedData.forEach {
                // Exact float match: 1.25F selects the third entry, but a value like 1.3F matches
                // nothing and leaves all entries unselected.
                if (it.speed == speed) {
                    it.selected = true
                }
            }
        }
        mAdapter = SpeedAdapter()
        mAdapter.setNewData(speedData)
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data.forEachIndexed { index, level ->
                level.selected = position == index
            }
            // Reports the chosen value, such as 1.5F, before the list redraws and the sheet
            // closes.
            speedListener(mAdapter.data[position].speed)
            mAdapter.notifyDataSetChanged()
            dismiss()
        }
        mBinding.recycler.adapter = mAdapter
    }

    class SpeedAdapter : BaseQuickAdapter<SpeedEntity, BaseViewHolder>(R.layout.item_speed) {
        override fun convert(helper: BaseViewHolder, item: SpeedEntity) {
            // The label is the float's string form plus x, so 1F shows as 1.0x and 0.75F as 0.75x.
            helper.setText(R.id.speed, "${item.speed}x")
                    .setTextColor(R.id.speed, ColorUtils.getColor(if (item.selected) R.color.main else R.color.grey_800))
        }
    }

}
