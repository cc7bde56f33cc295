package com.zalmerel.mintcoins.Home;

/**
 * Implemented by the host Activity and by NavigationDrawerFragment, which relays adapter clicks.
 */
public interface NavigationDrawerCallbacks {
    /**
     * Called when an item in the navigation drawer is selected.
     */
    void onNavigationDrawerItemSelected(int position, NavigationItem navigationItem);
}
