package com.tortemex.newvideo.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tortemex.newvideo.bean.CategoryInfo;

import java.util.List;

/**
 * Holds the channel list for state-saving pager subclasses. setChannels only swaps the reference
 * and does not notify the pager.
 */
public abstract class BaseNavigationAdapter  extends FragmentStatePagerAdapter{
    private List<CategoryInfo> channels;

    public BaseNavigationAdapter(FragmentManager fm, List<CategoryInfo> channels) {
        super(fm);
        this.channels = channels;
    }

    public List<CategoryInfo> getChannels() {
        return channels;
    }

    public void setChannels(List<CategoryInfo> channels) {
        this.channels = channels;
    }

}
