package com.obnevan.amgigorae.libraryCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that does not swipe pages for a drag that starts on the child view whose id was given
 * to setChildId, such as a horizontal list inside a page. That drag is left to the child, even when
 * the child has reached its end. Drags anywhere else swipe pages as usual.
 */
public class CustomViewPagerNonScroll extends ViewPager {
    private int mChildId = View.NO_ID;

    public CustomViewPagerNonScroll(Context context) {
        super(context);
    }

    public CustomViewPagerNonScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildId(int childId) {
        mChildId = childId;
    }

    /**
     * ViewPager asks this for every descendant under the touch point before it takes a drag, so
     * answering true for the child with mChildId keeps the pager from intercepting it.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (mChildId != View.NO_ID && v.getId() == mChildId) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
