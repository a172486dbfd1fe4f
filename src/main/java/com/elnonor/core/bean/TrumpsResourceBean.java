/*
 * A VideoInfo with one extra integer, read, that defaults to 0.
 */
package com.elnonor.core.bean;

public class TrumpsResourceBean extends VideoInfo {
	public int read;
}
