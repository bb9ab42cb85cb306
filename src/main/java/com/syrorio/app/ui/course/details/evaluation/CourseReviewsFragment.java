/*
 * Shows the user's existing course and teacher review for one course and opens the review editor
 * from its button. The course id comes from the arguments into a shared EvaluationParams. Each
 * successful fetch copies the course and teacher comment and score into those params and the
 * views. The same params object is handed to the editor dialog, which therefore opens pre-filled.
 * After a successful submit, the dialog's callback triggers a fresh fetch.
 */
package com.syrorio.app.ui.course.details.evaluation;

import android.os.Bundle;
import android.view.View;

import com.valrelia.core.base.LazyInitFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CourseFragmentEvaluationAlreadyBinding;
import com.calritor.live.EvaluationParams;

public class CourseReviewsFragment extends LazyInitFragment {
    /**
     * This is the single params object reused across fetches and dialog launches. Its fields hold
     * the most recently fetched review.
     */
    private final EvaluationParams mParams = new EvaluationParams();

    private CourseFragmentEvaluationAlreadyBinding mBinding;
    private DataManager mDataManager;

    public static CourseReviewsFragment newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString("course_id", courseId);
        CourseReviewsFragment fragment = new CourseReviewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onBindView() {
        // attachToRoot is false because the fragment host adds the returned root view itself.
        mBinding = CourseFragmentEvaluationAlreadyBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            // Without arguments, course_id stays null and is passed as-is to the fetch.
            mParams.course_id = arguments.getString("course_id");
        }
        mBinding.btnUpdate.setOnClickListener(v -> {
            // The editor receives mParams in its state at click time, so it starts with the last
            // fetched comments and scores.
            CourseWriteReviewsDialog dialog = CourseWriteReviewsDialog
                    .newInstance(mParams);
            dialog.show(getChildFragmentManager(), "CourseReviewsFragment");
            // The callback is set after show(); this works because the dialog only reads it when a
            // submit succeeds.
            dialog.setOnSubmitCallback(this::fetchReviews);
        });
    }

    @Override
    protected void onLazyInitView() {
        // The first fetch starts from the lazy-init hook, not from doBusiness; later ones come
        // from the submit callback.
        fetchReviews();
    }

    private void fetchReviews() {
        //查询评级
        mDataManager.fetchCourseAndTeacherComment(mParams.course_id)
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<CommentEntity>() {
                    @Override
                    public void onSuccess(CommentEntity entity) {
                        CommentEntity.CommentBean courseComment = entity.getCourseComment();
                        CommentEntity.CommentBean teacherComment = entity.getTeacherComment();
                        // A review counts as existing only when both parts are present. Otherwise
                        // the button invites writing one, and the group and empty views keep their
                        // current visibility.
                        if (null == courseComment || null == teacherComment) {
                            mBinding.btnUpdate.setText(R.string.course_write_reviews);
                            return;
                        }
                        mBinding.group.setVisibility(View.VISIBLE);
                        mBinding.tvEmpty.setVisibility(View.GONE);
                        mBinding.btnUpdate.setText(R.string.live_evaluate_update);
                        // Copying the fetched values into mParams is what pre-fills the editor on
                        // the next click.
                        mParams.course_comment = courseComment.getComment();
                        mParams.course_score = courseComment.getScore();
                        mParams.teacher_comment = teacherComment.getComment();
                        mParams.teacher_score = teacherComment.getScore();
                        mBinding.etEvaluateContent.setText(courseComment.getComment());
                        mBinding.tvCourseScore.setText(String.valueOf(courseComment.getScore()));
                        // The same score drives both the numeric label and the rating bar.
                        mBinding.rbScore.setRating(courseComment.getScore());
                        mBinding.etTeacherEvaluateContent.setText(teacherComment.getComment());
                        mBinding.tvTeacherScore.setText(String.valueOf(teacherComment.getScore()));
                        mBinding.rbTeacherScore.setRating(teacherComment.getScore());
                    }
                });
    }
}
