/*
 * Bean of a number and two flags; with no constructor the number starts at 0 and both flags start
 * false.
 */
package com.torvolin.app.model;

public class ShangType {

	private int num;
	private boolean customed;
	private boolean selected;
	
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public boolean isCustomed() {
		return customed;
	}
	public void setCustomed(boolean customed) {
		this.customed = customed;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
