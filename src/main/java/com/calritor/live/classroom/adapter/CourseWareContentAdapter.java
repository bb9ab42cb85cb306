/*
 * Shows each courseware page as an image, loaded from the page's picture URL into the image view
 * of the item layout.
 */
package com.calritor.live.classroom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.calritor.live.R;
import com.calritor.live.classroom.service.bean.response.CourseWareDetailsRes;

import org.jetbrains.annotations.NotNull;

public class CourseWareContentAdapter extends BaseQuickAdapter<CourseWareDetailsRes, BaseViewHolder> {
    public CourseWareContentAdapter() {
        super(R.layout.item_course_ware);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CourseWareDetailsRes item) {

        // The local cache is skipped for these page images, and each image cross-fades in when it
        // is bound.
        ImageLoader.getInstance()
                .load(item.getPicture_url())
                .skipLocalCache(true)
                .crossFade()
                .into(helper.getView(R.id.course_ware));
    }
}
