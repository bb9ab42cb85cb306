/*
 * Image loader contract: load from one LoaderOptions request, and clear the disk or memory cache.
 */
package com.valrelia.core.compoent.picture.action;

import com.valrelia.core.compoent.picture.dao.LoaderOptions;

/**
 * 图片加载策略接口
 *
 */
public interface ILoaderStrategy {
    void loadImage(LoaderOptions loaderOptions);

    void clearDiskCache();

    void clearMemoryCache();
}
