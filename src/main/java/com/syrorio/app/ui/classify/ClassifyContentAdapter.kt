/*
 * Multi-type list adapter that chooses each item's row provider from the item's type field.
 */
package com.syrorio.app.ui.classify

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter

class ClassifyContentAdapter(data: MutableList<ClassifyProductEntity>) :
    MultipleItemRvAdapter<ClassifyProductEntity, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }

    override fun getViewType(t: ClassifyProductEntity): Int {
        return t.type
    }

    override fun registerItemProvider() {
        // Types 1, 2 and 3 share LabelItemProvider, each built with its own type.
        // ProductItemProvider is registered without an argument.
        mProviderDelegate.registerProvider(LabelItemProvider(1))
        mProviderDelegate.registerProvider(LabelItemProvider(2))
        mProviderDelegate.registerProvider(LabelItemProvider(3))
        mProviderDelegate.registerProvider(ProductItemProvider())
    }
}
