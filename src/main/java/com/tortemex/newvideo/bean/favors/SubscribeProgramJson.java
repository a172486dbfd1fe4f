/*
 * List envelope whose data holds this package's SubscribeProgramBean entries.
 */
package com.tortemex.newvideo.bean.favors;

import com.tortemex.newvideo.bean.content.BaseListDataJson;

public class SubscribeProgramJson extends BaseListDataJson<SubscribeProgramBean> {
}
