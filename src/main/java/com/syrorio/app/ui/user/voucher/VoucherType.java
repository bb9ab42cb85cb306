/*
 * Integer constants for the two voucher kinds, used to check typed int arguments in source.
 */
package com.syrorio.app.ui.user.voucher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  优惠券类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VoucherType {
    int COUPON = 0;
    int VOUCHER = 1;
}
