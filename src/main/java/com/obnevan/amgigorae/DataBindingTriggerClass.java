/*
 * Declares an empty public class with no members and suppressed warnings.
 */
package com.obnevan.amgigorae;

@SuppressWarnings({"unused","deprecation"})
public class DataBindingTriggerClass {
}
