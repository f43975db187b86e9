/*
 * Lists the three text modes a caller can choose between: TEXT, PERCENT and VALUE.
 */
package com.obnevan.amgigorae.CircleProgressView;

public enum TextMode {
    TEXT, PERCENT, VALUE
}
