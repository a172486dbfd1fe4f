package com.tortemex.newvideo.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Base for state-saving fragment pagers whose page count is the size of a channel list of any
 * type; subclasses supply getItem.
 */
public abstract class BaseNavigationAdapter<T>  extends FragmentStatePagerAdapter{
    private List<T> channels;

    public BaseNavigationAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseNavigationAdapter(FragmentManager fm, List<T> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public int getCount() {
        // A null channel list gives zero pages.
        return channels == null ? 0 : channels.size();
    }

    public List<T> getChannels() {
        return channels;
    }

    /**
     * Swapping the list does not call notifyDataSetChanged here.
     */
    public void setChannels(List<T> channels) {
        this.channels = channels;
    }

}
