/*
 * Contract for reporting an item moved between two positions, or dismissed at one.
 */
package com.obnevan.amgigorae.recyclerviewHelper;

public interface IItemTouchHelperAdapter {
    public void onItemMove(int fromPosition, int toPosition);
    public void onItemDismiss(int position);
}
