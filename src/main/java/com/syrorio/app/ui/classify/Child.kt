/*
 * Plain data record for one entry: ids linking it to a parent, a category and a target, names in
 * three variants, prices, a study count and a cover URL.
 */
package com.syrorio.app.ui.classify

data class Child(
    val activity_flag: Int,
    val activity_price: Int,
    val category_id: String,
    val cover_url: String,
    val en_name: String,
    val id: String,
    val name: String,
    val parent_id: String,
    val price: Int,
    val sku_code: String,
    val study_num: Int,
    val target_id: String,
    val target_type: Int,
    val traditional_name: String,
    val value: Int
)
