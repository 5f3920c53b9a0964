package com.galneza.net.bean;

/**
 * Platform coins against an amount: the balance, the amount, what is lacking ("0" when nothing) and a remark.
 */
public class PtbInfo {
    private String ptbMoney;
    private String payMoney;
    private String needMoney;
    private String remark;

    public String getPtbMoney() {
        return ptbMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getNeedMoney() {
        return needMoney;
    }

    public String getRemark() {
        return remark;
    }
}
