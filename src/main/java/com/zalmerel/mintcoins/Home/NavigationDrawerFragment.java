package com.zalmerel.mintcoins.Home;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmerel.mintcoins.R;

import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment implements NavigationDrawerCallbacks{

    /**
     * Null until setUp runs; selectItem depends on it.
     */
    List<NavigationItem> items;

    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Shared preference key tracking whether the user has opened the drawer manually.
     */
    private static final String KEY_DRAWER_LEARNED = "navigation_drawer_learned";

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks callbacks;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle actionBarDrawerToggle;

    private DrawerLayout drawerLayout;
    private RecyclerView drawerListView;
    private View fragmentContainerView;

    /**
     * Default selection when there is no saved state; setUp notifies the host of it.
     */
    private int currentPosition = 0;
    private boolean fromSavedInstanceState;
    private boolean userLearnedDrawer;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer. See KEY_DRAWER_LEARNED for details.
        userLearnedDrawer =
            PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(KEY_DRAWER_LEARNED,
                false);

        if (savedInstanceState != null) {
            // getInt falls back to 0 if the key is absent.
            currentPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            // Marks a recreation so setUp does not auto-open the drawer again.
            fromSavedInstanceState = true;
        }
    }

    @Override public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // A click listener makes the root clickable, so taps on empty drawer space are consumed
        // instead of reaching views behind it.
        v.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                //do nothing
            }
        });

        // The refresh button only works when the host Activity is a HomeActivity; any other host
        // throws ClassCastException.
        v.findViewById(R.id.action_refresh).setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                ((HomeActivity) getActivity()).refreshUserDetails();
            }
        });
        drawerListView = (RecyclerView) v.findViewById(R.id.drawerList);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        drawerListView.setLayoutManager(llm);
        // Item changes do not change the list's own size.
        drawerListView.setHasFixedSize(true);
        return v;
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId the android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar,
        final List<NavigationItem> items) {
        // Must run after onCreateView, which creates drawerListView. items must hold
        // currentPosition, or items.get throws IndexOutOfBoundsException, including on an empty
        // list.
        this.items = items;
        NavigationDrawerAdapter navigationDrawerAdapter = new NavigationDrawerAdapter(this.items);
        // Adapter clicks go through this fragment so row clicks and programmatic selection share
        // notifySelectedItem.
        navigationDrawerAdapter.setItemClickListener(this);
        drawerListView.setAdapter(navigationDrawerAdapter);

        // drawerLayout is still null here, so notifySelectedItem skips its drawer step and only
        // notifies the host and the adapter.
        notifySelectedItem(currentPosition, items.get(currentPosition));

        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        this.drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.myPrimaryDarkColor));
        actionBarDrawerToggle =
            new ActionBarDrawerToggle(
                getActivity(), /*host Activity */
                this.drawerLayout, /* DrawerLayout object */
                toolbar,  /* toolbar to use instead of ActionBar */
                R.string.drawer_open, /* "open drawer" description for accessibility */
                R.string.drawer_close /* "close drawer" description for accessibility */
            ) {

                @Override public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    // Drawer events can arrive after the fragment is detached, when getActivity()
                    // would return null.
                    if (!isAdded()) {
                        return;
                    }

                    getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
                }

                @Override public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    if (!isAdded()) {
                        return;
                    }

                    if (!userLearnedDrawer) {
                        // The user manually opened the drawer; store this flag to prevent auto-showing
                        // the navigation drawer automatically in the future.
                        userLearnedDrawer = true;
                        PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .edit()
                            .putBoolean(KEY_DRAWER_LEARNED, true)
                            .apply();
                    }

                    getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
                }
            };

        // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer.
        if (!userLearnedDrawer && !fromSavedInstanceState) {
            this.drawerLayout.openDrawer(fragmentContainerView);
        }

        // Sync the toggle state after the layout pass.
        this.drawerLayout.post(new Runnable() {

            @Override public void run() {
                actionBarDrawerToggle.syncState();
            }
        });

        // Replaces any drawer listener set earlier on this DrawerLayout.
        this.drawerLayout.setDrawerListener(actionBarDrawerToggle);
    }


    /**
     * Selects an items from the Drawer List
     *
     * @param position the list position
     */
    public void selectItem(int position) {
        // Requires setUp first, since items is null before it, and a position within items.
        notifySelectedItem(position, items.get(position));
    }

    /**
     * currentPosition is updated first, so a save at any later point stores the new selection. The
     * adapter must already be set by setUp, or the cast and call fail.
     */
    private void notifySelectedItem(int position, NavigationItem navigationItem) {
        currentPosition = position;
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
        // callbacks is null after onDetach, and the host is then skipped.
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position, navigationItem);
        }
        ((NavigationDrawerAdapter) drawerListView.getAdapter()).setSelectedPosition(position);
    }


    /**
     * Requires setUp; drawerLayout is null before it.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(fragmentContainerView);
    }

    /**
     * Requires setUp; drawerLayout is null before it.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawer(fragmentContainerView);
    }

    /**
     * Entry point for row clicks from NavigationDrawerAdapter.
     */
    @Override public void onNavigationDrawerItemSelected(
        int position,
        NavigationItem navigationItem) {
        notifySelectedItem(position, navigationItem);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host Activity must implement NavigationDrawerCallbacks; the rethrow gives a
            // clearer message.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        // Dropped so no selection is forwarded to a detached Activity.
        callbacks = null;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to restore the selection after recreation.
        outState.putInt(STATE_SELECTED_POSITION, currentPosition);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        actionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    public boolean isDrawerOpen() {
        // Reports closed before setUp, when drawerLayout is still null.
        return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainerView);
    }

    public ActionBarDrawerToggle getActionBarDrawerToggle() {
        return actionBarDrawerToggle;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }
}
