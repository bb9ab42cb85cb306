/*
 * Binds forum topic rows for a course list. Each row holds an avatar, a nickname, a like count,
 * the topic text, the lesson name, the reply count, a relative time and an optional image grid.
 * Two like-state icons are loaded once and shared across all rows. appreciate_flag selects the
 * icon and text colour: 0 means not liked, and any other value means liked. Clicks on the like
 * count reach the adapter's item-child click listener.
 */
package com.syrorio.app.ui.course.details.forum;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.widget.nine.ImageInfo;
import com.valrelia.core.widget.nine.NineGridView;
import com.valrelia.core.widget.preview.NineGridViewClickAdapter;
import com.syrorio.app.R;
import com.syrorio.app.ui.course.details.DateTimeUtils;
import com.syrorio.app.ui.course.details.forum.response.CourseForumEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseForumAdapter extends BaseQuickAdapter<CourseForumEntity, BaseViewHolder> {

    /**
     * This field initializer runs before the constructor body, so the constructor can set its
     * bounds.
     */
    private final Drawable notLikedDrawable = ResourceUtils.getDrawable(R.drawable.ic_course_forum_give_like);
    private final Drawable likedDrawable;

    public CourseForumAdapter() {
        super(R.layout.course_item_forum);
        // setCompoundDrawables draws only with preset bounds, so each icon is sized here to its
        // minimum width and height.
        notLikedDrawable.setBounds(0, 0, notLikedDrawable.getMinimumWidth(), notLikedDrawable.getMinimumHeight());
        likedDrawable = ResourceUtils.getDrawable(R.drawable.ic_liked);
        likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseForumEntity item) {
        // 头像
        if (item.getUser_vo() != null) {
            // An empty URL, or a missing user, sets the placeholder directly. This keeps a
            // recycled row from showing the previous avatar, and the missing-user case also clears
            // the name.
            String imgUrl = item.getUser_vo().getHead_url();
            if (!StringUtils.isEmpty(imgUrl)) {
                ImageLoader.getInstance().load(imgUrl)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .skipLocalCache(true)
                        .into(helper.getView(R.id.iv_head));
            } else {
                helper.setImageResource(R.id.iv_head, R.drawable.ic_placeholder);
            }
            helper.setText(R.id.tv_name, item.getUser_vo().getNick_name());
        } else {
            helper.setImageResource(R.id.iv_head, R.drawable.ic_placeholder)
                    .setText(R.id.tv_name, "");
        }
        // 点赞
        TextView tvGiveLikeNum = helper.getView(R.id.tv_give_like_num);
        // For example, flag 0 gives a grey count with the outline icon, while flag 1 gives an
        // orange count with the filled icon.
        tvGiveLikeNum.setText(String.valueOf(item.getAppreciate_num()));		// likes	
        tvGiveLikeNum.setTextColor(ColorUtils.getColor(item.getAppreciate_flag() == 0 ? R.color.gray_99 : R.color.orange_ff8d40)); 
        tvGiveLikeNum.setCompoundDrawables(
                item.getAppreciate_flag() == 0 ? notLikedDrawable : likedDrawable,
                null, null, null);
        // 其他
        helper.setText(R.id.tv_content, item.getTopic())
                .setText(R.id.tv_lesson_name, item.getLesson_name())
                .setText(R.id.tv_comment_num, String.valueOf(item.getAnswer_num()))
                .setText(R.id.tv_date_time, DateTimeUtils.getTimeAgo(item.getCreate_time()))
                .addOnClickListener(R.id.tv_give_like_num);
        // 显示图片
        NineGridView nineGrid = helper.getView(R.id.nine);
        List<String> imgUrlList = item.getUrls();
        // With no URLs, the grid is GONE and the row shrinks. Otherwise each URL serves as both
        // thumbnail and full image, and a new click adapter is set for every bind.
        if (CollectionUtils.isEmpty(imgUrlList)) {
            nineGrid.setVisibility(View.GONE);
        } else {
            nineGrid.setVisibility(View.VISIBLE);
            List<ImageInfo> imageInfoList = new ArrayList<>();
            for (int i = 0; i < imgUrlList.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(imgUrlList.get(i));
                imageInfo.setBigImageUrl(imgUrlList.get(i));
                imageInfoList.add(imageInfo);
            }
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(mContext, imageInfoList);
            nineGrid.setAdapter(adapter);
        }
    }
}
