/*
 * Hosts the main screen: a navigation drawer whose entries either swap a fragment into the
 * container or trigger an action (sign out, feedback email, share). The drawer entries are built
 * once in getDrawerItems, and their list order fixes the positions used for back navigation and
 * for the first title. The activity also reacts to bus events. Profile, withdrawal and advertiser
 * results show messages, refresh the drawer header or log out. onProfileUpdateRequest keeps the
 * last requested name and email so that a later success can apply them to the stored user details.
 */
package com.zalmerel.mintcoins.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.zalmerel.mintcoins.Home.Profile.ProfileException;
import com.zalmerel.mintcoins.Home.Profile.ProfileResponse;
import com.zalmerel.mintcoins.Home.Profile.ProfileScreen;
import com.zalmerel.mintcoins.Home.Profile.ProfileUpdateRequest;
import com.zalmerel.mintcoins.Home.Withdraw.InjectedWithdrawFragment;
import com.zalmerel.mintcoins.Home.Withdraw.WithdrawEvent;
import com.zalmerel.mintcoins.Home.Events.AdvertiserEvent;
import com.zalmerel.mintcoins.Home.Events.AdvertiserException;
import com.zalmerel.mintcoins.Home.Events.LoginCredentials;
import com.zalmerel.mintcoins.Home.Events.SignOutRequest;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.zalmerel.mintcoins.Home.ContactUs.ContactUsFragment;
import com.zalmerel.mintcoins.Home.Earn.EarnFragment;
import com.zalmerel.mintcoins.Home.history.HistoryTabsFragment;
import com.zalmerel.mintcoins.Home.refer.ReferFragment;
import com.zalmerel.mintcoins.Home.share.ShareFragment;
import com.zalmerel.mintcoins.Login.LoginActivity_;
import com.zalmerel.mintcoins.Model.BaseEvent;
import com.zalmerel.mintcoins.Model.BaseException;
import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.Model.UserDetails;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.PrefsStore;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_home)
public class HomeActivity extends BaseActivity implements NavigationDrawerCallbacks{

    /**
     * Item ids that mark drawer entries as actions; any entry with a different id is shown as a
     * fragment.
     */
    public static final int TYPE_SIGN_OUT = 1;
    public static final int TYPE_SHARE = 2;
    public static final int TYPE_CONTACT_US = 3;

    @ViewById(R.id.toolbar_actionbar)
    Toolbar toolbar;

    /**
     * Looked up in the layout in afterViews; a drawer fragment of exactly this type with id
     * fragment_drawer must exist there, or the cast fails.
     */
    private MintCoinsNavigationDrawerFragment navigationDrawer;
    /**
     * The fragment now in the container and its drawer position; both change only when a fragment
     * entry is shown, never for an action entry.
     */
    private Fragment currentFragment = null;
    private int currentPosition = 0;
    List<NavigationItem> drawerItems = null;

    Handler handler;

    /**
     * The last profile update request seen on the bus; onProfileUpdateRequest sets it and a
     * ProfileException drops it.
     */
    ProfileUpdateRequest pendingProfileUpdate = null;

