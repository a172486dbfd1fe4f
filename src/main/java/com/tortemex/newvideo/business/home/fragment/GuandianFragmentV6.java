/*
 * Opinion-channel home feed fragment: it fixes the channel id to "opinion", builds its V6 adapter
 * for that channel and redraws the list after a theme change.
 */
package com.tortemex.newvideo.business.home.fragment;

import com.tortemex.newvideo.business.home.adapter.GuandianAdapterV6;

/**
 * 首页-观点
 */

public class GuandianFragmentV6 extends GuandianFragment {

    @Override
    protected void createAdapter() {
        channel_id = "opinion";
        adapter = new GuandianAdapterV6(getContext(), channel_id);
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        adapter.notifyDataSetChanged();
    }
}
