/*
 * Bottom popup that lays out share choices in a four-column grid and reports the one tapped. The
 * constructor inflates the layout, and onViewCreated then binds it and wires the grid, its adapter
 * and the cancel button. A tap on an item passes that item's shareType to the listener given
 * through setOnShareListener and then closes the popup, while cancel only closes it. The listener
 * is lateinit, so it must be set before any item is tapped.
 */
package com.syrorio.app.ui.other

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valrelia.core.base.BaseBottomPopupWindow
import com.syrorio.app.R
import com.syrorio.app.databinding.ShopPopupDetailsShareBinding

class SharePopup : BaseBottomPopupWindow {

    private lateinit var mBinding: ShopPopupDetailsShareBinding

    private lateinit var onShareListener: OnShareListener

    val context: Context

    constructor(context: Context) : super(context) {
        this.context = context
        contentView = createPopupById(R.layout.shop_popup_details_share)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding = ShopPopupDetailsShareBinding.bind(contentView)
        initList()
    }

    private fun initList() {
        mBinding.recycler.layoutManager = GridLayoutManager(context, 4)
        val shareAdapter = ShareAdapter()
        mBinding.recycler.adapter = shareAdapter
        mBinding.cancel.setOnClickListener { dismiss() }
        // When there is no entry at the tapped position, the listener is skipped but the popup
        // still dismisses.
        shareAdapter.setOnItemClickListener { _, _, position ->
            shareAdapter.getItem(position)?.let {
                onShareListener.onShare(it.shareType)
            }
            dismiss()
        }

    }

    fun setOnShareListener(onShareListener: OnShareListener) {
        this.onShareListener = onShareListener
    }

    interface OnShareListener {
        fun onShare(shareType: Int)
    }


    class ShareAdapter :
        BaseQuickAdapter<ShareEntity, BaseViewHolder>(R.layout.shop_item_share) {
        override fun convert(helper: BaseViewHolder, item: ShareEntity) {
            helper.setText(R.id.tv_platform_name, item.text)
                .setImageResource(R.id.iv_platform_icon, item.icon)
        }
    }
}
