/*
 * Shows a bottom-anchored, full-width popup that holds a progress panel and an error panel, either
 * or both visible. Every public method hands its view work to runOnUiThread, so callers may use it
 * from any thread. showProgress and showError open the popup when needed and slide their panel in.
 * hideProgress and hideError hide their own panel and dismiss the popup only when the other panel
 * is also GONE. The error panel's OK button calls hideError.
 */
package com.zalmerel.mintcoins.c;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.AnimationUtils;

public class ProgressDialog {


    private Activity activity;

    private PopupWindow popup;

    private ProgressBar progressBar;
    private TextView errorOkButton;
    private LinearLayout baseLayout;
    private LinearLayout errorLayout;
    private LinearLayout progressLayout;
    private TextView errorMessageView;
    private View contentView;
    private TextView messageView;

    public ProgressDialog(Activity act) {
        activity = act;
        initViews();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    private void initViews() {

        WindowManager manager = activity.getWindowManager();
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        @SuppressWarnings("unused")
        int height = display.getHeight();

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.progress_dialog, null, false);
        // measure(0, 0) measures with UNSPECIFIED specs, giving the layout's natural height, which
        // becomes the popup height before the popup is ever shown.
        contentView.measure(0, 0);

        progressLayout = (LinearLayout) contentView.findViewById(R.id.progress_progressLayout);
        errorLayout = (LinearLayout) contentView.findViewById(R.id.progress_errorLayout);
        baseLayout = (LinearLayout) contentView.findViewById(R.id.progress_baseLayout);

        errorMessageView = (TextView) contentView.findViewById(R.id.progress_error_Message);
        messageView = (TextView) contentView.findViewById(R.id.progress_Message);
        errorOkButton = (TextView) contentView.findViewById(R.id.progress_error_OkBtn);

        progressBar = (ProgressBar) contentView.findViewById(R.id.progress_progressBar);

        popup = new PopupWindow(activity);
        popup.setContentView(contentView);
        popup.setWidth(width);
        popup.setHeight(contentView.getMeasuredHeight());
        // A non-focusable popup leaves keyboard focus and key events with the activity window.
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        popup.setAnimationStyle(R.style.ProgressAnimation);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        popup.setBackgroundDrawable(new ColorDrawable(activity.getResources()
                .getColor(android.R.color.transparent)));

        // Both panels start GONE; revealView and the hide methods treat GONE as the hidden state.
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        errorOkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideError();
            }
        });
    }

    public void setMessage(final String message) {
        // runOnUiThread runs the body at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                messageView.setText(message);

            }
        });
    }

    public void setErrorMessage(final String message) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                errorMessageView.setText(message);
            }
        });
    }

    public void showProgress() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (!popup.isShowing()) {
                    showPopup();
                }
                revealView(progressLayout);
            }
        });

    }

    public void showError(String message) {
        // Posting the text first means that, off the UI thread, it is set before the panel is
        // revealed, since posted runnables keep their order.
        setErrorMessage(message);
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (!popup.isShowing()) {
                    showPopup();
                }
                revealView(errorLayout);
            }
        });
    }

    public void hideProgress() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
                // The popup closes only when no panel is left visible; while the error still
                // shows, it stays open.
                if (errorLayout.getVisibility() == View.GONE) {
                    popup.dismiss();
                }
            }
        });
    }

    public void hideError() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                errorLayout.setVisibility(View.GONE);
                if (progressLayout.getVisibility() == View.GONE) {
                    popup.dismiss();
                }
            }
        });
    }

    /**
     * A panel that is already VISIBLE returns at once, so repeated calls do not restart the slide.
     * Otherwise the panel becomes visible and, at the next pre-draw when the base layout has its
     * height, slides up from that height to its place over 600 ms.
     */
    private void revealView(final View view) {
        if (view.getVisibility() == View.VISIBLE)
            return;
        view.setVisibility(View.VISIBLE);
        baseLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                baseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                AnimationUtils.slideView(view, 0, 0, baseLayout.getHeight(), 0, 600);
                return true;
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void showPopup() {
        // Skips showing while the activity is finishing or when the popup is already up.
        if (popup != null && !activity.isFinishing() && !popup.isShowing()) {
            // The popup anchors to the root view above the content area when there is one, else to
            // the content view itself.
            View parentView = activity.findViewById(android.R.id.content);
            if (parentView.getRootView() != null)
                parentView = parentView.getRootView();

            // offset from the bottom by the part of the window not visible on screen
            Rect visibleFrame = new Rect();
            // With a decor height of 1920 and a visible frame bottom of 1200, for example under a
            // soft keyboard, the popup is lifted 720 px.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
            int windowHeight = activity.getWindow().getDecorView().getHeight();
            popup.showAtLocation(parentView, Gravity.BOTTOM, 0, windowHeight - visibleFrame.bottom);
        }
    }
}
