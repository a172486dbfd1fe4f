package com.elnonor.commonui.base;

/**
 * The skin-following base of the commonui activities; the skin work is done by
 * cn.seldato.skin.manager.base.BaseSkinActivity.
 */
public class BaseSkinActivity extends cn.seldato.skin.manager.base.BaseSkinActivity {
}
