package com.zalmerel.mintcoins.Home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;

import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

/**
 * Full-width dialog shown when the server no longer supports this version of the app (HTTP 501).
 * The update button opens the app's store page.
 */
@EActivity(R.layout.activity_dialog_update)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class UpdateAppActivity extends BaseActivity {
    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void afterViews() {
        super.afterViews();
        // Stretch the dialog to the full screen width and wrap its height
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setSupportActionBar(toolbar);
        getSupportActionBar().hide();
    }

    @Click(R.id.update_button)
    public void onUpdateClicked() {
        final String appPackageName = getPackageName();
        // The market scheme is tried first; the web page is the fallback when no app handles it.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
