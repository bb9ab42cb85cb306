package com.valrelia.core.base;

/**
 * desc : P依附V,相当于M与V的桥梁
 */
public interface IBasePresenter {
    /**
     * desc : 绑定view，一般在onCreate中调用,View的注入
     */
    void attachView(IBaseDisplay mvpView);

    /**
     * desc : 释放view，一般在onDestroy中调用,View的卸载
     */
    void detachView();

}
