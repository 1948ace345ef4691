package com.cynezo.beans;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class Deal {
}
