package com.valrelia.core.widget.preview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valrelia.core.widget.nine.ImageInfo;
import com.valrelia.core.widget.nine.NineGridView;
import com.valrelia.core.widget.nine.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the tapped image of a NineGridView in ImagePreviewActivity, with all the grid's images to
 * page through. Each ImageInfo first gets the size and screen position of the view showing it.
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    private final Context mContext;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(imageInfo);
        mContext = context;
    }

    @Override
    protected void onImageItemClick(NineGridView nineGridView, int index) {
        List<ImageInfo> imageInfo = getImageInfo();
        int[] location = new int[2];
        for (int i = 0; i < imageInfo.size() && i < nineGridView.getChildCount(); i++) {
            View view = nineGridView.getChildAt(i);
            view.getLocationOnScreen(location);
            ImageInfo info = imageInfo.get(i);
            info.imageViewWidth = view.getWidth();
            info.imageViewHeight = view.getHeight();
            info.imageViewX = location[0];
            info.imageViewY = location[1];
        }
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putExtra("IMAGE_INFO", new ArrayList<>(imageInfo));
        intent.putExtra("CURRENT_ITEM", index);
        mContext.startActivity(intent);
    }
}
