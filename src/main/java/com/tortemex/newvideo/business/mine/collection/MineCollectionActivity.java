/*
 * Hosts the two collection tabs, articles first and videos second, in a ViewPager with a sliding
 * tab strip and a header Edit button. The header button toggles edit mode on the current tab's
 * fragment and sets its own label from the returned state. Switching tabs takes the tab just left
 * out of edit mode and resets the label. Each fragment's delete callback also resets the label,
 * since a successful delete leaves edit mode.
 */
package com.tortemex.newvideo.business.mine.collection;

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

import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;

public class MineCollectionActivity extends BaseActivity {
    private String[] collectionPages;
    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    private CollectionPagerAdapter mCollectionPagerAdapter;
    private TextView mEdit;
    /**
     * Indexed by pager position; filled in initViews and overwritten by instantiateItem with the
     * instance the pager attaches.
     */
    private CollectionBaseFragment[] pages;
    private ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        initViews();
    }

    private void initViews() {
        // The number of titles sets both the size of the pages array and the adapter's page count.
        collectionPages = new String[]{LanguageUtils.getInstance().getString(R.string.mine_collect_categoryTitleNews), LanguageUtils.getInstance().getString(R.string.mine_collect_categoryTitleProgram)};
        // Fragments are created up front and kept in pages. Because instantiateItem stores the
        // instances the pager actually attaches, the header button and the page listener act on
        // the fragments that are actually shown.
        pages = new CollectionBaseFragment[collectionPages.length];
        mCollectionPagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), collectionPages);
        mTabLayout = (PagerSlidingTabStrip) findViewById(R.id.collection_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.collection_viewPager);
        mEdit = (TextView) findViewById(R.id.head_right);
        mBack = (ImageView) findViewById(R.id.head_back);
        mViewPager.setAdapter(mCollectionPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        for (int i = 0; i < collectionPages.length; i++) {
            // Position 0 is the article list and every other position is the video list, matching
            // the title order above.
            if (i == 0) {
                pages[i] = new CollectionNewsFragment();
            } else {
                pages[i] = new CollectionVideoFragment();
            }
            pages[i].setOnDeleteClick(() -> mEdit.setText(LanguageUtils.getInstance().getString(R.string.mine_collect_edit)));
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 because the pager opens on the first page, so the first switch checks
            // the article tab.
            int lastPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CollectionBaseFragment fragment = pages[lastPosition];
                // Only a fragment still in edit mode is toggled, since toggleMode would otherwise
                // switch it into edit mode.
                if (fragment.isEdit()) {
                    fragment.toggleMode();
                }
                mEdit.setText(LanguageUtils.getInstance().getString(R.string.mine_collect_edit));
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleMode returns true when edit mode was just entered, so the label offers
                // cancel; false puts back the edit label.
                if (pages[mViewPager.getCurrentItem()].toggleMode()) {
                    mEdit.setText(LanguageUtils.getInstance().getString(R.string.mine_collect_cancel));
                } else {
                    mEdit.setText(LanguageUtils.getInstance().getString(R.string.mine_collect_edit));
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

    class CollectionPagerAdapter extends FragmentPagerAdapter {

        private String[] collectionPages;

        public CollectionPagerAdapter(FragmentManager fm, String[] collectionPages) {
            super(fm);
            this.collectionPages = collectionPages;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built fragment instead of creating one.
            return pages[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CollectionBaseFragment fragment = (CollectionBaseFragment) super.instantiateItem(container, position);
            pages[position] = fragment;
            // The attached instance may differ from the one built in the loop, so it gets the same
            // delete listener here.
            fragment.setOnDeleteClick(() -> mEdit.setText(LanguageUtils.getInstance().getString(R.string.mine_collect_edit)));
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count comes from the titles array passed in, two entries here.
            return collectionPages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return collectionPages[position];
        }
    }

}
