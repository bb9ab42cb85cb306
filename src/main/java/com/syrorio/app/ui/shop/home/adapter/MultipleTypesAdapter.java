/*
 * Feeds a banner carousel with a product's media list, and shows each entry as either a video page
 * or an image page depending on its type. getItemViewType maps the banner's looped position to a
 * real data index and reports that entry's type. onCreateHolder picks a holder from that type, and
 * onBindView fills it. Binding a video page also stores its player in a field, so the owner can
 * reach it through getPlayer.
 */
package com.syrorio.app.ui.shop.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrelia.core.compoent.picture.ImageLoader;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.details.entity.ShopProductDetailsEntity;
import com.syrorio.app.ui.shop.details.player.ProductVideoPlayer;
import com.syrorio.app.ui.shop.home.holder.ImageHolder;
import com.syrorio.app.ui.shop.home.holder.VideoHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.Collections;
import java.util.List;

public class MultipleTypesAdapter extends BannerAdapter<ShopProductDetailsEntity.MediaListBean, RecyclerView.ViewHolder> {

    /**
     * Player of the most recently bound video page. It is null until a type 2 entry is bound and
     * is replaced each time another one is bound.
     */
    private ProductVideoPlayer player;


    public MultipleTypesAdapter() {
        // Starts with no entries; the list is supplied later through the base adapter.
        super(Collections.emptyList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Type 2 gets the video layout; every other type, including unknown ones, gets an image
        // holder.
        if (viewType == 2)
            return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
        else
            return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition converts the carousel position, which can run past the list while
        // looping, into an index into the data list.
        return getData(getRealPosition(position)).getType();
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ShopProductDetailsEntity.MediaListBean data, int position, int size) {
        switch (holder.getItemViewType()) {
            case 2:
                VideoHolder videoHolder = (VideoHolder) holder;
                videoHolder.player.setUp(data.getUrl(), true, "");
                player = videoHolder.player;
                break;

            case 1:
                ImageHolder imageHolder = (ImageHolder) holder;
                ImageLoader.getInstance().load(data.getUrl())
                        .skipLocalCache(true)
                        .error(R.drawable.ic_error)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(imageHolder.imageView);
                break;

            // Types other than 1 and 2 get an image holder, but nothing is loaded into it.
            default:
                break;
        }
    }

    public ProductVideoPlayer getPlayer() {
        return player;
    }

    /**
     * Returns the base adapter's own list, so changes made through it affect what the banner
     * shows.
     */
    public List<ShopProductDetailsEntity.MediaListBean> getData() {
        return mDatas;
    }
}
