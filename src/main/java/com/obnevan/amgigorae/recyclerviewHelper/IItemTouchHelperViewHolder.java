/*
 * Contract for a view holder told when it becomes selected and when cleared.
 */
package com.obnevan.amgigorae.recyclerviewHelper;

public interface IItemTouchHelperViewHolder {
    public void onItemSelected();
    public void onItemClear();
}
