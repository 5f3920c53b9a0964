package com.galneza.net.model;

/**
 * A coupon of a pay channel: its denomination comes off an amount of at least minAmount.
 */
public class Coupon {
    private String name;
    private float denomination;
    private float minAmount;

    public String getName() {
        return name;
    }

    public float getDenomination() {
        return denomination;
    }

    public float getMinAmount() {
        return minAmount;
    }
}
