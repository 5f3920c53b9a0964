package com.galneza.module.pay;

import com.galneza.common.PaymentInfo;
import com.galneza.net.model.Coupon;

/**
 * Coupon rules.
 */
public class CouponUtils {
    /** A coupon is usable on a payment of at least its minimum amount. */
    public static boolean isUsable(Coupon coupon, PaymentInfo paymentInfo) {
        return paymentInfo.getAmount() >= coupon.getMinAmount();
    }
}
