/*
 * Fills a live-course header with a state badge, title, teacher name, online count and an HTML
 * description shown in a WebView. In init, a SparseArray maps state codes 1 to 4 to a label
 * resource and a colour, and updateLiveState reads from that table. Lifecycle callbacks forward
 * pause, resume and destroy to the WebView helper. That helper exists only after initCourseInfo
 * has received a non-blank description, so until then the forwarding does nothing.
 */
package com.calritor.school.ui.live.delegate

import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.valrelia.core.base.advanced.BaseDelegate
import com.valrelia.core.ext.dpToPx
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.invisible
import com.calritor.school.R
import com.calritor.school.databinding.ItemLiveCourseInfoBinding
import com.calritor.school.ui.live.bean.LiveState
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.util.WebViewHelper

class CourseDescriptionDelegate(val mBinding: ItemLiveCourseInfoBinding) :
    BaseDelegate(mBinding.root) {

    private var mWebViewHelper: WebViewHelper? = null
    /**
     * Keys are only 1 to 4; callers of updateLiveState must pass one of these codes, because get
     * returns null for any other key.
     */
    private val mLiveState = SparseArray<LiveState>()

    init {
        mLiveState.put(
            1,
            LiveState(R.string.live_state_no_start, ColorUtils.string2Int("#FF8D40"))
        )
        mLiveState.put(
            2,
            LiveState(R.string.live_state_live, ColorUtils.getColor(R.color.main))
        )
        mLiveState.put(
            3,
            LiveState(R.string.live_state_over, ColorUtils.string2Int("#656D78"))
        )
        mLiveState.put(
            4,
            LiveState(R.string.live_state_record, ColorUtils.string2Int("#2FC5A2"))
        )
    }

    /**
     * Null-safe calls skip the helper while no description has been loaded.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mWebViewHelper?.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mWebViewHelper?.onResume()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mWebViewHelper?.onDestroyView()
    }

    fun initCourseInfo(liveState: Int, liveTitle: String, teacherName: String, liveDescription: String) {
        updateLiveState(liveState)
        mBinding.tvLiveTitle.text = SpanUtils()
            .appendSpace(55.dpToPx())
            .append(liveTitle)
            .create()
        mBinding.tvLiveTeacherName.text = teacherName
        // State code 4 hides the online-member count.
        if (liveState == 4) {
            mBinding.tvLiveMemberNum.invisible()
        }
        // A blank description creates no helper; a later call with text replaces any previous
        // helper.
        if (liveDescription.isNotBlank()) {
            mWebViewHelper = WebViewHelper.with(mBinding.webView).apply {
                loadHtml(liveDescription)
            }
        }

    }

    fun setOnlineNum(num: Int) {
        // Formats the count into the live_online_num string using the delegate's context.
        mBinding.tvLiveMemberNum.text = ResourceStringUtils.getString(mContext, R.string.live_online_num, num)
    }

    fun updateLiveState(state: Int) {
        // The badge drawable, label and text colour all come from the same table entry; for
        // example, state 2 uses the main colour for both the badge and the text.
        mBinding.tvLiveState.drawableBuilder(
            -1,
            2f,
            1f,
            mLiveState.get(state).stateColor

        )
        mBinding.tvLiveState.setText(mLiveState.get(state).state)
        mBinding.tvLiveState.setTextColor(mLiveState.get(state).stateColor)
    }
}
