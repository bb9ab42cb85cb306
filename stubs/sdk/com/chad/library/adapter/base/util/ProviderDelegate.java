/** Stand-in for BaseRecyclerViewAdapterHelper 2.9's ProviderDelegate: the item providers of a MultipleItemRvAdapter by view type. */
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

    /**
     * The first provider registered for a view type keeps it.
     */
    public void registerProvider(BaseItemProvider provider) {
        if (providers.get(provider.viewType()) == null) {
            providers.put(provider.viewType(), provider);
        }
    }

    public BaseItemProvider getProvider(int viewType) {
        return providers.get(viewType);
    }
}
