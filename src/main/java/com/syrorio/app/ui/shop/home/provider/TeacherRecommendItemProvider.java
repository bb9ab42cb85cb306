/*
 * Renders the recommended-teachers row of the shop home channel list: a header with the channel
 * name and an optional "more" link above a horizontally scrolling list of teacher cards. The outer
 * convert fills the header and passes the channel's teacher list to initRecycler. On the first
 * bind of a recycled view, initRecycler builds the nested adapter and layout manager. On later
 * binds it reuses them, swaps the data and restores the row's saved scroll position through the
 * base class. Tapping a card opens that teacher's details.
 */
package com.syrorio.app.ui.shop.home.provider;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ShadowUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.widget.OepGridLinearLayoutManager;
import com.valrelia.core.widget.OepLinearLayoutManager;
import com.valrelia.core.widget.decoration.CommonItemDecoration;
import com.syrorio.app.R;
import com.syrorio.app.ui.other.TeacherDetailsActivity;
import com.syrorio.app.ui.shop.home.provider.base.ProviderType;
import com.syrorio.app.ui.shop.home.provider.base.ShopBaseItemProvider;
import com.syrorio.app.ui.shop.home.response.ChannelContentEntity;
import com.syrorio.app.ui.shop.home.response.TeacherInfoEntity;

import java.util.List;
import java.util.Locale;

