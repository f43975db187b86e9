/*
 * Public states an animation moves through, from idle and spinning to animating.
 */
package com.obnevan.amgigorae.CircleProgressView;

public enum AnimationState {
    IDLE,
    SPINNING,
    END_SPINNING,
    END_SPINNING_START_ANIMATING,
    START_ANIMATING_AFTER_SPINNING,
    ANIMATING
}
