/*
 * Supplies accessibility handling for a GridRecyclerView and, through getDelegate, a second
 * delegate for its item views. Both start with the base AccessibilityDelegateCompat behavior and
 * only then consult the grid's layout manager. They skip the layout manager while none is set, so
 * items get no layout-specific info or actions until one is attached.
 */
package com.weltaren.view.grid;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class GridAccessibilityDelegate extends AccessibilityDelegateCompat {

    final GridRecyclerView grid;
    /**
     * Item-level delegate: fills node info for each child and, when the base class does not handle
     * an action, hands it to the layout manager's item action method.
     */
    final AccessibilityDelegateCompat delegate = new AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            if (grid.getLayoutManager() != null) {
                grid.getLayoutManager().initializeItemAccessibilityInfo(host, info);
            }
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            if (super.performAccessibilityAction(host, action, args)) {
                return true;
            }
            if (grid.getLayoutManager() != null) {
                return grid.getLayoutManager().performItemAccessibilityAction();
            }
            return false;
        }
    };

    public GridAccessibilityDelegate(GridRecyclerView grid) {
        this.grid = grid;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // An action handled by the base class returns true here without reaching the layout
        // manager.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        if (grid.getLayoutManager() != null) {
            return grid.getLayoutManager().performAccessibilityAction(action);
        }
        return false;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Reports GridRecyclerView as the class name, here on node info and below on events.
        info.setClassName(GridRecyclerView.class.getName());
        if (grid.getLayoutManager() != null) {
            grid.getLayoutManager().initializeAccessibilityInfo(info);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(GridRecyclerView.class.getName());
        // Reads the layout manager from the host itself, so a host that is not a GridRecyclerView
        // gets only the base event and class name.
        if (host instanceof GridRecyclerView) {
            final GridRecyclerView recyclerView = (GridRecyclerView) host;
            if (recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().initializeAccessibilityEvent(event);
            }
        }
    }

    final AccessibilityDelegateCompat getDelegate() {
        return delegate;
    }
}
