/*
 * Declares an empty public class with no fields or methods.
 */
package com.classic.buddha;

public class DataBindingTriggerClass {
}
