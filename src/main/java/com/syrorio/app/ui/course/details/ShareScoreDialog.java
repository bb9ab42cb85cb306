/*
 * Shows a score card for a finished course: the user's name and avatar from the login manager,
 * plus rank, course, teacher, score and a QR image taken from the fragment arguments. Tapping
 * share first asks for storage permission. It then captures the card container as a bitmap, saves
 * it to the album as JPEG and hands the resulting Uri to the share client. A two-line, two-style
 * slogan is drawn into one TextView.
 */
package com.syrorio.app.ui.course.details;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.dw.sdk.share.ShareClient;
import com.valrelia.core.base.BaseDialog;
import com.valrelia.core.compoent.ScreenshotUtil;
import com.valrelia.core.compoent.permission.PermissionHelper;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CourseDialogShareScoreBinding;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;

public class ShareScoreDialog extends BaseDialog {
    /**
     * Argument keys shared by newInstance and doBusiness. Both sides must use the same constant
     * for each value.
     */
    private static final String BUNDLE_RANK = "rank";
    private static final String BUNDLE_COURSE_NAME = "courseName";
    private static final String BUNDLE_TEACHER_NAME = "teacherName";
    private static final String BUNDLE_FRACTION = "fraction";
    private static final String BUNDLE_CODE = "codeContent";

    private CourseDialogShareScoreBinding mBinding;

    /**
     * Arguments travel in a Bundle, so the values survive fragment recreation, which constructor
     * fields would not.
     */
    public static ShareScoreDialog newInstance(int rank, String courseName, String teacherName, int fraction, String codeContent) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_RANK, rank);
        args.putString(BUNDLE_COURSE_NAME, courseName);
        args.putString(BUNDLE_TEACHER_NAME, teacherName);
        args.putString(BUNDLE_CODE, codeContent);
        args.putInt(BUNDLE_FRACTION, fraction);
        ShareScoreDialog dialog = new ShareScoreDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int onBindLayout() {
        return R.layout.course_dialog_share_score;
    }

    @Override
    public void doBusiness() {
        mBinding = CourseDialogShareScoreBinding.bind(mView);
        SyncClassLoginManager loginManager = SyncClassLoginManager.INSTANCE;
        mBinding.tvUserName.setText(loginManager.getUserName());
        // skipLocalCache forces the avatar to be fetched again, so a changed head image is not
        // served stale from local cache.
        ImageLoader.getInstance().load(loginManager.getUserHead()).skipLocalCache(true).into(mBinding.ivHead);
        Bundle arguments = getArguments();
        // Without arguments, the rank, course, teacher and score views keep whatever text the
        // layout gives them.
        if (null != arguments) {
            mBinding.tvRank.setText(String.valueOf(arguments.getInt(BUNDLE_RANK)));
            mBinding.tvCourseName.setText(getString(R.string.course_name, arguments.getString(BUNDLE_COURSE_NAME)));
            mBinding.tvCourseTeacher.setText(getString(R.string.course_teacher, arguments.getString(BUNDLE_TEACHER_NAME)));
            mBinding.tvCourseScore.setText(getString(R.string.course_result, arguments.getInt(BUNDLE_FRACTION)));
            String codeContent = arguments.getString(BUNDLE_CODE);
            // The QR view is only loaded when the code string is non-empty; otherwise it keeps its
            // layout content.
            if (!StringUtils.isEmpty(codeContent)) {
                ImageLoader.getInstance().load(codeContent).into(mBinding.ivQrCode);
            }
        }
        mBinding.ivShare.setOnClickListener(v -> PermissionHelper.requestStorage(() -> {
            try {
                ScreenshotUtil screenshotUtil = new ScreenshotUtil();
                // Only the container view is rendered, so anything outside it, such as the share
                // button, is left out if it sits outside that container.
                screenshotUtil.captureView(mBinding.container, getDialog().getWindow(), bitmap -> {
                    Uri uri = UriUtils.file2Uri(ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG));
                    // The share sheet opens only when saving produced a Uri; the dialog is
                    // dismissed either way.
                    if (null != uri) {
                        ShareClient.Companion.startShareImage(mContext, uri);
                    }
                    dismiss();
                    return null;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This dismiss runs once captureView returns or throws, separate from the dismiss
            // inside the capture callback.
            dismiss();
        }));
        // The first line is blue at 14, the second gray at 12. Passing true makes setFontSize
        // treat the sizes as dp.
        SpanUtils.with(mBinding.tvText)
                .appendLine(getString(R.string.course_slogan_1))
                .setForegroundColor(ColorUtils.getColor(R.color.blue_4e))
                .setFontSize(14, true)
                .append(getString(R.string.course_slogan_2))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_33))
                .setFontSize(12, true)
                .create();
    }
}
