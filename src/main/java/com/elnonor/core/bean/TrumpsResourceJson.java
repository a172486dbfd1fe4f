/*
 * Serializable group of TrumpsResourceBean items with title, type, cover and label strings that
 * start empty; data stays null until assigned.
 */
package com.elnonor.core.bean;

import java.io.Serializable;
import java.util.List;

public class TrumpsResourceJson implements Serializable {
	public String title;
	public String resource_type;
	public String cover;
	public String label;
	public List<TrumpsResourceBean> data;

	public TrumpsResourceJson() {
		title = "";
		resource_type = "";
		cover = "";
		label = "";
	}
}
