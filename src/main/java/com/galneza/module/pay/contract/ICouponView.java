package com.galneza.module.pay.contract;

import com.galneza.net.model.Coupon;
import java.util.List;

/**
 * Shows coupons and the payment made with one.
 */
public interface ICouponView {
    void setPresenter(ICouponPresenter presenter);

    void showCoupons(List<Coupon> coupons);

    void onPaySuccess(String message);

    void onPayFailed(String message);
}
