/*
 * Reuses TopInfo unchanged, so focus entries get their own list type.
 */
package com.elnonor.core.bean;

public class FocusInfo extends TopInfo {
}
