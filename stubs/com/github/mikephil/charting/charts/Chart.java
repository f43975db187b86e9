// Stand-in for the chart library of package com.github.mikephil.charting (not served here): a
// small bar and radar chart that draw what the app gives them and report taps on values.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * What both charts share: data, legend, x axis, extra offsets (dp) around the chart area, the
 * grow-in animation (phases 0..1), and the tapped value with its marker. A tap on a value selects
 * it and tells the listener; a tap beside the values or on the selected one clears it.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {

    protected T mData;
    /**
     * The description is kept but never drawn in this stub, unlike MPAndroidChart, which draws its
     * text in the chart's bottom right corner while it is enabled.
     */
    private final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    private OnChartValueSelectedListener mSelectionListener;
    private IMarker mMarker;
    protected Highlight mHighlight;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX, mDownY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /**
     * Call after the data changed; the chart takes its ranges from the data when it draws.
     */
    public void notifyDataSetChanged() {
        // This stub also redraws here, whereas in MPAndroidChart this call only recomputes the
        // chart from its data and invalidate() must be called to redraw.
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTop = offset;
    }

    /**
     * Lets the values grow in: along the chart over durationMillisX and in size over
     * durationMillisY.
     */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.setInterpolator(easing);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.setInterpolator(easing);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorX.start();
        animatorY.start();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The value at (x, y) in pixels, or null.
     */
    protected abstract Highlight getHighlightAt(float x, float y);

    /**
     * Pixel position of a highlighted value, where its marker points.
     */
    protected abstract float[] getMarkerPosition(Highlight highlight);

    protected Entry getEntryFor(Highlight highlight) {
        return mData.getDataSetByIndex(highlight.getDataSetIndex()).getEntryForIndex(highlight.getEntryIndex());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                    Highlight h = getHighlightAt(event.getX(), event.getY());
                    if (h == null || (mHighlight != null && mHighlight.getDataSetIndex() == h.getDataSetIndex()
                            && mHighlight.getEntryIndex() == h.getEntryIndex())) {
                        mHighlight = null;
                        if (mSelectionListener != null) {
                            mSelectionListener.onNothingSelected();
                        }
                    } else {
                        mHighlight = h;
                        if (mSelectionListener != null) {
                            mSelectionListener.onValueSelected(getEntryFor(h), h);
                        }
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }

    protected void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null) {
            return;
        }
        float[] position = getMarkerPosition(mHighlight);
        mMarker.refreshContent(getEntryFor(mHighlight), mHighlight);
        mMarker.draw(canvas, position[0], position[1]);
    }

    // ---------------------------------------------------------------- legend

    private static final float FORM_SIZE_DP = 8f;
    private static final float FORM_TO_TEXT_DP = 4f;

    private void setLegendPaint() {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private float legendLineHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, dp(FORM_SIZE_DP));
    }

    private float legendEntryWidth(int index) {
        String label = mData.getDataSetByIndex(index).getLabel();
        return dp(FORM_SIZE_DP) + dp(FORM_TO_TEXT_DP) + (label == null ? 0 : mTextPaint.measureText(label));
    }

    private float[] legendSize() {
        setLegendPaint();
        int n = mData.getDataSetCount();
        float width = 0;
        float height = 0;
        for (int i = 0; i < n; i++) {
            if (mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                width += legendEntryWidth(i) + (i > 0 ? dp(mLegend.getXEntrySpace()) : 0);
                height = legendLineHeight();
            } else {
                width = Math.max(width, legendEntryWidth(i));
                height += legendLineHeight() + (i > 0 ? dp(mLegend.getYEntrySpace()) : 0);
            }
        }
        return new float[]{width, height};
    }

    /**
     * Space (px) a legend outside the chart area takes at its top or bottom edge.
     */
    protected float legendReservedHeight(Legend.LegendVerticalAlignment alignment) {
        if (mData == null || !mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || mLegend.getVerticalAlignment() != alignment) {
            return 0;
        }
        return legendSize()[1] + dp(mLegend.getYOffset());
    }

    protected void drawLegend(Canvas canvas) {
        if (mData == null || !mLegend.isEnabled() || mData.getDataSetCount() == 0) {
            return;
        }
        float[] size = legendSize();
        RectF area = mLegend.isDrawInsideEnabled() ? mContent : new RectF(0, 0, getWidth(), getHeight());
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = area.centerX() - size[0] / 2f;
                break;
            case RIGHT:
                x = area.right - dp(mLegend.getXOffset()) - size[0];
                break;
            default:
                x = area.left + dp(mLegend.getXOffset());
                break;
        }
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? area.top + dp(mLegend.getYOffset())
                : area.bottom - dp(mLegend.getYOffset()) - size[1];
        float lineHeight = legendLineHeight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float form = dp(FORM_SIZE_DP);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet set = mData.getDataSetByIndex(i);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            float centerY = y + lineHeight / 2f;
            canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
            if (set.getLabel() != null) {
                canvas.drawText(set.getLabel(), x + form + dp(FORM_TO_TEXT_DP), centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
            }
            if (mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                x += legendEntryWidth(i) + dp(mLegend.getXEntrySpace());
            } else {
                y += lineHeight + dp(mLegend.getYEntrySpace());
            }
        }
    }
}
