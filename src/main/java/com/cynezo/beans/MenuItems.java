/*
 * Declares a class with no fields or methods, so instances hold no state.
 */
package com.cynezo.beans;

public class MenuItems {
}
