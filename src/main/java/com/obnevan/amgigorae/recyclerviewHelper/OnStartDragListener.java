/*
 * Single callback receiving the RecyclerView view holder whose drag should start.
 */
package com.obnevan.amgigorae.recyclerviewHelper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    public void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
