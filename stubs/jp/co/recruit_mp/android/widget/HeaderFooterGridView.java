// Stand-in for the header/footer grid library of package jp.co.recruit_mp.android.widget (not
// served here): a GridView that shows footer views below its items, each on a row of its own
// across the full width. It wraps the adapter it is given: the items keep their positions, the
// last item row is filled up with empty cells and every footer takes one whole row.
package jp.co.recruit_mp.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class HeaderFooterGridView extends GridView {

    private final ArrayList<FooterInfo> mFooters = new ArrayList<>();
    private FooterAdapter mFooterAdapter;

    public HeaderFooterGridView(Context context) {
        super(context);
    }

    public HeaderFooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderFooterGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a footer below the items. data is what getItem gives for its position; isSelectable
     * says whether it can be clicked as an item.
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        FullWidthLayout container = new FullWidthLayout(getContext());
        container.addView(v);
        mFooters.add(new FooterInfo(container, data, isSelectable));
        if (mFooterAdapter != null) {
            mFooterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mFooterAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(mFooterAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With auto_fit the column count is known only now; the cell count depends on it.
        if (mFooterAdapter != null && mFooterAdapter.mColumns != columns()) {
            mFooterAdapter.mColumns = columns();
            mFooterAdapter.notifyDataSetChanged();
        }
    }

    private int columns() {
        return Math.max(1, getNumColumns());
    }

    private static class FooterInfo {
        final View view;
        final Object data;
        final boolean isSelectable;

        FooterInfo(View view, Object data, boolean isSelectable) {
            this.view = view;
            this.data = data;
            this.isSelectable = isSelectable;
        }
    }

    /**
     * Holds a footer and measures it as wide as the grid, so the grid lays it across the row.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderFooterGridView.this.getMeasuredWidth() - HeaderFooterGridView.this.getPaddingLeft() - HeaderFooterGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // The grid places a cell by its column and gravity; a full-width footer starts at the
        // grid's left padding whatever the gravity.
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            offsetLeftAndRight(0);
        }

        @Override
        public void offsetLeftAndRight(int offset) {
            super.offsetLeftAndRight(HeaderFooterGridView.this.getPaddingLeft() - getLeft());
        }
    }

    private class FooterAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;
        int mColumns = columns();

        FooterAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        // empty cells that complete the last item row
        private int fillCount() {
            int rest = mAdapter.getCount() % mColumns;
            return mFooters.isEmpty() || rest == 0 ? 0 : mColumns - rest;
        }

        // the footer shown at position, or null for an empty cell
        private FooterInfo footerAt(int position) {
            int offset = position - mAdapter.getCount() - fillCount();
            if (offset < 0 || offset % mColumns != 0) {
                return null;
            }
            return mFooters.get(offset / mColumns);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount() + fillCount() + mFooters.size() * mColumns;
        }

        @Override
        public Object getItem(int position) {
            if (position < mAdapter.getCount()) {
                return mAdapter.getItem(position);
            }
            FooterInfo footer = footerAt(position);
            return footer == null ? null : footer.data;
        }

        @Override
        public long getItemId(int position) {
            return position < mAdapter.getCount() ? mAdapter.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mFooters.isEmpty() && mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < mAdapter.getCount()) {
                return mAdapter.isEnabled(position);
            }
            FooterInfo footer = footerAt(position);
            return footer != null && footer.isSelectable;
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Footers and empty cells are never recycled into item views.
            return position < mAdapter.getCount() ? mAdapter.getItemViewType(position) : ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < mAdapter.getCount()) {
                return mAdapter.getView(position, convertView, parent);
            }
            FooterInfo footer = footerAt(position);
            if (footer != null) {
                return footer.view;
            }
            View empty = new View(parent.getContext());
            empty.setVisibility(View.INVISIBLE);
            // as tall as the item before it in the row: the grid puts the next row below the row's last cell
            if (parent.getChildCount() > 0) {
                empty.setMinimumHeight(parent.getChildAt(parent.getChildCount() - 1).getMeasuredHeight());
            }
            return empty;
        }
    }
}
