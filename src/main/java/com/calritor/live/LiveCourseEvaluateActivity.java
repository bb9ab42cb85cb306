/*
 * Lets the user rate a live course and its teacher, write a comment on each, and submit the
 * evaluation. doBusiness wires rating bars that copy each value into one shared EvaluationParams.
 * The submit button checks both scores and both comments before it sends the params through
 * LiveService. On success a toast is shown and the screen finishes; on failure the screen stays
 * open. doBusiness relies on mBinding having been set by initView.
 */
package com.calritor.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valrelia.core.base.common.BaseActivity;
import com.valrelia.core.util.StatusBarUtils;
import com.calritor.data.NetworkClient;
import com.calritor.data.response.BaseCallback;
import com.calritor.live.classroom.service.LiveService;
import com.calritor.live.databinding.ActivityLiveCourseEvaluateBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveCourseEvaluateActivity extends BaseActivity {
    public static final String COURSE_ID = "course_id";

    private ActivityLiveCourseEvaluateBinding mBinding;
    private EvaluationParams mParams;

    /**
     * Returns early when this screen is already on top, so repeated calls do not stack copies.
     * NEW_TASK lets a non-activity context start it.
     */
    public static void start(Context context, String courseId) {
        Activity top = ActivityUtils.getTopActivity();
        if (top instanceof LiveCourseEvaluateActivity) {
            return;
        }
        Intent intent = new Intent(context, LiveCourseEvaluateActivity.class);
        intent.putExtra(COURSE_ID, courseId)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_live_course_evaluate;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        if (contentView != null) {
            mBinding = ActivityLiveCourseEvaluateBinding.bind(contentView);
        }
    }

    @Override
    public void doBusiness() {

        // Closes the screen without submitting anything.
        mBinding.tvNextEvaluate.setOnClickListener(v -> finish());

        mParams = new EvaluationParams();
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null if the launching intent carried no course id.
            mParams.course_id = intent.getStringExtra(COURSE_ID);
        }

        mBinding.rbScore.setOnRatingChangeListener((ratingBar, rating) -> {
            mBinding.tvCourseScore.setText(String.valueOf(rating));
            mParams.course_score = rating;
        });
        mBinding.rbTeacherScore.setOnRatingChangeListener((ratingBar, rating) -> {
            mBinding.tvTeacherScore.setText(String.valueOf(rating));
            mParams.teacher_score = rating;
        });

        mBinding.btnUpdate.setOnClickListener(v -> {
            // A score still at its default of 0 means that bar was never rated, so both bars must
            // be set first.
            if (mParams.course_score == 0 || mParams.teacher_score == 0) {
                ToastUtils.showShort(R.string.course_evaluation);
                return;
            }

            Editable etEvaluateContentText = mBinding.etEvaluateContent.getText();
            // Text made only of spaces and line breaks strips to an empty string and is rejected.
            // Accepted text is stored untrimmed.
            if (etEvaluateContentText == null || StringUtils.isEmpty(replaceBlank(etEvaluateContentText.toString()))) {
                mParams.course_comment = "";
                ToastUtils.showShort(R.string.course_input_course_evaluation);
                return;
            } else {
                mParams.course_comment = etEvaluateContentText.toString();
            }

            Editable etTeacherEvaluateContentText = mBinding.etTeacherEvaluateContent.getText();
            // Runs the same blank check for the teacher comment, only after the course comment has
            // passed.
            if (etTeacherEvaluateContentText == null || StringUtils.isEmpty(replaceBlank(etTeacherEvaluateContentText.toString()))) {
                mParams.teacher_comment = "";
                ToastUtils.showShort(R.string.course_input_teacher_evaluation);
                return;
            } else {
                mParams.teacher_comment = etTeacherEvaluateContentText.toString();
            }
            // The one-argument BaseCallback has no failure handler, so only business errors reach
            // the user, as a toast, and the screen stays open.
            NetworkClient.getInstance().create(LiveService.class).courseAndTeacherComment(mParams.create()).enqueue(new BaseCallback<>(data -> {
                Toast.makeText(this, R.string.submit_success, Toast.LENGTH_SHORT).show();
                finish();
            }));
        });
    }

    /**
     * Removes every whitespace character, so "a b c" becomes "abc"; a null input gives an empty
     * string.
     */
    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
