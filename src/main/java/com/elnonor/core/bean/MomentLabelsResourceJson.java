/*
 * Serializable pairing of a label, empty by default, with the list of AwhileInfo resources under
 * it.
 */
package com.elnonor.core.bean;

import com.elnonor.core.bean.awhile.AwhileInfo;

import java.io.Serializable;
import java.util.List;

public class MomentLabelsResourceJson implements Serializable {
	public String label = "";
	public List<AwhileInfo> resources;
}
