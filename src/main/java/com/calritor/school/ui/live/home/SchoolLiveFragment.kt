/*
 * Shows a collapsible calendar and the list of live sessions for the selected day, loading both
 * through LiveViewModel and rendering them from its LiveData observers. A date can be picked in
 * the calendar, with the today button, or on first lazy init. Picking one stores it in the view
 * model, fetches that day's list and requests calendar dot data for the shown month and its two
 * neighbours, each month only once per fragment instance. Tapping a row asks the view model to
 * join that session, and a join result opens SchoolLargeClassActivity. Error statuses 10214 or
 * 10213 drop the cached token and call join again with isRetry.
 */
package com.calritor.school.ui.live.home

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.compoent.SharedFlowBus
import com.valrelia.core.ext.dpToPx
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.widget.DrawableBuilder
import com.gyf.immersionbar.ImmersionBar
import com.necer.calendar.BaseCalendar
import com.necer.enumeration.CalendarState
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.necer.listener.OnCalendarChangedListener
import com.necer.painter.InnerPainter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.databinding.FragmentSchoolLiveBinding
import com.calritor.school.ui.live.LiveViewModel
import com.calritor.school.ui.live.SchoolLargeClassActivity
import com.calritor.school.ui.live.bean.LiveStateNotice
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.util.getEmptyView
import com.calritor.school.util.shadow
import java.text.SimpleDateFormat
import java.util.Calendar
import org.joda.time.LocalDate

class SchoolLiveFragment : BaseFragment(), OnCalendarChangedListener, OnRefreshListener {
    private val mViewModel: LiveViewModel by viewModels()
    private lateinit var mBinding: FragmentSchoolLiveBinding
    private lateinit var mAdapter: LiveAdapter
    /**
     * Time of the last accepted or rejected list tap, used to ignore taps that come within 1000 ms
     * of the previous one.
     */
    private var lastClickTime: Long = 0
    private val mHandler: Handler = ThreadUtils.getMainHandler()
    /**
     * Holds "yyyy-MM" keys of months whose calendar points were already requested; nothing shown
     * clears it, so a month is requested at most once while this fragment lives.
     */
    private val hadLoadedMonthArray by lazy {
        mutableListOf<String>()
    }

    override fun onBindLayout() = R.layout.fragment_school_live

    /**
     * The binding must be assigned first, because the recycler and calendar setup below both read
     * it.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let {
            mBinding = FragmentSchoolLiveBinding.bind(contentView)
        }
        initRecyclerView()
        initCalendar()
        setTodayText()
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this, false).run {
            titleBar(mBinding.container)
            statusBarDarkFont(true)
            barColor(R.color.white)
            init()
        }
        // Posted to the main handler so it runs after layout, when y and measuredHeight hold real
        // values; the shadow's bottom padding is the list container's y plus the week header and
        // back-today row heights.
        mHandler.post {
            val shadowY = mBinding.todaybtnRvLargeLl.y.toInt() + mBinding.layoutCalendarWeekheader.measuredHeight + mBinding.backTodayLl.measuredHeight
            mBinding.shadowView.setPadding(0, 0, 0, shadowY)
        }
    }

    override fun doBusiness() {
        mBinding.tvToday.setOnClickListener {
            selectToDay()
        }
        handleObserver()
    }

    /**
     * Jumping to today fires onCalendarChange, which makes the first list and calendar point
     * requests.
     */
    override fun onLazyInitView() {
        selectToDay()
    }

    override fun onCalendarChange(baseCalendar: BaseCalendar, year: Int, month: Int, localDate: LocalDate?, dateChangeBehavior: DateChangeBehavior) {
        // Zero-pads the month for both the title and the month keys, e.g. 3 gives "03" and 12
        // stays "12".
        val monthStr = if (month > 9) month.toString() else "0$month"
        mBinding.tvTime.text = ResourceStringUtils.getString(context, R.string.course_date_time_title, year, monthStr)
        // A null date, which can happen when paging with the single unchecked mode, keeps the
        // previous currentDate and skips the list fetch.
        if (localDate != null) {
            mViewModel.currentDate = localDate.toString(DATE_TIME)
            mViewModel.fetchLiveListData(mViewModel.currentDate)
        }
        // The today button counts as "today" only when a date is selected and its formatted string
        // matches today; null gives false and re-enables the button.
        setTodayBtnBackground(localDate?.toString(DATE_TIME)?.let {
            TimeUtils.isToday(it, SimpleDateFormat(DATE_TIME))
        } == true)
        // Requests the shown month plus the previous and next month, so for month 1 of year Y the
        // keys are "Y-01", "(Y-1)-12" and "Y-02".
        checkAndRequireCalendarPoint("$year-$monthStr")
        checkAndRequireCalendarPoint(findBeforeMonth(year, monthStr, true))
        checkAndRequireCalendarPoint(findBeforeMonth(year, monthStr, false))
    }

