// Stand-in for the Baidu Location SDK's LocationClientOption: the settings are accepted and change nothing.
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean open) {}
	public void setCoorType(String type) {}
	public void setAddrType(String type) {}
	public void setPriority(int priority) {}
	public void setProdName(String name) {}
	public void setScanSpan(int span) {}
	public void disableCache(boolean disable) {}
}
