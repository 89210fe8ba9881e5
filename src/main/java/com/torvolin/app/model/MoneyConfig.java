/*
 * Stores cash, withdrawal and exchange settings as unparsed strings plus one int, each behind a
 * plain getter and setter with no validation or conversion, so callers must parse and check the
 * numeric strings themselves.
 */
package com.torvolin.app.model;

public class MoneyConfig {

	/**
	 * With no constructor, every string field starts as null until its setter runs, unlike the
	 * empty-string defaults elsewhere in this package.
	 */
	private String cash_amount;
	private String cash_withdraw_min;
	private String cash_withdraw_multiple;
	private String exchange_ratio_coin; //金币兑换豆芽比例
	
	private String money_frozen;
	/**
	 * Starts at 0 until set; it is the only field held as a number.
	 */
	private int nvelope_allready;
	
	public String getExchange_ratio_coin() {
		return exchange_ratio_coin;
	}
	public void setExchange_ratio_coin(String exchange_ratio_coin) {
		this.exchange_ratio_coin = exchange_ratio_coin;
	}
	public String getCash_amount() {
		return cash_amount;
	}
	public void setCash_amount(String cash_amount) {
		this.cash_amount = cash_amount;
	}
	public String getCash_withdraw_min() {
		return cash_withdraw_min;
	}
	public void setCash_withdraw_min(String cash_withdraw_min) {
		this.cash_withdraw_min = cash_withdraw_min;
	}
	public String getCash_withdraw_multiple() {
		return cash_withdraw_multiple;
	}
	public void setCash_withdraw_multiple(String cash_withdraw_multiple) {
		this.cash_withdraw_multiple = cash_withdraw_multiple;
	}
	public String getMoney_frozen() {
		return money_frozen;
	}
	public void setMoney_frozen(String money_frozen) {
		this.money_frozen = money_frozen;
	}
	public int getNvelope_allready() {
		return nvelope_allready;
	}
	public void setNvelope_allready(int nvelope_allready) {
		this.nvelope_allready = nvelope_allready;
	}
}