public class TeacherRecommendItemProvider extends ShopBaseItemProvider<ChannelContentEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Binds one teacher card per item. The three language flags are read once in the constructor,
     * so the frames follow the language that was in effect when this adapter was built.
     */
    private static class TeacherRecommendAdapter extends BaseQuickAdapter<TeacherInfoEntity, BaseViewHolder> {
        private final boolean english;
        private final boolean hk;
        private final boolean cn;

        public TeacherRecommendAdapter(@Nullable List<TeacherInfoEntity> data) {
            super(R.layout.shop_item_home_list_teacher_recommend, data);
            final Locale language = AppLanguageUtils.Companion.getLanguage();
            final AppLanguageUtils.Companion companion = AppLanguageUtils.Companion;
            english = companion.isEnglish(language);
            hk = companion.isHK(language);
            cn = companion.isCn(language);
        }

        /**
         * Every card field is set again on each bind, because card views are recycled between
         * teachers.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, TeacherInfoEntity item) {
            final View root = helper.getView(R.id.root);
            // A shadow of 8dp radius and 4dp size in gray_f8 is reapplied to the card root on each
            // bind.
            ShadowUtils.apply(
                    root,
                    new ShadowUtils.Config()
                            .setShadowRadius(ConvertUtils.dp2px(8))
                            .setShadowColor(ColorUtils.getColor(R.color.gray_f8))
                            .setShadowSize(ConvertUtils.dp2px(4))
            );

            final Integer tagType = item.getTag_type();
            // A null or unrecognised tag type yields resource 0 here, and the frame view is hidden
            // further down when the tag is null.
            helper.setImageResource(R.id.iv_frame, getAvatarFrameRes(tagType));
            final List<TeacherInfoEntity.SubjectsBean> subjects = item.getSubjects();
            String course = "";
            // The course text stays empty unless the first subject exists and has a non-empty
            // name; only that first subject is used, in the name variant getLanguageString
            // returns.
            if (!CollectionUtils.isEmpty(subjects)) {
                if (!StringUtils.isEmpty(subjects.get(0).getName())) {
                    AppLanguageUtils.Companion companion = AppLanguageUtils.Companion;
                    course = companion
                            .getLanguageString(
                                    subjects.get(0).getName(),
                                    subjects.get(0).getTraditional_name(),
                                    subjects.get(0).getEn_name()
                            );
                }
            }
            final TeacherInfoEntity.StatisticsBean statistics = item.getStatistics();
            // A missing statistics object or a null score counts as 0, which shows "0.0" and an
            // empty rating bar; a score of 4.5 shows as "4.5" and four and a half stars.
            double score = statistics == null || statistics.getScore() == null
                    ? 0 : statistics.getScore();
            // setGone shows the view when given true and hides it when given false, so the frame
            // appears only for a tagged teacher, and the course label stays hidden even though its
            // text is filled in.
            helper
                    .setGone(R.id.iv_frame, tagType != null)
                    .setText(R.id.tv_teacher_name, item.getName())
                    .setText(R.id.tv_motto, item.getMotto())
                    .setText(
                            R.id.tv_partner,
                            StringUtils.getString(
                                    R.string.course_cooperative_agency,
                                    item.getOrganization_name()
                            )
                    )
                    .setText(R.id.tv_score, String.valueOf(score))
                    .setRating(R.id.rb_score, (float) score)
                    .setGone(R.id.tv_course, false)
                    .setText(R.id.tv_course, course);

            // Each count is a label, a run of spaces (5 here, 10 for courses) and the number. Only
            // the number is coloured gray_33, because setForegroundColor styles the span appended
            // just before it. A null statistics object shows 0.
            SpanUtils.with(helper.getView(R.id.tv_student_num))
                    .append(StringUtils.getString(R.string.shop_list_student_num))
                    .appendSpace(5)
                    .append(String.valueOf(statistics == null ? 0 : statistics.getStudent_num()))
                    .setForegroundColor(ColorUtils.getColor(R.color.gray_33))
                    .create();
            SpanUtils.with(helper.getView(R.id.tv_course_num))
                    .append(StringUtils.getString(R.string.shop_list_course_num))
                    .appendSpace(10)
                    .append(String.valueOf(statistics == null ? 0 : statistics.getCourse_num()))
                    .setForegroundColor(ColorUtils.getColor(R.color.gray_33))
                    .create();

            String headUrl = item.getHead_url();
            // A null or empty URL skips the loader and sets the default head directly; otherwise
            // the default head is shown while loading and on error, and the loader's local cache
            // is skipped.
            if (!StringUtils.isEmpty(headUrl)) {
                ImageLoader.getInstance()
                        .load(headUrl)
                        .skipLocalCache(true)
                        .error(R.drawable.ic_default_head)
                        .placeholder(R.drawable.ic_default_head)
                        .into(helper.getView(R.id.iv_head));
            } else {
                helper.setImageResource(R.id.iv_head, R.drawable.ic_default_head);
            }
        }

        /*
           适配头像框，
           头像框1 - 点赞用户
           头像框2 - 置顶用户
           头像框3 - 推荐用户
         */
        private int getAvatarFrameRes(Integer tagType) {
            // Returns 0 for a null tag and for any tag other than 1, 2 or 3. It also returns 0 for
            // tags 1 and 3 when none of the three language flags is set. Simplified Chinese is
            // checked before English and traditional, so it wins if more than one flag is true.
            // Tag 2 uses the same frame for every language.
            int source = 0;
            if (tagType == null) {
                return source;
            }
            if (tagType == 1) {
                if (cn) {
                    source = R.drawable.ic_frame_like_simplified;
                } else if (english) {
                    source = R.drawable.ic_frame_like_english;
                } else if (hk) {
                    source = R.drawable.ic_frame_like_traditional;
                }
            } else if (tagType == 2) {
                source = R.drawable.ic_frame_top;
            } else if (tagType == 3) {
                if (cn) {
                    source = R.drawable.ic_frame_good_simplified;
                } else if (english) {
                    source = R.drawable.ic_frame_good_english;
                } else if (hk) {
                    source = R.drawable.ic_frame_good_traditional;
                }
            }
            return source;
        }
    }

    private static class TeacherRecommendDiffCallback extends BaseQuickDiffCallback<TeacherInfoEntity> {
        public TeacherRecommendDiffCallback(@Nullable List<TeacherInfoEntity> newDatas) {
            super(newDatas);
        }

        @Override
        protected boolean areItemsTheSame(@NonNull TeacherInfoEntity oldItem, @NonNull TeacherInfoEntity newItem) {
            // Two teachers are the same item when their ids are equal.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        protected boolean areContentsTheSame(@NonNull TeacherInfoEntity oldItem, @NonNull TeacherInfoEntity newItem) {
            // Contents match only when both tag types are non-null and equal, and the name,
            // counts, organization id, motto, score, head URL and first subject all agree; a
            // teacher with no tag type therefore always counts as changed.
            return oldItem.getName().equals(newItem.getName())
                    && oldItem.getTag_type() != null && newItem.getTag_type() != null && oldItem.getTag_type().equals(newItem.getTag_type())
                    && oldItem.getStatistics().getStudent_num() == newItem.getStatistics().getStudent_num()
                    && oldItem.getStatistics().getCourse_num() == newItem.getStatistics().getCourse_num()
                    && oldItem.getOrganization_id().equals(newItem.getOrganization_id())
                    && oldItem.getMotto().equals(newItem.getMotto())
                    && oldItem.getStatistics().getScore().equals(newItem.getStatistics().getScore())
                    && oldItem.getHead_url().equals(newItem.getHead_url())
                    && oldItem.getSubjects().get(0).equals(newItem.getSubjects().get(0));
        }
    }

    /**
     * Holds the adapter most recently created or bound by initRecycler. initRecycler configures
     * the list through it.
     */
    private TeacherRecommendAdapter mAdapter;

    public TeacherRecommendItemProvider() {
    }

    @Override
    public int viewType() {
        return ProviderType.TEACHER_RECOMMEND;
    }

    @Override
    public int layout() {
        return R.layout.shop_item_teacher_recommend;
    }

    /**
     * tv_more is shown only when show_more_flag is 2, and its taps go to the outer adapter's
     * child-click listener rather than to onItemClick here.
     */
    @Override
    public void convert(@NonNull final BaseViewHolder helper, final ChannelContentEntity data, final int position) {
        final AppLanguageUtils.Companion companion = AppLanguageUtils.Companion;
        helper
                .setText(
                        R.id.tv_type_name,
                        companion
                                .getLanguageString(
                                        data.getName(),
                                        data.getTraditional_name(),
                                        data.getEn_name()
                                )
                )
                .setGone(R.id.tv_more, data.getShow_more_flag() == 2)
                .addOnClickListener(R.id.tv_more);
        initRecycler(helper, data.getTeacher_list());
    }

    /**
     * Fewer than 4 teachers get a single horizontal line and 4 or more get a horizontal grid of 2
     * rows: 3 teachers sit in one line, while 6 teachers fill 2 rows of 3.
     */
    private void initRecycler(BaseViewHolder helper, List<TeacherInfoEntity> teacherList) {
        final RecyclerView recycler = (RecyclerView) helper.getView(com.valrelia.core.R.id.recycler);
        // The adapter is created with the list, and the click listener is attached, only while the
        // view has no adapter; later binds reach the adapter through the else branch.
        if (recycler.getAdapter() == null) {
            recycler.setAdapter(mAdapter = new TeacherRecommendAdapter(teacherList));
            mAdapter.setOnItemClickListener(this);
        }
        if (recycler.getLayoutManager() == null) {
            recycler.setLayoutManager(
                    teacherList.size() < 4 ? new OepLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    : new OepGridLinearLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false)
            );
            // Tags the view with this row's position and attaches the scroll listener that records
            // the first visible card and its offset for that row.
            saveRecyclerState(recycler, helper.getLayoutPosition());
            int value = ConvertUtils.dp2px(10);
            // The decoration, padding and clipping are set only in this first-time branch, so
            // rebinding does not stack decorations. The 40dp right padding with clipping off
            // leaves blank space after the last card while cards still draw across the padded
            // strip.
            recycler.addItemDecoration(
                    new CommonItemDecoration(
                            value,
                            value / 2,
                            value,
                            ConvertUtils.dp2px(4),
                            value,
                            ConvertUtils.dp2px(8)
                    )
            );
            recycler.setPadding(0, 0, ConvertUtils.dp2px(40), 0);
            recycler.setClipToPadding(false);
        } else {
            mAdapter = (TeacherRecommendAdapter) recycler.getAdapter();
            // Only the sizes are compared: going from 3 to 5 teachers switches the line to a grid,
            // and going from 5 to 6 also rebuilds the manager even though both are grids.
            if (teacherList.size() != mAdapter.getData().size()) {
                recycler.setLayoutManager(
                        teacherList.size() < 4 ? new OepLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                                : new OepGridLinearLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false)
                );
            }
            // The new list replaces the old one wholesale, then the row's saved position and
            // offset are restored; the first-time branch skips the restore, so a fresh view starts
            // at the first card.
            mAdapter.setNewData(teacherList);
            scrollToPosition(recycler, helper.getLayoutPosition());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up in the adapter passed to this method, the one that was tapped.
        final TeacherInfoEntity item = (TeacherInfoEntity) adapter.getItem(position);
        // getItem returns null for a position outside the adapter's data, and the tap is then
        // ignored.
        if (item == null) {
            return;
        }
        TeacherDetailsActivity.start(mContext, item.getId());
    }
}
