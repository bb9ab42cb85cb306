/*
 * A bottom-sheet editor for a course review and a teacher review, each with a comment and a score.
 * It works on an EvaluationParams taken from its arguments. Rating bars and text watchers write
 * each change straight into those params. Submit checks that both scores are non-zero, blanks any
 * whitespace-only comment, sends the params, and on success dismisses, shows a toast and calls the
 * optional callback. A soft-keyboard listener grows the sheet by the keyboard height and closes
 * the dialog when the keyboard hides.
 */
package com.syrorio.app.ui.course.details.evaluation;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.base.BaseBottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syrorio.app.R;
import com.syrorio.app.component.ShakeAnimation;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CourseFragmentEvaluationBinding;
import com.syrorio.app.ui.course.details.KeyboardUtils;
import com.calritor.data.response.BaseCallback;
import com.calritor.live.EvaluationParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CourseWriteReviewsDialog extends BaseBottomSheetDialogFragment {

    private static final String DATA = "data";
    /**
     * This is the live edit state; listeners mutate it, and submit serializes it through create().
     */
    private EvaluationParams mParams;
    private CourseFragmentEvaluationBinding mBinding;
    private DataManager mDataManager;
    /**
     * This may be null; it is only read after a successful submit.
     */
    private onSubmitCallback onSubmitCallback;

    public static CourseWriteReviewsDialog newInstance(EvaluationParams evaluationParams) {
        Bundle args = new Bundle();
        args.putSerializable(DATA, evaluationParams);
        CourseWriteReviewsDialog fragment = new CourseWriteReviewsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSubmitCallback(CourseWriteReviewsDialog.onSubmitCallback onSubmitCallback) {
        this.onSubmitCallback = onSubmitCallback;
    }

    @Override
    public void onParseIntent(Bundle bundle) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int onBindLayout() {
        return R.layout.course_fragment_evaluation;
    }

    @Override
    public void doBusiness() {
        mDataManager = new DataManager();
        mBinding = CourseFragmentEvaluationBinding.bind(mView);
        mParams = new EvaluationParams();
        Bundle arguments = getArguments();
        if (null != arguments) {
            // This replaces the default instance with the serialized params from the arguments.
            mParams = (EvaluationParams) arguments.getSerializable(DATA);
        }
        // Views are filled before the text watchers are attached, so the initial setText calls do
        // not echo back into mParams.
        initData(mParams);
        mBinding.rbScore.setOnRatingChangeListener((oepRatingBar, v) -> {
            mBinding.tvCourseScore.setText(String.valueOf(v));
            // The rating value is stored directly; 0 means unrated and blocks submit.
            mParams.course_score = v;
        });
        mBinding.rbTeacherScore.setOnRatingChangeListener((oepRatingBar, v) -> {
            mBinding.tvTeacherScore.setText(String.valueOf(v));
            mParams.teacher_score = v;
        });
        mBinding.etEvaluateContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke overwrites the stored course comment; submit later normalizes
                // it.
                mParams.course_comment = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.etTeacherEvaluateContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mParams.teacher_comment = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.btnUpdate.setOnClickListener(v -> {
            // Scores are checked course first, then teacher. Only the first missing rating shakes,
            // and nothing is sent.
            if (mParams.course_score == 0) {
                ShakeAnimation.create().with(mBinding.rbScore).start();
                return;
            }
            if (mParams.teacher_score == 0) {
                ShakeAnimation.create().with(mBinding.rbTeacherScore).start();
                return;
            }
            Editable text = mBinding.etEvaluateContent.getText();
            // replaceBlank is used only as a test. Non-blank text is sent unchanged, whitespace
            // included, while input such as "  \n " becomes "" and the comment is sent as an empty
            // string.
            String result = replaceBlank(text.toString());
            if (!StringUtils.isEmpty(result)) {
                mParams.course_comment = text.toString();
            } else {
                mParams.course_comment = "";
            }
            Editable teacherText = mBinding.etTeacherEvaluateContent.getText();
            String teacherResult = replaceBlank(teacherText.toString());
            if (!StringUtils.isEmpty(teacherResult)) {
                mParams.teacher_comment = teacherText.toString();
            } else {
                mParams.teacher_comment = "";
            }
            mDataManager.courseAndTeacherComment(mParams.create())
                    .enqueue(new BaseCallback<>(input -> {
                        dismiss();
                        Toast.makeText(mContext, R.string.submit_success, Toast.LENGTH_SHORT).show();
                        if (null != onSubmitCallback) {
                            onSubmitCallback.onSuccess();
                        }
                    }));
        });

        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A height of 0 means the keyboard closed, which closes the whole dialog.
                if (height == 0) {
                    dismiss();
                } else {
                    // The listener may fire when no dialog exists; the sheet lookup below needs
                    // one.
                    if (getDialog() == null) {
                        return;
                    }
                    FrameLayout bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
                    // The sheet height is the content height plus the keyboard height. For
                    // example, 600px of content with an 800px keyboard gives 1400px, which also
                    // becomes the peek height before expanding.
                    bottomSheet.getLayoutParams().height = SizeUtils.getMeasuredHeight(mView) + height;
                    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from((FrameLayout) bottomSheet);
                    behavior.setPeekHeight(bottomSheet.getLayoutParams().height);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        // After 150 ms the course field takes focus and opens the keyboard; its appearance then
        // drives the resize listener above.
        mBinding.etEvaluateContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.etEvaluateContent.requestFocus();
                com.blankj.utilcode.util.KeyboardUtils.showSoftInput(mBinding.etEvaluateContent);
            }
        }, 150);
    }

    /**
     * This requires the dialog to exist; before it is created, getDialog() is null.
     */
    public Window getHostWindow() {
        Dialog dialog = getDialog();
        return dialog.getWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in doBusiness, so the activity no longer calls back
        // into this dialog.
        KeyboardUtils.unregisterKeyboard(getActivity());
    }

    public void initData(EvaluationParams params) {
        // Null params leave the views as the layout defines them.
        if (params == null) {
            return;
        }
        mBinding.etEvaluateContent.setText(params.course_comment);
        mBinding.etTeacherEvaluateContent.setText(params.teacher_comment);
        mBinding.rbScore.setRating(params.course_score);
        mBinding.rbTeacherScore.setRating(params.teacher_score);
    }

    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // This pattern removes tabs, CR, LF and any whitespace run. The \s* branch also
            // matches empty spans, which replaceAll turns into nothing.
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 回调接口
     */
    public interface onSubmitCallback {
        /**
         * This is called once after the server accepts the submitted review.
         */
        void onSuccess();
    }
}
