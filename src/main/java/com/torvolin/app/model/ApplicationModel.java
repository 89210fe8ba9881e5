/*
 * Holds one application's descriptive strings (icon, launcher path, wap path, name, scheme and
 * package name) as a serializable bean with a getter and setter per field. The constructor starts
 * every field as an empty string, so getters return "" rather than null until a setter runs.
 */
package com.torvolin.app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and changing
 * the fields changes that ID.
 */
public class ApplicationModel implements Serializable{

	private String icon;
	private String launcherPath;
	private String wapPath;
	private String appName;
	private String scheme;
	private String packageName;
	
	public ApplicationModel(){
		this.icon = "";
		this.launcherPath = "";
		this.wapPath = "";
		this.appName = "";
		this.scheme = "";
		this.packageName = "";
	}
	
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getLauncherPath() {
		return launcherPath;
	}
	public void setLauncherPath(String launcherPath) {
		this.launcherPath = launcherPath;
	}
	public String getWapPath() {
		return wapPath;
	}
	public void setWapPath(String wapPath) {
		this.wapPath = wapPath;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getScheme() {
		return scheme;
	}
	public void setScheme(String scheme) {
		this.scheme = scheme;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
