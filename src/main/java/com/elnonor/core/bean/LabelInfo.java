/*
 * Declares a distinct subtype of BaseInfo with nothing of its own.
 */
package com.elnonor.core.bean;

public class LabelInfo extends BaseInfo{
}
