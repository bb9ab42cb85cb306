/*
 * Shows the award list for one live session in a dialog. The data comes from the LiveViewModel
 * that is shared with the host activity. initView attaches an observer to awardListLiveDate and
 * then calls fetchAwardList with the live id taken from the arguments. Each non-null emission
 * replaces the adapter's whole list.
 */
package com.calritor.school.ui.live.dialog

import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.observeNonNull
import com.calritor.school.R
import com.calritor.school.databinding.DialogAwardBinding
import com.calritor.school.ui.live.LiveViewModel
import kotlin.properties.Delegates

/**
 * @desc 学生排名弹窗
 */
class AwardListDialog : BaseDialog() {

    private lateinit var mBinding: DialogAwardBinding

    private val mViewMode: LiveViewModel by activityViewModels()

    /**
     * Delegates.notNull throws if this is read before onParseIntent sets it; getLong gives 0 when
     * the key is absent.
     */
    private var mLiveId: Long by Delegates.notNull()

    companion object {
        private const val ARGUMENT_LIVE_ID = "liveId"

        fun newInstance(liveId: Long) = AwardListDialog().apply {
            arguments = bundleOf(
                ARGUMENT_LIVE_ID to liveId
            )
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.dialog_award
    }

    override fun onParseIntent(bundle: Bundle) {
        mLiveId = bundle.getLong(ARGUMENT_LIVE_ID)
    }

    override fun doBusiness() {
        mBinding = DialogAwardBinding.bind(mView)

        initView()
    }

    private fun initView() {
        mBinding.container.drawableBuilder(Color.WHITE, 4f)
        mBinding.ivClose.setOnClickListener { dismiss() }
        val adapter = AwardAdapter()
        mBinding.rvAward.adapter = adapter
        // Because the ViewModel is scoped to the activity, this LiveData may still hold a list
        // from an earlier fetch; setNewData replaces the rows on each emission, so no rows are
        // duplicated.
        mViewMode.awardListLiveDate.observeNonNull(this) {
            adapter.setNewData(it)
        }

        // The request runs each time the dialog builds its view, even if data is already held.
        mViewMode.fetchAwardList(mLiveId)

    }
}
