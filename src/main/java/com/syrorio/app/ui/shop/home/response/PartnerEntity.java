package com.syrorio.app.ui.shop.home.response;

/**
 * A partner of the shop (api/m/partnerships); no screen reads its fields.
 */
public class PartnerEntity {
}
