/*
 * Shows a text passed in the launching intent in a dialog-style window with no title bar. Tapping
 * either the close control or the OK control closes it through the back action. The subclass
 * InfoDialogActivity_ reads the text, binds the views and then calls afterViews.
 */
package com.zalmerel.mintcoins.General;

import android.support.v7.widget.Toolbar;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_dialog_info)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class InfoDialogActivity extends BaseActivity{
    public static final String EXTRA_INFO = "extraInfo";
    public static final String EXTRA_CLOSE_LISTENER = "extraCloseListener";


    @Extra(EXTRA_INFO)
    String info;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.info_text)
    TextView infoText;


    @Override
    public void afterViews(){
        super.afterViews();
        // Makes the window as wide as the screen while its height follows the content, which gives
        // the dialog its shape.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        setSupportActionBar(toolbar);
        // The toolbar is installed as the action bar and hidden at once, so no title bar appears
        // above the dialog content.
        getSupportActionBar().hide();
        infoText.setText(this.info);
    }

    @Click({R.id.close, R.id.ok_button})
    public void onCloseClicked(){
        // Closing goes through onBackPressed, so both controls behave exactly like the back key.
        onBackPressed();
    }

}
