/*
 * Sets BaseListDataJson's item type to FavorsDetailBean and declares no members of its own.
 */
package com.elnonor.core.bean.favors;

import com.elnonor.core.bean.content.BaseListDataJson;

public class FavorsDetailsJson extends BaseListDataJson<FavorsDetailBean> {
}
