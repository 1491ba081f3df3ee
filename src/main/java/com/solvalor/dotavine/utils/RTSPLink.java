/*
 * Declares a public class with no fields or methods.
 */
package com.solvalor.dotavine.utils;

public class RTSPLink {
}
