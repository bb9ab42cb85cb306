package com.valrelia.core.base;

import android.os.Bundle;

/**
 *  @desc : BottomSheetDialogFragment基类的规范
 */
interface IBaseDialogView {

    /**
     * desc : 绑定布局文件
     */
    int onBindLayout();

    /**
     * desc : 解析Intent
     */
    void onParseIntent(Bundle bundle);

    /**
     * desc : 数据操作
     */
    void doBusiness();


}
