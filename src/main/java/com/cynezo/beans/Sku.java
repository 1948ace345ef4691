/*
 * Declares an empty class, usable as a type but holding no state.
 */
package com.cynezo.beans;

public class Sku {
}
