/*
 * Shows and edits the signed-in user's profile. refreshData fills the name, email, verification
 * state, gender and year of birth from getUserDetails, both on resume and when a
 * UserDetailsChangedEvent arrives. Gender and password come back from activities started with
 * request codes 1000 and 1001, and the year comes through onYearOfBirthSelected; these choices
 * live in selectedGender and yearOfBirth. onUpdateClicked checks the name and email, maps the
 * gender to "m" or "f", keeps the year only when it is above 1939, and posts a
 * ProfileUpdateRequest on the event bus.
 */
package com.zalmerel.mintcoins.Home.Profile;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmerel.mintcoins.General.InfoDialogActivity_;
import com.zalmerel.mintcoins.Home.Events.ResendVerificationRequest;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Events.ResendSuccessEvent;
import com.zalmerel.mintcoins.Home.HomeActivity;
import com.zalmerel.mintcoins.MintCoinsApplication;
import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.Model.BaseFragment;
import com.zalmerel.mintcoins.Model.UserDetails;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.DateUtils;
import com.zalmerel.mintcoins.d.Options;
import com.zalmerel.mintcoins.d.ValidationUtils;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_profile)
@OptionsMenu(R.menu.main_refresh)
public class ProfileFragment extends BaseFragment {

    @ViewById(R.id.profile_name)
    EditText nameInput;

    @ViewById(R.id.profile_emailId)
    TextView emailView;

    @ViewById(R.id.profile_password)
    EditText passwordInput;

    @ViewById(R.id.profile_verified)
    TextView verifiedView;

    @ViewById(R.id.profile_gender)
    EditText genderInput;

    @ViewById(R.id.profile_yearOfBirth)
    EditText yearOfBirthInput;

    @ViewById(R.id.profile_resendVerification)
    Button resendButton;

    @ViewById(R.id.profile_updateBtn)
    Button updateButton;

    /**
     * Holds the display form ("Male", "Female" or the stored value as is); the empty string means
     * nothing chosen.
     */
    String selectedGender = "";

    /**
     * 0 means no year picked. Any value up to 1939 counts as unset, both in refreshData and in
     * onUpdateClicked.
     */
    int yearOfBirth = 0;

    public ProfileFragment(){ }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void afterViews() {
        super.afterViews();
    }

    @OptionsItem(R.id.action_refresh)
    public void onRefreshClicked(){
        refreshHomeScreen();
    }

    /**
     * The cast only holds while this fragment sits in a HomeActivity.
     */
    public void refreshHomeScreen(){
        ((HomeActivity)getActivity()).refreshUserDetails();
    }

    @Subscribe
    public void onLoadUserSuccess(UserDetailsChangedEvent event){
        refreshData();
    }

    @Subscribe
    public void onResendSuccessful(ResendSuccessEvent event){
        ((BaseActivity) getActivity()).showMessage("Verification Email sent successfully. Please check your email!");
    }

