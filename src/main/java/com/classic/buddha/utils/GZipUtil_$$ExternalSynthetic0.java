/*
 * Declares an empty public class with no fields, methods or constructor of its own.
 */
package com.classic.buddha.utils;

public class GZipUtil_$$ExternalSynthetic0 {
}
