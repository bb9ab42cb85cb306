package com.syrorio.app.ui.shop.search.response;

/**
 * The filter conditions of the drawer (api/m/investigations/sync_classify); no screen reads its
 * fields.
 */
public class FilterConditionEntity {
}
