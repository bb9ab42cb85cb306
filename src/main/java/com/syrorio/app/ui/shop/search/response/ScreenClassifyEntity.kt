/*
 * The top level of a screening tree, whose children are SecondClassify entries.
 */
package com.syrorio.app.ui.shop.search.response

data class ScreenClassifyEntity(var child: List<SecondClassify>?) : BaseScreenEntity()
