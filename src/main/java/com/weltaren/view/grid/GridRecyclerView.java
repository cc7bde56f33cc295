package com.weltaren.view.grid;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the offer grid: a RecyclerView laid out by {@link GridLayoutManager}, whose adapter,
 * holders, decorations and layout params are the grid types below.
 */
public class GridRecyclerView extends RecyclerView {

    private GridAccessibilityDelegate accessibilityDelegate;

    public GridRecyclerView(Context context) {
        super(context);
    }

    /**
     * Installs the grid's accessibility delegate on the grid; attached items get its item delegate.
     */
    protected void initialize() {
        accessibilityDelegate = new GridAccessibilityDelegate(this);
        ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (accessibilityDelegate != null) {
            ViewCompat.setAccessibilityDelegate(child, accessibilityDelegate.getDelegate());
        }
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return (GridLayoutManager) super.getLayoutManager();
    }

    /**
     * Shows the adapter's items through the RecyclerView adapter it wraps.
     */
    public void setAdapter(GridAdapter adapter) {
        super.setAdapter(adapter.wrapper);
    }

    /**
     * Layout params of the grid's items (the grid layout manager makes every item's params one).
     */
    public static class GridLayoutParams extends StaggeredGridLayoutManager.LayoutParams {

        public GridLayoutParams(int width, int height) {
            super(width, height);
        }

        public GridLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public GridLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {

        public GridViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapter of the grid. RecyclerView.Adapter's bindViewHolder is final, so this is not one
     * itself: it owns a RecyclerView adapter that hands creating, binding and counting to it.
     */
    public abstract static class GridAdapter {

        final RecyclerView.Adapter<GridViewHolder> wrapper = new RecyclerView.Adapter<GridViewHolder>() {
            @Override
            public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return GridAdapter.this.createViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(GridViewHolder holder, int position) {
                GridAdapter.this.bindViewHolder(holder, position);
            }

            @Override
            public int getItemCount() {
                return GridAdapter.this.getItemCount();
            }
        };

        public abstract GridViewHolder createViewHolder(ViewGroup parent);

        public abstract void bindViewHolder(GridViewHolder holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            wrapper.notifyDataSetChanged();
        }
    }

    public static class GridItemAnimator extends DefaultItemAnimator {
    }

    /**
     * Item decoration that sets an item's offsets from the item view alone.
     */
    public abstract static class GridItemDecoration extends RecyclerView.ItemDecoration {

        public abstract void getItemOffsets(Rect outRect, View view);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            getItemOffsets(outRect, view);
        }
    }

    /**
     * The edges and sizes an {@link OrientationHelper} reads: the layout's own (implemented by
     * {@link GridLayoutManager}) and, statically, an attached item's decorated edges as its
     * grid's layout manager reports them.
     */
    public interface GridEdgeHelper {

        int getWidth();

        int getHeight();

        int getPaddingLeft();

        int getPaddingTop();

        int getPaddingRight();

        int getPaddingBottom();

        void offsetChildrenHorizontal(int dx);

        void offsetChildrenVertical(int dy);

        static int getDecoratedMeasuredWidth(View child) {
            return ((RecyclerView) child.getParent()).getLayoutManager().getDecoratedMeasuredWidth(child);
        }

        static int getDecoratedMeasuredHeight(View child) {
            return ((RecyclerView) child.getParent()).getLayoutManager().getDecoratedMeasuredHeight(child);
        }

        static int getDecoratedLeft(View child) {
            return ((RecyclerView) child.getParent()).getLayoutManager().getDecoratedLeft(child);
        }

        static int getDecoratedTop(View child) {
            return ((RecyclerView) child.getParent()).getLayoutManager().getDecoratedTop(child);
        }

        static int getDecoratedRight(View child) {
            return ((RecyclerView) child.getParent()).getLayoutManager().getDecoratedRight(child);
        }

        static int getDecoratedBottom(View child) {
            return ((RecyclerView) child.getParent()).getLayoutManager().getDecoratedBottom(child);
        }
    }
}
