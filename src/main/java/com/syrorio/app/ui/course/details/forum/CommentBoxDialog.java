/*
 * A bottom-anchored comment dialog that collects a comment and up to three local images, then
 * hands both to an OnCommentListener. The image-button opens the Matisse picker for the slots
 * still free, and onActivityResult feeds the chosen paths into ImageAdapter. Tapping a thumbnail
 * opens ImagePreviewActivity over the whole list, and tapping its remove icon deletes that entry.
 * The send button passes the adapter's list and the text to the listener only when the text is
 * non-empty. setOnCommentListener must be called before send is pressed, or the press does
 * nothing.
 */
package com.syrorio.app.ui.course.details.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.compoent.matisse.MatisseHelper;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.widget.DrawableBuilder;
import com.valrelia.core.widget.decoration.LinearHorizontalSpacingItemDecoration;
import com.valrelia.core.widget.nine.ImageInfo;
import com.valrelia.core.widget.preview.ImagePreviewActivity;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CourseDialogCommentBoxBinding;
import com.zhihu.matisse.Matisse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentBoxDialog extends DialogFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Request code matched in onActivityResult so that only picker results are added to the image
     * list.
     */
    private static final int REQUEST_CODE_CHOOSE = 0x000;
    /**
     * Total image limit for one comment, counting images already picked in earlier rounds.
     */
    private final int maxSelectable = 3;

    public static CommentBoxDialog newInstance() {
        Bundle args = new Bundle();
        CommentBoxDialog fragment = new CommentBoxDialog();
        fragment.setArguments(args);
        return fragment;
    }

    // 控制器
    private CourseDialogCommentBoxBinding mBinding;
    /**
     * Set in onAttach before super so that it is ready for the view setup, the picker and the
     * preview launch.
     */
    private Context mContext;
    private ImageAdapter mImageAdapter;
    /**
     * Stays null until setOnCommentListener is called, and send then has no effect.
     */
    private OnCommentListener onDoneListener;

    public void setOnCommentListener(OnCommentListener l) {
        onDoneListener = l;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = CourseDialogCommentBoxBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The window is styled in onStart because the dialog and its window exist by then, and
            // this runs on every start. The transparent background lets the layout's own shape
            // show, BOTTOM pins the dialog to the screen edge, and MATCH_PARENT stretches it
            // across the full width.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the dialog pauses, so it does not stay open over the
        // host screen.
        KeyboardUtils.hideSoftInputByToggle(requireActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvSend.setBackground(
                new DrawableBuilder()
                        .corner(4)
                        .fill(ColorUtils.getColor(R.color.colorAccent))
                        .build()
        );
        // Horizontal strip of picked thumbnails with 20 spacing between them; this fragment
        // handles both item taps and remove-icon taps.
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new ImageAdapter();
        mBinding.recycler.setAdapter(mImageAdapter);
        mBinding.recycler.addItemDecoration(new LinearHorizontalSpacingItemDecoration(20));
        mImageAdapter.setOnItemClickListener(this);
        mImageAdapter.setOnItemChildClickListener(this);
        // 弹出输入法
        mBinding.etInput.setFocusable(true);
        mBinding.etInput.setFocusableInTouchMode(true);
        mBinding.etInput.requestFocus();
        KeyboardUtils.showSoftInput();
        // 选择照片
        mBinding.ivSelPicture.setOnClickListener(v -> {
            // The keyboard is hidden before the picker opens. Only the free slots are requested:
            // with 1 image held, sumFiles is 3 - 1 = 2. With 3 held, sumFiles is 0 and the picker
            // does not open.
            KeyboardUtils.hideSoftInput(((Activity) mContext));
            int sumFiles = maxSelectable - mImageAdapter.getData().size();
            if (sumFiles > 0) {
                MatisseHelper.start(this, sumFiles, REQUEST_CODE_CHOOSE);
            }
        });
        // 发表
        mBinding.tvSend.setOnClickListener(v -> {
            Editable editable = mBinding.etInput.getText();
            // Empty text stops the send with a toast, while images alone are not enough. The
            // listener receives the adapter's own data list, not a new one.
            if (StringUtils.isEmpty(editable)) {
                ToastUtils.showShort(getString(R.string.course_input_comment));
                return;
            }
            if (onDoneListener != null) {
                onDoneListener.onNext(mImageAdapter.getData(), editable.toString());
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Every picked path becomes one ImageInfo for the preview. Each entry takes the tapped
        // view's size and window position as its start frame.
        List<String> photoPaths = mImageAdapter.getData();
        List<ImageInfo> imageInfoList = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            String urlPath = photoPaths.get(i);
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.bigImageUrl = urlPath;
            // 因为是从本地路径获取的图片所以缩略图即为原图。
            imageInfo.thumbnailUrl = urlPath;
            imageInfo.imageViewWidth = view.getWidth();
            imageInfo.imageViewHeight = view.getHeight();
            int[] points = new int[2];
            view.getLocationInWindow(points);
            imageInfo.imageViewX = points[0];
            // The window Y is reduced by the status bar height, so the preview works from a
            // position below the status bar.
            imageInfo.imageViewY = points[1] - BarUtils.getStatusBarHeight();
            imageInfoList.add(imageInfo);
        }
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The list is a java.util.ArrayList, which is Serializable, so the cast holds.
        // CURRENT_ITEM tells the preview which entry to open first.
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfoList);
        bundle.putInt("CURRENT_ITEM", position);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        ((Activity)mContext).overridePendingTransition(0, 0);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The only child listener registered in ImageAdapter.convert is the remove icon, so any
        // child click removes that position.
        mImageAdapter.remove(position);
    }

    /**
     * Shows each picked local path as a thumbnail in item_image, with a remove icon on it.
     */
    private static class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.item_image);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            helper.addOnClickListener(R.id.iv_remove);
            ImageLoader
                    .getInstance()
                    .load(item)
                    .into(helper.getView(R.id.iv_image));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // New picks are appended when images already exist. Otherwise setNewData replaces the
            // list, which also covers the adapter's first fill.
            if (CollectionUtils.isNotEmpty(mImageAdapter.getData())) {
                mImageAdapter.addData(paths);
            } else {
                mImageAdapter.setNewData(paths);
            }
        }
    }

    public interface OnCommentListener {

        /**
         * 点击了发表按钮
         *
         * @param imgUrlList selected image paths
         * @param commentText entered comment text
         */
        void onNext(List<String> imgUrlList, String commentText);
    }
}
