/*
 * Declares nothing; an empty class with no fields or methods.
 */
package com.meltavio;

public class DataBindingInfo {
}
