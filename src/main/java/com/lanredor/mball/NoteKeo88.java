/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanredor.mball;

public class NoteKeo88 {
}
