/*
 * Wraps BaseInfo with getter and setter pairs. certificate and brief are inherited fields, while
 * icon and head_picture are private to this class and start null.
 */
package com.elnonor.core.bean;

public class TopicFocusBean extends BaseInfo {

	public int getCertificate() {
		return certificate;
	}

	public void setCertificate(int certificate) {
		this.certificate = certificate;
	}

	private String icon;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	private String head_picture;

	public String getHead_picture() {
		return head_picture;
	}

	public void setHead_picture(String head_picture) {
		this.head_picture = head_picture;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}
}
