package com.galneza.common;

import com.galneza.net.model.Coupon;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.UserInfo;

/**
 * A payment in the pay centre: the game's order, paid by the channel user logged in (or the
 * order's user when none is), with the coupon chosen.
 */
public class PaymentInfo {
    private final SjyxPaymentInfo order;
    private final String uid;
    private Coupon coupon;

    public PaymentInfo(SjyxPaymentInfo order, UserInfo user) {
        this.order = order;
        this.uid = user != null && user.isLogin ? user.uid : order.getUid();
    }

    public int getAppId() {
        return order.getAppId();
    }

    public String getAppKey() {
        return order.getAppKey();
    }

    public String getUid() {
        return uid;
    }

    public String getBillNo() {
        return order.getBillNo();
    }

    public String getProductname() {
        return order.getProductname();
    }

    public String getExtraInfo() {
        return order.getExtraInfo();
    }

    public float getAmount() {
        return Float.parseFloat(order.getAmount());
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }
}
