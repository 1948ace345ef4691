/*
 * Declares an empty class; its instances carry no fields or behaviour.
 */
package com.cynezo.beans;

public class ProdAdapQty {
}
