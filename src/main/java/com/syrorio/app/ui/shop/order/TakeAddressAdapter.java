/*
 * Adapter that binds each TakeAddressEntity to one shop_take_address_item row, showing its index
 * label and its address text. Rows come in through the BaseQuickAdapter data set, and convert runs
 * once for each bound row.
 */
package com.syrorio.app.ui.shop.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.order.entity.TakeAddressEntity;

public class TakeAddressAdapter extends BaseQuickAdapter<TakeAddressEntity, BaseViewHolder> {
    public TakeAddressAdapter() {
        super(R.layout.shop_take_address_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeAddressEntity item) {
        helper.setText(R.id.tv_take_address_text, item.getAddress_index())
                .setText(R.id.tv_take_address, item.getAddress());
    }
}
