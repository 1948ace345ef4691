/*
 * Declares a class with no members; ApplyDealOfferResponse uses it as a list element type.
 */
package com.cynezo.beans;

public class ApplyOffer {
}
