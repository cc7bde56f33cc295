package com.weltaren.view.grid;

import android.view.View;

/**
 * Direction-neutral start, end and size queries over a grid's edges, answered for one axis by
 * {@link HorizontalOrientationHelper} or {@link VerticalOrientationHelper}.
 */
abstract class OrientationHelper {

    final GridRecyclerView.GridEdgeHelper helper;

    OrientationHelper(GridRecyclerView.GridEdgeHelper helper) {
        this.helper = helper;
    }

    public abstract int getEndAfterPadding();

    public abstract int getEnd();

    public abstract void offsetChildren(int space);

    public abstract int getStartAfterPadding();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedEnd(View child);

    public abstract int getDecoratedStart(View child);

    public abstract int getTotalSpace();

    public abstract int getEndPadding();
}
