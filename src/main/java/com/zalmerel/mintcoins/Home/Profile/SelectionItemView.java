/*
 * One list row that shows an item's name, with an indicator visible when the item is selected.
 */
package com.zalmerel.mintcoins.Home.Profile;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmerel.mintcoins.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.adapter_view_selection)
public class SelectionItemView extends RelativeLayout {


    @ViewById(R.id.city_locality_name)
    TextView nameText;

    @ViewById(R.id.city_locality_selected)
    View selectedIndicator;

    public SelectionItemView(Context context) {
        super(context);

    }

    /**
     * nameText and selectedIndicator must already be bound, which happens in SelectionItemLayout's
     * onFinishInflate. INVISIBLE keeps the indicator's space, so rows line up whether or not they
     * are selected.
     */
    public void bindItem(String item,boolean selected){
        nameText.setText(item);

        if (selected){
            selectedIndicator.setVisibility(View.VISIBLE);
        }else{
            selectedIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
