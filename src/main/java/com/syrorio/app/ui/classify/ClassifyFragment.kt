/*
 * Shows a list of product categories and, beside it, the content of the selected category, with a
 * search bar that opens SearchActivity. Categories come from DataManager.fetchClassifyData() in
 * onLazyInitView. An empty or missing result leaves the list as it is. After a load, the code
 * fakes a click on row 0, so the first category is selected and its ClassifyContentFragment is
 * shown. oldClickPosition links onItemClick calls: each click clears the `select` flag on the
 * previous row, sets it on the new one, and swaps the child fragment.
 */
package com.syrorio.app.ui.classify

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valrelia.core.base.LazyInitFragment
import com.valrelia.core.network.RxCallback
import com.valrelia.core.network.transformer.NetworkTransformer
import com.valrelia.core.util.AndroidXFragmentUtils
import com.valrelia.core.widget.DrawableBuilder
import com.syrorio.app.R
import com.syrorio.app.data.DataManager
import com.syrorio.app.databinding.FragmentClassifyBinding
import com.syrorio.app.ui.search.SearchActivity
import com.syrorio.app.util.FakeBarUtils

/**
 * 分类
 */
class ClassifyFragment : LazyInitFragment(), BaseQuickAdapter.OnItemClickListener {
    /**
     * Adapter index of the selected row. It starts at 0 and is set to -1 just before the fake
     * first click, so that click is not dropped as a repeat.
     */
    private var oldClickPosition = 0
    private val mAdapter by lazy {
        ClassifyAdapter()
    }

    private val mDataManager by lazy {
        DataManager()
    }

    private lateinit var mBinding: FragmentClassifyBinding

    override fun onBindView(): View {
        mBinding = FragmentClassifyBinding.inflate(mInflater, mContainer, false)
        return mBinding.root
    }

    override fun initView() {
        FakeBarUtils.setStatusBarColor(mBinding.statusBar, Color.WHITE)

        initClassifyList()
    }

    override fun doBusiness() {

        mBinding.searchLayout.setOnClickListener {
            SearchActivity.start(mContext)
        }
    }

    override fun onLazyInitView() {
        mBinding.searchLayout.background =
            DrawableBuilder()
                .fill(ColorUtils.getColor(R.color.athens_gray))
                .corner(18f)
                .build()

        initData()
    }

    private fun initClassifyList() {
        mBinding.classifyList.layoutManager = LinearLayoutManager(mContext)
        mBinding.classifyList.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
    }

    fun initData() {
        mDataManager.fetchClassifyData()
            .compose(NetworkTransformer(this))
            .subscribe(object : RxCallback<List<ClassifyEntity>>() {
                override fun onSuccess(data: List<ClassifyEntity>) {
                    if (CollectionUtils.isEmpty(data)) {
                        return
                    }

                    mAdapter.setNewData(data)
                    oldClickPosition = -1
                    // setOnItemClick sends position 0 to this fragment's onItemClick. For example,
                    // old -1 and click 0: getItem(-1) is null, so there is nothing to clear; row 0
                    // is selected and old becomes 0.
                    mAdapter.setOnItemClick(mBinding.classifyList, 0)

                }
            })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Tapping the row that is already selected does nothing, so its content fragment is not
        // rebuilt.
        if (oldClickPosition == position) return

        //取消上一次的状态
        val classifyEntity = mAdapter.getItem(oldClickPosition)
        classifyEntity?.select = false
        mAdapter.notifyItemChanged(oldClickPosition)

        //设置本次的状态
        val entity = mAdapter.getItem(position)
        if (entity != null) {

            // Each new selection replaces whatever is in the container view with a fresh
            // ClassifyContentFragment built from the category id.
            AndroidXFragmentUtils.replace(
                childFragmentManager,
                ClassifyContentFragment.newInstance(entity.id),
                com.valrelia.core.R.id.container
            )

            entity.select = true
        }
        // The new row is refreshed even if getItem returned null.
        mAdapter.notifyItemChanged(position)

        oldClickPosition = position

    }

    /**
     * newInstance gives the fragment an empty argument Bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance() = ClassifyFragment().apply {
            val args = Bundle()
            arguments = args
        }
    }
}
