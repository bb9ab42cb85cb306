/*
 * Builds a shareable study report card from the arguments set in newInstance: avatar and name,
 * background image, rank, total days, today's minutes, an execution figure, and a QR code image
 * loaded from the code content string. doBusiness binds the view and fills the card through
 * fetchData, then wires the share icon. After storage permission is granted, the container view is
 * captured to a bitmap, saved to the album as a JPEG, and its URI is handed to the share client.
 */
package com.syrorio.app.ui.user.report;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.UriUtils;
import com.dw.sdk.share.ShareClient;
import com.valrelia.core.base.BaseDialog;
import com.valrelia.core.compoent.ScreenshotUtil;
import com.valrelia.core.compoent.permission.PermissionHelper;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.util.AppLanguageUtils;
import com.syrorio.app.R;
import com.syrorio.app.databinding.UserDialogStudyReportShareBinding;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;

public class StudyReportShareDialog extends BaseDialog {

    private static final String BUNDLE_ENTITY = "entity";
    private static final String BUNDLE_CODE_CONTENT = "code_content";

    private UserDialogStudyReportShareBinding mBinding;

    /**
     * Either argument may be null. A null entity makes fetchData return before any card field is
     * filled; a null code is passed to the image loader unchanged.
     */
    public static StudyReportShareDialog newInstance(StudyReportShareEntity entity, String codeContent) {

        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_ENTITY, entity);
        args.putString(BUNDLE_CODE_CONTENT, codeContent);

        StudyReportShareDialog fragment = new StudyReportShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void doBusiness() {

        // The binding must exist before fetchData, which writes into its views.
        mBinding = UserDialogStudyReportShareBinding.bind(mView);

        fetchData();

        SpanUtils.with(mBinding.tvText)
                .appendLine(getString(R.string.course_slogan_1))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_33))
                .setBold()
                .append(getString(R.string.course_slogan_2))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_66))
                .create();

        String codeContent = getArguments() != null ? getArguments().getString(BUNDLE_CODE_CONTENT) : null;

        ImageLoader.getInstance().load(codeContent).into(mBinding.ivQrCode);

        mBinding.ivShare.setOnClickListener(v -> {
            PermissionHelper.requestStorage(() -> {
                try {
                    // The callback shares only when saving produced a URI. dismiss is called
                    // inside the callback and again after the try block, so the dialog also closes
                    // when captureView throws.
                    new ScreenshotUtil().captureView(mBinding.container, getDialog().getWindow(), bitmap -> {
                        Uri uri = UriUtils.file2Uri(ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG));

                        if (uri != null) {
                            ShareClient.Companion.startShareImage(mContext, uri);
                        }
                        dismiss();
                        return null;
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismiss();
            });
        });
    }

    private void fetchData() {

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        StudyReportShareEntity data = bundle.getParcelable(BUNDLE_ENTITY);
        if (data == null) {
            return;
        }

        // Both the avatar and the background are loaded with skipLocalCache(true).
        ImageLoader.getInstance()
                .load(SyncClassLoginManager.INSTANCE.getUserHead())
                .skipLocalCache(true)
                .into(mBinding.ivHead);
        ImageLoader.getInstance().load(data.getUrl()).skipLocalCache(true).into(mBinding.ivBg);

        mBinding.tvName.setText(data.getName());

        int rank = data.getRank();
        // A rank of 0 counts as no rank, and the rank view keeps its layout text.
        if (rank != 0) {
            mBinding.tvRank.setText(getString(R.string.user_rank, String.valueOf(rank)));
        }

        SpanUtils.with(mBinding.tvTotal)
                .appendLine(getString(R.string.user_total_time_text))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_99))
                .setFontSize(10, true)
                .append(String.valueOf(data.getStudy_days()))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_33))
                .setFontSize(18, true)
                .appendSpace(5)
                .append(getString(R.string.shop_details_day))
                .setFontSize(14, true)
                .setForegroundColor(ColorUtils.getColor(R.color.gray_33))
                .create();

        SpanUtils spanUtils = SpanUtils.with(mBinding.tvDay)
                .appendLine(getString(R.string.user_today_time_text))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_99))
                .setFontSize(10, true)
                .append(String.valueOf(data.getStudy_time()))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_33))
                .setFontSize(18, true)
                .appendSpace(5);

        // Today's time is shown as raw minutes, not split into hours: 90 shows "90 minutes", and 1
        // or 0 take the singular "minute".
        if (data.getStudy_time() > 1) {
            spanUtils.append(getString(R.string.minutes));
        } else {
            spanUtils.append(getString(R.string.minute));
        }

        spanUtils.setFontSize(14, true)
                .setForegroundColor(ColorUtils.getColor(R.color.gray_33))
                .create();

        SpanUtils spanUtils2 = SpanUtils.with(mBinding.tvActionForce)
                .appendLine(getString(R.string.user_action_force_text))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_99))
                .setFontSize(10, true)
                .append(String.valueOf(data.getExecution()))
                .setForegroundColor(ColorUtils.getColor(R.color.gray_33))
                .setFontSize(18, true);
        // English shows the execution number followed by a percent sign; other languages append a
        // string resource instead.
        if (AppLanguageUtils.Companion.isEnglish(null)) {
            spanUtils2.append("%");
        } else {
            spanUtils2.append(getString(R.string.user_action_force_text_2));
        }

        // These setters style the suffix, the span appended last; create() then writes the built
        // text into the view.
        spanUtils2.setFontSize(14, true)
                .setForegroundColor(ColorUtils.getColor(R.color.gray_33));
        spanUtils2.create();
    }

    @Override
    public int onBindLayout() {
        return R.layout.user_dialog_study_report_share;
    }
}
