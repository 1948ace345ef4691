/*
 * Declares no fields or methods, so it carries no data.
 */
package com.cynezo.beans;

public class TaxDetails {
}
