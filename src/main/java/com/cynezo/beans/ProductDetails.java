/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.cynezo.beans;

public class ProductDetails {
}
