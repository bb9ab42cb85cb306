/*
 * Limits Int values to the four category data-source constants through Android's IntDef lint
 * check. LabelItemProvider compares ClassifyProductEntity.type against these constants.
 */
package com.syrorio.app.ui.classify

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 商品分类数据来源
 */
@IntDef(
    ClassifyType.CUSTOM_ONE,
    ClassifyType.CUSTOM_TWO,
    ClassifyType.CUSTOM_THREE,
    ClassifyType.PRODUCT,
)
@Retention(AnnotationRetention.BINARY)
annotation class ClassifyType {
    companion object {
        const val CUSTOM_ONE = 1     // 标签分类
        const val CUSTOM_TWO = 2     // 默认分类
        const val CUSTOM_THREE = 3   // 自定义分类
        const val PRODUCT = 4   // 产品
    }
}
