/*
 * Shows a full-width dialog-style screen with one new-password field, and returns what was typed
 * to the caller as an activity result when OK is pressed.
 */
package com.zalmerel.mintcoins.Home.Profile;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.ValidationUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@WindowFeature(Window.FEATURE_NO_TITLE)
@EActivity(R.layout.activity_dialog_change_password)
public class ChangePasswordDialog extends BaseActivity {

  public static final String EXTRA_PASSWORD = "extraPassword";
  @ViewById(R.id.toolbar)   Toolbar toolbar;
  @ViewById(R.id.newPassword)   EditText passwordField;

  @Override public void afterViews() {
    super.afterViews();
    getWindow().setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    // The toolbar is installed as the support action bar and then hidden, so the title-less window
    // shows no bar at all.
    setSupportActionBar(toolbar);
    getSupportActionBar().hide();
  }

  @Click(R.id.ok_button)
  public void onOkClicked(){
    Intent intent = new Intent();
    // The result is always RESULT_OK; when ValidationUtils.hasText rejects the field,
    // EXTRA_PASSWORD carries null instead of the text, so callers must null-check it.
    intent.putExtra(EXTRA_PASSWORD, ValidationUtils.hasText(passwordField) ? passwordField.getText().toString() : null);
    setResult(RESULT_OK, intent);
    finish();
  }
}
