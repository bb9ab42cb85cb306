/*
 * Base for adapters that feed a PseudoListView, which inflates one row from the layout id it holds
 * for each data item and then calls convert to fill the row. The view sets position to each row's
 * index just before calling convert for it, so getPosition read inside convert gives that row's
 * index. onItemClick does nothing unless a subclass overrides it; the view calls it with the
 * clicked row and its index.
 */
package com.syrorio.app.ui.course.home.widget;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 伪ListView适配器
 */
public abstract class PseudoListAdapter<T> {

    protected Context context;
    protected final List<T> data;
    private final int layoutId;
    /**
     * Updated by PseudoListView before each convert call; otherwise it keeps the last index set.
     */
    private int position;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public PseudoListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        // onBindLayoutId runs inside this constructor, before a subclass's own field initializers,
        // so its result must not depend on those fields.
        this.layoutId = onBindLayoutId();
    }

    /**
     * 设置View对应数据和样式
     *
     * @param holder
     * @param item
     */
    protected abstract void convert(BasePseudoViewHolder holder, T item);

    protected abstract int onBindLayoutId();


    public List<T> getData() {
        return data;
    }

    /**
     * 获取布局
     *
     * @return int
     */
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * 获取数据源UI索引
     *
     * @return int
     */
    public int getPosition() {
        return position;
    }

    /**
     * 设置数据源UI索引
     *
     * @param position 数据源UI索引
     */
    public void setPosition(int position) {
        this.position = position;
    }

    protected View generateView(Context context) {
        // A layout id of 0 gives no view, and PseudoListView then skips that index entirely.
        if (layoutId == 0) return null;
        return View.inflate(context, layoutId, null);
    }

    /**
     * 点击事件
     *
     * @param view     当前点击的View
     * @param position 数据源对应索引
     */
    protected void onItemClick(View view, int position) {
    }
}
