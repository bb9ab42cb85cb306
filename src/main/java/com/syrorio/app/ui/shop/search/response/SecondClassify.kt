/*
 * The middle level of the screening tree, with a nullable list of BaseScreenEntity children.
 */
package com.syrorio.app.ui.shop.search.response

data class SecondClassify(var child: List<BaseScreenEntity>?) : BaseScreenEntity()
