/*
 * Holds wallet balances: int coin and beans, a double money amount and a boxed Integer diamond.
 */
package com.torvolin.app.entity.result;

public class MyWalletRlt {
    private int coin;
    private int beans;
    private double money;

    public Integer getDiamond() {
        return diamond;
    }

    public void setDiamond(Integer diamond) {
        this.diamond = diamond;
    }

    /**
     * diamond reads as null when never set, unlike the 0 of the int fields, so assigning a null
     * getDiamond result to an int throws NullPointerException.
     */
    private Integer diamond;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getBeans() {
        return beans;
    }

    public void setBeans(int beans) {
        this.beans = beans;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
