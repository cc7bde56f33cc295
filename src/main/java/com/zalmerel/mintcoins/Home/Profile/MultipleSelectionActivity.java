/*
 * Lists the strings passed in EXTRA_LIST, with EXTRA_SELECTION handed to the list adapter, and
 * finishes with the tapped string as the result.
 */
package com.zalmerel.mintcoins.Home.Profile;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.R;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@WindowFeature(Window.FEATURE_NO_TITLE)
@EActivity(R.layout.activity_selection_listing)
public class MultipleSelectionActivity extends BaseActivity {

  /**
   * A custom result code, separate from RESULT_OK (-1) and RESULT_CANCELED (0). Callers check for
   * 1000 to know that a choice was made, since a back press leaves RESULT_CANCELED.
   */
  public static final int RESULT_SELECTED = 1000;
  public static final String EXTRA_SELECTION = "selection";
  public static final String EXTRA_LIST = "list";
  public static final String EXTRA_TITLE = "title";

  @Extra(EXTRA_LIST) protected ArrayList<String> list;
  @Extra(EXTRA_SELECTION) protected String selection;
  @Extra(EXTRA_TITLE) protected String title;

  @ViewById(R.id.listView) protected ListView listView;
  @ViewById(R.id.parent) protected View parentView;

  @Override
  public void afterViews(){
    super.afterViews();
    if(title!=null && title.length()>0){
      setTitle(title);
    }
    setTitle(title);
    listView.setAdapter(new SelectionListAdapter(this, list, selection));
  }

  /**
   * A click delivers the adapter's item as a String. It is returned under EXTRA_SELECTION and the
   * screen closes at once, so each launch yields at most one pick.
   */
  @ItemClick(R.id.listView) public void onItemSelected(String item){
    Intent intent = new Intent();
    intent.putExtra(EXTRA_SELECTION, item);
    setResult(RESULT_SELECTED, intent);
    finish();
  }
}
