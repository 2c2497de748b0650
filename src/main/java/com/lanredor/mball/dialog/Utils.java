/*
 * Declares an empty public class that has no fields or methods.
 */
package com.lanredor.mball.dialog;

public class Utils {
}
