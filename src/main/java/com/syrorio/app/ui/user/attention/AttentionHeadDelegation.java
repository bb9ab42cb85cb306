/*
 * Drives the header view above the message feed: a horizontal list of followed teachers, a "more"
 * link that opens AttentionTeacherActivity, and a tap on a teacher that opens that teacher's
 * details. The constructor binds the given view, init builds the list and its adapter, and
 * setNewData fills it. init must run before setNewData, because the adapter is created there and
 * setNewData would throw a NullPointerException without it.
 */
package com.syrorio.app.ui.user.attention;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.syrorio.app.R;
import com.syrorio.app.databinding.UserHeadAttentionBinding;
import com.syrorio.app.ui.other.TeacherDetailsActivity;

import java.util.List;

public class AttentionHeadDelegation {
    private final UserHeadAttentionBinding mBinding;
    private final Context mContext;

    private TeacherListAdapter mAdapter;

    /**
     * The view must be inflated from the user_head_attention layout, because the generated binding
     * looks up its recycler and tvMore inside it.
     */
    AttentionHeadDelegation(Context context, View view) {
        mContext = context;
        mBinding = UserHeadAttentionBinding.bind(view);
    }

    /**
     * Sets up the horizontal layout, adapter and click listeners; calling it again replaces the
     * adapter and drops any data already set.
     */
    public void init() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.recycler.setLayoutManager(manager);
        mAdapter = new TeacherListAdapter();
        mBinding.recycler.setAdapter(mAdapter);

        mBinding.tvMore.setOnClickListener(view -> AttentionTeacherActivity.start(mContext));

        // A row with no item at the tapped position is ignored; otherwise the teacher's id opens
        // the details screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AttentionTeacherEntity item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            TeacherDetailsActivity.start(mContext, item.getId());
        });
    }

    /**
     * Replaces the whole list with the given teachers rather than appending them.
     */
    public void setNewData(List<AttentionTeacherEntity> list) {
        mAdapter.setNewData(list);
    }

    /**
     * Each row shows the teacher's head image and name; a placeholder is shown while loading and
     * the default head on error.
     */
    private static class TeacherListAdapter extends BaseQuickAdapter<AttentionTeacherEntity, BaseViewHolder> {

        public TeacherListAdapter() {
            super(R.layout.user_item_teacher_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttentionTeacherEntity item) {
            ImageLoader.getInstance().load(item.getHead_url())
                    .error(R.drawable.ic_default_head)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, item.getName());
        }
    }
}
