/*
 * Shows a live class's introduction as a vertical RecyclerView with three rows: an Info header, a
 * module title and the introduction text. The calls must come in order. initView binds the layout,
 * and doBusiness sets the layout manager and registers one binder per row class. setupLiveIntro
 * then fills the shared data list, and updateLiveState later edits its first row in place.
 */
package com.calritor.school.ui.live.intro

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.R
import com.calritor.school.databinding.FragmentLiveIntroBinding
import com.calritor.school.ui.course.bean.Info
import com.calritor.school.ui.course.bean.Introduce
import com.calritor.school.ui.course.bean.LiveDetailResponse
import com.calritor.school.ui.course.bean.ModuleName
import com.calritor.school.ui.course.details.item.IntroduceWebItemViewBinder
import com.calritor.school.ui.course.details.item.ModuleTitleItemViewBinder
import com.calritor.school.ui.live.LivePrepareHeaderItemViewBinder
import com.calritor.school.weiget.multitype.MultiTypeAdapter

class SchoolLiveIntroFragment : BaseFragment() {

    override fun onBindLayout(): Int {
        return R.layout.fragment_live_intro
    }

    /**
     * This is set only when initView gets a non-null view. doBusiness reads it, so a null
     * contentView leaves it unset and doBusiness then throws.
     */
    private lateinit var mBinding: FragmentLiveIntroBinding

    private val mAdapter by lazy { MultiTypeAdapter() }
    /**
     * Holds the rows in display order. Once setupLiveIntro has run, index 0 is always the Info
     * header, and updateLiveState relies on that.
     */
    private val data by lazy { mutableListOf<Any>() }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        if (contentView != null) {
            mBinding = FragmentLiveIntroBinding.bind(contentView)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SchoolLiveIntroFragment {
            val args = Bundle()
            val fragment = SchoolLiveIntroFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun doBusiness() {
        val mContext = mContext
        val linearLayoutManager = LinearLayoutManager(mContext)
        mBinding.recycler.layoutManager = linearLayoutManager
        // Each row class that setupLiveIntro adds has a binder registered here, keyed by its Java
        // class.
        mAdapter.register(Info::class.java, LivePrepareHeaderItemViewBinder(requireActivity(), false))
        mAdapter.register(ModuleName::class.java, ModuleTitleItemViewBinder())
        mAdapter.register(Introduce::class.java, IntroduceWebItemViewBinder())
        mBinding.recycler.adapter = mAdapter
    }


    fun setupLiveIntro(response: LiveDetailResponse) {
        var authSettingsData: LiveDetailResponse.AuthSetting? = null
        // Only the first auth setting is used. An empty list leaves it null, which later makes
        // tryMin 0.
        if (response.authSettings.isNotEmpty()) {
            authSettingsData = response.authSettings[0]
        }

        // Clearing first lets a repeated call rebuild the list instead of appending a second set
        // of rows.
        if (data.isNotEmpty()) {
            data.clear()
        }

        // Language types 1 and 2 use the default name, 3 the English one
        val mInfo = Info(
                url = response.coverUrl,
                name = when (AppLanguageUtils.getLanguageType()) {
                    1, 2 -> {
                        response.name
                    }
                    // If enName is null, the elvis below falls back to name. Any other language
                    // type also yields null here, so it ends on name as well.
                    3 -> {
                        response.enName
                    }
                    else -> null
                } ?: response.name,
                taskOrTeacherName = response.speaker.name,
                startTime = response.beginTime,
                endTime = 0L,
                liveId = response.id.toLong(),
                onlineStatus = response.onlineStatus,
                authSetting = authSettingsData,
                tryMin = if (authSettingsData != null && authSettingsData.trialWatchEnabled) authSettingsData.trialWatchTime else 0,
                isLive = true,
                teacherAvatar = response.speaker.headUrl
        )
        data.add(mInfo)

        data.add(ModuleName(R.string.live_class_introduction, R.drawable.ic_live_details_introduce))

        data.add(
                Introduce(
                        introduce = response.introduction ?: "",
                        enIntroduce = response.enIntroduction ?: ""
                )
        )
        mAdapter.items = data
        // The whole list was rebuilt, so every row is redrawn rather than single items.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Changes onlineStatus on the header row in place and redraws. If this is called before
     * setupLiveIntro, data is empty and data[0] throws.
     */
    fun updateLiveState(state: Int) {
        (data[0] as Info).onlineStatus = state
        mAdapter.notifyDataSetChanged()
    }

    fun setOnlineNum(num: Int) {
    }
}
