/*
 * Feeds a pager a fixed list of fragments and a parallel list of page titles through
 * FragmentPagerAdapter.
 */
package com.tortemex.newvideo.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    protected List<Fragment> mFragmentList;
    protected List<String> mTitles;


    public BaseFragmentAdapter(FragmentManager manager, List<Fragment> fragments, List<String> titles) {
        super(manager);
        // A null fragment list is replaced by an empty one, so getCount returns 0 and getItem is
        // not reached.
        if (fragments == null) {
            this.mFragmentList = new ArrayList<>();
        } else {
            this.mFragmentList = fragments;
        }
        this.mTitles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        return isEmpty() ? null : this.mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return isEmpty() ? 0 : this.mFragmentList.size();
    }

    public boolean isEmpty() {
        return this.mFragmentList == null || this.mFragmentList.isEmpty();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by the same position as the fragments, so mTitles needs an entry for
        // every fragment index.
        return mTitles.get(position);
    }


}
