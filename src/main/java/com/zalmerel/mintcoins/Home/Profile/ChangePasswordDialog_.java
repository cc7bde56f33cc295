/*
 * Subclass of ChangePasswordDialog that supplies the wiring its parent's annotations ask for: it
 * requests the no-title window feature, assigns the event bus, binds the toolbar and password
 * field, hooks up the OK button, and offers an IntentBuilder whose intents always target
 * ChangePasswordDialog_. Control runs onCreate, then init_, then setContentView. Each
 * setContentView notifies viewHelper, which calls onViewChanged to look up the views and then
 * afterViews.
 */
package com.zalmerel.mintcoins.Home.Profile;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.zalmerel.mintcoins.Model.BaseEvent;
import com.zalmerel.mintcoins.Model.BaseException;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswordDialog_
    extends ChangePasswordDialog
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in before init_ so the listener registration there lands on this
    // instance's viewHelper; the previous one is restored after super.onCreate so other screens
    // keep theirs.
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    setContentView(R.layout.activity_dialog_change_password);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    eventBus = UserSessionManager.getInstance(this);
    // requestWindowFeature must run before any content view is set, which is why init_ runs ahead
    // of super.onCreate and setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    initAfterInject();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies viewHelper, so the views are rebound and afterViews
    // runs again each time the content is replaced.
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewHelper.notifyViewChanged(this);
  }

  public static ChangePasswordDialog_.IntentBuilder createIntentBuilder(Context context) {
    return new ChangePasswordDialog_.IntentBuilder(context);
  }

  public static ChangePasswordDialog_.IntentBuilder createIntentBuilder(Fragment fragment) {
    return new ChangePasswordDialog_.IntentBuilder(fragment);
  }

  public static ChangePasswordDialog_.IntentBuilder createIntentBuilder(
      android.support.v4.app.Fragment supportFragment) {
    return new ChangePasswordDialog_.IntentBuilder(supportFragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only on SDK levels below ECLAIR is a first back press (repeat count 0) routed to
    // onBackPressed by hand; the key still goes to super.onKeyDown afterwards.
    if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Fields are filled from the new content, and a missing id leaves a field null; the OK
    // listener is attached only when the button exists.
    toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
    passwordField = (EditText) hasViews.findViewById(R.id.newPassword);
    {
      View view = hasViews.findViewById(R.id.ok_button);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onOkClicked();
          }
        });
      }
    }
    afterViews();
  }

  @Override
  @Subscribe
  public void onGetUserResponseReceivedFailure(GetUserException exception) {
    super.onGetUserResponseReceivedFailure(exception);
  }

  @Override
  @Subscribe
  public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent event) {
    super.onGetUserResponseReceivedSuccessfully(event);
  }

  @Override
  @Subscribe
  public void onResponseReceivedSuccessfully(BaseEvent event) {
    super.onResponseReceivedSuccessfully(event);
  }

  @Override
  @Subscribe
  public void onResponseReceivedFailure(BaseException exception) {
    super.onResponseReceivedFailure(exception);
  }

  public static class IntentBuilder
      extends ActivityIntentBuilder<ChangePasswordDialog_.IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, ChangePasswordDialog_.class);
    }

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), ChangePasswordDialog_.class);
      this.fragment = fragment;
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), ChangePasswordDialog_.class);
      supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // Results go back to whichever launcher built the intent: the support fragment first, then
      // the framework fragment, and otherwise the context path in ActivityIntentBuilder.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment != null) {
          fragment.startActivityForResult(intent, requestCode);
        } else {
          super.startForResult(requestCode);
        }
      }
    }

  }

}
