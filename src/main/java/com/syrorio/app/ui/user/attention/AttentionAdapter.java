/*
 * Binds one row per followed-teacher message; each row's message field is a JSON string parsed
 * into a DynamicEntity for the head image, name and text, while the time comes from the row's
 * create time. Parsed results are cached in msg so a rebind does not parse the same row again.
 */
package com.syrorio.app.ui.user.attention;

import android.util.SparseArray;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.syrorio.app.R;

public class AttentionAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> {
    /**
     * Keyed by the holder's adapter position plus the header count, and read by
     * AttentionActivity.onItemClick with the same key.
     */
    public final SparseArray<DynamicEntity> msg = new SparseArray<>();

    public AttentionAdapter() {
        super(R.layout.user_item_attention);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionEntity item) {
        int position = helper.getAdapterPosition() + getHeaderLayoutCount();
        DynamicEntity dynamic;
        // Parses only on a cache miss. A later row bound to an already used key reuses the earlier
        // entry.
        if (msg.get(position) == null) {
            dynamic = GsonUtils.fromJson(item.getMessage(), DynamicEntity.class);
            msg.put(position, dynamic);
        } else {
            dynamic = msg.get(position);
        }

        // The local cache is skipped, so a changed head image is loaded again; the default head is
        // shown while loading and on error.
        ImageLoader.getInstance()
                .load(dynamic.getHead_img())
                .skipLocalCache(true)
                .error(R.drawable.ic_default_head)
                .placeholder(R.drawable.ic_default_head)
                .into(helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, dynamic.getTeacher_name())
                .setText(R.id.tv_content, dynamic.getText())
                .setText(R.id.tv_time, TimeUtils.millis2String(item.getCreate_time()));
    }
}
