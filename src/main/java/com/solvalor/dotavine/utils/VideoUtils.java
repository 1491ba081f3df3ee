/*
 * Splits a feed link or title on /videos/ and returns the text after the last occurrence,
 * otherwise a fixed fallback.
 */
package com.solvalor.dotavine.utils;

public class VideoUtils {
    public static String getIdFromLink(String link) {
        // For example, "a/videos/xyz" splits into ["a", "xyz"], giving "xyz".
        String[] arrays = link.split("\\/videos\\/");
        return (arrays.length > 1) ? arrays[arrays.length - 1] : "3nE2eFvUb6Q";
    }

    public static String getTitle(String compositeTitle) {
        String[] arrays = compositeTitle.split("\\/videos\\/");
        return (arrays.length > 1) ? arrays[arrays.length - 1] : "LOL VINE";
    }
}
