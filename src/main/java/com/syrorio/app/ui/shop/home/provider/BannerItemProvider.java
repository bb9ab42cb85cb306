/*
 * Renders a list row as an auto-rotating image carousel of the entity's advertisements. Each bind
 * resizes the banner to one third of the screen width minus two 16dp margins and sets the top gap
 * from the view type passed in. The carousel adapter, indicator, timing, lifecycle observer and
 * click handling are configured once on the first bind of a banner view; later binds on a recycled
 * view only swap in the new advertisement list. Clicking a slide hands its app skip URL to
 * AdvertisementUtils.analysis.
 */
package com.syrorio.app.ui.shop.home.provider;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.home.holder.ImageHolder;
import com.syrorio.app.ui.shop.home.response.ChannelContentEntity;
import com.syrorio.app.util.AdvertisementUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 区域的 banner 广告位
 */
public class BannerItemProvider extends BaseItemProvider<ChannelContentEntity, BaseViewHolder> {
    private final int viewType;
    private final LifecycleOwner lifecycleOwner;

    public BannerItemProvider(LifecycleOwner lifecycleOwner, int viewType) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewType = viewType;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.shop_item_home_list_banner;
    }

    @Override
    public void convert(BaseViewHolder helper, ChannelContentEntity entity, int position) {
        Banner banner = helper.getView(R.id.banner);
        // The cast needs the banner's parent in this layout to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // -1 equals MATCH_PARENT, so the banner spans the row width.
        params.width = -1;
        int margin_16 = ConvertUtils.dp2px(16);
        // View type 2 gets a 10dp top margin and any other type 20dp. For height, on a 1080px-wide
        // screen at density 3, (1080 - 96) / 3 gives 328px.
        params.topMargin = ConvertUtils.dp2px(viewType == 2 ? 10 : 20);
        /* 根据规则计算好的大小(一行显示3个广告位计算方法) */
        params.height = ((CommonUtil.getScreenWidth(mContext) - (margin_16 * 2)) / 3);

        banner.setLayoutParams(params);

        // A recycled view already has an adapter, so setup, including the lifecycle observer and
        // listener, runs only once per banner view and is not stacked.
        if (banner.getAdapter() == null) {
            banner.setAdapter(new ProductBannerAdapter(entity.getAdvertisement_list()))
                    .setBannerRound(ConvertUtils.dp2px(8))
                    /* 圆形指示器，自定义指示器大小和样式会使用到 */
                    .setIndicator(new CircleIndicator(mContext))
                    .setLoopTime(4000)
                    .setIndicatorNormalWidth(BannerUtils.dp2px(6))
                    .setIndicatorSelectedWidth(BannerUtils.dp2px(6))
                    .setIndicatorNormalColorRes(R.color.gray_99)
                    .setIndicatorSelectedColorRes(R.color.white)
                    .addBannerLifecycleObserver(lifecycleOwner)
                    .setOnBannerListener((bean, position1)
                            -> AdvertisementUtils.analysis(mContext, ((ChannelContentEntity.AdvertisementListBean) bean).getApp_skip_url()));
        } else {
            // Reuses the existing adapter and listener; only the slide data changes.
            banner.setDatas(entity.getAdvertisement_list());
        }

    }

    /**
     * 商品广告位
     */
    private static class ProductBannerAdapter extends BannerAdapter<ChannelContentEntity.AdvertisementListBean, ImageHolder> {

        public ProductBannerAdapter(List<ChannelContentEntity.AdvertisementListBean> mDatas) {
            super(mDatas);
        }

        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            // R.layout.banner_image must inflate to an ImageView for this cast and for
            // ImageHolder.
            ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
            return new ImageHolder(imageView);
        }

        @Override
        public void onBindView(ImageHolder holder, ChannelContentEntity.AdvertisementListBean data, int position, int size) {
            // An empty banner URL shows the error image directly instead of starting a load.
            if (StringUtils.isEmpty(data.getApp_banner_url())) {
                holder.imageView.setImageResource(R.drawable.ic_error);
            } else {
                ImageLoader.getInstance().load(data.getApp_banner_url())
                        .skipLocalCache(true)
                        .error(R.drawable.ic_error)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(holder.imageView);
            }
        }
    }
}
