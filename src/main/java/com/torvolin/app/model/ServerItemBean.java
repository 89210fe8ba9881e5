/*
 * Pairs an icon id and a server name with a Class, with no logic beyond getters and setters.
 */
package com.torvolin.app.model;

public class ServerItemBean {
	
	private int iconID;
	private String serverName;
	/**
	 * Raw Class type, so any class is accepted; it stays null until set.
	 */
	private Class dumpClass;
	
	public int getIconID() {
		return iconID;
	}
	public void setIconID(int iconID) {
		this.iconID = iconID;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public Class getDumpClass() {
		return dumpClass;
	}
	public void setDumpClass(Class dumpClass) {
		this.dumpClass = dumpClass;
	}
	
	
}
