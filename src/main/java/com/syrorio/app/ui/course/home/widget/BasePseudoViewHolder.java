package com.syrorio.app.ui.course.home.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps one item view and caches its findViewById lookups. Setters return this so calls can be
 * chained.
 */
public class BasePseudoViewHolder {

    public View convertView;
    private final SparseArray<View> views;

    public BasePseudoViewHolder(View convertView) {
        views = new SparseArray<>();
        this.convertView = convertView;
    }


    /**
     * Will set text for a TextView
     *
     * @param id   the view id for the TextView
     * @param text the text to put in the text view
     * @return the base view holder for chaining calls
     */
    public BasePseudoViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }


    /**
     * Will set a image resource in a ImageView
     *
     * @param id         the view id for the ImageView
     * @param imageResId the image resource id
     * @return the base view holder for chaining calls
     */
    public BasePseudoViewHolder setImageResource(int id, int imageResId) {
        ((ImageView) getView(id)).setImageResource(imageResId);
        return this;
    }

    /**
     * 设置textView字体颜色
     *
     * @param id
     * @param color id
     * @return
     */
    public BasePseudoViewHolder setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    /**
     * 设置View是否显示
     *
     * @param id
     * @param visible
     * @return
     */
    public BasePseudoViewHolder setGone(int id, boolean visible) {
        // True shows the view. False sets GONE, so the view takes no layout space.
        View view = getView(id);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BasePseudoViewHolder setProgress(int id, int progress) {
        ((ProgressBar) getView(id)).setProgress(progress);
        return this;
    }

    /**
     * 根据id获取布局
     *
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId) {
        // A missing id is searched again on every call, because a stored null reads back as
        // absent. The unchecked cast throws ClassCastException at the caller if T does not match
        // the view.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
