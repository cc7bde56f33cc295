package com.zalmerel.mintcoins.Home.Profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows each String of the list as a SelectionItemView row, marking the row equal to the
 * selection. getItem returns the String itself, as MultipleSelectionActivity_ expects.
 */
public class SelectionListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    private final String selection;

    public SelectionListAdapter(Context context, List<String> list, String selection) {
        this.context = context;
        this.list = list;
        this.selection = selection;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectionItemView itemView;
        // A recycled row is rebound; otherwise a new row is built with its views injected.
        if (convertView == null) {
            itemView = SelectionItemLayout.build(context);
        } else {
            itemView = (SelectionItemView) convertView;
        }
        String item = getItem(position);
        itemView.bindItem(item, item.equals(selection));
        return itemView;
    }
}
