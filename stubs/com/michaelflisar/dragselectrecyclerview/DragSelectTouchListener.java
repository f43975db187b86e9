// Stand-in for the drag-selection library of package com.michaelflisar.dragselectrecyclerview
// (not served here): after startDragSelection(position) (the app calls it on a long click) it
// takes over the touch of the RecyclerView, reports the range from the start item to the item
// under the finger to its listener as it grows and shrinks, and scrolls the list while the finger
// is near its top or bottom edge.
package com.michaelflisar.dragselectrecyclerview;

import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    private static final String TAG = "DragSelectTouchListener";
    private static final float HOTSPOT_HEIGHT_DP = 56;
    private static final long SCROLL_STEP_MS = 16;

    public interface OnDragSelectListener {
        void onSelectionStarted(int start);

        void onSelectChange(int start, int end, boolean isSelected);
    }

    private OnDragSelectListener mSelectListener;
    private int mMaxScrollDistance = 16;
    private int mTopOffset;
    private int mBottomOffset;
    private boolean mScrollAboveTopRegion;
    private boolean mScrollBelowBottomRegion;
    private boolean mDebug;

    private boolean mIsActive;
    private int mStart, mEnd;
    private int mLastStart, mLastEnd;
    private RecyclerView mRecyclerView;
    private int mScrollDistance;
    private float mLastX, mLastY;

    // scrolls one step about every frame while the finger is in an edge region
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRecyclerView == null || mScrollDistance == 0) {
                return;
            }
            mRecyclerView.scrollBy(0, mScrollDistance);
            updateSelectedRange(mRecyclerView, mLastX, mLastY);
            mRecyclerView.postDelayed(this, SCROLL_STEP_MS);
        }
    };

    public DragSelectTouchListener withSelectListener(OnDragSelectListener selectListener) {
        mSelectListener = selectListener;
        return this;
    }

    /**
     * Pixels scrolled per frame at most while the finger is in an edge region.
     */
    public DragSelectTouchListener withMaxScrollDistance(int distance) {
        mMaxScrollDistance = distance;
        return this;
    }

    /**
     * Distance of the top scroll region from the top of the list.
     */
    public DragSelectTouchListener withTopOffset(int topOffset) {
        mTopOffset = topOffset;
        return this;
    }

    /**
     * Distance of the bottom scroll region from the bottom of the list.
     */
    public DragSelectTouchListener withBottomOffset(int bottomOffset) {
        mBottomOffset = bottomOffset;
        return this;
    }

    /**
     * Whether a finger above the top region still scrolls up at full speed.
     */
    public DragSelectTouchListener withScrollAboveTopRegion(boolean enabled) {
        mScrollAboveTopRegion = enabled;
        return this;
    }

    /**
     * Whether a finger below the bottom region still scrolls down at full speed.
     */
    public DragSelectTouchListener withScrollBelowTopRegion(boolean enabled) {
        mScrollBelowBottomRegion = enabled;
        return this;
    }

    public DragSelectTouchListener withDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public void startDragSelection(int position) {
        mIsActive = true;
        mStart = mEnd = position;
        mLastStart = mLastEnd = position;
        if (mDebug) Log.d(TAG, "start at " + position);
        if (mSelectListener != null) {
            mSelectListener.onSelectionStarted(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!mIsActive) {
            return false;
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            finish();
            return false;
        }
        mRecyclerView = rv;
        // The event that starts the take-over does not reach onTouchEvent.
        onTouchEvent(rv, e);
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!mIsActive) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mLastX = e.getX();
                mLastY = e.getY();
                updateScroll(rv, mLastY);
                updateSelectedRange(rv, mLastX, mLastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finish();
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void finish() {
        mIsActive = false;
        stopScroll();
        if (mDebug) Log.d(TAG, "finished at " + mEnd);
    }

    private void updateScroll(RecyclerView rv, float y) {
        float hotspot = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HOTSPOT_HEIGHT_DP, rv.getResources().getDisplayMetrics());
        float topStart = mTopOffset;
        float topEnd = mTopOffset + hotspot;
        float bottomEnd = rv.getHeight() - mBottomOffset;
        float bottomStart = bottomEnd - hotspot;
        int distance = 0;
        if (y < topStart) {
            distance = mScrollAboveTopRegion ? -mMaxScrollDistance : 0;
        } else if (y < topEnd) {
            distance = -(int) (mMaxScrollDistance * (topEnd - y) / hotspot);
        } else if (y > bottomEnd) {
            distance = mScrollBelowBottomRegion ? mMaxScrollDistance : 0;
        } else if (y > bottomStart) {
            distance = (int) (mMaxScrollDistance * (y - bottomStart) / hotspot);
        }
        if (distance == 0) {
            stopScroll();
        } else {
            boolean running = mScrollDistance != 0;
            mScrollDistance = distance;
            if (!running) {
                rv.postDelayed(mScrollRunnable, SCROLL_STEP_MS);
            }
        }
    }

    private void stopScroll() {
        mScrollDistance = 0;
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mScrollRunnable);
        }
    }

    private void updateSelectedRange(RecyclerView rv, float x, float y) {
        // A finger above or below the list selects up to the first or last row in view.
        y = Math.max(0, Math.min(y, rv.getHeight() - 1));
        View child = rv.findChildViewUnder(x, y);
        if (child == null) {
            return;
        }
        int position = rv.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION || position == mEnd) {
            return;
        }
        mEnd = position;
        notifySelectRangeChange();
    }

    // Selects what the range gained and unselects what it lost since the last change. Both ranges
    // contain the start item, so they always overlap.
    private void notifySelectRangeChange() {
        int newStart = Math.min(mStart, mEnd);
        int newEnd = Math.max(mStart, mEnd);
        if (mDebug) Log.d(TAG, "range " + newStart + " - " + newEnd);
        if (mSelectListener != null) {
            if (newStart < mLastStart) {
                mSelectListener.onSelectChange(newStart, mLastStart - 1, true);
            } else if (newStart > mLastStart) {
                mSelectListener.onSelectChange(mLastStart, newStart - 1, false);
            }
            if (newEnd > mLastEnd) {
                mSelectListener.onSelectChange(mLastEnd + 1, newEnd, true);
            } else if (newEnd < mLastEnd) {
                mSelectListener.onSelectChange(newEnd + 1, mLastEnd, false);
            }
        }
        mLastStart = newStart;
        mLastEnd = newEnd;
    }
}
