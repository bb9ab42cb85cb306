/*
 * Shows a popup that fades in with a list of playback speeds and reports the speed the user taps.
 * When the content view is bound, the adapter is filled from SpeedData. A tap marks only that
 * entry as selected and redraws the list so it shows in the accent color. The tapped entry's speed
 * then goes to the OnSpeedListener, if one is set. setSpeed lets a caller mark the entry that
 * matches the speed already in use.
 */
package com.syrorio.app.ui.course.video;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CoursePopupFullSpeedBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class SpeedPopup extends BasePopupWindow {

    private OnSpeedListener onSpeedListener;

    public void setOnSpeedListener(OnSpeedListener onSpeedListener) {
        this.onSpeedListener = onSpeedListener;
    }

    private CoursePopupFullSpeedBinding mBinding;
    private SpeedAdapter mAdapter;

    public SpeedPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.course_popup_full_speed));
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        mBinding = CoursePopupFullSpeedBinding.bind(view);
        // mAdapter exists only from here on, so setSpeed must not be called before the popup's
        // view has been created.
        mAdapter = new SpeedAdapter();
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Rewrites the selected flag on every entry: true only at the tapped index, so a
            // single row is highlighted. notifyDataSetChanged then rebinds all rows so the colors
            // in convert follow the new flags.
            CollectionUtils.forAllDo(mAdapter.getData(), (index, input) -> input.setSelected(index == position));
            mAdapter.notifyDataSetChanged();
            if (onSpeedListener != null)
                onSpeedListener.onSpeed(mAdapter.getData().get(position).getSpeed());
        });
    }

    public void setSpeed(float speed) {
        // A speed of 0 leaves every flag as it is. Otherwise each entry whose speed equals the
        // argument becomes selected and all others are cleared, so 1.5 selects only a 1.5 entry.
        // Only the flags change here; rows show it when they are next bound.
        if (speed == 0) return;
        CollectionUtils.forAllDo(mAdapter.getData(), (index, input) -> input.setSelected(input.getSpeed() == speed));
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toShow();
    }

    private static class SpeedAdapter extends BaseQuickAdapter<SpeedEntity, BaseViewHolder> {

        public SpeedAdapter() {
            super(R.layout.course_item_full_speed, SpeedData.Companion.getSpeedData());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, SpeedEntity item) {
            // Selected entries are drawn in the accent color and others in white, with the speed
            // followed by x, so 1.5 reads as 1.5x.
            holder.setTextColor(R.id.speed, ContextCompat.getColor(mContext, item.getSelected() ? R.color.colorAccent : R.color.white))
                    .setText(R.id.speed, item.getSpeed() + "x");
        }
    }
}
