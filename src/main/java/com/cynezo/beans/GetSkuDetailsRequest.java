/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.cynezo.beans;

public class GetSkuDetailsRequest {
}
