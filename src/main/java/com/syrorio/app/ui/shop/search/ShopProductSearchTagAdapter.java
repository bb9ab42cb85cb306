/*
 * Turns each TagEntity into a TextView tag for a FlowLayout. For every position it inflates the
 * same item layout, sets the entity's name as text and sets a background built with
 * R.color.gray_99 as its line colour.
 */
package com.syrorio.app.ui.shop.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.valrelia.core.widget.flow.FlowLayout;
import com.valrelia.core.widget.flow.TagAdapter;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.search.response.TagEntity;

import java.util.List;

/**
 * <pre>
 *     desc   : 筛选组件
 * </pre>
 */

public class ShopProductSearchTagAdapter extends TagAdapter<TagEntity> {

    private final Context mContext;
    private final ViewGroup mRoot;

    public ShopProductSearchTagAdapter(Context context, ViewGroup root, List<TagEntity> data) {
        super(data);
        mContext = context;
        mRoot = root;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagEntity tagEntity) {
        // Inflated against the root given to the constructor so its layout params are resolved
        // there; attachToRoot is false, so the view comes back unattached for the caller to add.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.shop_item_screening_tag, mRoot, false);
        //默认状态下
        view.setText(tagEntity.getName());
        view.setBackground(new DrawableBuilder()
                .line(ColorUtils.getColor(R.color.gray_99))
                .build());
        return view;
    }
}
