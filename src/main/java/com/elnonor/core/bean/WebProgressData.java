/*
 * Holds one progress value, which is -1 until a value is set.
 */
package com.elnonor.core.bean;

public class WebProgressData {
    public int progress = -1;
}
