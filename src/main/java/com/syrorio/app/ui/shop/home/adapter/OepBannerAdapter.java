/*
 * Fills a banner carousel of image pages from banner entries, loading each entry's URL into the
 * image view of its page holder.
 */
package com.syrorio.app.ui.shop.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.home.holder.ImageHolder;
import com.syrorio.app.ui.shop.home.response.BannerEntity;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.Collections;
import java.util.List;

public class OepBannerAdapter extends BannerAdapter<BannerEntity, ImageHolder> {

    public OepBannerAdapter(List<BannerEntity> data) {
        super(data);
    }

    public OepBannerAdapter() {
        // Starts empty, for callers that set the entries after building the adapter.
        super(Collections.emptyList());
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast holds only if the root view of banner_image is an ImageView.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerEntity data, int position, int size) {
        // A null or empty URL shows the error drawable directly instead of starting a load, which
        // also replaces any image left from a recycled page.
        if (StringUtils.isEmpty(data.getUrl()))
            holder.imageView.setImageResource(R.drawable.ic_error);
        else
            ImageLoader.getInstance().load(data.getUrl())
                    .skipLocalCache(true)
                    .error(R.drawable.ic_error)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.imageView);
    }

}
