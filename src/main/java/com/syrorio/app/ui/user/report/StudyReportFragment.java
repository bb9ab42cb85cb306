/*
 * Shows the signed-in user's study report: today's study time and day count, weekly and total
 * time, course count and a daily chart, and opens a share dialog. onResume drives loading. The
 * first visible resume sets the sign-in hint and posts fetchData 200 ms later, and later resumes
 * fetch at once. onDestroyView clears the flag so a rebuilt view counts as first again. fetchData
 * returns early unless signIn is true; otherwise each request's callback fills its own views, and
 * the report callback keeps the entity that showShareDialog hands to the dialog with the fetched
 * code content.
 */
package com.syrorio.app.ui.user.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AppLanguageUtils;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.UserFragmentStudyReportBinding;
import com.syrorio.app.ui.login.LoginActivity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.calritor.data.response.BaseCallback;

import java.util.Date;
import java.util.List;

public class StudyReportFragment extends SimpleFragment {

    private static final String BUNDLE_SHOW_HOME = "show_home";

    /**
     * The only argument is the showHome flag; with no arguments at all, isShowHome stays false.
     */
    public static StudyReportFragment newInstance(boolean showHome) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_SHOW_HOME, showHome);
        StudyReportFragment fragment = new StudyReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private UserFragmentStudyReportBinding mBinding;
    private boolean isShowHome = false;
    private DataManager mDataManager;
    private StudyReportShareEntity mShareEntity;

    private String hourText;
    private String minuteText;

    /**
     * Stays false until the first visible onResume and is reset in onDestroyView, so a new view
     * again gets the hint update and the delayed first load.
     */
    private boolean firstLoad = false;
    /**
     * Captured from the login manager when the view is bound and overwritten by
     * setSignInLayoutVisibility; fetchData does nothing while this is false.
     */
    private boolean signIn;
    private StudyReportShareDialog shareDialog;
    /**
     * Result of fetchCodeAddress, requested only while empty, then kept and passed to the share
     * dialog, which loads it into the QR code image view.
     */
    private String codeContent;

    @Override
    protected View onBindView() {
        // Read before the view exists so the first onResume can set the hint visibility from it.
        signIn = SyncClassLoginManager.INSTANCE.isLogin();
        mBinding = UserFragmentStudyReportBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isShowHome = bundle.getBoolean(BUNDLE_SHOW_HOME);
        }

        // Status bar is made transparent with dark icons only in standalone mode, the mode that
        // keeps the back arrow.
        if (!isShowHome) {
            BarUtils.transparentStatusBar(mActivity);
            BarUtils.setStatusBarLightMode(mActivity, true);
        }

        mDataManager = new DataManager();

        mBinding.tvShare.setOnClickListener(v -> showShareDialog());

        // Home mode keeps only the icon share button; standalone mode keeps the text share button
        // and back arrow. Both share buttons open the same dialog.
        if (isShowHome) {
            mBinding.tvShare.setVisibility(View.GONE);
            mBinding.ivBack.setVisibility(View.GONE);
        } else {
            mBinding.ivShare.setVisibility(View.GONE);
        }

        mBinding.ivShare.setOnClickListener(v -> showShareDialog());

        mBinding.ivBack.setOnClickListener(v ->
                mActivity.finish()
        );
    }

    @Override
    public void onResume() {
        super.onResume();

        // This check runs before firstLoad is set below, so the first resume takes only the
        // delayed branch and never fetches twice.
        if (firstLoad && !isHidden()) {
            fetchData();
        }

        if (!firstLoad && !isHidden()) {
            firstLoad = true;
            mBinding.layoutSignInHint.setVisibility(signIn ? View.GONE : View.VISIBLE);
            ThreadUtils.runOnUiThreadDelayed(this::fetchData, 200);
        }
    }

    @Override
    protected void doBusiness() {

        // Header text is today's date in year-month-day form, inserted into the string resource.
        mBinding.tvDateTime.setText(StringUtils.getString(R.string.user_study_report_time, TimeUtils.date2String(new Date(), "yyyy-MM-dd")));

        mBinding.btnLogin.setOnClickListener(v -> LoginActivity.start(mContext));
    }

    /**
     * Passing true means signed in: the hint is hidden. No fetch happens here; the next visible
     * onResume loads data once signIn is true.
     */
    public void setSignInLayoutVisibility(boolean visibility) {
        this.signIn = visibility;
        mBinding.layoutSignInHint.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    private void showShareDialog() {
        // Nothing to share until one of the two requests has succeeded; if only one has, the
        // dialog gets null for the other.
        if (mShareEntity == null && StringUtils.isEmpty(codeContent)) {
            return;
        }
        // Created once and reused, so its arguments hold the entity and code content present at
        // the first tap; later fetches do not reach an existing dialog.
        if (shareDialog == null) {
            shareDialog = StudyReportShareDialog.newInstance(mShareEntity, codeContent);
        }
        // Stops a second show while the dialog is already on screen, such as on a quick double
        // tap.
        if (shareDialog.isVisible()) {
            return;
        }
        shareDialog.show(getChildFragmentManager(), StudyReportFragment.class.getName());
    }

    private void fetchData() {

        if (!signIn) {
            return;
        }

        // Code address is requested only while empty; once set it is kept across resumes.
        if (TextUtils.isEmpty(codeContent)) {
            mDataManager.fetchCodeAddress()
                    .compose(new NetworkTransformer<>(this, false))
                    .subscribe(new RxCallback<String>() {
                        @Override
                        public void onSuccess(String content) {
                            codeContent = content;
                        }
                    });
        }

        mDataManager.fetchDailyStatsData()
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<List<DailyStatsEntity>>() {
                    @Override
                    public void onSuccess(List<DailyStatsEntity> entities) {

                        // An empty or null list, or a detached fragment, leaves the chart as it
                        // was.
                        if (CollectionUtils.isEmpty(entities) || !isAdded()) {
                            return;
                        }

                        String[] xValues = new String[entities.size()];
                        float[] yValues = new float[entities.size()];
                        // yMax is the largest num. Example: nums 30, 45, 45, 10 give yMax 45. Each
                        // x label and y value share the same index.
                        int yMax = 0;
                        for (int i = 0; i < entities.size(); i++) {
                            xValues[i] = entities.get(i).getDate();
                            yValues[i] = entities.get(i).getNum();
                            if (yMax <= entities.get(i).getNum()) {
                                yMax = entities.get(i).getNum();
                            }
                        }

                        mBinding.lineChart.setValue(xValues, yValues, yMax);
                    }
                });

        mDataManager.fetchStudyReportData().enqueue(new BaseCallback<>(data -> {

            // Null data or a detached fragment skips the update, and mShareEntity keeps its
            // previous value.
            if (data == null || !isAdded()) {
                return;
            }

            mShareEntity = data;

            mBinding.tvStudyDesc.setText(StringUtils.getString(R.string.user_action_force_text_3, data.getExecution()));

            // study_time is treated as minutes and split into hours and minutes: 125 gives 2 and
            // 5, shown as "2 hours 5 minutes". showTime runs first so the labels match this value.
            int studyTime = data.getStudy_time();
            showTime(studyTime);
            SpanUtils.with(mBinding.tvStudyDayTime)
                    .append(String.valueOf(studyTime / 60))
                    .setFontSize(20, true).setForegroundColor(ColorUtils.getColor(R.color.colorAccent))
                    .appendSpace(10)
                    .append(hourText).appendSpace(10)
                    .append(String.valueOf(studyTime % 60))
                    .setFontSize(20, true).setForegroundColor(ColorUtils.getColor(R.color.colorAccent))
                    .appendSpace(10)
                    .append(minuteText)
                    .create();

            // Label, day count in accent style, then the day unit.
            SpanUtils.with(mBinding.tvStudyCountDay)
                    .append(StringUtils.getString(R.string.user_day_time_text))
                    .appendSpace(10)
                    .append(String.valueOf(data.getStudy_days()))
                    .setFontSize(20, true).setForegroundColor(ColorUtils.getColor(R.color.colorAccent))
                    .appendSpace(10)
                    .append(StringUtils.getString(R.string.shop_details_day))
                    .create();
        }));

        mDataManager.fetchSummaryData().enqueue(new BaseCallback<>(data -> {

            if (data == null || !isAdded()) {
                return;
            }

            // Same hour and minute layout for the week. showTime runs again because hourText and
            // minuteText are shared by every duration span.
            int weekTime = data.getWeek_time();
            showTime(weekTime);
            SpanUtils.with(mBinding.tvStudyWeekTime)
                    .append(String.valueOf(weekTime / 60))
                    .setFontSize(20, true).setForegroundColor(ColorUtils.getColor(R.color.colorAccent))
                    .appendSpace(10)
                    .append(hourText).appendSpace(10)
                    .append(String.valueOf(weekTime % 60))
                    .setFontSize(20, true).setForegroundColor(ColorUtils.getColor(R.color.colorAccent))
                    .appendSpace(10)
                    .append(minuteText)
                    .create();

            // English puts the count first, followed by a literal "Courses"; other languages use
            // label, count and unit from string resources. The two appendSpace calls add 15 in
            // total.
            if (AppLanguageUtils.Companion.isEnglish(null)) {
                SpanUtils.with(mBinding.tvStudyCountClasses)
                        .append(String.valueOf(data.getCourse_num()))
                        .setFontSize(20, true)
                        .setForegroundColor(ColorUtils.getColor(R.color.colorAccent))
                        .appendSpace(5)
                        .appendSpace(10)
                        .append("Courses")
                        .create();
            } else {
                SpanUtils.with(mBinding.tvStudyCountClasses)
                        .append(StringUtils.getString(R.string.user_classes_time_text))
                        .appendSpace(10)
                        .append(String.valueOf(data.getCourse_num()))
                        .setFontSize(20, true).setForegroundColor(ColorUtils.getColor(R.color.colorAccent))
                        .appendSpace(10)
                        .append(StringUtils.getString(R.string.user_classes_text))
                        .create();
            }

            // Total time uses the same split: 61 gives 1 and 1, shown with the singular labels.
            int totalTime = data.getTotal_time();
            showTime(totalTime);
            SpanUtils.with(mBinding.tvStudyCountTime)
                    .append(String.valueOf(totalTime / 60))
                    .setFontSize(20, true).setForegroundColor(ColorUtils.getColor(R.color.colorAccent))
                    .appendSpace(10)
                    .append(hourText).appendSpace(10)
                    .append(String.valueOf(totalTime % 60))
                    .setFontSize(20, true).setForegroundColor(ColorUtils.getColor(R.color.colorAccent))
                    .appendSpace(10)
                    .append(minuteText)
                    .create();
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next view creation take the first-load path in onResume again.
        firstLoad = false;
    }

    // Picks singular or plural unit labels for a duration given in minutes
    private void showTime(int time) {
        // Stores the labels in fields read by the next span built. Counts of 0 or 1 take the
        // singular form: 150 gives 2 (hours) and 30 (minutes); 60 gives 1 (hour) and 0 (minute).
        hourText = StringUtils.getString(time / 60 > 1 ? R.string.hours : R.string.hour);
        minuteText = StringUtils.getString(time % 60 > 1 ? R.string.minutes : R.string.minute);
    }

}
