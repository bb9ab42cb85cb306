/*
 * Shows product results in one RecyclerView that switches between a one-column list and a
 * two-column grid, each with its own adapter and spacing decoration. The constructor builds both
 * adapters and decorations, attaches Paging, then calls change() once, so the view starts as the
 * list. Each switch moves the current items into the shown adapter, points Paging at it and
 * updates the toggle icon. Page requests go out through the OnPagingListener, and results come
 * back through setNewData.
 */
package com.syrorio.app.ui.shop.search

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.valrelia.core.base.BaseDelegation
import com.valrelia.core.widget.decoration.GridSpacingItemDecoration
import com.valrelia.core.widget.decoration.LinearSpacingItemDecoration
import com.syrorio.app.R
import com.syrorio.app.component.Paging
import com.syrorio.app.ui.other.EmptyLayoutFactory
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity
import com.syrorio.app.ui.shop.home.adapter.ShopHomePageProductAdapter
import com.syrorio.app.ui.shop.home.adapter.ShopHomePageProductSecondAdapter
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity
import com.syrorio.app.ui.shop.home.view.CollectionHelper

class RecyclerDelegation(
    val context: Context,
    val recycler: RecyclerView,
    private val imageView: ImageView
) : BaseDelegation(context) {
    /**
     * Layout now showing: 0 is the list, 1 is the grid. It starts at 1 so initPaging picks the
     * grid adapter, and the first change() switches to the list and leaves 0.
     */
    private var type = 1
    /**
     * The Paging callbacks read this lateinit field, so setOnPagingListener has to be called
     * before Paging asks for any page, or the read throws.
     */
    private lateinit var listener: OnPagingListener

    private lateinit var mPaging: Paging
    private lateinit var mLinearAdapter: ShopHomePageProductSecondAdapter
    private lateinit var mGridAdapter: ShopHomePageProductAdapter
    private lateinit var mLinearDecoration: LinearSpacingItemDecoration
    private lateinit var mGridDecoration: GridSpacingItemDecoration

    init {
        mLinearAdapter = ShopHomePageProductSecondAdapter()
        mLinearAdapter.setOnItemClickListener { _, _, position ->
            mLinearAdapter.getItem(position)?.let {
                //商品详情
                ShopProductDetailsActivity.start(mContext, it.sku_code)
            }
        }
        // A child click toggles the item's attention flag and redraws only that row once the
        // request succeeds.
        mLinearAdapter.setOnItemChildClickListener { _, _, position ->
            collection(mLinearAdapter.getItem(position)) {
                mLinearAdapter.notifyItemChanged(position)
            }
        }

        mGridAdapter = ShopHomePageProductAdapter(2, 0)
        mGridAdapter.setOnItemClickListener { _, _, position ->
            mGridAdapter.getItem(position)?.let {
                //商品详情
                ShopProductDetailsActivity.start(mContext, it.sku_code)
            }
        }
        mGridAdapter.setOnItemChildClickListener { _, _, position ->
            collection(mGridAdapter.getItem(position)) {
                mGridAdapter.notifyItemChanged(position)
            }
        }

        mLinearDecoration = LinearSpacingItemDecoration(ConvertUtils.dp2px(15f))
        mGridDecoration = GridSpacingItemDecoration(2, ConvertUtils.dp2px(15f), true)

        initPaging()
        change()
    }

    fun setOnPagingListener(listener: OnPagingListener) {
        this.listener = listener
    }

    private fun initPaging() {
        // type is still 1 here, so Paging starts on the grid adapter; linear(), called from
        // change(), then swaps it to the list adapter.
        mPaging = Paging(mContext, null, recycler, if (type == 0) mLinearAdapter else mGridAdapter,
            object : Paging.CommonCallback {
                override fun onRefresh(page: Int, pageSize: Int) {
                    listener.onCallback(page, pageSize)
                }

                override fun onLoadMore(page: Int, pageSize: Int) {
                    listener.onCallback(page, pageSize)
                }
            })
        mPaging.attach()
    }

    /**
     * Flips attention_flag: 0 asks CollectionHelper for 1, and any other value asks for 0. The
     * flag and callback change only on success; a null item or a failed request leaves everything
     * unchanged.
     */
    private fun collection(item: ProductInfoEntity?, callback: (Boolean) -> Unit) {
        item ?: return
        val collectionFlag: Int = if (item.attention_flag == 0) {
            1
        } else {
            0
        }
        CollectionHelper.execute(context, item.id, collectionFlag) {
            if (it) {
                item.attention_flag = collectionFlag
                callback(true)
            }
        }
    }

    fun setNewData(data: List<ProductInfoEntity>, loadMore: Boolean) {
        // Only an empty first page clears both adapters and gives both the empty layout, so
        // switching layouts keeps the empty page. An empty load-more page still goes to toggle.
        if (data.isEmpty() && !loadMore) {
            mGridAdapter.setNewData(null)
            mLinearAdapter.setNewData(null)
            EmptyLayoutFactory.setEmptyPage(mGridAdapter, recycler, 2)
            EmptyLayoutFactory.setEmptyPage(mLinearAdapter, recycler, 2)
            return
        }
        // The second argument is true only above 10 items: 10 items pass false, 11 pass true.
        mPaging.toggle(data, data.size > 10)
    }

    fun setPage(page: Int) {
        mPaging.setPage(page)
    }

    /**
     * Each call switches to the other layout, since linear() sets type to 0 and gird() sets it to
     * 1; any other type value does nothing.
     */
    fun change() {
        when (type) {
            0 -> gird()
            1 -> linear()
        }
    }

    private fun linear() {
        recycler.run {
            layoutManager = LinearLayoutManager(context)
            // Both decorations are removed before the list one is added, so repeated switches
            // never stack two copies.
            removeItemDecoration(mGridDecoration)
            removeItemDecoration(mLinearDecoration)
            addItemDecoration(mLinearDecoration)
            adapter = mLinearAdapter
            if (mGridAdapter.data.isNotEmpty()) {
                mLinearAdapter.setNewData(mGridAdapter.data)
            }
        }

        mPaging.setAdapter(mLinearAdapter)
        type = 0
        imageView.setImageResource(R.drawable.btn_shop_sort_linear)
    }

    private fun gird() {
        recycler.run {
            layoutManager = GridLayoutManager(context, 2)
            removeItemDecoration(mLinearDecoration)
            removeItemDecoration(mGridDecoration)
            addItemDecoration(mGridDecoration)
            adapter = mGridAdapter
            if (mLinearAdapter.data.isNotEmpty()) {
                mGridAdapter.setNewData(mLinearAdapter.data)
            } else {
                // When there are no items, the grid gets the empty page only if the list already
                // shows one, so an empty result stays visible after switching.
                if (mLinearAdapter.emptyView != null && mGridAdapter.emptyView == null) {
                    EmptyLayoutFactory.setEmptyPage(mGridAdapter, recycler, 2)
                }
            }
        }

        mPaging.setAdapter(mGridAdapter)
        type = 1
        imageView.setImageResource(R.drawable.btn_shop_sort_grid)
    }

    /**
     * Builds a detached TextView with 14sp gray text and 10dp top and bottom padding, using the
     * context parameter rather than the class property.
     */
    fun createHeadView(context: Context, textRes: Int): View {
        val textView = TextView(context)
        textView.run {
            setText(textRes)
            textSize = 14f
            setTextColor(ColorUtils.getColor(R.color.gray_99))
            ConvertUtils.dp2px(10f).run {
                textView.setPadding(0, this, 0, this)
            }
        }
        return textView
    }

    fun clear() {
        mPaging.detach()
    }
}
