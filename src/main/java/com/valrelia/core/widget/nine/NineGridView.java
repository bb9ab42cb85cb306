/*
 * Setting an adapter builds one ImageView per ImageInfo, up to nine, and loads each thumbnail
 * through a static loader shared by every grid. setAdapter fixes the column count. onMeasure
 * derives a square cell size from the width, and onLayout places the children row by row using
 * that cell size and the spacing. onLayout therefore relies on onMeasure having run first.
 */
package com.valrelia.core.widget.nine;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Up to nine square images in a grid of three columns (two for four images), spaced 3dp, loaded
 * through the loader set with setImageLoader. A tap on an image goes to the adapter.
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_SIZE = 9;

    /**
     * Loads the images of every NineGridView.
     */
    public interface ImageLoader {

        void onDisplayImage(Context context, ImageView imageView, String url);

        /**
         * A bitmap already at hand for url, shown at once instead of loading; null if none.
         */
        Bitmap getCacheImage(String url);
    }

    /**
     * This field is static, so the loader must be set before setAdapter. With no loader the cells
     * are still added but stay empty.
     */
    private static ImageLoader sImageLoader;

    private final int mSpacing;
    private int mColumnCount;
    private int mCellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        removeAllViews();
        List<ImageInfo> imageInfo = adapter.getImageInfo();
        int count = Math.min(imageInfo.size(), MAX_SIZE);
        // Four images sit in two rows of two. Any other count, zero included, uses three columns.
        mColumnCount = count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int index = i;
            imageView.setOnClickListener(v -> adapter.onImageItemClick(this, index));
            addView(imageView);
            String url = imageInfo.get(i).thumbnailUrl;
            // A cached bitmap is shown at once; only without one is the loader asked to load the
            // thumbnail URL.
            Bitmap bitmap = sImageLoader == null ? null : sImageLoader.getCacheImage(url);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else if (sImageLoader != null) {
                sImageLoader.onDisplayImage(getContext(), imageView, url);
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // The cell is always a third of the inner width, even with two columns. For example, width
        // 330, no padding and spacing 6px (3dp at density 2) give a cell of (330 - 12) / 3 = 106.
        mCellSize = (width - getPaddingLeft() - getPaddingRight() - 2 * mSpacing) / 3;
        // Rows are rounded up. Zero children give zero rows, so mColumnCount, which is still 0
        // before any adapter is set, is never divided by. Five images give (5 + 2) / 3 = 2 rows
        // and a height of 2 * 106 + 6 = 218.
        int rows = count == 0 ? 0 : (count + mColumnCount - 1) / mColumnCount;
        int height = rows == 0 ? 0 : rows * mCellSize + (rows - 1) * mSpacing;
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The column is i modulo the column count and the row is i divided by it; each step
            // moves by one cell plus the spacing.
            int left = getPaddingLeft() + (i % mColumnCount) * (mCellSize + mSpacing);
            int top = getPaddingTop() + (i / mColumnCount) * (mCellSize + mSpacing);
            child.layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
