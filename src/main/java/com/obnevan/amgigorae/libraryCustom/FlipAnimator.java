package com.obnevan.amgigorae.libraryCustom;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Card flip around the vertical axis through (centerX, centerY). In the first half the front view
 * turns away; at the half-way point the front view is hidden and the back view shown, and the
 * second half turns the back view in. reverse() swaps the two views and the turning direction.
 */
public class FlipAnimator extends Animation {
    private Camera camera;

    private View fromView;
    private View toView;

    private float centerX;
    private float centerY;

    private boolean forward = true;
    private boolean switched = false;

    public FlipAnimator(View fromView, View toView, int centerX, int centerY) {
        this.fromView = fromView;
        this.toView = toView;
        this.centerX = centerX;
        this.centerY = centerY;

        setDuration(300);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void reverse() {
        forward = false;
        View switchView = toView;
        toView = fromView;
        fromView = switchView;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 0 to 180 degrees over the animation.
        float degrees = 180f * interpolatedTime;

        // From the half-way point the other face is shown, turned so it is not mirrored. The
        // views are switched once, on the first frame past that point.
        if (interpolatedTime >= 0.5f) {
            degrees -= 180f;
            if (!switched) {
                fromView.setVisibility(View.GONE);
                toView.setVisibility(View.VISIBLE);
                switched = true;
            }
        }

        if (forward)
            degrees = -degrees;

        final Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
