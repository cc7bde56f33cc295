/*
 * Holds one navigation drawer entry: the title and icon that the drawer adapter draws for its row,
 * plus a fragment and a numeric id exposed through getters.
 */
package com.zalmerel.mintcoins.Home;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

public class NavigationItem  {
  private String title;
  private Drawable icon;
  private Fragment fragment;
  /**
   * Defaults to -1, and the three-argument constructor also passes -1, so -1 marks an item built
   * without an id.
   */
  private int itemId = -1;

  public int getItemId(){
    return this.itemId;
  }

  public NavigationItem(int itemId, String title, Drawable icon, Fragment fragment) {
    this.itemId = itemId;
    this.title = title;
    this.icon = icon;
    this.fragment = fragment;
  }

  public NavigationItem(String title, Drawable icon, Fragment fragment) {
    this(-1, title, icon, fragment);
  }

  public Fragment getFragment(){
    return fragment;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Drawable getIcon() {
    return icon;
  }

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }
}
