/*
 * Shows a month calendar of course lessons: picking a day loads that day's lessons into the list,
 * and paging with no day picked loads the dates that have lessons so the calendar can mark them.
 * Both loads go through the shared DataManager, and each result either replaces the adapter data
 * or sets the painter's point list. Tapping a row's status button opens a recorded video or joins
 * a live lesson. The sync button copies every listed lesson into the device calendar, and the
 * listeners set up in doBusiness rely on the adapter, data manager and weekday names created in
 * initView.
 */
package com.syrorio.app.ui.course.calendar;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.compoent.permission.PermissionHelper;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.necer.enumeration.CheckModel;
import com.necer.painter.InnerPainter;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CourseActivityCalendarBinding;
import com.syrorio.app.ui.course.details.outline.CourseOutlineListEntity;
import com.syrorio.app.ui.course.video.VideoPlayerActivity;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.util.CalendarReminderUtils;
import com.calritor.live.LiveManager;

import java.text.SimpleDateFormat;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 课程日历
 */
public class CourseCalendarActivity extends ToolbarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private CourseActivityCalendarBinding mBinding;
    private DataManager mDataManager;

    private CourseCalendarAdapter mAdapter;
    /**
     * Weekday labels keyed 0 to 6, Monday first, filled by setWeekData in the app language; the
     * calendar listener indexes it with the Joda day of week minus one.
     */
    private final SparseArray<String> weekArray = new SparseArray<>();

    public static void start(Context context){
        Intent intent = new Intent(context,CourseCalendarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View onBindView() {
        mBinding = CourseActivityCalendarBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.course_calendar);
    }

    @Override
    protected void initView() {
        setWeekData();
        setStatusBarLightMode();
        mBinding.layoutCalendar.setBackground(new DrawableBuilder()
                .corner()
                .line(ColorUtils.getColor(R.color.gray_f2))
                .build());
        mDataManager = new DataManager();
        initRecycler();
    }

    @Override
    protected void doBusiness() {
        initCalendar();

        // Clicks within 1500 ms of the last are ignored, and the body runs only once the calendar
        // permission is granted. It syncs whatever the list currently shows, which is the lessons
        // of the last loaded day.
        ClickUtils.applyGlobalDebouncing(mBinding.btnSync, 1500, view ->
                PermissionHelper.requestCalendar(() -> {
            try {
                List<CourseOutlineListEntity> list = mAdapter.getData();
                // Nothing loaded yet, or the chosen day has no lessons: show a hint and add no
                // events.
                if (CollectionUtils.isEmpty(list)){
                    ToastUtils.showShort(R.string.course_sync_no);
                    return;
                }
                // One event per lesson, titled with its name and spanning its live begin and end
                // times.
                CollectionUtils.forAllDo(list,
                        (index, entity) -> CalendarReminderUtils.addCalendarEvent(mContext,
                                entity.getName(),
                                entity.getDescription(),
                                entity.getOnlive_begin_time(),
                                entity.getOnlive_end_time(), 0));
                // Reached only if every event was added. Any exception ends the loop and shows its
                // message, and events added before it stay in the calendar.
                ToastUtils.showShort(R.string.reminder_set);
            } catch (Exception e) {
                ToastUtils.showShort(e.toString());
            }
        }));
    }

    /**
     * 初始化日历
     */
    private void initCalendar() {
        // No day is selected by default, so the change listener can receive a null date; that case
        // is used for whole-page loads.
        mBinding.monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
        mBinding.monthCalendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, behavior) -> {
            // A day is selected: the heading is the date as yyyy MM/dd plus its label, where
            // Joda's Monday 1 maps to index 0 and Sunday 7 to index 6, with the today marker
            // appended for the current date; then that day's lessons are loaded.
            if (localDate != null) {
                String dateText = getString(R.string.course_calendar_date_time,
                        localDate.toString("yyyy MM/dd"),
                        weekArray.get(localDate.getDayOfWeek() - 1));
                if (LocalDate.now().equals(localDate)){
                    dateText = dateText + getString(R.string.course_calendar_today);
                }
                mBinding.tvDateTime.setText(dateText);
                fetchCourseAboutData(localDate.toString());
            } else {
                // No day selected: request lesson markers from the first to the last date on the
                // current page.
                List<LocalDate> localDates = baseCalendar.getCurrPagerDateList();
                if (CollectionUtils.isNotEmpty(localDates)) {
                    fetchCourseHintData(localDates.get(0).toString(), localDates.get(localDates.size() - 1).toString());
                }
            }
            // Runs in both branches; the month is not zero-padded, so the fifth month shows as the
            // year followed by ".5".
            mBinding.tvTime.setText(year + "." + month);
        });
        // After 800 ms the calendar jumps to today's date as yyyy-MM-dd; the change listener,
        // registered just before, reacts to the move.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            String now = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
            mBinding.monthCalendar.jumpDate(now);
        },800);
    }

    private void setWeekData(){
        // English gets three-letter codes and every other language the Chinese labels; the keys
        // must stay Monday to Sunday.
        if (AppLanguageUtils.Companion.isEnglish(null)){
            weekArray.put(0,"MON");
            weekArray.put(1,"TUE");
            weekArray.put(2,"WED");
            weekArray.put(3,"THU");
            weekArray.put(4,"FRI");
            weekArray.put(5,"SAT");
            weekArray.put(6,"SUN");
        } else {
            weekArray.put(0,"周一");
            weekArray.put(1,"周二");
            weekArray.put(2,"周三");
            weekArray.put(3,"周四");
            weekArray.put(4,"周五");
            weekArray.put(5,"周六");
            weekArray.put(6,"周日");
        }
    }

    private void initRecycler(){
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CourseCalendarAdapter();
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    private void setCourseData(List<CourseOutlineListEntity> list){
        // The empty view is set before the data, so an empty result shows the empty page rather
        // than a blank list.
        EmptyLayoutFactory.setEmptyPage(mAdapter,mBinding.recycler, 15);
        mAdapter.setNewData(list);
    }

    private void fetchCourseAboutData(String time){
        // Start and end are the same date, so the request covers one day, and its result replaces
        // the list.
        mDataManager.fetchCourseAboutData(time,time,0)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<CourseOutlineListEntity>>(){
                    @Override
                    public void onSuccess(List<CourseOutlineListEntity> list) {
                        setCourseData(list);
                    }
                });
    }

    private void fetchCourseHintData(String start,String end){
        // Fetches the dates that have lessons as strings and hands them to the calendar painter as
        // its point list; the cast assumes the calendar uses InnerPainter.
        mDataManager.fetchCourseHintData(start,end)
                .compose(new NetworkTransformer<>(this,false))
                .subscribe(new RxCallback<List<String>>(){
                    @Override
                    public void onSuccess(List<String> list) {
                        if (CollectionUtils.isEmpty(list)){
                            // An empty or null reply leaves the points from an earlier page in
                            // place.
                            return;
                        }
                        ((InnerPainter)mBinding.monthCalendar.getCalendarPainter()).setPointList(list);
                    }
                });
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // getItem can return null, and such a click is ignored.
        CourseOutlineListEntity entity = mAdapter.getItem(position);
        if (entity == null){
            return;
        }
        // Type 2 rows open the video player with the recording and its saved progress. Other rows
        // are live lessons and are joined only while onlive_status is 2, the state the adapter
        // draws as the blue enter button.
        if (entity.getType() == 2){
            VideoPlayerActivity.start(mContext,
                    entity.getCourse_id(),
                    entity.getGoods_id(),
                    entity.getId(),
                    entity.getRecord_url(),
                    entity.getName(),
                    entity.getVideo_progress());
        } else {
            if (entity.getOnlive_status() != 2){
                return;
            }
            LiveManager.getInstance().startLive(mContext,
                    entity.getId(), entity.getClass_type());
        }
    }

    /**
     * 上个月
     * @param view 视图
     */
    public void lastMonth(View view){
        // Both page handlers take a View so they can serve as click handlers.
        mBinding.monthCalendar.toLastPager();
    }

    /**
     * 下个月
     * @param view 视图
     */
    public void nextMonth(View view){
        mBinding.monthCalendar.toNextPager();
    }
}