    /**
     * Parses the first day of the month, shifts it one month with Calendar so the year rolls over,
     * and formats it as "yyyy-MM"; before=false returns the following month.
     */
    private fun findBeforeMonth(year: Int, month: String, before: Boolean): String {
        val fmt = SimpleDateFormat("yyyy-MM-dd")
        val date = fmt.parse("${year}-${month}-01")
        var calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, if (before) -1 else 1)
        val newDate = calendar.time
        val sdf = SimpleDateFormat("yyyy-MM")
        return sdf.format(newDate)
    }

    /**
     * The key is stored before the fetch is made, so a month whose request failed is not requested
     * again by this method.
     */
    private fun checkAndRequireCalendarPoint(targetDateString: String) {
        if (hadLoadedMonthArray.contains(targetDateString)) {
            Log.e("dz", "丢弃 $targetDateString")
        } else {
            hadLoadedMonthArray.add(targetDateString)
            mViewModel.fetchCalendarData(targetDateString)
        }
    }

    /**
     * Pull-to-refresh only reloads the list for the current date; with nothing selected yet,
     * currentDate is blank and nothing happens.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (mViewModel.currentDate.isNotBlank()) {
            mViewModel.fetchLiveListData(mViewModel.currentDate)
        }
    }

    private fun initRecyclerView() {
        mAdapter = LiveAdapter()
        val footerView = View(mContext)
        // A 40 dp tall blank footer leaves space below the last row.
        footerView.layoutParams = ViewGroup.LayoutParams(0, dpToPx(40))
        mAdapter.addFooterView(footerView)
        val layoutManager = LinearLayoutManager(mContext)
        mBinding.recycler.layoutManager = layoutManager
        mBinding.recycler.adapter = mAdapter

        mAdapter.setOnItemClickListener { _, _, position ->
            val currentTime = TimeUtils.getNowMills()
            // A rejected tap still resets lastClickTime, so a steady stream of quick taps stays
            // ignored until there is a 1 second pause.
            if (currentTime - lastClickTime < 1000) {
                lastClickTime = currentTime
                return@setOnItemClickListener
            }
            lastClickTime = currentTime
            val bean = mAdapter.getItem(position)
            bean?.let {
                mViewModel.join(bean.id)
            }
        }
        mBinding.recycler.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun initCalendar() {
        // Keeps the shadow padding in step with the calendar while it scrolls, using the same sum
        // as onResume.
        mBinding.monthCalendar.setOnCalendarScrollingListener {
            val shadowY = mBinding.todaybtnRvLargeLl.y.toInt() + mBinding.layoutCalendarWeekheader.measuredHeight + mBinding.backTodayLl.measuredHeight
            mBinding.shadowView.setPadding(0, 0, 0, shadowY)
        }
        mBinding.monthCalendar.setOnCalendarStateChangedListener {
            // Shows the expand icon when collapsed to a week row and the up icon when the full
            // month is open.
            if (it == CalendarState.WEEK) {
                mBinding.expandIv.setImageResource(R.drawable.live_calendar_expand)
            } else {
                mBinding.expandIv.setImageResource(R.drawable.live_calendar_up)
            }
        }
        mBinding.shadowView.shadow()
        //单选，默认不选中
        mBinding.monthCalendar.checkMode = CheckModel.SINGLE_DEFAULT_UNCHECKED
        mBinding.monthCalendar.setOnCalendarChangedListener(this)
        mBinding.ivLastMonth.setOnClickListener {
            //点击上个月
            mBinding.monthCalendar.toLastPager()
        }
        mBinding.ivNextMonth.setOnClickListener {
            //点击下个月
            mBinding.monthCalendar.toNextPager()
        }
        mBinding.expandIv.background = DrawableBuilder().corner(6f).fill(resources.getColor(R.color.gray_fa)).build()
        mBinding.expandIv.setOnClickListener {

            if (mBinding.monthCalendar.calendarState == CalendarState.WEEK) {
                mBinding.monthCalendar.toMonth()
            } else {
                mBinding.monthCalendar.toWeek()
            }
        }
    }

    private fun selectToDay() {
        // The jump is delayed 100 ms on the UI thread, while the button state below is set at
        // once; the jump then goes through onCalendarChange like any other selection.
        ThreadUtils.runOnUiThreadDelayed({
            val nowString = TimeUtils.getNowString(SimpleDateFormat(DATE_TIME))
            mBinding.monthCalendar.jumpDate(nowString)
        }, 100)
        setTodayBtnBackground(true)
    }

    private fun setTodayBtnBackground(isToday: Boolean) { // 动态设置按钮背景
        mBinding.tvToday.drawableBuilder(if (isToday) ColorUtils.getColor(R.color.blue_grey_50) else Color.WHITE, 6f, 1f,
                ColorUtils.getColor(if (isToday) R.color.grey_300 else R.color.main))
        mBinding.tvToday.setTextColor(ColorUtils.getColor(if (isToday) R.color.grey_500 else R.color.main))
        // The button is disabled while today is selected, so it only reacts after another date is
        // chosen.
        mBinding.tvToday.isEnabled = !isToday
    }

    /**
     * 设置日程列表的指示圆点
     */
    private fun setCourseHintData(data: List<String>) {
        (mBinding.monthCalendar.calendarPainter as InnerPainter).addPointList(data)
    }

    private fun handleObserver() {
        mViewModel.calendarLiveData.observeNonNull(this) {
            // Empty results are ignored; each entry's time in millis becomes a "yyyy-MM-dd" string
            // and is added to the painter's points, which are added to rather than replaced.
            if (it.isNotEmpty()) {
                setCourseHintData(it.map { calendarData ->
                    TimeUtils.millis2String(calendarData.time, DATE_TIME)
                })
            }
        }
        mViewModel.liveListLiveData.observeNonNull(this) {
            // A non-empty list also marks the current date with a point; an empty one sets the
            // empty view before clearing the data.
            if (it.isNotEmpty()) {
                mAdapter.setNewData(it)
                (mBinding.monthCalendar.calendarPainter as InnerPainter).addPointList(listOf(mViewModel.currentDate))
            } else {
                mAdapter.setEmptyView(getEmptyView(mActivity, R.string.course_empty_text, R.drawable.ic_course_list_empty))
                mAdapter.setNewData(emptyList())
            }
        }
        mViewModel.joinLiveData.observeNonNull(this) {
            SchoolLargeClassActivity.start(mContext, it)
        }
        mViewModel.errorLiveData.observeNonNull(this) {
            // For these two statuses the cached token for the last livestreamId is removed and
            // join is called again for the same id with isRetry set.
            if (it.status == 10214 || it.status == 10213) {
                SchoolUserManager.removeLiveToken(mViewModel.livestreamId.toString())
                mViewModel.join(mViewModel.livestreamId, isRetry = true)
            }
        }
        // Tied to viewLifecycleOwner; scans rows in order and updates only the first one whose id
        // matches the notice, refreshing just that position.
        SharedFlowBus.on(LiveStateNotice::class.java).observe(viewLifecycleOwner) {
            val notice = it
            for (i in mAdapter.data.withIndex()) {
                if (i.value.id == notice.liveID) {
                    i.value.onlineStatus = notice.state
                    mAdapter.notifyItemChanged(i.index)
                    break
                }
            }
        }
    }

    private fun setTodayText() {
    }

    companion object {

        /**
         * Shared pattern for currentDate, the today checks, jumpDate and calendar point strings.
         */
        private const val DATE_TIME = "yyyy-MM-dd"

        @JvmStatic
        fun newInstance(): SchoolLiveFragment {
            return SchoolLiveFragment()
        }
    }
}
