/*
 * Gives Home tests a started HomeActivity_ and helpers that read its toolbar, views, container
 * fragment and drawer. Every helper reads the home field, so openHome must run first. Clicks go
 * through clickItem, which settles the looper before and after so that rows exist and screen
 * changes finish.
 */
package com.zalmerel.mintcoins.Home;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.PrefsStore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Home after a real sign-in, started as the sign-in screen starts it. */
public abstract class HomeTestCase extends AppTestCase {

    /**
     * Kept so subclasses can drive lifecycle steps; home is the activity it holds.
     */
    protected ActivityController<HomeActivity_> controller;
    protected HomeActivity_ home;

    protected void openHome(String email, String password) throws Exception {
        signIn(email, password);
        // Saves the email, password and API key from the sign-in before Home is built. Home then
        // finds them stored, as after a real sign-in.
        PrefsStore.saveCredentials(app, email, password, app.getUserDetails().getApiKey());
        controller = Robolectric.buildActivity(HomeActivity_.class).setup();
        home = controller.get();
        settle();
    }

    /** Runs the looper a second on and draws a frame, so the drawer's animations end. */
    protected void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A 1x1 bitmap is enough, because only the drawing pass matters and not its pixels.
        home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // Runs whatever the draw posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void clickItem(int position) {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.drawerList);
        // Scrolling and settling first gets the row laid out. Without this,
        // findViewHolderForAdapterPosition returns null for a position that is off screen.
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    protected String title() {
        return ((Toolbar) home.findViewById(R.id.toolbar_actionbar)).getTitle().toString();
    }

    protected String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    protected Fragment screen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected MintCoinsNavigationDrawerFragment drawer() {
        return (MintCoinsNavigationDrawerFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_drawer);
    }
}
