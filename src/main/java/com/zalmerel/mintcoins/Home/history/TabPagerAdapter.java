package com.zalmerel.mintcoins.Home.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.ad;

import java.util.List;

/**
 * Serves the fixed TabPage list, with the position indexing that list directly.
 */
public class TabPagerAdapter extends ad {

    private List<TabPage> tabPages;

    public TabPagerAdapter(ab fm, List<TabPage> tabPages) {
        super(fm);

        this.tabPages = tabPages;
    }

    @Override
    public int b() {
        return tabPages.size();
    }

    @Override
    public Fragment a(int position) {
        // Returns the same fragment instance that was stored in the list. The position must be
        // within the list's range.
        return tabPages.get(position).fragment;
    }

    @Override
    public CharSequence c(int position) {
        return tabPages.get(position).title;
    }

    @Override
    public int a(Object object) {
        return super.a(object);
    }
}
