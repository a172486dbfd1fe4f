package com.tortemex.newvideo.apshare;

import cn.sharesdk.alipay.utils.AlipayHandlerActivity;

/**
 * @description 支付宝分享入口
 */
public class ShareEntryActivity extends AlipayHandlerActivity {
}
