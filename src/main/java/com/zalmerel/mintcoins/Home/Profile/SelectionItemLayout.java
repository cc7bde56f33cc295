/*
 * Builds a SelectionItemView from the adapter_view_selection layout. The constructor registers
 * this view with its own notifier. onFinishInflate inflates the layout into this view once and
 * then notifies onViewChanged, which looks up the name text and the selection indicator. Creating
 * the view with the constructor alone inflates nothing; build() does both steps.
 */
package com.zalmerel.mintcoins.Home.Profile;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalmerel.mintcoins.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class SelectionItemLayout
    extends SelectionItemView
    implements OnViewChangedListener
{

    /**
     * Guards against inflating twice, since onFinishInflate can be called both by build and again
     * later.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SelectionItemLayout(Context context) {
        super(context);
        injectViews();
    }

    public static SelectionItemView build(Context context) {
        SelectionItemLayout instance = new SelectionItemLayout(context);
        // A view created in code gets no onFinishInflate call from the framework, so it is called
        // here to inflate and bind the views.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.adapter_view_selection, this);
            // View.findViewById is final and generic from API 26 on, so this view cannot implement
            // HasViews itself; the lookups are delegated to it instead.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return SelectionItemLayout.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        // The notifier swap lasts only for this one registration, and the previous notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        nameText = ((TextView) finder.findViewById(R.id.city_locality_name));
        selectedIndicator = finder.findViewById(R.id.city_locality_selected);
    }

}
