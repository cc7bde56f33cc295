/*
 * Maps the start, end, size and offset queries of OrientationHelper onto the y axis, reading the
 * container's height and padding through the GridEdgeHelper it was built with. Starts and ends are
 * decorated edges widened by the child's margins. For example, height 1920 with top padding 40 and
 * bottom padding 60 gives a total space of 1820 and an end after padding of 1860.
 */
package com.weltaren.view.grid;

import android.view.View;

final class VerticalOrientationHelper extends OrientationHelper {

    VerticalOrientationHelper(GridRecyclerView.GridEdgeHelper helper) {
        super(helper);
    }

    @Override
    public int getEndAfterPadding() {
        return helper.getHeight() - helper.getPaddingBottom();
    }

    @Override
    public int getEnd() {
        return helper.getHeight();
    }

    @Override
    public void offsetChildren(int space) {
        helper.offsetChildrenVertical(space);
    }

    @Override
    public int getStartAfterPadding() {
        return helper.getPaddingTop();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        // Children must carry GridLayoutParams or this cast fails; the size counts both vertical
        // margins on top of the decorated height, so 300 tall with margins 5 and 5 gives 310.
        GridRecyclerView.GridLayoutParams params = (GridRecyclerView.GridLayoutParams) view.getLayoutParams();
        return GridRecyclerView.GridEdgeHelper.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedEnd(View child) {
        GridRecyclerView.GridLayoutParams params = (GridRecyclerView.GridLayoutParams) child.getLayoutParams();
        return GridRecyclerView.GridEdgeHelper.getDecoratedBottom(child) + params.bottomMargin;
    }

    @Override
    public int getDecoratedStart(View child) {
        GridRecyclerView.GridLayoutParams params = (GridRecyclerView.GridLayoutParams) child.getLayoutParams();
        return GridRecyclerView.GridEdgeHelper.getDecoratedTop(child) - params.topMargin;
    }

    @Override
    public int getTotalSpace() {
        return helper.getHeight() - helper.getPaddingTop() - helper.getPaddingBottom();
    }

    @Override
    public int getEndPadding() {
        return helper.getPaddingBottom();
    }
}
