/*
 * List envelope whose data holds FavorsDetailBean entries.
 */
package com.tortemex.newvideo.bean.favors;

import com.tortemex.newvideo.bean.content.BaseListDataJson;

public class FavorsDetailsJson extends BaseListDataJson<FavorsDetailBean> {

}
