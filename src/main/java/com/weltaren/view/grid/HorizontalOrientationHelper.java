/*
 * Maps the start, end, size and offset queries of OrientationHelper onto the x axis, reading the
 * container's width and padding through the GridEdgeHelper it was built with. Starts and ends are
 * decorated edges widened by the child's margins. For example, width 1080 with left padding 20 and
 * right padding 30 gives a total space of 1030 and an end after padding of 1050.
 */
package com.weltaren.view.grid;

import android.view.View;

final class HorizontalOrientationHelper extends OrientationHelper {

    HorizontalOrientationHelper(GridRecyclerView.GridEdgeHelper helper) {
        super(helper);
    }

    @Override
    public int getEndAfterPadding() {
        return helper.getWidth() - helper.getPaddingRight();
    }

    @Override
    public int getEnd() {
        return helper.getWidth();
    }

    @Override
    public void offsetChildren(int space) {
        helper.offsetChildrenHorizontal(space);
    }

    @Override
    public int getStartAfterPadding() {
        return helper.getPaddingLeft();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        // Children must carry GridLayoutParams or this cast fails; the size counts both horizontal
        // margins on top of the decorated width, so 200 wide with margins 5 and 5 gives 210.
        GridRecyclerView.GridLayoutParams params = (GridRecyclerView.GridLayoutParams) view.getLayoutParams();
        return GridRecyclerView.GridEdgeHelper.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getDecoratedEnd(View child) {
        GridRecyclerView.GridLayoutParams params = (GridRecyclerView.GridLayoutParams) child.getLayoutParams();
        return GridRecyclerView.GridEdgeHelper.getDecoratedRight(child) + params.rightMargin;
    }

    @Override
    public int getDecoratedStart(View child) {
        GridRecyclerView.GridLayoutParams params = (GridRecyclerView.GridLayoutParams) child.getLayoutParams();
        return GridRecyclerView.GridEdgeHelper.getDecoratedLeft(child) - params.leftMargin;
    }

    @Override
    public int getTotalSpace() {
        return helper.getWidth() - helper.getPaddingLeft() - helper.getPaddingRight();
    }

    @Override
    public int getEndPadding() {
        return helper.getPaddingRight();
    }
}
