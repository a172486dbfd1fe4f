/*
 * Hosts a collection screen whose tabs, news first and video after it, are CollectionBaseFragment
 * pages with an edit mode toggled from the header's right-hand text button. Tab titles come from a
 * string-array resource, and the pages array holds one fragment per title. The pager adapter
 * serves fragments from that array and writes back whichever instance the FragmentManager actually
 * attaches, so the edit button, the page-change listener and the delete callbacks act on the
 * fragments on screen. Switching tabs leaves edit mode on the page being left and resets the
 * button label.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.ui.fragment.CollectionBaseFragment;
import com.tortemex.newvideo.ui.fragment.CollectionNewsFragment;
import com.tortemex.newvideo.ui.fragment.CollectionVideoFragment;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;

/**
 * 用户收藏界面
 * 双tab（新闻--视频）
 */
public class MineCollectionActivity extends BaseActivity {

    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    private CollectionPagerAdapter mCollectionPagerAdapter;

    private String[] collectionPages;
    private CollectionBaseFragment[] pages;

    private TextView mEdit;
    private ImageView mBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        initViews();
    }

    private void initViews() {
        collectionPages = getResources().getStringArray(R.array.mine_collection);
        // The array is sized to the title count and filled by the loop below; getItem reads from
        // it, so it must be filled before the pager asks for a page.
        pages = new CollectionBaseFragment[collectionPages.length];
        mCollectionPagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), collectionPages);
        mTabLayout = findViewById(R.id.collection_tabLayout);
        mViewPager = findViewById(R.id.collection_viewPager);
        mEdit = findViewById(R.id.head_right);
        mBack = findViewById(R.id.head_back);

        mViewPager.setAdapter(mCollectionPagerAdapter);
        mTabLayout.setViewPager(mViewPager);

        for (int i = 0; i < collectionPages.length; i++) {
            // Index 0 gets the news fragment and every other index a video fragment, so any extra
            // titles in the resource would also become video pages.
            if (i == 0) {
                pages[i] = new CollectionNewsFragment();
            } else {
                pages[i] = new CollectionVideoFragment();
            }
            // After a delete, the callback puts the button label back to its edit text.
            pages[i].setOnDeleteClick(() -> mEdit.setText("編輯"));
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 to match the pager's initial page, and it always names the page that was
            // showing before the current selection.
            int lastPosition = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 若存在编辑状态，则翻页退出编辑状态
                CollectionBaseFragment pageItem = pages[lastPosition];
                // The check is made on the page being left, not the new one, so edit mode never
                // carries over to a page the user isn't looking at.
                if (pageItem.isEdit()) {
                    pageItem.toggleMode();
                }
                mEdit.setText(R.string.edit);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleMode returns the page's new mode: true means it is now editing, so the
                // label becomes the cancel text, and false restores the edit text.
                if (pages[mViewPager.getCurrentItem()].toggleMode()) {
                    mEdit.setText("取消");
                } else {
                    mEdit.setText(R.string.edit);
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A non-static inner class, so it can read and write the activity's pages array and mEdit
     * button.
     */
    class CollectionPagerAdapter extends FragmentPagerAdapter{

        private String[] collectionPages;

        public CollectionPagerAdapter(FragmentManager fm, String[] collectionPages) {
            super(fm);
            this.collectionPages = collectionPages;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment
            // for this position yet.
            return pages[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base instantiateItem reattaches a fragment the FragmentManager already has, for
            // example after the activity is recreated, instead of calling getItem, so the returned
            // instance can differ from pages[position]. Storing it and re-registering the delete
            // callback keeps the activity bound to the fragment actually shown.
            CollectionBaseFragment fragment = (CollectionBaseFragment) super.instantiateItem(container, position);
            pages[position] = fragment;
            fragment.setOnDeleteClick(() -> mEdit.setText("編輯"));
            return fragment;
        }

        @Override
        public int getCount() {
            // Uses the same title array the activity passed in, so the page count matches the size
            // of the pages array.
            return collectionPages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return collectionPages[position];
        }
    }

}
