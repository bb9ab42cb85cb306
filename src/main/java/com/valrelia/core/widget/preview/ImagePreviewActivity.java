/*
 * Shows the images of the intent's list in a pager, loading each page's full-size URL through the
 * app's image loader. A "position/total" counter follows the selected page. A pre-draw listener
 * switches each page's progress bar according to whether its image has a drawable yet. It finds
 * each page's binding through the tag that instantiateItem puts on the page root.
 */
package com.valrelia.core.widget.preview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.databinding.ActivityPreviewBinding;
import com.valrelia.core.databinding.ItemPhotoviewBinding;
import com.valrelia.core.widget.nine.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of zoomable images. Extras: "IMAGE_INFO" (Serializable List of ImageInfo) and
 * "CURRENT_ITEM" (the page to open on). A tap on an image closes the preview.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    private static final String IMAGE_INFO = "IMAGE_INFO";
    private static final String CURRENT_ITEM = "CURRENT_ITEM";

    private ActivityPreviewBinding mBinding;
    private List<ImageInfo> mImageInfo;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // A missing extra becomes an empty list, so the pager gets no pages instead of failing on
        // null.
        mImageInfo = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        if (mImageInfo == null) {
            mImageInfo = new ArrayList<>();
        }
        int currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);

        mBinding.viewPager.setAdapter(new ImagePagerAdapter());
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPager(position);
            }
        });
        mBinding.viewPager.setCurrentItem(currentItem, false);
        // Called directly so the counter is set for the opening page, not only after a later page
        // change.
        showPager(mBinding.viewPager.getCurrentItem());

        // Each page shows its progress bar until its image has a drawable.
        mBinding.viewPager.getViewTreeObserver().addOnPreDrawListener(() -> {
            for (int i = 0; i < mBinding.viewPager.getChildCount(); i++) {
                ItemPhotoviewBinding page = (ItemPhotoviewBinding) mBinding.viewPager.getChildAt(i).getTag();
                int visibility = page.pv.getDrawable() == null ? View.VISIBLE : View.GONE;
                // Visibility is changed only when it differs, because this listener runs before
                // every frame.
                if (page.pb.getVisibility() != visibility) {
                    page.pb.setVisibility(visibility);
                }
            }
            // Returning true lets the frame be drawn.
            return true;
        });
    }

    private void showPager(int position) {
        // The zero-based position is shown one-based: position 2 of 5 images reads "3/5".
        mBinding.tvPager.setText((position + 1) + "/" + mImageInfo.size());
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations closes the activity with no transition.
        overridePendingTransition(0, 0);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageInfo.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page root itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ItemPhotoviewBinding page = ItemPhotoviewBinding.inflate(getLayoutInflater(), container, false);
            // The pre-draw listener reads this tag back as the page's binding.
            page.getRoot().setTag(page);
            page.pv.setOnClickListener(v -> finish());
            ImageLoader.getInstance().load(mImageInfo.get(position).bigImageUrl).into(page.pv);
            container.addView(page.getRoot());
            return page.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the root view, so it is removed directly.
            container.removeView((View) object);
        }
    }
}
