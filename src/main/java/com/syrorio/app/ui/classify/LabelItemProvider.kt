/*
 * Renders one ClassifyProductEntity as a title plus a row of tappable labels, one per child, for
 * the view type it is given. The title and each label use the name that AppLanguageUtils picks
 * from the simplified, traditional and English variants. Tapping a label opens
 * ShopProductSearchActivity. What it passes depends on the parent's type and, for CUSTOM_TWO and
 * CUSTOM_THREE, on the child's target_type.
 */
package com.syrorio.app.ui.classify

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.donkingliang.labels.LabelsView
import com.valrelia.core.util.AppLanguageUtils
import com.syrorio.app.R
import com.syrorio.app.ui.shop.search.ShopProductSearchActivity
import com.syrorio.app.ui.shop.search.response.TagEntity

/**
 * 分类标签 item
 */
class LabelItemProvider(
    val viewType: Int,
) : BaseItemProvider<ClassifyProductEntity, BaseViewHolder>() {
    /**
     * The view type comes from the constructor, so the adapter can register this provider under
     * any id it chooses.
     */
    override fun viewType(): Int {
        return viewType
    }

    override fun layout(): Int {
        return R.layout.classify_provider_label
    }

    override fun convert(helper: BaseViewHolder, data: ClassifyProductEntity, position: Int) {
        helper.setText(
            R.id.tv_title,
            AppLanguageUtils.getLanguageString(data.name, data.traditional_name, data.en_name)
        )

        val label = helper.getView<LabelsView>(R.id.label)
        // The converter lambda turns each Child into its localized label text. The Child objects
        // stay attached as the labels' data.
        label.setLabels(
            data.child
        ) { _, _, child ->
            AppLanguageUtils.getLanguageString(child.name, child.traditional_name, child.en_name).toString()
        }

        // data2 is the object bound to the tapped label by setLabels above, so the cast to Child
        // matches the list passed in.
        label.setOnLabelClickListener { _, data2, position ->
            val child = data2 as Child
            val childName = AppLanguageUtils.getLanguageString(child.name, child.traditional_name, child.en_name)
            // CUSTOM_ONE searches by the label's display name only. A PRODUCT-type entity matches
            // no branch, so its labels do nothing when tapped.
            when (data.type) {
                ClassifyType.CUSTOM_ONE -> ShopProductSearchActivity
                    .start(mContext, childName)
                ClassifyType.CUSTOM_TWO -> {
                    // target_type 1 passes category_id and target_id with mode 1. Type 2 passes
                    // category_id, parent_id and target_id with mode 3. Type 4 passes only
                    // category_id with mode 0. Any other target_type opens nothing.
                    when (child.target_type) {
                        1 ->
                            ShopProductSearchActivity.start(
                                mContext,
                                TagEntity(
                                    child.category_id,
                                    child.target_id,
                                    null,
                                    childName,
                                    1
                                )
                            )
                        2 ->
                            ShopProductSearchActivity.start(
                                mContext,
                                TagEntity(
                                    child.category_id,
                                    child.parent_id,
                                    child.target_id,
                                    childName,
                                    3
                                )
                            )
                        4 ->
                            ShopProductSearchActivity.start(
                                mContext,
                                TagEntity(
                                    child.category_id,
                                    null,
                                    null,
                                    childName,
                                    0
                                )
                            )
                    }
                }

                // This branch uses TagEntity's four-argument form. target_type 3 passes parent_id
                // and value with mode 5. Type 5 passes target_id with mode 4. Any other
                // target_type is ignored.
                ClassifyType.CUSTOM_THREE -> {
                    when (child.target_type) {
                        3 ->
                            ShopProductSearchActivity.start(
                                mContext,
                                TagEntity(
                                    child.parent_id,
                                    child.value,
                                    childName,
                                    5
                                )
                            )
                        5 ->
                            ShopProductSearchActivity.start(
                                mContext,
                                TagEntity(
                                    child.target_id,
                                    null,
                                    childName,
                                    4
                                )
                            )
                    }
                }
            }
        }
    }
}
