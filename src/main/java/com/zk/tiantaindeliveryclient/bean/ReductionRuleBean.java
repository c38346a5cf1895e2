/*
 * Holds one cart reduction rule as two Strings, a threshold and the amount taken off. The sample
 * pairs 100 with 5. Both must be parsed before any arithmetic, and this class performs none.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 在店铺主页购物车的满减
 */
public class ReductionRuleBean {

    /**
     * fillMoney : 100
     * redMoeny : 5
     */

    private String fillMoney;//每满多少
    private String redMoeny;//减多少

    public String getRedMoeny() {
        return redMoeny;
    }

    public void setRedMoeny(String redMoeny) {
        this.redMoeny = redMoeny;
    }

    public String getFillMoney() {
        return fillMoney;
    }

    public void setFillMoney(String fillMoney) {
        this.fillMoney = fillMoney;
    }
}
