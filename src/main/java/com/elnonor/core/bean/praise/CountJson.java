/*
 * Response wrapper whose data is a list of CountBean entries.
 */
package com.elnonor.core.bean.praise;

public class CountJson extends BasePraiseListDataJson<CountBean> {
}
