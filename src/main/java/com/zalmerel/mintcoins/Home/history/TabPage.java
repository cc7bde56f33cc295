/*
 * Pairs a page fragment with the title shown on its tab; TabPagerAdapter reads both public fields
 * directly.
 */
package com.zalmerel.mintcoins.Home.history;

import android.support.v4.app.Fragment;

public class TabPage {

    public Fragment fragment;
    public String title;

    public TabPage(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }
}
