/*
 * Callback interface that receives the new AnimationState each time a change is reported.
 */
package com.obnevan.amgigorae.CircleProgressView;

public interface AnimationStateChangedListener {
    void onAnimationStateChanged(AnimationState _animationState);
}
