/*
 * Shows the user's notices in two pager tabs. start() packs both unread counts into the intent
 * extras, initData reads them back, and initView binds the layout and sets the toolbar. doBusiness
 * then builds one MessageFragment per tab, links the pager to the tab strip and hides a tab's dot
 * once it is selected. doBusiness reads mBinding and both counts, so initView and initData must
 * have run before it.
 */
package com.calritor.school.ui.user.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.ext.gone
import com.calritor.school.R
import com.calritor.school.compoent.CommonViewPagerAdapter2
import com.calritor.school.databinding.ActivityMessageBinding
import com.calritor.school.databinding.TabMessageBinding
import com.calritor.school.util.defImmersionBar
import com.calritor.school.util.setToolbar
import com.calritor.school.weiget.loading.NavIconType

/**
 * 我的消息: study notices (message type 2) and system notices (type 1), each on its own tab. A
 * tab with unread notices shows a red dot until it is opened.
 */
class MessageActivity : BaseActivity() {

    private lateinit var mBinding: ActivityMessageBinding

    /**
     * Unread counts per tab; a count of 0 never shows a dot.
     */
    private var mStudyNoticeCount = 0
    private var mSystemNoticeCount = 0

    companion object {
        private const val EXTRA_STUDY_NOTICE_COUNT = "studyNoticeCount"
        private const val EXTRA_SYSTEM_NOTICE_COUNT = "systemNoticeCount"

        /**
         * JvmStatic lets Java callers write MessageActivity.start(activity, study, system).
         */
        @JvmStatic
        fun start(activity: Activity, studyNoticeCount: Int, systemNoticeCount: Int) {
            activity.startActivity(
                Intent(activity, MessageActivity::class.java)
                    .putExtra(EXTRA_STUDY_NOTICE_COUNT, studyNoticeCount)
                    .putExtra(EXTRA_SYSTEM_NOTICE_COUNT, systemNoticeCount)
            )
        }
    }

    override fun initData(bundle: Bundle?) {
        bundle?.let {
            // getInt gives 0 for a missing key, so an absent count just leaves the dot hidden.
            mStudyNoticeCount = it.getInt(EXTRA_STUDY_NOTICE_COUNT)
            mSystemNoticeCount = it.getInt(EXTRA_SYSTEM_NOTICE_COUNT)
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_message
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let { mBinding = ActivityMessageBinding.bind(it) }
        setToolbar(getString(R.string.user_center_message), NavIconType.BACK) {
            defImmersionBar(it)
        }
    }

    override fun doBusiness() {
        // List order is tab order: index 0 is study, 1 is system, and titles and counts below use
        // the same indexes.
        val fragments = listOf<Fragment>(
            MessageFragment.newInstance(2),
            MessageFragment.newInstance(1)
        )
        val titles = intArrayOf(R.string.message_study, R.string.message_system)
        val counts = intArrayOf(mStudyNoticeCount, mSystemNoticeCount)
        mBinding.container.adapter = CommonViewPagerAdapter2(this, fragments)
        // The mediator runs this block once per pager page to fill the matching tab; no tab is
        // built before attach().
        TabLayoutMediator(mBinding.tab, mBinding.container) { tab, position ->
            val tabBinding = TabMessageBinding.inflate(layoutInflater)
            tabBinding.tvTitle.setText(titles[position])
            // The first tab is open at start, so only the other one can show its dot.
            tabBinding.viewHint.visibility =
                if (counts[position] > 0 && position != 0) View.VISIBLE else View.GONE
            // With counts 3 and 5 only the system tab gets a dot; with 3 and 0 neither tab does.
            tab.customView = tabBinding.root
        }.attach()
        mBinding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Nothing shows the dot again, so once a tab has been selected its dot stays
                // hidden for the rest of this activity.
                tab.customView?.findViewById<View>(R.id.view_hint)?.gone()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