    @Override
    public void afterViews() {
        super.afterViews();
        setSupportActionBar(toolbar);

        navigationDrawer = (MintCoinsNavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_drawer);
        // setUp also fills the drawer header from the current user details.
        navigationDrawer.setUp(
                R.id.fragment_drawer,
                (DrawerLayout) findViewById(R.id.drawer),
                toolbar,
                getDrawerItems());

        handler = new Handler();
        // The Handler is created on the main thread, so this runs there 20 ms later and sets the
        // toolbar title to the first entry's title, "Earn".
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbar.setTitle(getDrawerItems().get(0).getTitle());
            }
        },20);

        Log.i("getUserDetails", "getUserDetails : " + getUserDetails().getPayoutMethods());
    }

    public void refreshUserDetails(){
        // Posts nothing when there are no user details; otherwise it sends the stored email and
        // API key as LoginCredentials.
        UserDetails userDetails = getUserDetails();
        if(userDetails!=null) {
            showLoading();
            postEvent(new LoginCredentials(userDetails.getEmailAddress(), userDetails.getApiKey()));
        }
    }

    @Override
    public void postEvent(Object object) {
        showLoading();
        super.postEvent(object);
    }

    @Subscribe
    public void onProfileUpdateRequest(ProfileUpdateRequest pur){
        // Only the latest request is kept; a newer one replaces an older one.
        pendingProfileUpdate = pur;
    }

    public void selectDrawerPosition(int position){
        navigationDrawer.selectItem(position);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position, NavigationItem item) {
        // The fragments are compared by reference, so choosing the entry whose fragment is already
        // shown does nothing.
        if(currentFragment!=item.getFragment()) {
            // Action entries leave currentFragment, currentPosition and the title unchanged, so
            // the current screen stays in place.
            if (item.getItemId() == TYPE_SIGN_OUT) {
                postEvent(new SignOutRequest(getUserDetails().getApiKey(),getUserDetails().getEmailAddress()));
            } else if (item.getItemId() == TYPE_CONTACT_US) {
                sendFeedbackEmail();
            } else if (item.getItemId() == TYPE_SHARE) {
                shareApp();
            } else {
                // The old fragment is removed and the new one added in one transaction; the
                // fragment manager applies the commit asynchronously.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (currentFragment != null)
                    transaction.remove(currentFragment);
                transaction.add(R.id.container, item.getFragment());
                transaction.commit();

                // Recorded so that a repeat selection is ignored and back navigation knows whether
                // the first entry is showing.
                currentFragment = item.getFragment();
                currentPosition = position;
                toolbar.setTitle(item.getTitle());
            }
        }
    }

    private void sendFeedbackEmail() {
        // A SENDTO intent with a mailto URI goes to apps that handle email; the subject and a
        // prefilled body are passed as extras.
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "MintCoins Feedback/Suggestion/Help");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Request From: \n\n");

        emailIntent.setData(Uri.parse("mailto:support@feedback.example"));
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(emailIntent);
    }

    private void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The message includes the user's referral code. If the details are missing, the
            // resulting exception is caught below and only printed, so nothing is shared.
            String body =  "Hi, Earn 0.10$ by clicking on the link http://invite.example/app and registering with my invite code - "+ getUserDetails().getReferralCode();
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Earn Money");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
            // The chooser lets the user pick the sharing app each time.
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then returns to position 0, and only after that falls
        // through to the default handling. Example: on History (position 3), one press shows Earn
        // and the next press leaves the activity.
        if (navigationDrawer.isDrawerOpen()){
            navigationDrawer.closeDrawer();
        }else if(currentPosition!=0){
            navigationDrawer.selectItem(0);
        }else {
            super.onBackPressed();
        }
    }

    public List<NavigationItem> getDrawerItems(){
        // The list is built once and cached, so each entry keeps one fragment instance across
        // selections. Positions follow this order: 0 Earn, 1 Withdraw, 2 Refer, 3 History, 4
        // Profile, 5 Share, 6 Contact Us, 7 Sign Out.
        if(drawerItems!=null)
            return drawerItems;

        drawerItems = new ArrayList<>();
        drawerItems.add(new NavigationItem("Earn",getResources().getDrawable(R.drawable.icon_earn),new EarnFragment()));
        drawerItems.add(new NavigationItem("Withdraw",getResources().getDrawable(R.drawable.icon_withdraw),new InjectedWithdrawFragment()));
        drawerItems.add(new NavigationItem("Refer",getResources().getDrawable(R.drawable.icon_refer),new ReferFragment()));
        drawerItems.add(new NavigationItem("History",getResources().getDrawable(R.drawable.icon_history),new HistoryTabsFragment()));
        drawerItems.add(new NavigationItem("Profile",getResources().getDrawable(R.drawable.icon_user),new ProfileScreen()));
        // Share and Contact Us carry fragments, but their action ids mean those fragments are
        // never shown; Sign Out has no fragment.
        drawerItems.add(new NavigationItem(TYPE_SHARE, "Share", getResources().getDrawable(R.drawable.icon_share), new ShareFragment()));
        drawerItems.add(new NavigationItem(TYPE_CONTACT_US, "Contact Us", getResources().getDrawable(R.drawable.icon_about), new ContactUsFragment()));
        drawerItems.add(new NavigationItem(TYPE_SIGN_OUT, "Sign Out", getResources().getDrawable(R.drawable.icon_signout), null));

        return drawerItems;
    }

    @Subscribe
    public void onGetUserSuccessEvent(UserDetailsChangedEvent response){
        // Refreshes the name, coin balance and verified marker in the drawer header.
        navigationDrawer.updateUserInfo();
    }

    @Subscribe
    public void onGetUserFailureEvent(GetUserException ex){

    }

    /**
     * A ProfileResponse copies the name and email of pendingProfileUpdate when one was recorded.
     */
    @Subscribe
    public void onSuccess(BaseEvent event){
        // Event types other than the three checked here are ignored.
        if(event instanceof ProfileResponse){

            showMessage("User details updated successfully");
            UserDetails userDetails = getUserDetails();
            // Without a recorded request, only the message and the header refresh happen.
            if (pendingProfileUpdate != null) {
                userDetails.setName(pendingProfileUpdate.getName());
                userDetails.setEmailAddress(pendingProfileUpdate.getEmailAddress());
            }

            Log.i("tempUserDetails", "tempUserDetails : " + pendingProfileUpdate + " userDetails : " + userDetails);
            navigationDrawer.updateUserInfo();
        }else if(event instanceof WithdrawEvent){
            showMessage("Withdrawal successful");
        }else if(event instanceof AdvertiserEvent){
            // Advertiser results, whether success or failure, end the session through logout.
            logout();
        }
    }

    @Subscribe
    public void onFailure(BaseException ex){
        if(ex instanceof AdvertiserException){
            logout();
        }else {
            // Errors other than advertiser ones show the exception's reason. A ProfileException
            // also drops the recorded request so it cannot be applied later.
            showError(ex.getReason());
            if (ex instanceof ProfileException) {
                pendingProfileUpdate = null;
            }
        }
    }

    private void logout(){
        PrefsStore.clear(this);
        Intent loginIntent = new Intent(this, LoginActivity_.class);
        startActivity(loginIntent);
        // Finishing removes this activity, so pressing back on the login screen does not return
        // here.
        finish();
    }
}
