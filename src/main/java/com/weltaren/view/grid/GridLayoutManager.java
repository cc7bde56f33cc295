package com.weltaren.view.grid;

import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * Lays the grid out in setSpanCount vertical columns, each item placed in the shortest column
 * (the support library's staggered grid). Item params are {@link GridRecyclerView.GridLayoutParams}.
 * It also answers the accessibility queries of {@link GridAccessibilityDelegate}.
 */
public class GridLayoutManager extends StaggeredGridLayoutManager implements GridRecyclerView.GridEdgeHelper {

    /**
     * The grid's recycler and state (one of each per RecyclerView), kept from the latest layout
     * for the accessibility queries, which get neither.
     */
    private RecyclerView.Recycler recycler;
    private RecyclerView.State state;

    /**
     * Two vertical columns until setSpanCount changes them.
     */
    public GridLayoutManager() {
        super(2, VERTICAL);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.recycler = recycler;
        this.state = state;
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new GridRecyclerView.GridLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new GridRecyclerView.GridLayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new GridRecyclerView.GridLayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof GridRecyclerView.GridLayoutParams;
    }

    /**
     * Node info of the grid: scroll actions and the rows and columns of the collection. Before the
     * first layout there is nothing to describe.
     */
    public void initializeAccessibilityInfo(AccessibilityNodeInfoCompat info) {
        if (state != null) {
            onInitializeAccessibilityNodeInfo(recycler, state, info);
        }
    }

    /**
     * Node info of one item: its row and column in the collection.
     */
    public void initializeItemAccessibilityInfo(View host, AccessibilityNodeInfoCompat info) {
        if (state != null) {
            onInitializeAccessibilityNodeInfoForItem(recycler, state, host, info);
        }
    }

    public void initializeAccessibilityEvent(AccessibilityEvent event) {
        onInitializeAccessibilityEvent(event);
    }

    /**
     * Scrolls the grid by a page for the scroll forward and backward actions.
     */
    public boolean performAccessibilityAction(int action) {
        if (state == null) {
            return false;
        }
        return performAccessibilityAction(recycler, state, action, null);
    }

    /**
     * Items have no actions of their own (as in the support layout managers), so this is never
     * handled.
     */
    public boolean performItemAccessibilityAction() {
        return false;
    }
}
