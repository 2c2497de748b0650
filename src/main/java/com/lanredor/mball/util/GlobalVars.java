/*
 * Holds one mutable, app-wide switch read as the license-check flag.
 */
package com.lanredor.mball.util;

public class GlobalVars {

    // license
    public static boolean FORCE_CHECK_LICENSE = true;
}
