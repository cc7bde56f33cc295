/*
 * Feeds a list of TabPage entries to a ViewPager and gives each position its fragment and tab
 * title.
 */
package com.zalmerel.mintcoins.Home.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Stored by reference, so the page count follows the caller's list.
     */
    private List<TabPage> tabPages;

    public TabPagerAdapter(FragmentManager fm, List<TabPage> tabPages) {
        super(fm);

        this.tabPages = tabPages;
    }

    @Override
    public int getCount() {
        return tabPages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for the position
        // yet, and it gets back the instance stored in the TabPage.
        return tabPages.get(position).fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabPages.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited result marks every page as unchanged, so notifyDataSetChanged does not
        // replace existing pages.
        return super.getItemPosition(object);
    }
}
