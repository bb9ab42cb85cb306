/*
 * Shows a popup that slides down with cascading lists for picking a shop search filter, and
 * reports the pick as a TagEntity through OnSortListener. setClassifyList uses the first and
 * second columns for an education-then-grade tree, while setInterestList uses the second and third
 * columns for category-then-interest; each call hides one of ScreenView's three columns. The click
 * handlers share one mutable TagEntity per list call, plus the last selected row positions. A
 * final pick sends a copy of the entity and dismisses the popup.
 */
package com.syrorio.app.ui.shop.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.search.response.BaseScreenEntity;
import com.syrorio.app.ui.shop.search.response.InterestEntity;
import com.syrorio.app.ui.shop.search.response.ScreenClassifyEntity;
import com.syrorio.app.ui.shop.search.response.TagEntity;
import com.syrorio.app.ui.shop.search.response.TagType;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ScreenPopup extends BasePopupWindow {
    /**
     * Last selected row of the first and second columns. Both list modes share these and use them
     * to clear the old highlight and to find the parent of a later pick.
     */
    private int firstOldPosition = 0;
    private int secondOldPosition = 0;


    private ScreenAdapter mFirstRvAdapter;
    private ScreenAdapter mSecondRvAdapter;
    private ScreenAdapter mThirdRvAdapter;
    private OnSortListener onSortListener;

    private ScreenView screenView;

    /**
     * The content view is built here. initView, run from onViewCreated, reads its three lists and
     * creates the adapters that both list setters rely on.
     */
    public ScreenPopup(Context context) {
        super(context);
        screenView = new ScreenView(getContext());
        setContentView(screenView);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        initView();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return createTranslateAnimation(-1F, 0F);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createTranslateAnimation(0F, -1F);
    }

    /**
     * Y values are fractions of the popup's own height, so -1 to 0 slides it in from one full
     * height above and 0 to -1 slides it back out, over 300 ms while slowing down.
     */
    private Animation createTranslateAnimation(float fromY, float toY) {
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }

    @SuppressWarnings("ConstantConditions")
    private void initView() {
        RecyclerView mFirstRv = screenView.getFirstRv();
        RecyclerView mSecondRv = screenView.getSecondRv();
        RecyclerView mThirdRv = screenView.getThirdRv();

        // Each column gets a lighter grey than the one on its left; ScreenAdapter reuses these
        // shades for row backgrounds.
        mFirstRv.setBackgroundColor(ColorUtils.string2Int("#EAEBF0"));
        mSecondRv.setBackgroundColor(ColorUtils.string2Int("#F2F3F6"));
        mThirdRv.setBackgroundColor(ColorUtils.string2Int("#FAFAFA"));

        mFirstRvAdapter = new ScreenAdapter();
        mSecondRvAdapter = new ScreenAdapter();
        mThirdRvAdapter = new ScreenAdapter();

        mFirstRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mSecondRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mThirdRv.setLayoutManager(new LinearLayoutManager(getContext()));

        mFirstRv.setAdapter(mFirstRvAdapter);
        mSecondRv.setAdapter(mSecondRvAdapter);
        mThirdRv.setAdapter(mThirdRvAdapter);
    }

    public void setClassifyList(List<ScreenClassifyEntity> list) {
        // Drops the rightmost column so only the first two lists show; the count check keeps a
        // second call from removing another column.
        if (screenView.getChildCount() > 2) {
            screenView.removeViewAt(screenView.getChildCount() - 1);
        }
        List<BaseScreenEntity> firstList = new ArrayList<>(list);
        List<BaseScreenEntity> secondList = new ArrayList<>();
        List<BaseScreenEntity> thirdList = new ArrayList<>();
        // Shared by all three handlers below and updated as the user drills down, so its fields
        // keep earlier choices such as the education id.
        TagEntity tagEntity = new TagEntity();

        // 第一个 RecyclerView
        mFirstRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The highlight moves only when a different row is hit. The second column's old row is
            // cleared here, while its rows still exist, because the helper skips an adapter with
            // no items once the data is reset below.
            if (firstOldPosition != position) {
                notifyItemChanged(mFirstRvAdapter, firstOldPosition, false);
                notifyItemChanged(mFirstRvAdapter, position, true);
                notifyItemChanged(mSecondRvAdapter, secondOldPosition, false);
                firstOldPosition = position;
            }
            // 第二个 RecyclerView
            mSecondRvAdapter.setNewData(null);
            mThirdRvAdapter.setNewData(null);
            secondList.clear();

            //保留选择的学段
            tagEntity.setEducationId(firstList.get(position).getId());
            //全部是 0
            tagEntity.setType(TagType.EDUCATION);

            // Row 0 is the "all" entry: it reports just the education with grade and subject
            // cleared and closes the popup instead of opening children.
            if (position == 0) {
                BaseScreenEntity educationEntity = firstList.get(position);
                tagEntity.setGradeId(null);
                tagEntity.setSubjectId(null);
                tagEntity.setName(AppLanguageUtils.Companion.getLanguageString(educationEntity.getName(), educationEntity.getTraditional_name(), educationEntity.getEn_name()));
                callback(tagEntity);
                dismiss();
            } else {
                // With no children the second column stays empty and nothing is reported.
                if (null == list.get(position).getChild()) return;
                secondList.addAll(list.get(position).getChild());
                mSecondRvAdapter.setNewData(secondList);
            }
        });

        // 第二个 RecyclerView
        mSecondRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 第三个 RecyclerView
            mThirdRvAdapter.setNewData(null);
            thirdList.clear();
            notifyItemChanged(mSecondRvAdapter, secondOldPosition, false);
            notifyItemChanged(mSecondRvAdapter, position, true);
            secondOldPosition = position;

            // Row 0 of the grade column reports the education chosen in the first column, found
            // through firstOldPosition, with grade and subject cleared.
            if (position == 0) {
                //选择全部, 年级选择全部, 科目筛选表示没有选
                BaseScreenEntity childEntity = firstList.get(firstOldPosition);
                String displayText = AppLanguageUtils.Companion.getLanguageString(childEntity.getName(), childEntity.getTraditional_name(), childEntity.getEn_name());
                tagEntity.setGradeId(null);
                tagEntity.setSubjectId(null);
                tagEntity.setName(displayText);
                //表示选中学段
                tagEntity.setType(TagType.EDUCATION);
                callback(tagEntity);
                dismiss();
            } else {
                BaseScreenEntity secondClassify = secondList.get(position);
                String displayText = AppLanguageUtils.Companion.getLanguageString(secondClassify.getName(), secondClassify.getTraditional_name(), secondClassify.getEn_name());
                // Any other row reports that grade under the kept education id, with type GRADE.
                tagEntity.setGradeId(secondClassify.getId());
                tagEntity.setName(displayText);
                tagEntity.setType(TagType.GRADE);
                callback(tagEntity);
                dismiss();
            }
        });

        //  第三个 RecyclerView
        mThirdRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The grade is read from the second column's last selected row. For a subject, the
            // name becomes the grade text plus the subject in brackets, so grade text G1 and
            // subject Art give G1(Art).
            BaseScreenEntity secondClassify = secondList.get(secondOldPosition);
            String gradeName = AppLanguageUtils.Companion.getLanguageString(secondClassify.getName(), secondClassify.getTraditional_name(), secondClassify.getEn_name());
            if (position == 0) {
                //清除 subject
                tagEntity.setSubjectId(null);
                tagEntity.setName(gradeName);
                tagEntity.setType(TagType.GRADE);
            } else {
                BaseScreenEntity thirdClassify = thirdList.get(position);
                String subjectName = AppLanguageUtils.Companion.getLanguageString(thirdClassify.getName(), thirdClassify.getTraditional_name(), thirdClassify.getEn_name());
                gradeName += "(" + subjectName + ")";
                tagEntity.setSubjectId(thirdClassify.getId());
                tagEntity.setName(gradeName);
                tagEntity.setType(TagType.SUBJECT);
            }

            callback(tagEntity);
            dismiss();
        });

        // Shows the first level and highlights row 0 before any click.
        mFirstRvAdapter.setNewData(firstList);
        notifyItemChanged(mFirstRvAdapter, 0, true);
    }

    public void setInterestList(List<InterestEntity> list) {
        if (screenView.getChildCount() > 2) {
            // Interest mode drops the leftmost column so the second and third lists show; the
            // count check stops a second call from removing more.
            screenView.removeViewAt(0);
        }
        // Categories fill the second column here, so second-column positions index this list.
        List<BaseScreenEntity> firstList = new ArrayList<>(list);
        List<BaseScreenEntity> thirdList = new ArrayList<>();
        TagEntity tagEntity = new TagEntity();
        // 第二个 RecyclerView
        mSecondRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked category's id is stored before branching, so it is kept when an interest
            // is picked later in the third column.
            tagEntity.setInterestCategory(firstList.get(position).getId());
            notifyItemChanged(mSecondRvAdapter, secondOldPosition, false);
            notifyItemChanged(mSecondRvAdapter, position, true);
            secondOldPosition = position;
            // 第三个 RecyclerView
            mThirdRvAdapter.setNewData(null);
            thirdList.clear();
            // Row 0 reports a category tag at once, using the entry's value as interest id. Other
            // rows load their children into the third column, or stop if there are none.
            if (position == 0) {
                BaseScreenEntity categoryEntity = firstList.get(position);
                String categoryName = AppLanguageUtils.Companion.getLanguageString(categoryEntity.getName(), categoryEntity.getTraditional_name(), categoryEntity.getEn_name());
                tagEntity.setInterestId(categoryEntity.getValue());
                // Falls back to the raw name when the localized text is null or empty.
                tagEntity.setName(StringUtils.isEmpty(categoryName) ? categoryEntity.getName() : categoryName);
                tagEntity.setType(TagType.CATEGORY);
                callback(tagEntity);
                dismiss();
            } else {
                if (CollectionUtils.isEmpty(list.get(position).getChild())) return;
                thirdList.addAll(list.get(position).getChild());
                mThirdRvAdapter.setNewData(thirdList);
            }
        });


        //  第三个 RecyclerView
        mThirdRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Row 0 of the third column stands for the category itself, taken from the second
            // column's last selected row, and is reported as CATEGORY. Other rows report that
            // interest as INTEREST.
            BaseScreenEntity entity = position == 0 ? firstList.get(secondOldPosition) : thirdList.get(position);

            tagEntity.setInterestId(entity.getValue());
            String displayName = AppLanguageUtils.Companion.getLanguageString(entity.getName(), entity.getTraditional_name(), entity.getEn_name());


            tagEntity.setName(StringUtils.isEmpty(displayName) ? entity.getName() : displayName);
            tagEntity.setType(position == 0 ? TagType.CATEGORY : TagType.INTEREST);

            callback(tagEntity);
            dismiss();
        });

        // Loads the categories and highlights row 0 as the initial selection.
        mSecondRvAdapter.setNewData(firstList);
        notifyItemChanged(mSecondRvAdapter, 0, true);
    }

    /**
     * Sets the select flag on one row and redraws only that row. Empty adapters are skipped, and a
     * position past the end falls back to 0, so a saved position 5 on a 3-row list marks row 0.
     */
    private void notifyItemChanged(ScreenAdapter adapter, int position, boolean isSelected) {
        if (adapter.getItemCount() == 0) return;
        if (position >= adapter.getItemCount()) position = 0;
        adapter.getItem(position).setSelect(isSelected);
        adapter.notifyItemChanged(position);
    }

    /**
     * Copies the shared entity so the listener gets a snapshot that later clicks, which keep
     * changing the original, cannot alter.
     */
    private void callback(TagEntity entity) {
        entity = new TagEntity(entity.getEducationId(), entity.getGradeId(), entity.getSubjectId(),
                entity.getInterestCategory(), entity.getInterestId(), entity.getName(), entity.getType());
        if (onSortListener != null) {
            onSortListener.onSort(entity);
        }
    }

    public interface OnSortListener {
        void onSort(TagEntity tagEntity);
    }

    public void setOnSortListener(OnSortListener onSortListener) {
        this.onSortListener = onSortListener;
    }

    /**
     * Row adapter used by all three columns. Each row shows localized text, the accent colour when
     * selected, and a background chosen by its level.
     */
    private static class ScreenAdapter extends BaseQuickAdapter<BaseScreenEntity, BaseViewHolder> {
        final Drawable firstLevel = new DrawableBuilder()
                .fill("#EAEBF0")
                .build();
        final Drawable secondLevel = new DrawableBuilder()
                .fill("#F2F3F6")
                .build();
        final Drawable thirdLevel = new DrawableBuilder()
                .fill("#FAFAFA")
                .build();


        public ScreenAdapter() {
            super(R.layout.shop_item_text);
        }

        @Override
        protected void convert(BaseViewHolder holder, BaseScreenEntity item) {
            TextView view = holder.getView(R.id.tv_text);
            String level = item.getLevel();
            boolean isSelected = item.isSelect();

            String displayName = AppLanguageUtils.Companion.getLanguageString(item.getName(), item.getTraditional_name(), item.getEn_name());


            String s = StringUtils.isEmpty(displayName) ? item.getName() : displayName;
            view.setText(s);
            view.setTextColor(ColorUtils.getColor(isSelected ? R.color.colorAccent : R.color.black_1e));

            // Level "0" rows use the first column's shade and turn to the second shade when
            // selected. Level "2" rows use the second shade and turn to the third. Rows with any
            // other or empty level keep whatever background they already had.
            if (!StringUtils.isEmpty(level)) {
                if (level.equals("0")) {
                    view.setBackground(isSelected ? secondLevel : firstLevel);

                } else if (level.equals("2")) {
                    view.setBackground(isSelected ? thirdLevel : secondLevel);
                }
            }
        }
    }
}
