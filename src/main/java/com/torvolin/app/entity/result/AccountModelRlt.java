/*
 * Bundles a list of AccountModel entries with a money amount and lowest and most withdrawal
 * limits.
 */
package com.torvolin.app.entity.result;

import java.util.ArrayList;

public class AccountModelRlt {
    private ArrayList<AccountModel> account;
    private int money;
    /**
     * Both withdrawal limits are strings here, while KaBaoRlt keeps same-named limits as ints, so
     * moving values between the two needs parsing.
     */
    private String withdraw_lowest;

    public String getWithdraw_most() {
        return withdraw_most;
    }

    public void setWithdraw_most(String withdraw_most) {
        this.withdraw_most = withdraw_most;
    }

    private String withdraw_most;

    public ArrayList<AccountModel> getAccount() {
        return account;
    }

    public void setAccount(ArrayList<AccountModel> account) {
        this.account = account;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getWithdraw_lowest() {
        return withdraw_lowest;
    }

    public void setWithdraw_lowest(String withdraw_lowest) {
        this.withdraw_lowest = withdraw_lowest;
    }
}
