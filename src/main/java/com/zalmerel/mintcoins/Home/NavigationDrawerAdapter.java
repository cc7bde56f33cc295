package com.zalmerel.mintcoins.Home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmerel.mintcoins.R;

import java.util.List;

/**
 * Adapter that represents the Navigation Drawer.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.ViewHolder> {

  /**
   * Kept by reference, not copied, so later changes to the caller's list show up here.
   */
  private List<NavigationItem> items;
  private NavigationDrawerCallbacks itemClickListener;
  /**
   * The row currently shown as selected, kept so its highlight can be cleared when another row is
   * chosen.
   */
  private View selectedView;
  /**
   * Starts at 0, so the first row is highlighted on its first bind until another position is set.
   */
  private int selectedPosition;

  public NavigationDrawerAdapter(List<NavigationItem> items) {
    this.items = items;
  }

  /**
   * Returns the current ItemClick listener implementation
   *
   * @return the listener, or null if none is set
   */
  public NavigationDrawerCallbacks getItemClickListener() {
    return itemClickListener;
  }

  /**
   * Set a new user interaction listener to notify on drawer item clicks
   *
   * @param itemClickListener ItemClickListener
   */
  public void setItemClickListener(NavigationDrawerCallbacks itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Inflates a drawer row and wires its click handling.
   */
  public ViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
    // attachToRoot is false because RecyclerView attaches rows itself; the parent is passed only
    // for layout params.
    View itemLayout =
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drawer_row, viewGroup, false);
    final ViewHolder holder = new ViewHolder(itemLayout);
    holder.itemView.setClickable(true);
    holder.itemView.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        // Clear the old highlight first so only one row ever looks selected.
        if (selectedView != null) {
          selectedView.setSelected(false);
        }

        selectedPosition = holder.getAdapterPosition();
        v.setSelected(true);
        selectedView = v;
        if (itemClickListener != null) {
          itemClickListener.onNavigationDrawerItemSelected(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()));
        }
      }
    });
    // The selector background is what makes setSelected visible on the row.
    holder.itemView.setBackgroundResource(R.drawable.row_selector);
    return holder;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return inflateViewHolder(viewGroup, viewType);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {
    viewHolder.itemName.setText(items.get(position).getTitle());
    viewHolder.itemName.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getIcon(), null, null,
        null);
    // When a row is bound at the selected position it takes over the highlight from the previous
    // view.
    if (selectedPosition == position) {
      if (selectedView != null) {
        selectedView.setSelected(false);
      }
      selectedPosition = position;
      selectedView = viewHolder.itemView;
      selectedView.setSelected(true);
    }
  }

  /**
   * Marks the given position as selected and refreshes that row.
   */
  public void setSelectedPosition(int position) {
    selectedPosition = position;
    notifyItemChanged(position);
  }

  /**
   * getItemCount
   */
  @Override public int getItemCount() {
    // A null list is treated as empty rather than failing.
    return items != null ? items.size() : 0;
  }

  /**
   * ViewHolder that represents an item on the drawer
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    public TextView itemName;

    public ViewHolder(View view) {
      super(view);
      itemName = (TextView) view.findViewById(R.id.item_name);
    }
  }
}
