/*
 * Reports a share of the held content item and bumps an on-screen share counter.
 */
package com.elnonor.share.callback;

import com.elnonor.commonui.SharedSmall;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.share.manager.PraiseManager;

public class SharedCallBackImpl implements SharedCallBack {

    private BaseInfo info;
    private SharedSmall sharedSmall;

    public SharedCallBackImpl(BaseInfo info) {
        this.info = info;
    }

    @Override
    public void sharedCallBack(String itemId) {
        if (info != null) {
            PraiseManager.sharedV2(info);
        }
        updateUI(itemId);
    }

    /**
     * 更新分享数
     */
    public void updateUI(String itemId) {
        if (sharedSmall != null) {
            sharedSmall.increment();
        }
    }

    public void setSharedSmall(SharedSmall sharedSmall) {
        this.sharedSmall = sharedSmall;
    }
}
