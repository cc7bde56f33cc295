/*
 * Shows a full-width, untitled rate-and-review dialog whose toolbar is installed as the action bar
 * and then hidden. The close control leaves through onBackPressed, while the complete button
 * records through PrefsStore.setRateReviewed that the review was done and then finishes.
 */
package com.zalmerel.mintcoins.Home.RateReview;

import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;

import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.PrefsStore;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_dialog_rate_review)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class RateReviewDialogActivity extends BaseActivity{
    @ViewById(R.id.toolbar)
    Toolbar toolbar;


    @Override
    public void afterViews() {
        super.afterViews();
        // Stretch the dialog to the full screen width and wrap its height
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setSupportActionBar(toolbar);
        // Hiding relies on the toolbar having been installed as the support action bar one line
        // above.
        getSupportActionBar().hide();
    }

    @Click(R.id.close)
    public void onCloseClicked(){
        onBackPressed();
    }

    @Click(R.id.complete_button)
    public void onCompleteClicked(){
        // Only this button writes the flag, so closing the dialog any other way leaves it
        // unchanged.
        PrefsStore.setRateReviewed(this, true);
        finish();
    }
}
