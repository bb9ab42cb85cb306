/*
 * Shows the content list for one category id given to newInstance. The id travels in the arguments
 * Bundle. When the lazy-init hook fires, the id goes to DataManager.fetchClassifyContentData, and
 * the response passes through a NetworkTransformer tied to this fragment. On success, the returned
 * list is handed to a new ClassifyContentAdapter. onBindView has to run before that callback,
 * because building the list writes to mBinding.
 */
package com.syrorio.app.ui.classify

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valrelia.core.base.LazyInitFragment
import com.valrelia.core.network.RxCallback
import com.valrelia.core.network.transformer.NetworkTransformer
import com.syrorio.app.data.DataManager
import com.syrorio.app.databinding.FragmentClassifyContentBinding

class ClassifyContentFragment : LazyInitFragment() {
    private val mDataManager by lazy { DataManager() }

    private lateinit var mAdapter: ClassifyContentAdapter
    private lateinit var mBinding: FragmentClassifyContentBinding

    companion object {
        private const val BUNDLE_ID = "id"

        @JvmStatic
        fun newInstance(id: String): ClassifyContentFragment {
            val args = Bundle().apply {
                putString(BUNDLE_ID, id)
            }
            return ClassifyContentFragment().apply {
                arguments = args
            }
        }
    }

    override fun onBindView(): View {
        mBinding = FragmentClassifyContentBinding.inflate(mInflater, mContainer, false)
        return mBinding.root
    }

    override fun initView() {

    }

    override fun onLazyInitView() {
        arguments?.let {
            // With null arguments no request is made. A missing id still sends a request, using an
            // empty id.
            mDataManager.fetchClassifyContentData(it.getString(BUNDLE_ID) ?: "")
                .compose(NetworkTransformer(this))
                .subscribe(object : RxCallback<MutableList<ClassifyProductEntity>>() {
                    override fun onSuccess(data: MutableList<ClassifyProductEntity>) {
                        initClassifyList(data)
                    }
                })
        }
    }

    override fun doBusiness() {

    }

    private fun initClassifyList(data: MutableList<ClassifyProductEntity>) {
        // The layout manager and adapter are set only when data arrives, so mAdapter stays
        // uninitialized and the list stays empty until then.
        mBinding.contentList.layoutManager = LinearLayoutManager(mContext)
        mAdapter = ClassifyContentAdapter(data)
        mBinding.contentList.adapter = mAdapter
    }

}
