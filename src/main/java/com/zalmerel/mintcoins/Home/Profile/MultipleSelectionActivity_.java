/*
 * Subclass of MultipleSelectionActivity that fills its extra and view fields and wires up list
 * clicks. On create it registers as the view listener, assigns the event bus, copies the title,
 * list and selection out of the launching intent, and requests the no-title feature. Setting the
 * layout then triggers onViewChanged, which binds parentView and listView, attaches the click
 * listener and calls afterViews. IntentBuilder is the matching launcher: its setters write the
 * same keys that initExtras reads.
 */
package com.zalmerel.mintcoins.Home.Profile;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalmerel.mintcoins.Model.BaseEvent;
import com.zalmerel.mintcoins.Model.BaseException;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultipleSelectionActivity_
    extends MultipleSelectionActivity
    implements HasViews, OnViewChangedListener {

  /**
   * These key strings equal EXTRA_TITLE, EXTRA_LIST and EXTRA_SELECTION in the parent, so intents
   * built either way are read the same.
   */
  public static final String EXTRA_TITLE_KEY = "title";
  public static final String EXTRA_LIST_KEY = "list";
  public static final String EXTRA_SELECTION_KEY = "selection";
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping notifiers around init_ and super.onCreate makes the registration in init_ attach to
    // this instance's viewHelper; the prior notifier is restored afterwards.
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    setContentView(R.layout.activity_selection_listing);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    eventBus = UserSessionManager.getInstance(this);
    // Extras are copied before setContentView triggers afterViews, because afterViews reads title,
    // list and selection.
    initExtras();
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    initAfterInject();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each content change rebinds the views and reruns afterViews, which sets a new adapter on
    // listView.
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

  public static MultipleSelectionActivity_.IntentBuilder createIntentBuilder(Context context) {
    return new MultipleSelectionActivity_.IntentBuilder(context);
  }

  public static MultipleSelectionActivity_.IntentBuilder createIntentBuilder(Fragment fragment) {
    return new MultipleSelectionActivity_.IntentBuilder(fragment);
  }

  public static MultipleSelectionActivity_.IntentBuilder createIntentBuilder(
      android.support.v4.app.Fragment supportFragment) {
    return new MultipleSelectionActivity_.IntentBuilder(supportFragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below ECLAIR only, a first back press (repeat count 0) is sent to onBackPressed, and the key
    // is still passed on to super.
    if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    parentView = hasViews.findViewById(R.id.parent);
    listView = (ListView) hasViews.findViewById(R.id.listView);
    if (listView != null) {
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Maps the row position to the adapter's item and casts it to String; the adapter must
          // return String items or the click throws ClassCastException.
          onItemSelected((String) parent.getAdapter().getItem(position));
        }
      });
    }
    afterViews();
  }

  private void initExtras() {
    Bundle extras_ = getIntent().getExtras();
    // A field changes only when its key is present. Absent keys, or an intent without extras,
    // leave the field at its current value, which is null on first launch.
    if (extras_!= null) {
      if (extras_.containsKey(EXTRA_TITLE_KEY)) {
                title = extras_.getString(EXTRA_TITLE_KEY);
      }
      if (extras_.containsKey(EXTRA_LIST_KEY)) {
                list = extras_.getStringArrayList(EXTRA_LIST_KEY);
      }
      if (extras_.containsKey(EXTRA_SELECTION_KEY)) {
                selection = extras_.getString(EXTRA_SELECTION_KEY);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reading the extras keeps the fields in step with a replacement intent; the views are not
    // rebound here, so the list on screen stays as it was built.
    initExtras();
  }

  @Override
  @Subscribe
  public void onResponseReceivedSuccessfully(BaseEvent event) {
    super.onResponseReceivedSuccessfully(event);
  }

  @Override
  @Subscribe
  public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent event) {
    super.onGetUserResponseReceivedSuccessfully(event);
  }

  @Override
  @Subscribe
  public void onGetUserResponseReceivedFailure(GetUserException exception) {
    super.onGetUserResponseReceivedFailure(exception);
  }

  @Override
  @Subscribe
  public void onResponseReceivedFailure(BaseException exception) {
    super.onResponseReceivedFailure(exception);
  }

  public static class IntentBuilder
      extends ActivityIntentBuilder<MultipleSelectionActivity_.IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, MultipleSelectionActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), MultipleSelectionActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), MultipleSelectionActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // Prefers the support fragment, then the framework fragment, so the result reaches that
      // fragment's onActivityResult; otherwise ActivityIntentBuilder starts the screen from the
      // context.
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

    public MultipleSelectionActivity_.IntentBuilder setTitle(String title) {
      return super.extra("title", title);
    }

    public MultipleSelectionActivity_.IntentBuilder setList(ArrayList<String> list) {
      // The list is stored as a Serializable extra under the key that initExtras reads back with
      // getStringArrayList.
      return super.extra("list", (Serializable) list);
    }

    public MultipleSelectionActivity_.IntentBuilder setSelection(String selection) {
      return super.extra("selection", selection);
    }

  }

}
