/*
 * Package-private message kinds: start or stop spinning, set a value plainly or animated, and
 * tick.
 */
package com.obnevan.amgigorae.CircleProgressView;

enum AnimationMsg {
    START_SPINNING, STOP_SPINNING, SET_VALUE, SET_VALUE_ANIMATED, TICK
}
