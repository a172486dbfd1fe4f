/*
 * Adds a category id, a head picture and a material id to BaseInfo; all three are private and
 * reached only through getters and setters. The constructor sets all three to empty strings, so a
 * getter returns null only after its setter was given null.
 */
package com.elnonor.core.bean;

public class TrumpsHeadVideoBean extends BaseInfo {

	private String category_id;
	private String head_picture;
	private String material_id;

	public TrumpsHeadVideoBean() {
		category_id = "";
		head_picture = "";
		material_id = "";
	}

	public String getMaterial_id() {
		return material_id;
	}

	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
	}

	public String getHead_picture() {
		return head_picture;
	}

	public void setHead_picture(String head_picture) {
		this.head_picture = head_picture;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
}
