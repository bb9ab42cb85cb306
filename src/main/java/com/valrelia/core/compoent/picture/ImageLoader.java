package com.valrelia.core.compoent.picture;

import com.valrelia.core.compoent.picture.action.ILoaderStrategy;
import com.valrelia.core.compoent.picture.dao.LoaderOptions;

/**
 * 图片加载入口: load(url) builds the options, into(view) hands them to the installed strategy.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ILoaderStrategy mLoader;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * 设置全局的图片加载策略
     */
    public void setGlobalImageLoader(ILoaderStrategy loader) {
        mLoader = loader;
    }

    public LoaderOptions load(String url) {
        return new LoaderOptions(url);
    }

    /**
     * Nothing loads until a strategy is installed.
     */
    public void loadOptions(LoaderOptions options) {
        if (mLoader != null) {
            mLoader.loadImage(options);
        }
    }
}
