/*
 * Empty subclass that takes all its behaviour from the library's WXCallbackActivity.
 */
package com.elnonor.video.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
