/*
 * Lets the user write a forum post for a course, made of typed text, a lesson chosen from a
 * bottom-sheet dialog and optional photos. The course id comes from the fragment arguments into a
 * shared ReleaseParams, the dialog callback fills lesson_id, and the photo grid supplies files.
 * Tapping release checks the input, uploads any photos first, copies the returned URLs into the
 * params and then posts the comment. On success the fragment leaves the screen and sends a UI
 * message; photos are picked through Matisse and previewed in a separate activity.
 */
package com.syrorio.app.ui.course.details.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.compoent.matisse.MatisseHelper;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.valrelia.core.widget.nine.ImageInfo;
import com.valrelia.core.widget.preview.ImagePreviewActivity;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.data.network.FileEntity;
import com.syrorio.app.data.network.MultipartBuilder;
import com.syrorio.app.databinding.CourseFragmentDetailsCommentBinding;
import com.syrorio.app.ui.course.details.forum.request.ReleaseParams;
import com.syrorio.app.ui.course.details.forum.response.CourseLessonNameRes;
import com.syrorio.app.ui.course.details.widget.NineView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class CourseForumReleaseFragment extends SimpleFragment implements NineView.NineListener {

    /**
     * Request code passed to Matisse and matched again in onActivityResult to recognise the
     * picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 0;
    private CourseFragmentDetailsCommentBinding mBinding;
    private DataManager mDataManager;
    /**
     * Single request object filled step by step (course id, lesson, text, photo URLs) and sent as
     * a whole on release.
     */
    private final ReleaseParams params = new ReleaseParams();
    /**
     * Filled once by fetchLessonNameData; the lesson dialog is only offered while this holds at
     * least one entry.
     */
    private final ArrayList<CourseLessonNameRes> lessonNameList = new ArrayList<>();

    /**
     * The course id travels in the arguments so it is still there after the fragment is recreated;
     * initView reads it back.
     */
    public static CourseForumReleaseFragment newInstance(String course_id) {
        Bundle bundle = new Bundle();
        bundle.putString("course_id", course_id);
        CourseForumReleaseFragment fragment = new CourseForumReleaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDataManager = new DataManager();
    }

    @Override
    protected View onBindView() {
        mBinding = CourseFragmentDetailsCommentBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Must be set before fetchLessonNameData runs, since that request and the final post
            // both use this id.
            params.course_id = arguments.getString("course_id");
        }
    }

    @Override
    protected void doBusiness() {
        mBinding.nine.setNineListener(this);
        mBinding.tvRelease.setOnClickListener(v -> {
            Editable text = mBinding.etInputContent.getText();
            // Whitespace-only text counts as empty, so the post is refused with a toast.
            if (text != null && StringUtils.isTrimEmpty(text.toString())) {
                ToastUtils.showShort(R.string.course_input_comment);
                return;
            }
            // The label still showing the placeholder string means no lesson was picked yet,
            // because only the dialog callback replaces it.
            if (mBinding.tvLessonName.getText().equals(getString(R.string.course_lesson_selected))) {
                ToastUtils.showShort(R.string.course_please_lesson_selected);
                return;
            }
            uploadFile();
        });
        fetchLessonNameData();
        mBinding.selectedLesson.setOnClickListener(v -> {
            if (CollectionUtils.isEmpty(lessonNameList)) return;
            CourseSelectedLessonNameDialog dialog = CourseSelectedLessonNameDialog.newInstance(lessonNameList);
            dialog.setOnLessonNameListener(res -> {
                // Label and lesson_id are updated together, which keeps the placeholder check
                // above in step with the params.
                mBinding.tvLessonName.setText(res.getName());
                params.lesson_id = res.getId();
            });
            dialog.show(getChildFragmentManager(), "lessonName");
        });
    }

    private void uploadFile() {
        // The text is trimmed here, so what is posted matches what passed the blank check.
        params.topic = Objects.requireNonNull(mBinding.etInputContent.getText()).toString().trim();
        List<File> file = mBinding.nine.getFile();
        // With photos, the post waits for the upload to finish; without them it goes out at once.
        if (CollectionUtils.isNotEmpty(file)) {
            mDataManager.uploadFile(MultipartBuilder.filesToMultipartBody(file))
                    .compose(new NetworkTransformer<>(this))
                    .subscribe(new RxCallback<FileEntity>() {
                        @Override
                        public void onSuccess(FileEntity res) {
                            // Clearing first keeps URLs from an earlier upload attempt from piling
                            // up in the list.
                            params.urls.clear();
                            // The server returns all URLs in one comma-joined string, for example
                            // "a.jpg,b.jpg" becomes two entries.
                            params.urls.addAll(Arrays.asList(res.file_url.split(",")));
                            releaseForumComment();
                        }
                    });
        } else {
            releaseForumComment();
        }
    }

    private void fetchLessonNameData() {
        mDataManager.fetchLessonNameData(params.course_id)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<CourseLessonNameRes>>() {
                    @Override
                    public void onSuccess(List<CourseLessonNameRes> res) {
                        // Appends rather than replaces, so the list holds whatever each successful
                        // response returned.
                        lessonNameList.addAll(res);
                    }
                });
    }

    private void releaseForumComment() {
        mDataManager.releaseForumComment(params.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<Void>() {
                    @Override
                    public void onSuccess(Void res) {
                        // Pops the back stack when a manager is available, otherwise removes this
                        // fragment directly.
                        FragmentManager fm = getFragmentManager();
                        if (fm != null) {
                            AndroidXFragmentUtils.pop(fm);
                        } else {
                            AndroidXFragmentUtils.remove(CourseForumReleaseFragment.this);
                        }
                        // Sends UI message 8 to UiMessageUtils listeners before the success toast
                        // is shown.
                        UiMessageUtils.getInstance().send(8);
                        ToastUtils.showShort(R.string.success);
                    }
                });
    }

    @Override
    public void onPlusPhoto() {
        int maxSelectable = mBinding.nine.getMaxSelectable();
        // Opens the picker only while the grid still has free slots, capped at that number.
        if (maxSelectable > 0) {
            MatisseHelper.start(this, maxSelectable, REQUEST_CODE_CHOOSE);
        }
    }

    @Override
    public void onItemClick(List<NineView.NineEntity> items, View imageView, int position) {
        List<ImageInfo> infos = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            NineView.NineEntity entity = items.get(i);
            // If any entry is editable the method returns and no preview is opened.
            if (entity.editable) return;
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.bigImageUrl = entity.url;
            imageInfo.thumbnailUrl = entity.url;
            // Every entry uses the tapped view's size and position as its starting frame.
            imageInfo.imageViewWidth = imageView.getWidth();
            imageInfo.imageViewHeight = imageView.getHeight();
            int[] points = new int[2];
            imageView.getLocationInWindow(points);
            imageInfo.imageViewX = points[0];
            // Window coordinates include the status bar, so its height is subtracted to get the y
            // offset.
            imageInfo.imageViewY = points[1] - BarUtils.getStatusBarHeight();
            infos.add(imageInfo);
        }
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", (Serializable) infos);
        bundle.putInt("CURRENT_ITEM", position);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results meant for other requests.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            List<NineView.NineEntity> items = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                items.add(new NineView.NineEntity(paths.get(i)));
            }
            // The grid receives all picked paths at once, each wrapped as a NineView entry.
            mBinding.nine.setData(items);
        }
    }
}
