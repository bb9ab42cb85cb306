/*
 * Builds the tag views for the search screen's keyword flows, with the style decided by the label
 * type chosen at construction. Recent tags are plain gray pills. Hot tags of types 1, 2 and 3 each
 * get their own outline colour and badge icon. Hot tags of type 0 get a gray fill and no badge.
 */
package com.syrorio.app.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.valrelia.core.widget.flow.FlowLayout;
import com.valrelia.core.widget.flow.TagAdapter;
import com.syrorio.app.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class SearchKeywordAdapter extends TagAdapter<HotWordRes> {

    /**
     * These int constants are checked only at compile time, because the annotation is not kept in
     * the built classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelType {
        int RECENT = 1;
        int HOT = 2;
    }

    private final ViewGroup mRoot;
    private final Context mContext;
    private final int labelType;

    public SearchKeywordAdapter(Context context, ViewGroup root, List<HotWordRes> datas, int labelType) {
        super(datas);
        mContext = context;
        mRoot = root;
        this.labelType = labelType;
    }

    @Override
    public View getView(FlowLayout parent, int position, HotWordRes bean) {
        // On the recent path the type is never used for the background and the badge is hidden
        // regardless, so only the name matters.
        int keywordType = bean.getType();
        Drawable drawable;
        if (labelType == LabelType.RECENT) {
            drawable = new DrawableBuilder()
                    .fill(ColorUtils.getColor(R.color.gray_f8))
                    .corner(30)
                    .build();
        } else {
            DrawableBuilder builder = new DrawableBuilder();
            if (keywordType == 1) {
                builder.line(Color.parseColor("#FDCA00"));
            } else if (keywordType == 2) {
                builder.line(Color.parseColor("#EA5517"));
            } else if (keywordType == 3) {
                builder.line(ColorUtils.getColor(R.color.orange_ff8d40));
            } else {
                // Hot words of any other type get the same gray fill as recent tags.
                builder.fill(ColorUtils.getColor(R.color.gray_f8));
            }
            drawable = builder.corner(30).build();
        }
        // Inflated against mRoot without attaching so the item gets layout params, and the view is
        // returned rather than added here.
        FrameLayout item = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.shop_item_search_keyword, mRoot, false);
        TextView content = item.findViewById(R.id.tv_keyword);
        content.setText(bean.getName());
        content.setBackground(drawable);

        ImageView tvLabel = item.findViewById(R.id.tv_label);
        // The badge shows only for hot tags whose type is non-zero.
        tvLabel.setVisibility((labelType == LabelType.RECENT || keywordType == 0) ? View.GONE : View.VISIBLE);
        if (keywordType != 0) {
            if (keywordType == 1) {
                tvLabel.setImageResource(R.drawable.ic_search_new);
            } else if (keywordType == 2) {
                tvLabel.setImageResource(R.drawable.ic_search_hot);
            } else if (keywordType == 3) {
                tvLabel.setImageResource(R.drawable.ic_search_recommend);
            }
        }

        return item;
    }

}
