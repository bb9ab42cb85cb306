package com.syrorio.app.ui.shop.search.response

/**
 * Interest category of the interest filter; child lists its interests and may be null.
 */
data class InterestEntity(var child: List<BaseScreenEntity>?) : BaseScreenEntity()
