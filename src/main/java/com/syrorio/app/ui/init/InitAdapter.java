/*
 * Binds a two-level list of header rows (type 0), which show a group name, and tag rows (type 1),
 * which show a selectable item. Tag rows take their background and text colour from the entity's
 * selected flag. Their label is chosen among the name, traditional name and English name by
 * AppLanguageUtils. Clicks on tv_tag go to the adapter's child-click listener.
 */
package com.syrorio.app.ui.init;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valrelia.core.util.AppLanguageUtils;
import com.syrorio.app.R;
import com.syrorio.app.ui.init.entity.InitContentEntity;
import com.syrorio.app.ui.init.entity.InitHeaderEntity;

public class InitAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public InitAdapter() {
        // Starts with no data; rows arrive later through setNewData.
        super(null);
        addItemType(TYPE_LEVEL_0, R.layout.init_item_sel_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.init_item_sel_lv1);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Registered on every row, header or tag; the receiving listener filters by view id.
        helper.addOnClickListener(R.id.tv_tag);
        // The view type decides the cast, so type-1 items must be InitContentEntity and all others
        // InitHeaderEntity.
        if (helper.getItemViewType() == TYPE_LEVEL_1) {
            InitContentEntity it = (InitContentEntity) item;
            helper.setBackgroundRes(R.id.tv_tag, it.isSelected() ? R.drawable.bg_selected : R.drawable.bg_unselected)
                    .setTextColor(R.id.tv_tag, it.isSelected() ? ContextCompat.getColor(mContext, R.color.white) :
                            ContextCompat.getColor(mContext, R.color.shuttle_gray))
                    .setText(R.id.tv_tag, AppLanguageUtils.Companion.getLanguageString(it.getName(), it.getTraditional_name(), it.getEn_name()));
        } else {
            helper.setText(R.id.tv_name, ((InitHeaderEntity) item).getName());
        }
    }
}
