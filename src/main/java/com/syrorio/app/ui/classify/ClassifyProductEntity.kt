package com.syrorio.app.ui.classify

/**
 * 商品分类对应的实体
 */
data class ClassifyProductEntity(
    val child: List<Child>,
    val en_name: String,
    val id: String,
    val name: String,
    val traditional_name: String,
    val type: Int,
)
