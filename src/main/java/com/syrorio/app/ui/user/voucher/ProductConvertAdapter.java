/*
 * Binds each exchangeable product to a list row, showing its first teacher, its name and its cover
 * image. The convert button's visibility depends on whether the list type equals VOUCHER. The
 * button is registered as a child click, so taps on it reach the activity's item-child listener.
 */
package com.syrorio.app.ui.user.voucher;

import android.widget.ImageView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;

public class ProductConvertAdapter extends BaseQuickAdapter<ProductInfoEntity, BaseViewHolder> {

    /**
     * Fixed when the adapter is created, and used only for the convert button's visibility.
     */
    private final int type;

    public ProductConvertAdapter(int type) {
        super(R.layout.user_item_product_convert);

        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoEntity item) {
        // An empty or missing teacher list shows an empty string instead of a name.
        helper.setText(R.id.tv_teacher_name, CollectionUtils.isNotEmpty(item.getTeacher_list()) ? item.getTeacher_list().get(0).getName() : "")
                .setText(R.id.tv_goods_name, item.getName())
                .setGone(R.id.btn_convert, type == VoucherType.VOUCHER)
                .addOnClickListener(R.id.btn_convert);


        String imageUrl = item.getCover_url();
        ImageView imageView = helper.getView(R.id.iv_image);
        // Rows are recycled, so an empty URL sets the error image directly. Otherwise the previous
        // row's picture would stay visible.
        if (!StringUtils.isEmpty(imageUrl)) {
            // Loads the cover without the local cache, with a fade-in and 4 dp rounded corners.
            ImageLoader.getInstance().load(imageUrl)
                    .skipLocalCache(true)
                    .crossFade()
                    .angle(ConvertUtils.dp2px(4f))
                    .error(R.drawable.ic_error)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(helper.getView(R.id.iv_image));
        } else {
            imageView.setImageResource(R.drawable.ic_error);
        }
    }
}
