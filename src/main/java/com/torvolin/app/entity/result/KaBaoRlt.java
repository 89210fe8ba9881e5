package com.torvolin.app.entity.result;

import java.util.List;

/**
 * Holds a money amount, lowest and most withdrawal limits as ints, and a list of KaBaoItem account
 * entries.
 */
public class KaBaoRlt {

    /**
     * Because they are primitives, the two limits and money read as 0 when never set, not null.
     */
    private int withdraw_most;
    private int withdraw_lowest;
    private int money;

    public int getWithdraw_most() {
        return withdraw_most;
    }

    public void setWithdraw_most(int withdraw_most) {
        this.withdraw_most = withdraw_most;
    }

    public int getWithdraw_lowest() {
        return withdraw_lowest;
    }

    public void setWithdraw_lowest(int withdraw_lowest) {
        this.withdraw_lowest = withdraw_lowest;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    private List<KaBaoItem> account;

    public List<KaBaoItem> getAccount() {
        return account;
    }

    public void setAccount(List<KaBaoItem> account) {
        this.account = account;
    }
}
