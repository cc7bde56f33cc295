/*
 * Shows the terms text under a toolbar whose up arrow behaves like Back; afterViews runs only once
 * the views are bound, so toolbar and termsText are already set when it runs.
 */
package com.zalmerel.mintcoins.Register;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the terms and conditions text, opened from the register screen. Back returns there.
 */
@EActivity(R.layout.activity_terms_and_conditions)
public class TermsAndConditionsActivity extends BaseActivity {

    @ViewById(R.id.toolbar_actionbar)
    Toolbar toolbar;

    @ViewById(R.id.terms_text)
    TextView termsText;

    @Override
    public void afterViews() {
        super.afterViews();
        // The toolbar has to be installed as the action bar first, because the next line reads it
        // back through getSupportActionBar to show the up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon goes through onBackPressed, so the up arrow and the Back key
                // leave this screen in the same way.
                onBackPressed();
            }
        });
        termsText.setText(R.string.terms_and_conditions);
    }
}
