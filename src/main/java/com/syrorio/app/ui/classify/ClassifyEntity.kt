package com.syrorio.app.ui.classify

/**
 * 分类 实体
 */
data class ClassifyEntity(
    val name: String, // 分类名称
    val en_name: String,
    val traditional_name: String,
    val id: String,
    var select: Boolean,//是否选中
)
