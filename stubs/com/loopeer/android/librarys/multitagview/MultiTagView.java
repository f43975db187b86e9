// Stand-in for the tag-list view of package com.loopeer.android.librarys.multitagview (not served
// here): a ViewGroup that shows each tag as a TextView, laid out in rows that wrap, and reports a
// tap on a tag to its TagChangeListener while tags are clickable.
package com.loopeer.android.librarys.multitagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class MultiTagView extends ViewGroup {

    public interface TagChangeListener {
        void onTagClick(String tag);
    }

    private final ArrayList<String> mTags = new ArrayList<>();
    private TagChangeListener mTagChangeListener;
    private boolean mTagClickable = true;
    private float mTagTextSizePx;
    private int mSelectedPosition = -1;
    private final int mSpacing;
    private final int mTagPaddingH;
    private final int mTagPaddingV;

    public MultiTagView(Context context) {
        this(context, null);
    }

    public MultiTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = dp(6);
        mTagPaddingH = dp(10);
        mTagPaddingV = dp(5);
        mTagTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTagChangeListener(TagChangeListener listener) {
        mTagChangeListener = listener;
    }

    /**
     * While false, taps on tags are ignored.
     */
    public void setTagClickable(boolean clickable) {
        mTagClickable = clickable;
    }

    public ArrayList<String> getTags() {
        return mTags;
    }

    public void removeTagAt(int position) {
        mTags.remove(position);
        if (mSelectedPosition == position) {
            mSelectedPosition = -1;
        } else if (mSelectedPosition > position) {
            mSelectedPosition--;
        }
        showTags();
    }

    /**
     * Shows a copy of tags; the tag at selectedPosition (-1 for none) is shown selected.
     */
    public void updateTags(ArrayList<String> tags, int selectedPosition) {
        mTags.clear();
        mTags.addAll(tags);
        mSelectedPosition = selectedPosition;
        showTags();
    }

    /**
     * Text size of the tags in dp.
     */
    public void setTagTextSize(Context context, float size) {
        mTagTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mTagTextSizePx);
        }
    }

    private void showTags() {
        removeAllViews();
        for (int i = 0; i < mTags.size(); i++) {
            final String tag = mTags.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTagTextSizePx);
            tv.setPadding(mTagPaddingH, mTagPaddingV, mTagPaddingH, mTagPaddingV);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(4));
            background.setStroke(dp(1), Color.GRAY);
            tv.setBackground(background);
            boolean selected = i == mSelectedPosition;
            tv.setSelected(selected);
            tv.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTagClickable && mTagChangeListener != null) {
                        mTagChangeListener.onTagClick(tag);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + mSpacing + w > maxWidth) {
                height += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
