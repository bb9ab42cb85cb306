/*
 * Binds a topic's detail list, mixing first-level answers with their second-level replies through
 * view types FORUM_FIRST and FORUM_SECOND. Answers reuse the forum row layout, with the lesson
 * name hidden and the reply count taken from the size of the reply list. Replies use their own
 * layout and show content, time, likes and images. Both types share two like icons loaded once.
 * appreciate_flag 0 selects the not-liked icon, and any other value selects the liked icon.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.widget.nine.ImageInfo;
import com.valrelia.core.widget.nine.NineGridView;
import com.valrelia.core.widget.preview.NineGridViewClickAdapter;
import com.syrorio.app.R;
import com.syrorio.app.ui.course.details.DateTimeUtils;
import com.syrorio.app.ui.course.details.forum.response.CourseForumEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseForumDetailsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys; each item's MultiItemEntity item type must return one of these to pick its
     * layout.
     */
    public static final int FORUM_FIRST = 0;
    public static final int FORUM_SECOND = 1;

    private final Drawable notLikedDrawable;
    private final Drawable likedDrawable;

    public CourseForumDetailsAdapter() {
        // Starts with no data; items are supplied later through the adapter's data methods.
        super(null);
        addItemType(FORUM_FIRST, R.layout.course_item_forum);
        addItemType(FORUM_SECOND, R.layout.course_item_forum_details_second);

        notLikedDrawable =  ResourceUtils.getDrawable(R.drawable.ic_course_forum_give_like);
        // Bounds are required because setCompoundDrawables draws the icon only within preset
        // bounds.
        notLikedDrawable.setBounds(0, 0, notLikedDrawable.getMinimumWidth(), notLikedDrawable.getMinimumHeight());
        likedDrawable = ResourceUtils.getDrawable(R.drawable.ic_liked);
        likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case FORUM_FIRST:
                // 第一层评论
                CourseForumEntity first = (CourseForumEntity) item;
                // 头像
                helper.setImageResource(R.id.iv_head, R.drawable.ic_placeholder)
                        .setText(R.id.tv_name, "");
                if (null != first.getUser_vo()) {
                    String imgUrl = first.getUser_vo().getHead_url();
                    if (!StringUtils.isEmpty(imgUrl)) {
                        ImageLoader.getInstance().load(imgUrl)
                                .placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_placeholder)
                                .skipLocalCache(true)
                                .into(helper.getView(R.id.iv_head));
                    }
                    helper.setText(R.id.tv_name, first.getUser_vo().getNick_name());
                }
                // 点赞
                TextView tvGiveLikeNum = helper.getView(R.id.tv_give_like_num);
                tvGiveLikeNum.setText(String.valueOf(first.getAppreciate_num()));
                tvGiveLikeNum.setTextColor(ColorUtils.getColor(first.getAppreciate_flag() == 0 ? R.color.gray_99 : R.color.orange_ff8d40));
                tvGiveLikeNum.setCompoundDrawables(first.getAppreciate_flag() == 0 ? notLikedDrawable : likedDrawable, null, null, null);
                // 其他
                helper.setText(R.id.tv_content, first.getAnswer())
                        .setGone(R.id.tv_lesson_name, false)
                        .setText(R.id.tv_comment_num, String.valueOf(first.getDiscussion_answer_reply_list() == null ? 0 :  first.getDiscussion_answer_reply_list().size()))
                        .setText(R.id.tv_date_time, DateTimeUtils.getTimeAgo(first.getCreate_time()))
                        .addOnClickListener(R.id.tv_comment_num, R.id.tv_give_like_num);
                // 显示图片
                NineGridView nineGrid = helper.getView(R.id.nine);
                List<String> imgUrlList = first.getUrls();
                if (CollectionUtils.isEmpty(imgUrlList)) {
                    // INVISIBLE keeps the grid's space in the layout, unlike the GONE used in the
                    // topic list.
                    nineGrid.setVisibility(View.INVISIBLE);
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
                break;
            case FORUM_SECOND:
            // Any view type other than FORUM_FIRST is treated as a reply, so every such item must
            // be a DiscussionAnswerReplyListBean or the cast fails.
            default:
                // 第二层评论
                CourseForumEntity.DiscussionAnswerReplyListBean second = (CourseForumEntity.DiscussionAnswerReplyListBean) item;
                // 头像
                if (null != second.getUser_vo()) {
                    String imgUrl = second.getUser_vo().getHead_url();
                    if (!StringUtils.isEmpty(imgUrl)) {
                        ImageLoader.getInstance().load(imgUrl)
                                .placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_placeholder)
                                .skipLocalCache(true)
                                .into(helper.getView(R.id.iv_head));
                    }
                    helper.setText(R.id.tv_name, second.getUser_vo().getNick_name());
                }
                // 点赞
                TextView tvGiveLikeNum1 = helper.getView(R.id.tv_give_like_num);
                tvGiveLikeNum1.setText(String.valueOf(second.getAppreciate_num()));
                // Replies switch only the icon by like state; no text colour is set here.
                tvGiveLikeNum1.setCompoundDrawables(second.getAppreciate_flag() == 0 ? notLikedDrawable : likedDrawable, null, null, null);
                // 其他
                helper.setText(R.id.tv_content, second.getAnswer())
                        .setText(R.id.tv_date_time, DateTimeUtils.getTimeAgo(second.getCreate_time()))
                        .addOnClickListener(R.id.tv_give_like_num);
                // 显示图片
                NineGridView nineGrid1 = helper.getView(R.id.nine);
                List<String> imgUrlList1 = second.getUrls();
                // Same image handling as first-level answers: the space is kept when empty, and
                // each URL is both thumbnail and full image.
                if (CollectionUtils.isEmpty(imgUrlList1)) {
                    nineGrid1.setVisibility(View.INVISIBLE);
                } else {
                    nineGrid1.setVisibility(View.VISIBLE);
                    List<ImageInfo> imageInfoList1 = new ArrayList<>();
                    for (int i = 0; i < imgUrlList1.size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setThumbnailUrl(imgUrlList1.get(i));
                        imageInfo.setBigImageUrl(imgUrlList1.get(i));
                        imageInfoList1.add(imageInfo);
                    }
                    NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(
                            mContext, imageInfoList1);
                    nineGrid1.setAdapter(adapter);
                }
                break;
        }
    }
}
