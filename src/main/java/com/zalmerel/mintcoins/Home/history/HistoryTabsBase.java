/*
 * Hosts a tab strip and a pager that switch between the credit and withdrawal history fragments,
 * and adds a refresh menu action. afterViews builds fresh pages and a pager adapter. The refresh
 * item asks the HomeActivity host to reload the user details.
 */
package com.zalmerel.mintcoins.Home.history;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.zalmerel.mintcoins.Home.HomeActivity;
import com.zalmerel.mintcoins.Model.BaseFragment;
import com.zalmerel.mintcoins.R;

import java.util.ArrayList;

import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;

@OptionsMenu(R.menu.main_refresh)
@EFragment(R.layout.fragment_history_new)
public class HistoryTabsBase extends BaseFragment{

    @ViewById(R.id.tabs)
    protected TabLayout tabLayout;

    @ViewById(R.id.pager)
    protected ViewPager viewPager;

    protected TabPagerAdapter pagerAdapter;

    @Override
    public void afterViews() {
        super.afterViews();

        // Runs after the base setup, so the pager gets new child fragments each time the views are
        // bound.
        setupTabs();
    }
    @Override
    public void refreshData() {

    }

    public void setupTabs(){
        // Set up the ViewPager with the sections adapter.
        ArrayList<TabPage> tabPages = createTabPages();
        // Uses the child fragment manager, so the tab fragments are nested inside this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabPages);
        viewPager.setAdapter(pagerAdapter);

        // The tab strip is optional; without it, only the pager is set up.
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);

        }
    }
    protected ArrayList<TabPage> createTabPages() {

        ArrayList<TabPage> tabPages = new ArrayList<>();

        // The order of the list is the tab order: Credit is position 0 and Withdrawal is position
        // 1.
        tabPages.add(new TabPage(new CreditHistoryFragment(), "Credit"));

        tabPages.add(new TabPage(new WithdrawalHistoryFragment(), "Withdrawal"));

        return tabPages;

    }
    @OptionsItem(R.id.action_refresh)
    public void refresh(){
       navigateHome();
    }


    public void navigateHome(){
        // Does nothing when no user details are loaded. Otherwise the host activity must be a
        // HomeActivity, or the cast throws.
        if (getUserDetails() != null)
            ((HomeActivity)getActivity()).refreshUserDetails();
    }



}
