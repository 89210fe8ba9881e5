/*
 * Records one coin change with an action, a creation string and an int coin amount, all exposed
 * through getters only.
 */
package com.torvolin.app.entity.result;

public class CoinChange {

    private String action;
    private String created;
    private int coin;

    public String getAction() {
        return action;
    }

    public String getCreated() {
        return created;
    }

    public int getCoin() {
        return coin;
    }
}