    @Override
    public void refreshData(){
        UserDetails userDetails = getUserDetails();

        if(userDetails != null) {
            nameInput.setText(userDetails.getName());
            emailView.setText(userDetails.getEmailAddress());

            // The listener has to wait for a pre-draw pass, because before layout the resend
            // button's width is 0.
            if (userDetails.isVerified()) {
                // Once laid out, give the update button the resend button's width and hide the resend button
                resendButton.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Uses the resend button's measured width, once. Returning true lets the
                        // draw go ahead.
                        resendButton.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Fresh params have no RelativeLayout rules, so the update button gets
                        // only this width and a wrap-content height.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(resendButton.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
                        updateButton.setLayoutParams(params);
                        resendButton.setVisibility(View.GONE);
                        return true;
                    }
                });
                verifiedView.setText("Verified");
                verifiedView.setTextColor(getResources().getColor(R.color.green_complete));
            }else{
                // Shown explicitly, because an earlier refresh for a verified user may have set it
                // to GONE.
                resendButton.setVisibility(View.VISIBLE);
                verifiedView.setText("Verification Pending");
                verifiedView.setTextColor(getResources().getColor(R.color.red_error));
            }

            // Fills the field only while it is empty, so a gender just picked is not overwritten
            // by a refresh. For example, a stored "m" becomes "Male"; any value other than m or f
            // is shown as stored.
            if(!ValidationUtils.hasText(genderInput) && ValidationUtils.hasText(userDetails.getSex())) {
                selectedGender = userDetails.getSex();
                Log.i("crashCheck","crashCheck : "+userDetails.getSex() +" gender : "+selectedGender);
                if (selectedGender.equalsIgnoreCase("m")) {
                    selectedGender = "Male";
                } else if (selectedGender.equalsIgnoreCase("f")) {
                    selectedGender = "Female";
                }
                genderInput.setText(selectedGender);
            }
            // Only show the stored year while no valid year has been picked here
            if(yearOfBirth <= 1939 && ValidationUtils.hasText(userDetails.getYob())) {
                yearOfBirthInput.setText(userDetails.getYob());
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        refreshData();
    }

    @Click(R.id.profile_gender_button)
    public void onGenderClicked(){
        List<String> items = Options.getGenders();
        // Request code 1000 is matched by onGenderSelected. The current selection is passed so the
        // picker can mark it.
        MultipleSelectionActivity_.createIntentBuilder(ProfileFragment.this)
                .extra("selection", selectedGender).extra("list", (Serializable )items).extra("title", "Select your Gender")
                .startForResult(1000);
    }

    @Click(R.id.profile_updateBtn)
    public void onUpdateClicked(){
        // Name is checked first and email second, so only one error shows at a time.
        if(!ValidationUtils.hasText(nameInput)) {
            ((HomeActivity)getActivity()).showError("Username cannot be empty");
        }else if(!ValidationUtils.hasText(emailView)) {
            ((HomeActivity)getActivity()).showError("Email ID cannot be empty");
        }else {
            UserDetails userDetails = ((MintCoinsApplication) getActivity().getApplicationContext()).getUserDetails();
            String username = nameInput.getText().toString();
            String email = emailView.getText().toString();
            // An empty password field is sent as null.
            String password = (ValidationUtils.hasText(passwordInput)) ? passwordInput.getText().toString() : null;
            // For example, 1990 becomes "1990", while 0 (never picked) becomes null.
            String yearOfBirthValue = (yearOfBirth > 1939) ?String.valueOf(yearOfBirth) :null;
            String gender = null;
            // "Male" maps to "m" and "Female" to "f", ignoring case; any other text leaves gender
            // null.
            if(ValidationUtils.hasText(selectedGender)){
                if(selectedGender.equalsIgnoreCase("male")){
                    gender ="m";
                }else if(selectedGender.equalsIgnoreCase("female")){
                    gender = "f";
                }
            }
            // The API key comes from the application's user details rather than from
            // getUserDetails.
            postEvent(new ProfileUpdateRequest(userDetails.getApiKey(), email, username, password, gender, yearOfBirthValue));
        }
    }

    @Click(R.id.profile_password_button)
    public void onChangePasswordClicked(){
        // Request code 1001 brings the result back through onPasswordResult.
        ChangePasswordDialog_.createIntentBuilder(ProfileFragment.this).startForResult(1001);
    }

    @Click(R.id.profile_resendVerification)
    public void onResendVerificationClicked(){
       UserDetails userDetails= getUserDetails();
        if(userDetails != null){
            // Nothing is posted while no user details are loaded.
            postEvent(new ResendVerificationRequest(userDetails.getEmailAddress(),userDetails.getApiKey()));
        }
    }

    @OnActivityResult(1001)
    public void onPasswordResult(int resultCode,
                                 @OnActivityResult.Extra("extraPassword") String oldPassword){
        if (resultCode == Activity.RESULT_OK){
            // Puts the returned password into the field, so the next update sends it.
            passwordInput.setText(oldPassword);
        }
    }

    @Click(R.id.email_parent)
    public void onVerificationInfoClicked(){
        UserDetails userDetails = ((MintCoinsApplication) getActivity().getApplicationContext()).getUserDetails();
        // The info dialog is shown only to unverified users; verified users get no response to the
        // click.
        if(!userDetails.isVerified()){
            InfoDialogActivity_.intent(this).extra("extraInfo", "Your account has not been verified.\n" +
                    "Please click on the verification link sent to your email address.\n\n" +
                    "You will not be able to withdraw till your account has been verified").start();
        }
    }

    @Click(R.id.profile_yearOfBirth_button)
    public void onYearOfBirthClicked(){
        // Passes this fragment and the current yearOfBirth to the DateUtils birth-year picker.
        DateUtils.showBirthYearPicker(getActivity(),ProfileFragment.this,yearOfBirth);
    }

    @OnActivityResult(1000)
    public  void onGenderSelected(@OnActivityResult.Extra("selection") String selection){
        // A cancelled picker returns no selection, and the chosen gender stays.
        if (selection != null) {
            selectedGender =selection;
            genderInput.setText(selectedGender);
        }
    }

    /**
     * Stores any value, but updates the text only for a positive year. A 0 leaves the shown text
     * as it was, and because 0 is not above 1939, no year is sent on update.
     */
    public void onYearOfBirthSelected(int year){
        yearOfBirth = year;
        if (yearOfBirth > 0){
         yearOfBirthInput.setText(String.valueOf(yearOfBirth));
        }
    }
}
